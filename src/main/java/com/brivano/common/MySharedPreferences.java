/*
 * Reports whether the app is being opened for the first time, using the "Setting" preferences
 * file.
 */
package com.brivano.common;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPreferences {

	private static SharedPreferences sp;
	private static Boolean isFirst = true;
	
	private static void init(Context c){
		sp = c.getSharedPreferences("Setting", Context.MODE_PRIVATE);
	}
	
	public static Boolean isFirstOpen(Context c){
		init(c);
		// The stored flag is read before false is written, so only the very first call returns
		// true; every later call, even in the same run, returns false.
		isFirst = sp.getBoolean("isFirst", isFirst);
		sp.edit().putBoolean("isFirst", false).commit();
		return isFirst;
	}
}
