/*
 * Describes one item's properties as five ints: the item code, a block, a block count, a group
 * number and a track number. No ranges are enforced, and a default instance has all five at 0.
 */
package com.garrera.android.nfc.dataobject.entity;

public class ItemProperty {
	private int ItemCode;
	private int Block;
	private int BlockNum;
	private int GroupNum;
	private int TrackNum;

	public ItemProperty() {

	}

	/**
	 * Each value goes through its setter rather than a direct field assignment, so any check later
	 * added to a setter also applies at construction.
	 */
	public ItemProperty(int ItemCode, int Block, int BlockNum, int GroupNum,
			int TrackNum) {
		setItemCode(ItemCode);
		setBlock(Block);
		setBlockNum(BlockNum);
		setGroupNum(GroupNum);
		setTrackNum(TrackNum);
	}

	public int getItemCode() {
		return ItemCode;
	}

	public void setItemCode(int itemCode) {
		ItemCode = itemCode;
	}

	public int getBlock() {
		return Block;
	}

	public void setBlock(int block) {
		Block = block;
	}

	public int getBlockNum() {
		return BlockNum;
	}

	public void setBlockNum(int blockNum) {
		BlockNum = blockNum;
	}

	public int getGroupNum() {
		return GroupNum;
	}

	public void setGroupNum(int groupNum) {
		GroupNum = groupNum;
	}

	public int getTrackNum() {
		return TrackNum;
	}

	public void setTrackNum(int trackNum) {
		TrackNum = trackNum;
	}

	@Override
	public String toString() {
		return "ItemProperty [ItemCode=" + ItemCode + ", Block=" + Block
				+ ", BlockNum=" + BlockNum + ", GroupNum=" + GroupNum
				+ ", TrackNum=" + TrackNum + "]";
	}

}
