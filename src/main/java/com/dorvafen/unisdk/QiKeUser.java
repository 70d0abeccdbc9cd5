package com.dorvafen.unisdk;

import android.app.Activity;

/**
 * 奇客SDK用户功能实现
 */
public class QiKeUser implements IUser{
	/**
	 *
	 * @param context
	 */
	public QiKeUser(Activity context) {
		// Creating a user starts SDK init. The outcome arrives later through UniSDK.onResult, not
		// from this constructor.
		QiKeSDK.getInstance().initSDK();
	}

	/**
	 * 用户是否支持的功能
	 * 
	 * @param functionType
	 *            功能类型
	 * @return 返回true支持， 返回false不支持。
	 */
	@Override
	public boolean isSupport(int functionType) {
		// Only login, switch account, logout, submit and exit are supported; every other value
		// returns false.
		boolean isSupport = false;
		switch (functionType) {
		  case FT_LOGIN:
		  case FT_SWITCH_ACCOUNT:
		  case FT_LOGOUT:
		  case FT_SUBMIT:
		  case FT_EXIT:
			  isSupport = true;
			  break;
		}
		return isSupport;
	}

	@Override
	public void register() {
		
	}

	/**
	 *用户登录
	 */
	@Override
	public void login() {
		QiKeSDK.getInstance().login();
	}

	/**
	 *切换登录
	 */
	@Override
	public void switchLogin() {
		// Logout comes first, so the LogoutNotifier clears the UniSDK session before the new login
		// starts.
		QiKeSDK.getInstance().logout();
		QiKeSDK.getInstance().login();
	}

	/**
	 * 提交游戏数据
	 */
	@Override
	public void submitExtraData(UserExtraData extraData) {
		QiKeSDK.getInstance().submitExtendData(extraData);
	}

	/**
	 * 登出登录
	 */
	@Override
	public void logout() {
		QiKeSDK.getInstance().logout();
	}

	/**
	 * 退出游戏，返回true
	 */
	@Override
	public boolean exit() {
		// Returns true at once. The dialog and the actual exit happen asynchronously.
		QiKeSDK.getInstance().sdkExit();
		return true;
	}

	/**
	 *进入用户中心
	 */
	@Override
	public void enterUserCenter() {
	}

	/**
	 * 实名注册
	 */
	@Override
	public void realNameRegister() {

	}

	/**
	 * 查询防沉迷
	 */
	@Override
	public void queryAntiAddiction() {

	}

	@Override
	public void loginFacebook() {
		
	}

	@Override
	public void loginCustom(String customParams) {
		
	}

	
}
