/*
 * Activities extending this class get looping background music: it starts in onCreate from
 * R.raw.main_music, is held in the public mp field, and is released in onDestroy.
 */
package com.brivano.genius;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

public class BaseActivity extends Activity {
	public MediaPlayer mp;//背景音乐
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mp = MediaPlayer.create(this, R.raw.main_music);
		mp.setLooping(true);
		mp.start();
	}
	@Override
	protected void onDestroy() {
		mp.release();
		super.onDestroy();
	}
}
