/*
 * Carries one purchase order from the game to the pay plugin as a plain mutable bean. The game
 * fills it through the setters, and UniPay.pay hands the same object on unchanged, so the plugin
 * sees exactly what was set. Any field never set stays null or 0. No value is checked here, so an
 * empty product id or a price of 0 reaches the plugin as it is.
 */
package com.dorvafen.unisdk;

/**
 * One order as the game sends it to showPayUI; the pay plugin reads it.
 */
public class PayParams {
	private String productId;
	private String productName;
	private String sdkUserID;
	/**
	 * A plain int: a price never set reads 0, and this class enforces no unit or range.
	 */
	private int price;
	private int buyNum;
	private int coinNum;
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private int roleLevel;
	private String vip;
	private String extension;	// the game's order id

	public int getBuyNum() {
		return buyNum;
	}

	public String getExtension() {
		return extension;
	}

	public int getPrice() {
		return price;
	}

	public String getProductId() {
		return productId;
	}

	public String getProductName() {
		return productName;
	}

	public String getRoleId() {
		return roleId;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getSdkUserID() {
		return sdkUserID;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getVip() {
		return vip;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setSdkUserID(String sdkUserID) {
		this.sdkUserID = sdkUserID;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}
}
