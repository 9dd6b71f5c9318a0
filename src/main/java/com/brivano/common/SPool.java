/*
 * Preloads three sound effects into a SoundPool and plays them by small integer keys, at a volume
 * that follows the music stream's current level.
 */
package com.brivano.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brivano.genius.R;

import java.util.HashMap;

public class SPool {
		private SoundPool sp;
		private HashMap<Integer, Integer> spMap;
		private Context context;
		public SPool(Context context){
			this.context = context;
			sp = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
			spMap = new HashMap<Integer, Integer>();
			// Keys 2, 3 and 4 hold the error, boy-correct and girl-correct sounds; callers must
			// pass one of these keys, because any other key gets null from the map before play is
			// called.
			spMap.put(2, sp.load(context, R.raw.error, 1));
			spMap.put(3, sp.load(context, R.raw.right_boy, 1));
			spMap.put(4, sp.load(context, R.raw.right_girl, 1));
		}
		public void playSound(int sound) {
			AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
			float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			// Scales playback to the stream setting; for example, volume 5 of a maximum of 15
			// plays at about 0.33 on both channels.
			float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
			sp.play(spMap.get(sound), volumnRatio, volumnRatio, 1, 0, 1);
		}
}
