/*
 * UniSDK forwards results to this listener on the caller's thread, so the onResult and onYhtResult
 * calls from YhtLoginTask arrive on its worker thread.
 */
package com.dorvafen.unisdk;

import com.dorvafen.unisdk.yht.YhtLoginResult;

/**
 * Receives the results UniSDK hands on.
 */
public interface IUniSDKListener {

	void onResult(int code, String msg);

	void onLoginResult(LoginResult loginResult);

	void onSwitchAccount();

	void onSwitchAccount(LoginResult loginResult);

	void onLogout();

	void onYhtResult(LoginResult loginResult, YhtLoginResult yhtLoginResult);

	void sendCallback(EnumCallback callback, String msg);
}
