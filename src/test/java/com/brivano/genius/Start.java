package com.brivano.genius;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start here (see README): Robolectric is the device. Builds the launcher
 * activity that the manifest names, clicks nothing, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		//a device has the codec for the app's sounds
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Resolves the launcher through the package manager, so the run follows whatever activity
		// the manifest names.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(launcher.getSimpleName() + " (" + app.getPackageName() + ") shows:");
		print(activity.findViewById(android.R.id.content), "");
	}

	/**
	 * Prints each visible view that has an id, indented two spaces per depth, followed by the text
	 * of TextViews. A view that is not VISIBLE hides its whole subtree.
	 */
	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// The content root is walked but not printed itself.
		if (v.getId() != View.NO_ID && v.getId() != android.R.id.content) {
			String text = v instanceof TextView ? " " + ((TextView) v).getText() : "";
			System.out.println(indent + v.getResources().getResourceEntryName(v.getId()) + text);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
