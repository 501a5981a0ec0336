/*
 * Serializable bean for one block of a child's growth evaluation: a title, images held as a single
 * String, five text slots, a number, and the GradeGrowthTemplatePart it fills. ChildGrowthTemplate
 * holds these in a set. Every field has a plain getter and setter; none is validated or derived
 * from another.
 */
package com.example.feng.mybabyonline.ui.classes.bean;

import java.io.Serializable;

/**
 * 成长评价模板块的实体对象
 */
public class ChildGrowthTemplatePart implements Serializable {
	private static final long serialVersionUID = 1L;

	public ChildGrowthTemplatePart() {
		super();
	}

	private long id;
	/**
	 * Holds the id of an enclosing template; nothing here checks that it matches.
	 */
	private long childTemplateId;

	/**
	 * Set independently of gradeGrowthTemplatePart below, so this id and that object's getId() are
	 * not kept in step by this class.
	 */
	private long gradeTemplatePartId;

	private String childTempleatePartTitle;

	/**
	 * Kept as one String rather than a collection.
	 */
	private String childTemplateImages;

	/**
	 * Five fixed text slots; their spelling differs from Four on, so the accessors are named
	 * getTamplateTextFour and getTamplateTextFive.
	 */
	private String templateTextOne;

	private String templateTextTwo;

	private String templateTextThree;

	private String tamplateTextFour;

	private String tamplateTextFive;

	private int number;
	
	
	/**
	 * GradeGrowthTemplatePart is Serializable too, so serializing a part also serializes this
	 * nested object.
	 */
	private GradeGrowthTemplatePart gradeGrowthTemplatePart;
	


	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public GradeGrowthTemplatePart getGradeGrowthTemplatePart() {
		return gradeGrowthTemplatePart;
	}

	public void setGradeGrowthTemplatePart(
			GradeGrowthTemplatePart gradeGrowthTemplatePart) {
		this.gradeGrowthTemplatePart = gradeGrowthTemplatePart;
	}

	public long getChildTemplateId() {
		return childTemplateId;
	}

	public void setChildTemplateId(long childTemplateId) {
		this.childTemplateId = childTemplateId;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getGradeTemplatePartId() {
		return gradeTemplatePartId;
	}

	public void setGradeTemplatePartId(long gradeTemplatePartId) {
		this.gradeTemplatePartId = gradeTemplatePartId;
	}

	public String getTemplateTextOne() {
		return templateTextOne;
	}

	public void setTemplateTextOne(String templateTextOne) {
		this.templateTextOne = templateTextOne;
	}

	public String getTemplateTextTwo() {
		return templateTextTwo;
	}

	public void setTemplateTextTwo(String templateTextTwo) {
		this.templateTextTwo = templateTextTwo;
	}

	public String getTemplateTextThree() {
		return templateTextThree;
	}

	public void setTemplateTextThree(String templateTextThree) {
		this.templateTextThree = templateTextThree;
	}

	public String getTamplateTextFour() {
		return tamplateTextFour;
	}

	public void setTamplateTextFour(String tamplateTextFour) {
		this.tamplateTextFour = tamplateTextFour;
	}

	public String getTamplateTextFive() {
		return tamplateTextFive;
	}

	public void setTamplateTextFive(String tamplateTextFive) {
		this.tamplateTextFive = tamplateTextFive;
	}

	public String getChildTempleatePartTitle() {
		return childTempleatePartTitle;
	}

	public void setChildTempleatePartTitle(String childTempleatePartTitle) {
		this.childTempleatePartTitle = childTempleatePartTitle;
	}

	public String getChildTemplateImages() {
		return childTemplateImages;
	}

	public void setChildTemplateImages(String childTemplateImages) {
		this.childTemplateImages = childTemplateImages;
	}

	/**
	 * Leaves out number, and since GradeGrowthTemplatePart has no toString override, the nested
	 * part prints as its class name and hash code.
	 */
	@Override
	public String toString() {
		return "ChildGrowthTemplatePart [id=" + id + ", childTemplateId="
				+ childTemplateId + ", gradeTemplatePartId="
				+ gradeTemplatePartId + ", childTempleatePartTitle="
				+ childTempleatePartTitle + ", childTemplateImages="
				+ childTemplateImages + ", templateTextOne=" + templateTextOne
				+ ", templateTextTwo=" + templateTextTwo
				+ ", templateTextThree=" + templateTextThree
				+ ", tamplateTextFour=" + tamplateTextFour
				+ ", tamplateTextFive=" + tamplateTextFive
				+ ", gradeGrowthTemplatePart=" + gradeGrowthTemplatePart + "]";
	}

	
}
