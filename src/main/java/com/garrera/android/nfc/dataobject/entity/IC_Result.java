/*
 * Holds one result entry as four plain ints: a value, a flag, a penalty value and a retained
 * field. Nothing is validated, and the no-argument constructor leaves all four at 0.
 */
package com.garrera.android.nfc.dataobject.entity;

public class IC_Result {
	private int resultVal;
	private int resultFlag;
	private int penalVal;
	private int retain;

	public IC_Result() {

	}

	public IC_Result(int resultVal, int resultFlag, int penalVal, int retain) {
		this.resultVal = resultVal;
		this.resultFlag = resultFlag;
		this.penalVal = penalVal;
		this.retain = retain;
	}

	public int getResultVal() {
		return resultVal;
	}

	public void setResultVal(int resultVal) {
		this.resultVal = resultVal;
	}

	public int getResultFlag() {
		return resultFlag;
	}

	public void setResultFlag(int resultFlag) {
		this.resultFlag = resultFlag;
	}

	public int getPenalVal() {
		return penalVal;
	}

	public void setPenalVal(int penalVal) {
		this.penalVal = penalVal;
	}

	public int getRetain() {
		return retain;
	}

	public void setRetain(int retain) {
		this.retain = retain;
	}

	@Override
	public String toString() {
		// The text label begins with "ICResult" rather than the class name, which matters when
		// searching logs for these entries.
		return "ICResult [resultVal=" + resultVal + ", resultFlag="
				+ resultFlag + ", penalVal=" + penalVal + ", retain=" + retain
				+ "]";
	}

}
