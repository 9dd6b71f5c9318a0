/*
 * Wraps two ad helpers: constructing it runs MyBmob.isShow with the "genius" tag, and ShowIAD
 * delegates to CommonM.showAD.
 */
package com.brivano.common;

import android.content.Context;

import com.brivano.util.CommonM;
import com.brivano.util.MyBmob;

public class GdView {
	public GdView(Context context){
		MyBmob mb = new MyBmob(context);
		mb.isShow(context,"genius");
	}
	public static void ShowIAD(Context c){
		CommonM.showAD(c);
	}

}
