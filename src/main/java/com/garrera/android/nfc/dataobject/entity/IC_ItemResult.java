/*
 * Groups the results for one item code: the item code, a start block, an offset block, and an
 * array of IC_Result entries. It has no logic beyond getters, setters and toString.
 */
package com.garrera.android.nfc.dataobject.entity;

import java.util.Arrays;

public class IC_ItemResult {
	private int itemCode;
	private int startBlk;
	private int OffsetBlk;
	/**
	 * A default-constructed instance starts with four null slots; the four-argument constructor
	 * and setResult replace the array outright, so its length and contents are the caller's.
	 */
	private IC_Result[] result = new IC_Result[4];

	public IC_ItemResult() {

	}

	public IC_ItemResult(int itemCode, int startBlk, int offsetBlk,
			IC_Result[] result) {
		this.itemCode = itemCode;
		this.startBlk = startBlk;
		OffsetBlk = offsetBlk;
		this.result = result;
	}

	public int getItemCode() {
		return itemCode;
	}

	public void setItemCode(int itemCode) {
		this.itemCode = itemCode;
	}

	public int getStartBlk() {
		return startBlk;
	}

	public void setStartBlk(int startBlk) {
		this.startBlk = startBlk;
	}

	public int getOffsetBlk() {
		return OffsetBlk;
	}

	public void setOffsetBlk(int offsetBlk) {
		OffsetBlk = offsetBlk;
	}

	public IC_Result[] getResult() {
		return result;
	}

	public void setResult(IC_Result[] result) {
		this.result = result;
	}

	@Override
	public String toString() {
		return "IC_ItemResult [itemCode=" + itemCode + ", startBlk=" + startBlk
				+ ", OffsetBlk=" + OffsetBlk + ", result="
				+ Arrays.toString(result) + "]";
	}

}
