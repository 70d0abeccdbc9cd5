/*
 * Bridges the Unity game to the UniSDK channel layer: the game calls the public methods, most of
 * which post work to the SDK's main thread, and results come back through one IUniSDKListener that
 * forwards events to Unity with UnitySendMessage. Login runs in two stages, the channel login and
 * then YhtLoginTask, and a progress dialog covers the gap between them. The flags isSwitching,
 * isInited and isCheckUpdate carry state between callbacks that arrive at different times.
 * onCreate sets up TLS, the window, the SDK listener and the version check, and each lifecycle
 * callback is passed to UniSDK.
 */
package com.dorvafen.xsanguo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.dorvafen.unisdk.EnumCallback;
import com.dorvafen.unisdk.IUniSDKListener;
import com.dorvafen.unisdk.IUser;
import com.dorvafen.unisdk.LoginResult;
import com.dorvafen.unisdk.PayParams;
import com.dorvafen.unisdk.SDKTools;
import com.dorvafen.unisdk.ShareParams;
import com.dorvafen.unisdk.UniSDK;
import com.dorvafen.unisdk.UserExtraData;
import com.dorvafen.unisdk.plugin.UniPay;
import com.dorvafen.unisdk.plugin.UniPush;
import com.dorvafen.unisdk.plugin.UniShare;
import com.dorvafen.unisdk.plugin.UniUpdate;
import com.dorvafen.unisdk.plugin.UniUser;
import com.dorvafen.unisdk.tools.DebugTools;
import com.dorvafen.unisdk.yht.YhtLoginResult;
import com.dorvafen.unisdk.yht.YhtLoginTask;
import com.dorvafen.xsanguo.task.IVersionListener;
import com.dorvafen.xsanguo.task.IYhtResponseListener;
import com.dorvafen.xsanguo.task.VersionCheck;
import com.dorvafen.xsanguo.task.YhtResponse;
import com.dorvafen.xsanguo.task.YhtService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity {

	private static final String APP_ID = "45";
	private static final String OS_TYPE = "6";
	/**
	 * At most one dialog exists at a time; null means none is showing, and both show and hide rely
	 * on that.
	 */
	private ProgressDialog loadingDialog = null;
	/**
	 * Set by a channel account switch and read by onYhtResult, which uses it to report a switch
	 * instead of a first login.
	 */
	private boolean isSwitching = false;
	/**
	 * isInited records that the game has called init(). isCheckUpdate records that the version
	 * check passed before that call. Together they make sure CheckUpdateComplete is sent whichever
	 * of the two happens last.
	 */
	private boolean isInited = false;
	private boolean isCheckUpdate = false;

	/**
	 * Every key is required. A missing key or a value of the wrong type makes the whole result
	 * null, and showPayUI turns that into a toast. getInt also takes numeric strings, so
	 * "price":"600" gives 600, while "price":"six" gives null.
	 */
	private PayParams decodePayParams(String sJsonPayParams) {
		PayParams payParams = null;
		try {
			JSONObject jsonData = new JSONObject(sJsonPayParams);
			payParams = new PayParams();
			payParams.setProductId(jsonData.getString("productId"));
			payParams.setProductName(jsonData.getString("productFullName"));
			payParams.setSdkUserID(jsonData.getString("sdkUserID"));
			payParams.setPrice(jsonData.getInt("price"));
			payParams.setBuyNum(jsonData.getInt("buyNum"));
			payParams.setCoinNum(jsonData.getInt("coinNum"));
			payParams.setServerId(jsonData.getString("serverId"));
			payParams.setServerName(jsonData.getString("serverName"));
			payParams.setRoleId(jsonData.getString("roleId"));
			payParams.setRoleName(jsonData.getString("roleName"));
			payParams.setRoleLevel(jsonData.getInt("roleLevel"));
			payParams.setVip(jsonData.getString("vip"));
			
			payParams.setExtension(jsonData.getString("extension"));
		} catch (Exception e) {
			payParams = null;
			e.printStackTrace();
		}
		return payParams;
	}

	/**
	 * Clearing the field lets the next showProgressDialog build a new dialog.
	 */
	private void hideProgressDialog(Activity activity) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * The listener is registered before init(this), so results that init reports, such as code 2,
	 * already have a receiver.
	 */
	private void initSDK() {
		UniSDK.getInstance().setSDKListener(new IUniSDKListener() {

			// Second-stage login has finished. isSwitching decides whether the game gets a
			// login-success event or a switch-success event.
			@Override
			public void onYhtResult(final LoginResult loginResult,
					final YhtLoginResult yhtLoginResult) {
				if (!isSwitching) {
					MainActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideProgressDialog(MainActivity.this);
							Toast.makeText(
									MainActivity.this,
									getResources().getString(
											ResourceHelper.getIdentifier(
													MainActivity.this,
													"R.string.login_success")),
									Toast.LENGTH_SHORT)
									.show();
						}
					});
					// Sent from the calling thread, not from inside the UI runnable, so it can
					// arrive before the toast appears.
					sendCallback(EnumCallback.OnMFPlatformLoginSuc,
							encodeLoginResult(loginResult, yhtLoginResult));
				} else {
					MainActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							hideProgressDialog(MainActivity.this);
							Toast.makeText(
									MainActivity.this,
									getResources()
											.getString(
													ResourceHelper
															.getIdentifier(
																	MainActivity.this,
																	"R.string.switch_success")),
									Toast.LENGTH_SHORT).show();
						}
					});
					sendCallback(EnumCallback.OnUserSwitchAccountSuc,
							encodeLoginResult(loginResult, yhtLoginResult));
				}
				// Reset so that a later ordinary login is not reported as a switch.
				isSwitching = false;
			}

			@Override
			public void onSwitchAccount() {
				sendCallback(EnumCallback.OnUserSwitchAccount, "");
			}

			@Override
			public void onSwitchAccount(LoginResult loginResult) {
				// This path shows no progress dialog, so the hideProgressDialog call in
				// onYhtResult does nothing here.
				isSwitching = true;
				YhtLoginTask.login(MainActivity.this, loginResult);
			}

			@Override
			public void onResult(int result, String msg) {
				// Code 2 shows an init-failure toast, 0 a network-failure toast and 29 the message
				// itself. Code 31 forwards the message to the game and 30 reports a logout. Any
				// other code is ignored.
				switch (result) {
				case 2:
					UniSDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(
									MainActivity.this,
									ResourceHelper
											.getIdentifier(
													MainActivity.this,
													"R.string.SDK_init_fail"),
									Toast.LENGTH_SHORT).show();
						}
					});
					break;
				case 10:
					msg.split(",");
					break;

				case 0:
					UniSDK.getInstance().runOnMainThread(new Runnable() {

						@Override
						public void run() {
							Toast.makeText(
									MainActivity.this,
									ResourceHelper
											.getIdentifier(
													MainActivity.this,
													"R.string.network_fail"),
									Toast.LENGTH_SHORT).show();
						}
					});
					break;

				case 29:
					UniSDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(MainActivity.this, msg,
									Toast.LENGTH_SHORT).show();
						}
					});
					break;
				case 31:
					sendCallback(EnumCallback.OnCallbackLua, msg);
					break;
				case 30:
					sendCallback(EnumCallback.OnUserLogout, "");
					break;
				default:
					break;
				}
			}

			@Override
			public void onLogout() {
				sendCallback(EnumCallback.OnUserLogout, "");
			}

			@Override
			public void onLoginResult(LoginResult loginResult) {
				// The wait dialog opened here is closed by onYhtResult once the second stage
				// reports back.
				Log.e("UniSDK", "The result is " + loginResult.toJsonString());
				MainActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showProgressDialog(
								MainActivity.this,
								getResources()
										.getString(
												ResourceHelper
														.getIdentifier(
																MainActivity.this,
																"R.string.login_wait")));
						// A fresh login clears any switch that is still pending, so onYhtResult
						// reports it as a login.
						isSwitching = false;
						YhtLoginTask.login(MainActivity.this, loginResult);
					}
				});
			}

			@Override
			public void sendCallback(EnumCallback callback, String msg) {
				Log.e("UniSDK", callback + " " + msg);
				UnityPlayer.UnitySendMessage("(singleton)", callback + "", msg);
			}
		});
		UniSDK.getInstance().init(this);
	}

	/**
	 * Does nothing while a dialog is already open, so the text passed by a second call is dropped.
	 */
	private void showProgressDialog(Activity activity, String content) {
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(
					activity);
			loadingDialog.setIndeterminate(true);
			loadingDialog.setCancelable(true);
			loadingDialog.setMessage(content);
			loadingDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dialog) {
						}
					});

			loadingDialog.show();
		}
	}

	public boolean CheckAppUpdate() {
		return UniUpdate.getInstance().update();
	}

	/**
	 * The game receives "" if any field fails to serialise. sign carries the YHT token, and the
	 * two sdk flags tell the game whether to offer exit and user-center buttons.
	 */
	public String encodeLoginResult(LoginResult loginResult,
			YhtLoginResult yhtLoginResult) {
		String sResult = "";
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("appid", UniSDK.getInstance().getAppID());
			jObject.put("channel", loginResult.getChannel());
			jObject.put("logintype", loginResult.getLogintype());
			jObject.put("mac", SDKTools.getMacAddress(this));
			jObject.put("username", yhtLoginResult.getUsername());
			jObject.put("channel_username",
					yhtLoginResult.getChannel_username());
			jObject.put("sign", yhtLoginResult.getToken());
			jObject.put("time", yhtLoginResult.getTime());
			jObject.put("sdkExit", UniUser.getInstance().isSupport(IUser.FT_EXIT));
			jObject.put("sdkUserCenter", UniUser.getInstance().isSupport(IUser.FT_USER_CENTER));
			sResult = jObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sResult;
	}

	public void enterUserCenter() {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				UniUser.getInstance().enterUserCenter();
			}
		});
	}

	public void exitSDK() {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				// exit() returning false means the channel offers no exit UI of its own. The
				// fallback dialog reuses the update_* strings; its positive button finishes the
				// SDK's context activity and the neutral button only closes the dialog.
				boolean isSupport = UniUser.getInstance().exit();
				if (!isSupport) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
					dialog.setTitle(getResources().getString(
							ResourceHelper.getIdentifier(MainActivity.this,
									"R.string.update_title")));
					dialog.setMessage(getResources().getString(
							ResourceHelper.getIdentifier(MainActivity.this,
									"R.string.update_content")));
					dialog.setCancelable(true);
					dialog.setPositiveButton(getResources().getString(
							ResourceHelper.getIdentifier(MainActivity.this,
									"R.string.update_imme")),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									UniSDK.getInstance().getContext().finish();
								}
							});
					dialog.setNeutralButton(
							getResources().getString(
									ResourceHelper.getIdentifier(
											MainActivity.this,
											"R.string.update_later")),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					dialog.show();
				}
			}
		});
	}

	public int getAppId() {
		return UniSDK.getInstance().getAppID();
	}

	public int getChannel() {
		return UniSDK.getInstance().getSDKChannel();
	}

	public String getChannelName() {
		return UniSDK.getInstance().getCurrChannelName();
	}

	/**
	 * Returns null, not an empty object, when building the JSON fails.
	 */
	public String getDebugInfo() {
		try {
			JSONObject jObject = new JSONObject();
			jObject.put("totalMemory", DebugTools.getTotalMemory());
			jObject.put("usedMemory", DebugTools.getUsedMemory());
			jObject.put("currAppMemory", DebugTools.getCurrAppTotalMemory(this));
			return jObject.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getMacAddr() {
		return SDKTools.getMacAddress(this);
	}

	/**
	 * The name must be a fully qualified class with a constructor taking an Activity; this
	 * activity is passed to it. Any failure, such as an unknown class or no matching constructor,
	 * is logged and gives null.
	 */
	public Object getPlugin(String pluginName) {
		Object object = null;
		try {
			Constructor<?> constructor = Class.forName(pluginName)
					.getDeclaredConstructor(Activity.class);
			object = constructor.newInstance(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return object;
	}

	/**
	 * If the version check has already passed (isCheckUpdate), the pending CheckUpdateComplete is
	 * sent now. Otherwise onVersionOK sends it later, because isInited is now true.
	 */
	public void init() {
		isInited = true;
		Log.e("UniSDK_XSG", "now to init....");
		if (isCheckUpdate) {
			UniSDK.getInstance().sendCallback(EnumCallback.CheckUpdateComplete,
					"true");
		}
	}

	public void initYht() {
		Log.e("UniSDK_XSG", "now to init yht....");
		// A failure only shows a toast; the game gets no callback from this path.
		YhtService.submit(MainActivity.this, new IYhtResponseListener() {
			@Override
			public void onYhtFailed(String error) {
				MainActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						Toast.makeText(
								MainActivity.this,
								getResources().getString(
										ResourceHelper.getIdentifier(
												MainActivity.this,
												"R.string.version_check_fail")),
								Toast.LENGTH_SHORT)
								.show();
					}
				});
			}

			@Override
			public void onYhtResponse(final YhtResponse res) {

				MainActivity.this.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// Version checking runs on the UI thread because VersionCheck receives the
						// activity.
						VersionCheck.checkVersion(MainActivity.this, res,
								new IVersionListener() {

									@Override
									public void onVersionOK() {
										// If the game has not yet called init(), the result is
										// parked in isCheckUpdate for init() to deliver.
										if (isInited) {
											UniSDK.getInstance().sendCallback(
													EnumCallback.CheckUpdateComplete,
													"true");
										} else {
											isCheckUpdate = true;
										}
									}
								});
					}
				});
			}
		});

	}

	public boolean isSupportExit() {
		return UniUser.getInstance().isSupport(IUser.FT_EXIT);
	}

	public boolean isSupportUserCenter() {
		return UniUser.getInstance().isSupport(IUser.FT_USER_CENTER);
	}

	public void login() {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				UniUser.getInstance().login();
			}
		});
	}

	public void loginCustom(final String sUIType) {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				UniUser.getInstance().loginCustom(sUIType);
			}
		});
	}

	public void loginFacebook() {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				UniUser.getInstance().loginFacebook();
			}
		});
	}

	public void logout() {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				UniUser.getInstance().logout();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// In every lifecycle override the SDK hook runs before the superclass method.
		UniSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		UniSDK.getInstance().onBackPressed();
		super.onBackPressed();
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The shared activity reference is set first, before anything else in creation can use it.
		XSanguoUtils.activity = this;
		// Installs the platform default SSL socket factory before the Unity player and the SDK
		// start. An exception here propagates out of onCreate.
		this.trustCA(null);
		
		super.onCreate(savedInstanceState);
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			getWindow().getDecorView().setSystemUiVisibility(0);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// The listener must exist before initYht's callbacks or SDK events can send anything.
		this.initSDK();

		this.initYht();

		// Sent right away, without waiting for the version check or the isInited/isCheckUpdate
		// path.
		UniSDK.getInstance().sendCallback(EnumCallback.CheckUpdateComplete, "true");
		XSanguoUtils.error("onCreate(Bundle savedInstanceState)   .....newIntent");
		// Passes the launch intent through the same hook that onNewIntent uses, so the SDK handles
		// it like a later intent.
		UniSDK.getInstance().onNewIntent(this.getIntent());
	}

	@Override
	public void onDestroy() {
		UniSDK.getInstance().onDestroy();
		super.onDestroy();
	}

	@Override
	public void onNewIntent(Intent intent) {
		UniSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onPause() {
		UniSDK.getInstance().onPause();
		super.onPause();
	}

	@Override
	public void onRestart() {
		UniSDK.getInstance().onRestart();
		super.onRestart();
	}

	@Override
	public void onResume() {
		UniSDK.getInstance().onResume();
		super.onResume();
	}

	@Override
	public void onStart() {
		UniSDK.getInstance().onStart();
		super.onStart();
	}

	@Override
	public void onStop() {
		UniSDK.getInstance().onStop();
		super.onStop();
	}

	public void scheduleNotification(String jsonData) {
		UniPush.getInstance().scheduleNotification(jsonData);
	}

	/**
	 * title and content are required. transaction, url and imgUrl are copied only if present.
	 * Malformed JSON is logged and nothing is shared.
	 */
	public void share(final String json) {

		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject(json);
					ShareParams params = new ShareParams();
					params.setTitle(jsonObj.getString("title"));
					params.setContent(jsonObj.getString("content"));
					if (jsonObj.has("transaction"))
						params.setTransaction(jsonObj.getString("transaction"));
					if (jsonObj.has("url"))
						params.setUrl(jsonObj.getString("url"));
					if (jsonObj.has("imgUrl"))
						params.setImgUrl(jsonObj.getString("imgUrl"));
					UniShare.getInstance().share(params);
					Log.e("UniSDK", "Share:" + json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Same parsing as share, but the request goes to the named platform only.
	 */
	public void shareTo(final String platform, final String json) {

		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject(json);
					ShareParams params = new ShareParams();
					params.setTitle(jsonObj.getString("title"));
					params.setContent(jsonObj.getString("content"));
					if (jsonObj.has("transaction"))
						params.setTransaction(jsonObj.getString("transaction"));
					if (jsonObj.has("url"))
						params.setUrl(jsonObj.getString("url"));
					if (jsonObj.has("imgUrl"))
						params.setImgUrl(jsonObj.getString("imgUrl"));
					UniShare.getInstance().shareTo(platform, params);
					Log.e("UniSDK", "Share to " + platform + ":" + json);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Parsing and payment both run on the SDK's main thread. A null from decodePayParams shows the
	 * charge-failure toast instead of starting payment.
	 */
	public void showPayUI(final String sJsonPayParams) {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				PayParams payParams = decodePayParams(sJsonPayParams);
				if (payParams == null) {
					Toast.makeText(
							MainActivity.this,
							getResources().getString(
									ResourceHelper.getIdentifier(
											MainActivity.this,
											"R.string.charge_fail")),
							Toast.LENGTH_SHORT).show();
				} else {
					UniPay.getInstance().pay(payParams);
				}
			}
		});

	}

	public void startPush(String aliasName) {
		// The alias is added before startPush is called.
		UniPush.getInstance().addAlias(aliasName);
		UniPush.getInstance().startPush();
	}

	public void submitExtraData(final String extraJsonData) {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject(extraJsonData);
					UserExtraData data = new UserExtraData();
					// dataType and serverID must be JSON numbers or numeric strings. getInt
					// rejects anything else, and then nothing is submitted.
					data.setDataType(jsonObj.getInt("dataType"));
					data.setRoleID(jsonObj.getString("roleID"));
					data.setRoleName(jsonObj.getString("roleName"));
					// roleLevel and both times arrive as strings and are parsed; a non-numeric
					// value is logged like bad JSON and nothing is sent.
					data.setRoleLevel(Integer.parseInt(jsonObj
							.getString("roleLevel")));
					data.setServerID(jsonObj.getInt("serverID"));
					data.setServerName(jsonObj.getString("serverName"));
					data.setRoleCreateTime(Long.parseLong(jsonObj
							.getString("roleCreateTime")));
					data.setRoleLevelUpTime(Long.parseLong(jsonObj
							.getString("roleLevelUpTime")));
					// Submission happens before the map and log below, so a later exception cannot
					// undo it.
					UniUser.getInstance().submitExtraData(data);

					Map<String, String> caDatas = new HashMap<String, String>();
					caDatas.put("roleID", data.getRoleID());
					caDatas.put("roleName", data.getRoleName());
					caDatas.put("roleLevel", data.getRoleLevel() + "");
					caDatas.put("serverID", data.getServerID() + "");
					caDatas.put("serverName", data.getServerName());
					Log.e("UniSDK", "Submit Extra Data ." + extraJsonData);
				} catch (JSONException | NumberFormatException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Returns false when there is no share plugin. A null or empty platform asks whether sharing
	 * exists at all, so it returns true. Otherwise the name must appear in supportPlatforms().
	 */
	public boolean supportShare(String platform) {
		UniShare share = UniShare.getInstance();
		if (share == null)
			return false;
		else if (platform == null || platform.isEmpty())
			return true;
		else
			return Arrays.asList(share.supportPlatforms()).contains(platform);
	}

	public void switchAccount() {
		UniSDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				UniUser.getInstance().switchAccount();
			}
		});
	}

	/**
	 * A null path keeps the platform default factory. A non-null path lists that assets folder,
	 * with "" meaning the asset root, and loads only .crt and .cer files into the manager. For
	 * "certs" containing a.crt and b.txt, only "certs/a.crt" is opened. The chosen factory becomes
	 * the process-wide default for HttpsURLConnection. Any exception is rethrown unchecked.
	 */
	public void trustCA(String certPath) {
		try {
			SSLSocketFactory factory;
			if (certPath != null) {
				CustomX509TrustManager manager = new CustomX509TrustManager();
				String[] certs = getAssets().list(certPath);
				for (String cert : certs) {
					if (cert.endsWith(".crt") || cert.endsWith(".cer")) {
						manager.addCertificate(cert,
								this.getAssets().open(certPath.isEmpty() ? cert : certPath + "/" + cert));
					}
				}
				manager.reloadTrustManager();
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, new TrustManager[] { manager }, null);
				factory = context.getSocketFactory();
			} else {
				factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
			}
			HttpsURLConnection.setDefaultSSLSocketFactory(factory);
			Log.d("JavaSSLHelper", "Default SSL Socket set.");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

}
