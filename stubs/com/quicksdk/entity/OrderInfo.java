package com.quicksdk.entity;

/** Stand-in for QuickSDK's order: what the game hands the SDK to pay for. */
public class OrderInfo {
	private String cpOrderID, goodsName, goodsID, extrasParams;
	private int count, amount;

	public String getCpOrderID() {
		return cpOrderID;
	}

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}

	@Override
	public String toString() {
		return "cpOrderID=" + cpOrderID + " goodsName=" + goodsName + " goodsID=" + goodsID
				+ " count=" + count + " amount=" + amount + " extrasParams=" + extrasParams;
	}
}
