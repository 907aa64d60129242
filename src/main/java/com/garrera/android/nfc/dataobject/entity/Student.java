/*
 * Holds one student's data: a code, a name and an extra string, plus sex, a property number and an
 * item count as ints. No value is validated. A no-argument instance starts with null strings and
 * zero ints, and toString prints nulls as "null".
 */
package com.garrera.android.nfc.dataobject.entity;

public class Student {
	private String stuCode;
	private String stuName;
	private int sex;
	private int propertyNum;
	private int StuItemNum;
	private String expand;

	public Student() {
	}

	/**
	 * The fields are assigned directly and the arguments are not checked, so null strings or any
	 * int values are stored as given.
	 */
	public Student(String stuCode, String stuName, int sex, int propertyNum,
			int stuItemNum, String expand) {
		this.stuCode = stuCode;
		this.stuName = stuName;
		this.sex = sex;
		this.propertyNum = propertyNum;
		StuItemNum = stuItemNum;
		this.expand = expand;
	}

	public String getStuCode() {
		return stuCode;
	}

	public void setStuCode(String stuCode) {
		this.stuCode = stuCode;
	}

	public String getStuName() {
		return stuName;
	}

	public void setStuName(String stuName) {
		this.stuName = stuName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getPropertyNum() {
		return propertyNum;
	}

	public void setPropertyNum(int propertyNum) {
		this.propertyNum = propertyNum;
	}

	public int getStuItemNum() {
		return StuItemNum;
	}

	public void setStuItemNum(int stuItemNum) {
		StuItemNum = stuItemNum;
	}

	public String getExpand() {
		return expand;
	}

	public void setExpand(String expand) {
		this.expand = expand;
	}

	@Override
	public String toString() {
		return "Student [stuCode=" + stuCode + ", stuName=" + stuName
				+ ", sex=" + sex + ", propertyNum=" + propertyNum
				+ ", StuItemNum=" + StuItemNum + ", expand=" + expand + "]";
	}

}
