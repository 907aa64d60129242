/*
 * Plain holder for the values read from the XML: one property block number, an array of student
 * block numbers, and a list of per-item elements. readItemDefault_XML fills it through the
 * three-argument constructor.
 */
package com.garrera.android.nfc.dataobject.common.model;

import java.util.Arrays;
import java.util.List;

/**(model)
 * [对应ItemDefault 映射]
 * 
 */
public class ItemDefault_XML {
	/**<property blockNo>
	 * [默认学生属性数据块]
	 */
	private int propertyBlockNo;
	
	/**<stuBlockNo>
		<blockNo num></blockNo> 
	   </stuBlockNo>
	 * [默认学生姓名数据块]
	 */
	private int[] stuBlockNo;
	
	/**<element code name blockNum></element> 
	 * [默认各项目数据块]
	 */
	private List<ItemElement_XML> elements;

	public ItemDefault_XML() {
	}

	/**
	 * The array and list references are stored as given, so changes the caller makes to them
	 * afterwards show through the getters.
	 */
	public ItemDefault_XML(int propertyBlockNo, int[] stuBlockNo,
			List<ItemElement_XML> elements) {
		this.propertyBlockNo = propertyBlockNo;
		this.stuBlockNo = stuBlockNo;
		this.elements = elements;
	}

	public int getPropertyBlockNo() {
		return propertyBlockNo;
	}

	public void setPropertyBlockNo(int propertyBlockNo) {
		this.propertyBlockNo = propertyBlockNo;
	}
	
	public int[] getStuBlockNo() {
		return stuBlockNo;
	}

	public void setStuBlockNo(int[] stuBlockNo) {
		this.stuBlockNo = stuBlockNo;
	}

	public List<ItemElement_XML> getElements() {
		return elements;
	}

	public void setElements(List<ItemElement_XML> elements) {
		this.elements = elements;
	}

	@Override
	public String toString() {
		// Arrays.toString prints the array's contents (or "null"), and the list prints through
		// each ItemElement_XML's own toString.
		return "ItemDefault_XML [propertyBlockNo=" + propertyBlockNo
				+ ", stuBlockNo=" + Arrays.toString(stuBlockNo) + ", elements=" + elements + "]";
	}

	
	
}
