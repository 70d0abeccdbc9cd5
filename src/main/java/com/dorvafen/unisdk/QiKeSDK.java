/*
 * Connects the UniSDK layer to the QuickSDK channel library. initSDK starts the library, and only
 * after its init succeeds does setAllListener register the login, logout, account-switch, pay and
 * exit notifiers, plus this object as the activity callback. Game-side calls such as login,
 * logout, pay, submitExtendData and sdkExit go straight to the library. Their outcomes come back
 * later through those notifiers and are reported to UniSDK as numeric onResult codes, with logins
 * turned into a LoginResult by encodeLoginResult. Lifecycle events received through
 * IActivityCallback are forwarded to the library's Sdk instance with UniSDK's current context.
 */
package com.dorvafen.unisdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class QiKeSDK implements IActivityCallback {

	private static QiKeSDK instance;
	// QuickSDK游戏appid
	private String appid = "YOUR_QUICKSDK_PRODUCT_CODE";

	public final static String CP_PAY_SYNC_URL = "http://test.sdk.example:5555/cp/user/paylog/sync";
	public final static String CP_LOGIN_CHECK_URL = "http://test.sdk.example:5555/cp/user/paylog/checkLoginP";
	
	private QiKeSDK() {

	} 
	
	/**
	 * Lazily creates the shared instance on the first call, without any locking.
	 */
	public static QiKeSDK getInstance() {
		if (instance == null)
			instance = new QiKeSDK();
		return instance;
	}

	/**
	 * Order matters here: the library's onCreate gets the context first, then the init notifier is
	 * installed so a listener exists before init can report, and init runs last. A library failure
	 * or any exception thrown in this block reports code 2 with its message.
	 */
	public void initSDK() {
		try {
			/*
			 * 调用CP初始化方法之前，先调用QuickSDK的onCreate(Context context)方法
			 */
			Sdk.getInstance().onCreate(UniSDK.getInstance().getContext());			
			QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

				@Override
				public void onSuccess() {
					// The other notifiers are registered only on this path, so if init fails no
					// login, pay or exit callbacks ever reach UniSDK; code 1 is sent after they
					// are set.
					System.out.println("调用安卓初始化sdk");
					// 初始化成功后再设置其他监听
					
					setAllListener();
					UniSDK.getInstance().onResult(1,"init success");
					
				}

				@Override
				public void onFailed(String message, String trace) {
					System.out.println("调用安卓初始化sdk2");
					UniSDK.getInstance().onResult(2,"init failed." + "code:" + message + "========trace====="+ trace);
				}
			});

			// Starts initialization; its outcome arrives through the InitNotifier above rather
			// than as a return value.
			Sdk.getInstance().init(UniSDK.getInstance().getContext(),appid, "YOUR_QUICKSDK_PRODUCT_KEY");
		} catch (Exception e) {
			UniSDK.getInstance().onResult(2,"init failed." + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Registers this object with UniSDK so the lifecycle methods below start forwarding, then
	 * installs one notifier per library event.
	 */
	public void setAllListener() {
		/**设置监听函数对象***/
		UniSDK.getInstance().setActivityCallback(this);//主界面监听
		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
					System.out.println("sdk login  success...........................");
					System.out.println("getPlatformUid="+userInfo.getPlatformUid());
					System.out.println("getPlatformUsername="+userInfo.getPlatformUsername());
					System.out.println("getUID="+userInfo.getUID());
					System.out.println("getUserName="+userInfo.getUserName());
					// The login result is built from the library UID alone, which fills the user
					// ID, token and channel ID arguments. With UID "u1", the expansion JSON holds
					// "u1" under token, channelId and userName. onLoginResult is sent before the
					// code 4 notice.
					UniSDK
							.getInstance()
							.onLoginResult(
									encodeLoginResult(
											userInfo.getUID()
													+ userInfo.getPlatformUid(),
											userInfo.getUID(), userInfo
													.getUID(), userInfo.getUID(), appid));
					UniSDK.getInstance().onResult(4,
							"login success");
					
					System.out.println("onLoginSuccess");

			}

			@Override
			public void onCancel() {
				// A cancelled login is treated as a logout as well as a failed login, so UniSDK
				// clears its session and then gets code 5. A plain failure below sends code 5
				// without the logout.
				System.out.println("登录取消");
				UniSDK.getInstance().onLogout();
				UniSDK.getInstance().onResult(5,
						"login failed");

			}

			@Override
			public void onFailed(String message, String trace) {
				System.out.println("登录失败");
				System.out.println("message：" + message + "========trace："
						+ trace);
				// *******登录失败

				UniSDK.getInstance().onResult(5,"login failed");
			}
		});

		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				// Logout success clears the UniSDK session, then reports code 8.
				System.out.println("注销成功");
				UniSDK.getInstance().onLogout();
				UniSDK.getInstance().onResult(
						8,
						"Logout Success");

			}

			@Override
			public void onFailed(String message, String trace) {

			}
		});

		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						
						
						System.out.println("切换账号成功");
						// The old session is dropped and the new account reported as a login.
						UniSDK.getInstance().onLogout();
						// The new account goes through the same encodeLoginResult path as a normal
						// login, after the old session is cleared.
						UniSDK.getInstance().onLoginResult(encodeLoginResult(
								userInfo.getUID() + userInfo.getPlatformUid(),
								userInfo.getUID(), userInfo.getUID(), userInfo.getUID(), appid));
						// Code 8 is also what logout success sends, so a receiver can tell the two
						// apart only by the message text.
						UniSDK
								.getInstance()
								.onResult(8,
										"SwitchAccount Success");

					}

					@Override
					public void onCancel() {
						// *******调用切换账号后取消，则切换失败

					}

					@Override
					public void onFailed(String message, String trace) {
						// *******调用切换账号后失败
					}
				});

		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
			
			// Success reports code 10 whatever extrasParams holds. That value is only printed, and
			// pay always sends "0" for it.
			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
				// *******支付成功回调
				
				System.out.println("支付成功，返回给主调用活动的payinfo="+extrasParams);
				UniSDK.getInstance().onResult(10, "pay success");

			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				// *******支付失败回调
				System.out.println("回调了失败:" + message + "========trace====="
						+ trace);
				UniSDK.getInstance().onResult(11, "pay failed." + "code:" + message);

			}

			@Override
			public void onCancel(String cpOrderID) {
				// *******支付取消回调
			}
		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {

				UniSDK.getInstance().getContext().finish();
			    System.exit(0);

			}

			@Override
			public void onFailed(String message, String trace) {

			}
		});

	}

	/**
	 * Builds the LoginResult handed to UniSDK. The login type is fixed at 1, the channel is
	 * UniSDK's channel value turned into a string with +"", and the password is empty.
	 * ChannelUserId serves as both user ID and user name, and both version fields come from
	 * UniSDK.
	 */
	private LoginResult encodeLoginResult(String sid, String ChannelUserId,
			String Token, String ChannelId, String appid) {
		int loginType = 1;
		String channel = UniSDK.getInstance().getSDKChannel() + "";
        String userName = ChannelUserId;
		String password = "";
		String expansion = Token;
		String sdkVersion = UniSDK.getInstance().getSDKVersion();
		String version = UniSDK.getInstance().getGameVersion();
		// The expansion starts as the raw token and is replaced by a JSON object of token,
		// channelId, app and userName. If building the JSON throws, the raw token is kept.
		try {
			JSONObject json = new JSONObject();
			json.put("token", Token);
			json.put("channelId", ChannelId);
			json.put("app", appid);
			json.put("userName", userName);
			expansion = json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return new LoginResult(loginType, ChannelUserId,
				channel, ChannelUserId, password, expansion, sdkVersion,
				version);
	}
	
	/**
	 * Performs a blocking GET and returns the body with its line breaks removed, because readLine
	 * strips them: a body "ok\ndone" comes back as "okdone". Any exception, including an HTTP
	 * error status for which getInputStream throws, is printed and yields null. Android rejects
	 * network calls on the main thread, so this must run on a worker thread.
	 */
	public static String executeHttpGet(String path) {
		URL url = null;
		HttpURLConnection conn = null;
		InputStreamReader in = null;
		String resultString = null;

		try {
			url = new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			// Only a read timeout of 5000 ms is set on the connection.
			conn.setReadTimeout(5000);
			in = new InputStreamReader(conn.getInputStream());

			BufferedReader buffer = new BufferedReader(in);
			String inputLine = null;
			StringBuffer resultBuffer = new StringBuffer();

			while ((inputLine = buffer.readLine()) != null) {
				resultBuffer.append(inputLine);
			}
			resultString = resultBuffer.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on both success and failure: the connection is released and the reader closed
			// even when an exception left the body unread.
			if (conn != null) {
				conn.disconnect();
			}
			try {
				if(in!=null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return resultString;
	}

	/**
	 * Opens the library login flow. The outcome arrives later through the LoginNotifier; only an
	 * exception thrown right here is reported directly, as code 5 with its message.
	 */
	public void login() {
		try {
			User.getInstance().login(UniSDK.getInstance().getContext());
		} catch (Exception e) {
			UniSDK.getInstance().onResult(5,
					e.getMessage());
			e.printStackTrace();
		}
		
	}

	/**
	 * Uses the channel's own exit dialog when the library reports one. Otherwise it shows a local
	 * confirm dialog whose OK button makes the same exit call, and whose Cancel button, given a
	 * null listener, only dismisses it. Either way, the final shutdown happens in the
	 * ExitNotifier.
	 */
	public void sdkExit() {
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(UniSDK.getInstance().getContext());
		}else{
			// 渠道没有退出框时，使用游戏自己的退出确认框
			new AlertDialog.Builder(UniSDK.getInstance().getContext()).setTitle("退出").setMessage("是否退出游戏?")
			.setPositiveButton("确定", new DialogInterface.OnClickListener(){
	
				@Override
				public void onClick(DialogInterface dialog, int which) {
	
					Sdk.getInstance().exit(UniSDK.getInstance().getContext());
	
				}
			}).setNegativeButton("取消", null).show();
		}

	}

	/**
	 * Configuration changes are not forwarded. The other lifecycle methods pass UniSDK's current
	 * context to the matching Sdk method.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onStart() {
		 Sdk.getInstance().onStart(UniSDK.getInstance().getContext());

	}

	@Override
	public void onRestart() {
		 Sdk.getInstance().onRestart(UniSDK.getInstance().getContext());		

	}

	@Override
	public void onPause() {
		 Sdk.getInstance().onPause(UniSDK.getInstance().getContext());
	}

	@Override
	public void onResume() {
		 Sdk.getInstance().onResume(UniSDK.getInstance().getContext());

	}

	@Override
	public void onStop() {
		 Sdk.getInstance().onStop(UniSDK.getInstance().getContext());

	}

	@Override
	public void onDestroy() {
		 Sdk.getInstance().onDestroy(UniSDK.getInstance().getContext());

	}

	/**
	 * Back presses are not forwarded to the library.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onNewIntent(Intent intent) {
		 Sdk.getInstance().onNewIntent(intent);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Sdk.getInstance().onActivityResult(UniSDK.getInstance().getContext(),
				requestCode, resultCode, data);

	}


	/**
	 * The result arrives through the LogoutNotifier, which clears the UniSDK session and reports
	 * code 8. Unlike login, exceptions here are not caught.
	 */
	public void logout() {

		// *******注销操作
		User.getInstance().logout(UniSDK.getInstance().getContext());
	}

	/**
	 * Reports role data to the library. The app label and the declared field names of
	 * userExtraData are only logged. Getter values are turned into strings with +"", so a null
	 * object would be sent as the text "null". Balance, party, gender, profession and friend list
	 * are fixed literals. Any exception, such as getPackageInfo failing, is printed and swallowed,
	 * and the role is then not submitted.
	 */
	public void submitExtendData(UserExtraData userExtraData) {
		try{
			Log.d("UniSDK",userExtraData.toString());
			PackageManager packageManager = UniSDK.getInstance().getContext().getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(UniSDK.getInstance().getApplication().getPackageName(), 0);
			String appName = packageInfo.applicationInfo.loadLabel(UniSDK.getInstance().getContext().getPackageManager()).toString();
			Log.d("UniSDK", "The appName is " + appName);
			Log.d("UniSDK", "type=" + userExtraData.getDataType());
	
			String roleId = userExtraData.getRoleID();
			Log.d("UniSDK", "roleId="+roleId);
			String roleName = userExtraData.getRoleName();
			Log.d("UniSDK", "roleName="+roleName);
			String roleLevel = userExtraData.getRoleLevel()+"";
			
			// Reflection here reads field names only, for the log; no field values are read.
			Field[] fields = userExtraData.getClass().getDeclaredFields();
			for (int i=0;i<fields.length;i++){
				Log.d("UniSDK", fields[i].getName());
			}
			
			GameRoleInfo gameRoleInfo = new GameRoleInfo();
			gameRoleInfo.setServerID(userExtraData.getServerID()+"");// 设置角色所属的服务器ID
			gameRoleInfo.setServerName(userExtraData.getServerName());// 设置角色所属的服务器名称
			gameRoleInfo.setGameRoleName(roleName);// 设置角色名
			gameRoleInfo.setGameRoleID(userExtraData.getRoleID());// 设置角色ID
			gameRoleInfo.setGameBalance("0");// 设置角色游戏币余额
			gameRoleInfo.setVipLevel(userExtraData.getVipLevel()+"");// 设置角色VIP等级
			gameRoleInfo.setGameUserLevel(roleLevel);// 设置角色等级
			gameRoleInfo.setPartyName("无帮派");// 设置角色所属帮派名称
			gameRoleInfo.setRoleCreateTime(userExtraData.getRoleCreateTime()+"");// 设置角色创建时间
			gameRoleInfo.setPartyId("1");
			gameRoleInfo.setGameRoleGender("男");
			gameRoleInfo.setGameRolePower(userExtraData.getBattlePower()+"");
			gameRoleInfo.setPartyRoleId("11");
			gameRoleInfo.setPartyRoleName("帮主");
			gameRoleInfo.setProfessionId("38");
			gameRoleInfo.setProfession("法师");
			gameRoleInfo.setFriendlist("无");
			
			User.getInstance().setGameRoleInfo(UniSDK.getInstance().getContext(), gameRoleInfo, true);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Maps PayParams into the library's order and role objects and starts payment; the result
	 * returns through the PayNotifier. The extension string becomes the CP order ID, the price is
	 * passed unchanged as the amount, and the extras are fixed to "0". No exception is caught, so
	 * failures thrown here reach the caller. The role object carries fewer fields than in
	 * submitExtendData.
	 */
	public void pay(PayParams params) {
        int price=params.getPrice();
        String customerorderId=params.getExtension();
        String productname=params.getProductName();
        int  count=params.getBuyNum();
        String productId =params.getProductId();
        String roleid=params.getRoleId();
        String roleName=params.getRoleName();
        String roleLevel=params.getRoleLevel()+"";
        String userID=params.getSdkUserID();
        String serverID=params.getServerId();
        String ServerName=params.getServerName();
        String vip=params.getVip();
        
        System.out.println("price="+price);
        System.out.println("customerorderId="+customerorderId);
        System.out.println("productname="+productname);
        System.out.println("count="+count);
        System.out.println("productId="+productId);
        System.out.println("roleid="+roleid);
        System.out.println("roleName="+roleName);
        System.out.println("roleName="+roleLevel);
        System.out.println("userID="+userID);
        System.out.println("serverID="+serverID);
        System.out.println("ServerName="+ServerName);
        System.out.println("vip="+vip);
        
        

		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(serverID);// 设置角色所属的服务器ID
		gameRoleInfo.setServerName(ServerName);// 设置角色所属的服务器名称
		gameRoleInfo.setGameRoleName(roleName);// 设置角色名
		gameRoleInfo.setGameRoleID(roleid);// 设置角色ID
		gameRoleInfo.setGameUserLevel(roleLevel);// 设置角色等级
		gameRoleInfo.setVipLevel(vip);// 设置角色VIP等级
		gameRoleInfo.setGameBalance("0");// 设置角色游戏币余额
		gameRoleInfo.setPartyName("xx联盟");// 设置角色所属帮派名称

		/*
		 * 支付订单的信息
		 */
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(customerorderId);// 设置Cp订单号
		orderInfo.setGoodsName(productname);// 设置商品名称
		orderInfo.setCount(count); // 设置购买商品的数量
		orderInfo.setAmount(price);// 设置游戏内玩家购买此商品时应支付的费用
		orderInfo.setGoodsID(productId);
		orderInfo.setExtrasParams("0");

		Payment.getInstance().pay(UniSDK.getInstance().getContext(), orderInfo,gameRoleInfo);
	}





}
