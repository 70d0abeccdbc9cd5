/*
 * Turns identifiers written as "R.type.name" into resource ids at run time, either through
 * Resources.getIdentifier or by reading static fields of the app's generated R classes through
 * reflection. A result of 0 or an empty array means not found.
 */
package com.dorvafen.xsanguo;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceHelper {
	
	/**
	 * The split allows at most three parts, so "R.string.login_success" looks up name
	 * "login_success" of type "string". Input with fewer than three parts, or null, gives 0.
	 */
	public static int getIdentifier(Context mContext, String strIdentifier)
	{
		int result = 0;
		if(strIdentifier != null)
		{
			String[] arrIdentifier = strIdentifier.split("\\.", 3);
			if(arrIdentifier.length == 3)
			{
				result = mContext.getResources().getIdentifier(arrIdentifier[2], arrIdentifier[1], mContext.getPackageName());
			}
		}
		return result;
	}
	
	/**
	 * Meant for int[] fields such as styleable arrays. A missing field gives an empty array.
	 */
	public static int[] getResouceArray(Context mContext, String strIdentifier) {
		int[] id = new int[0];
		String[] arrIdentifier = strIdentifier.split("\\.", 3);
		if (arrIdentifier.length == 3) {
			Object obj = getResourceId(mContext, arrIdentifier[2],
					arrIdentifier[1]);
			if (obj == null)
				id = new int[0];
			else
				id = (int[]) obj;
		}
		return id;
	}
	
	public static int getResource(Context mContext, String strIdentifier) {
		int id = 0;
		String[] arrIdentifier = strIdentifier.split("\\.", 3);
		if (arrIdentifier.length == 3) {
			Object obj = getResourceId(mContext, arrIdentifier[2], arrIdentifier[1]);
			if (obj == null)
				id = 0;
			else
				id = (Integer) obj;
		}
		return id;
	}
	
	/**
	 * Finds the nested class of packageName.R whose simple name matches cls and returns the value
	 * of the static field with the given name. Returns null on any failure or when nothing
	 * matches.
	 */
	private static Object getResourceId(Context context ,String name, String cls) {
        String packageName = context.getPackageName();
        String who = packageName + ".R";
        try {
            Class<?> rClass = Class.forName(who);
            Class<?>[] classes = rClass.getClasses();
            for (Class<?> typeClass : classes) {
            	if(typeClass.getSimpleName().equals(cls))
            	{
            		 Field[] fields = typeClass.getFields();
                     for (Field field : fields) {
                     	if(field.getName().equals(name))
                     		return field.get(null);
                     }
            	}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
