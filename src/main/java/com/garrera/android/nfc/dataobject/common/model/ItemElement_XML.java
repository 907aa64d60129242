/*
 * Holds one entry of the default item layout: an item code, a name, and how many data blocks the
 * item's results take. Setters fill it, and toString is the only reader of the name.
 */
package com.garrera.android.nfc.dataobject.common.model;

/**(model)
 * <element code name blockNum></element>
 * [默认各项目数据块]
 * 
 */
public class ItemElement_XML {
	/**
	 * [项目代码]
	 */
	private int code;
	
	/**
	 * [项目名称]
	 */
	private String name;
	
	/**
	 * [项目数据块个数]
	 */
	private int blockNum;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getBlockNum() {
		return blockNum;
	}

	public void setBlockNum(int blockNum) {
		this.blockNum = blockNum;
	}

	@Override
	public String toString() {
		return "ItemElement_XML [code=" + code + ", name=" + name
				+ ", blockNum=" + blockNum + "]";
	}
}
