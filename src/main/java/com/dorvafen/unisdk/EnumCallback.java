/*
 * Passed with a message string to IUniSDKListener.sendCallback through UniSDK.sendCallback.
 */
package com.dorvafen.unisdk;

/**
 * Messages for Unity; each name is the method called on the Unity object.
 */
public enum EnumCallback {
	CheckUpdateComplete,
	OnMFPlatformLoginSuc,
	OnUserSwitchAccount,
	OnUserSwitchAccountSuc,
	OnUserLogout,
	OnCallbackLua
}
