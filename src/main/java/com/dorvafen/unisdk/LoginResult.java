/*
 * Value holder for a login outcome: channel, session id, login type, account credentials, an
 * expansion string and version strings. It has getters, setters and a JSON form for handing the
 * result on as one string.
 */
package com.dorvafen.unisdk;

import org.json.JSONObject;

public class LoginResult {
     /**
      * The only constructor assigns every field, so these initial values are always replaced, even
      * by null when a null argument is passed.
      */
     private int logintype = 1;// 登录方式的类型
     private String sid;// 用户SID（登录唯一标识）
     private String channel;// 渠道名称
     private String username = "";// 用户账号
     private String password = "";// 用户密码
     private String sdkversion = "";// SDK版本号
     private String version = "20000";// SDK标志
     private String expansion = "";
    
     public LoginResult(int logintype, String sid,String channel, String username, String password,String expansion,String sdkversion,String version){  
         this.logintype = logintype;
         this.sid = sid;
         this.channel = channel;
         this.username = username;
         this.password = password;
         this.expansion = expansion;
         this.sdkversion = sdkversion;
         this.version = version;
     }
     public String getChannel() {
         return channel;
     }
     public String getExpansion() {
         return expansion;
     }
     public int getLogintype() {
         return logintype;
     }
     public String getPassword() {
         return password;
     }
     public String getSdkversion() {
         return sdkversion;
     }
     public String getSid() {
         return sid;
     }
     public String getUsername() {
         return username;
     }
     public String getVersion() {
         return version;
     }
     public void setChannel(String channel) {
         this.channel = channel;
     }
     public void setExpansion(String expansion) {
         this.expansion = expansion;
     }
     public void setLogintype(int logintype) {
         this.logintype = logintype;
     }
     public void setPassword(String password) {
         this.password = password;
     }
     public void setSdkversion(String sdkversion) {
         this.sdkversion = sdkversion;
     }
     public void setSid(String sid) {
         this.sid = sid;
     }
     public void setUsername(String username) {
         this.username = username;
     }
     public void setVersion(String version) {
         this.version = version;
     }
     
     /**
      * Keys match the field names and logintype is stored as a number, as in
      * {"sid":"abc","logintype":1,...}. org.json's put removes a key whose value is null, so a
      * null sid or channel leaves that key out instead of writing null.
      */
     public String toJsonString(){
         JSONObject retVal = new JSONObject();
         try {
             retVal.put("sid", sid);
             retVal.put("channel", channel);
             retVal.put("logintype", logintype);
             retVal.put("username", username);
             retVal.put("password", password);
             retVal.put("expansion", expansion);
             retVal.put("sdkversion", sdkversion);
             retVal.put("version", version);
             return retVal.toString();
         } catch (Exception e) {
             e.printStackTrace();
         }
         // Reached only when building the JSON throws; callers then get an empty string, not null.
         return "";
     }
}
