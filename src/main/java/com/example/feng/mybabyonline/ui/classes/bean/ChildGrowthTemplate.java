/*
 * Serializable bean for one child's filled-in growth evaluation, which TemplateAdapter sends to
 * TempActivity as the "childtemplate" intent extra. It links a child, a parent and a grade
 * template id and holds a set of ChildGrowthTemplatePart blocks. The fields have plain getters and
 * setters with no checks.
 */
package com.example.feng.mybabyonline.ui.classes.bean;

import java.io.Serializable;
import java.util.Set;

/**
 * 成长评价模板实体类对象
 */
public class ChildGrowthTemplate implements Serializable {
	public ChildGrowthTemplate() {
	}
	private String childName;

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public String getTemplatePart() {
		return templatePart;
	}

	public void setTemplatePart(String templatePart) {
		this.templatePart = templatePart;
	}

	private String templatePart;

	/**
	 * Fixed at 1 so serialized copies stay readable after the class changes.
	 */
	private static final long serialVersionUID = 1L;
	
	private long id;
	
	private long childId;
	
	private int status;
	
	/**
	 * ChildGrowthTemplatePart does not override equals or hashCode, so this set compares parts by
	 * identity and keeps two parts with equal contents.
	 */
	private Set<ChildGrowthTemplatePart> templateParts;
	
	private long gradeTemplateId;
	
	private long parentsId;
	
	private String childGrowthName;
	
	private long createTime;
	
	

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}



	public long getChildId() {
		return childId;
	}

	public void setChildId(long childId) {
		this.childId = childId;
	}
	

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Set<ChildGrowthTemplatePart> getTemplateParts() {
		return templateParts;
	}

	public void setTemplateParts(Set<ChildGrowthTemplatePart> templateParts) {
		this.templateParts = templateParts;
	}

	public long getGradeTemplateId() {
		return gradeTemplateId;
	}

	public void setGradeTemplateId(long gradeTemplateId) {
		this.gradeTemplateId = gradeTemplateId;
	}

	public long getParentsId() {
		return parentsId;
	}

	public void setParentsId(long parentsId) {
		this.parentsId = parentsId;
	}

	public String getChildGrowthName() {
		return childGrowthName;
	}

	public void setChildGrowthName(String childGrowthName) {
		this.childGrowthName = childGrowthName;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/**
	 * Labels itself "GradeChildGrowthTemplate" and prints only gradeTemplateId, parentsId,
	 * childGrowthName and createTime.
	 */
	@Override
	public String toString() {
		return "GradeChildGrowthTemplate [gradeTemplateId=" + gradeTemplateId
				+ ", parentsId=" + parentsId + ", childGrowthName="
				+ childGrowthName + ", createTime=" + createTime + "]";
	}
	
	
	
}
