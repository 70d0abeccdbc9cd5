/*
 * Plugin category codes. Plugin interfaces such as IUser take their PLUGIN_TYPE from here, and 0
 * means no plugin.
 */
package com.dorvafen.unisdk;

public class Constants {
    public static final int PLUGIN_TYPE_NONE = 0;

    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_UPDATE = 5;
    public static final int PLUGIN_TYPE_DOWNLOAD = 6;
    public static final int PLUGIN_TYPE_ANALYTICS = 7;
    public static final int PLUGIN_TYPE_DEBUGMODE = 8;
    public static final int PLUGIN_TYPE_VOICE = 9;
    public static final int PLUGIN_TYPE_GCLOUDVOICE = 10;
}
