/*
 * Serializable template holding an id, name, info text, a status int and a set of parts, read
 * through getters. TempActivity receives it as an intent extra and copies its unordered parts into
 * a list to sort them by number.
 */
package com.example.feng.mybabyonline.ui.classes.bean;

import java.io.Serializable;
import java.util.Set;

/**
 * 班级成长评价模板实体类对象
 */
public class GradeGrowthTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;

	private String templateName;

	private String info;

	private int stat;

	private Set<GradeGrowthTemplatePart> templateParts;

	public long getId() {
		return id;
	}

	public String getTemplateName() {
		return templateName;
	}

	public String getInfo() {
		return info;
	}

	public int getStat() {
		return stat;
	}

	public Set<GradeGrowthTemplatePart> getTemplateParts() {
		return templateParts;
	}
}
