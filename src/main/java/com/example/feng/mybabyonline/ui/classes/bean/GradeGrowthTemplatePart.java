/*
 * Serializable bean for one block of a grade-level growth template: its id, the owning grade
 * template id, a number, a title, a string named templateArress, and how many images and texts the
 * block expects. It has only plain getters and setters.
 */
package com.example.feng.mybabyonline.ui.classes.bean;

import java.io.Serializable;

/**
 * 年级成长评价模板块的实体对象
 */
public class GradeGrowthTemplatePart implements Serializable {
	
	private static final long serialVersionUID = 1L;

	private long id;

	private long gradeTemplateId;

	private int number;
	
	private String templateArress;
	
	private String templeatePartTitle;
	
	/**
	 * Defaults to 0 when unset.
	 */
	private int templateImageNumber;
	
	/**
	 * Nothing here ties this count to the five text slots in ChildGrowthTemplatePart.
	 */
	private int templateTextNumber;
	

	public int getTemplateImageNumber() {
		return templateImageNumber;
	}

	public void setTemplateImageNumber(int templateImageNumber) {
		this.templateImageNumber = templateImageNumber;
	}

	public int getTemplateTextNumber() {
		return templateTextNumber;
	}

	public void setTemplateTextNumber(int templateTextNumber) {
		this.templateTextNumber = templateTextNumber;
	}

	public String getTemplateArress() {
		return templateArress;
	}

	public void setTemplateArress(String templateArress) {
		this.templateArress = templateArress;
	}

	public String getTempleatePartTitle() {
		return templeatePartTitle;
	}

	public void setTempleatePartTitle(String templeatePartTitle) {
		this.templeatePartTitle = templeatePartTitle;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getGradeTemplateId() {
		return gradeTemplateId;
	}

	public void setGradeTemplateId(long gradeTemplateId) {
		this.gradeTemplateId = gradeTemplateId;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
	
	

}
