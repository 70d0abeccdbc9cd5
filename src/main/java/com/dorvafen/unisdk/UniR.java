/*
 * Looks up Android resource IDs at runtime by type and name through Resources.getIdentifier,
 * against UniSDK's current context and its package name, so that context must be set before any
 * lookup. Each public method only fixes the resource type passed to the shared lookup.
 */
package com.dorvafen.unisdk;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

/**
 * 按名称获取工程资源ID
 */
public class UniR {
	private static final String RAW = "raw";
	private static final String DRAWABLE = "drawable";
	private static final String LAYOUT = "layout";
	private static final String ID = "id";
	private static final String STYLE = "style";
	private static final String STRING = "string";
	private static final String COLOR = "color";
	private static final String DIMEN = "dimen";

	public static int getColorId(String color){
		return getResourcesIdByName(UniR.COLOR, color);
	}

	public static int getDimenId(String dimen){
		return getResourcesIdByName(UniR.DIMEN, dimen);
	}

	public static int getDrawableId(String drawable){
		return getResourcesIdByName(UniR.DRAWABLE, drawable);
	}

	public static int getLayoutId(String layout){
		return getResourcesIdByName(UniR.LAYOUT, layout);
	}

	public static int getRawId(String raw){
		return getResourcesIdByName(UniR.RAW, raw);
	}

	private static int getResourcesIdByName(String className, String name){
		Context context = UniSDK.getInstance().getContext();
		Resources r = context.getResources();
		int id = r.getIdentifier(name, className, context.getPackageName());
		// getIdentifier returns 0 when nothing matches. The miss is logged, but 0 is still
		// returned, so callers must check for it before using the result as an ID.
		if (id == 0) {
			Log.e("UniSDK", "找不到" + className + "." + name);
		}
		return id;
	}

	public static int getStringId(String str){
		return getResourcesIdByName(UniR.STRING, str);
	}

	public static int getStyleId(String style){
		return getResourcesIdByName(UniR.STYLE, style);
	}

	public static int getViewID(String id){
		return getResourcesIdByName(UniR.ID, id);
	}
}
