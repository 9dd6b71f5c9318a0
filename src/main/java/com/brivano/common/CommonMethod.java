package com.brivano.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

public class CommonMethod {
	/** 屏幕宽度（像素） */
	public static int getW(Context c){
		return c.getResources().getDisplayMetrics().widthPixels;
	}
	/**
	 * 翻转控件并保持：true 朝向男生（正立），false 朝向对面的女生（旋转180°）
	 * @param v 控件
	 * @param a 起始朝向
	 * @param b 最终朝向
	 */
	public static void rotateAnimation(View v, Boolean a, Boolean b){
		ObjectAnimator.ofFloat(v, "rotation", a ? 0 : 180, b ? 0 : 180).start();
	}
}
