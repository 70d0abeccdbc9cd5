/*
 * Contract for a user-account plugin covering registration, login, account switching, logout, user
 * centre, real-name and anti-addiction checks, data submission and exit. The FT_ constants number
 * these features from 1 to 9.
 */
package com.dorvafen.unisdk;

public interface IUser extends IPlugin {
     int PLUGIN_TYPE = Constants.PLUGIN_TYPE_USER;
     int FT_REGISTER = 1;            //注册
     int FT_LOGIN = 2;                //登录
     int FT_SWITCH_ACCOUNT = 3;                //切换账号
     int FT_LOGOUT = 4;                //登出
     int FT_SUBMIT = 5;                //数据同步
     int FT_EXIT = 6;                  //退出
     int FT_USER_CENTER = 7;                //进入用户中心
     int FT_REALNAME_REGISTER = 8;       //实名制注册
     int FT_QUERY_ANTIADDICTION = 9;       //查询防沉迷

    boolean isSupport(int type);

    void register();

    void login();

    void switchLogin();

    void logout();

    void enterUserCenter();

    void realNameRegister();

    void queryAntiAddiction();

    void loginFacebook();

    void submitExtraData(UserExtraData data);

    void loginCustom(String params);

    boolean exit();
}
