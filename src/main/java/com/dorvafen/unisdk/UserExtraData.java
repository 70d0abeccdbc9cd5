/*
 * Carries the game's role data to the user plugin; UniUser.submitExtraData passes it on unchanged.
 * The game fills it through the setters, and fields never set stay null or 0. The role id is a
 * String but the server id is an int. toString prints every field, so one log line shows the whole
 * object.
 */
package com.dorvafen.unisdk;

/**
 * Role data the game submits; the user plugin reads it. vipLevel and battlePower are not sent by
 * the game and stay 0.
 */
public class UserExtraData {
	private int dataType;
	private String roleID;
	private String roleName;
	private int roleLevel;
	private int serverID;
	private String serverName;
	/**
	 * roleCreateTime and roleLevelUpTime are longs; their unit is whatever the game sends.
	 */
	private long roleCreateTime;
	private long roleLevelUpTime;
	private int vipLevel;
	private int battlePower;

	public int getBattlePower() {
		return battlePower;
	}

	public int getDataType() {
		return dataType;
	}

	public long getRoleCreateTime() {
		return roleCreateTime;
	}

	public String getRoleID() {
		return roleID;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	public int getServerID() {
		return serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	/**
	 * All fields on one line, for the log.
	 */
	@Override
	public String toString() {
		// String concatenation prints unset strings as null, for example roleName=null.
		return "UserExtraData{dataType=" + dataType + ", roleID=" + roleID + ", roleName="
				+ roleName + ", roleLevel=" + roleLevel + ", serverID=" + serverID
				+ ", serverName=" + serverName + ", roleCreateTime=" + roleCreateTime
				+ ", roleLevelUpTime=" + roleLevelUpTime + ", vipLevel=" + vipLevel
				+ ", battlePower=" + battlePower + "}";
	}
}
