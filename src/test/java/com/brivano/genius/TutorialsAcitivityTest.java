/*
 * Drives the tutorial screen with synthetic horizontal swipes and checks which of its seven pages
 * shows, by the background resources of two views. A leftward swipe moves forward, a rightward
 * swipe moves back, a swipe past the last page closes the activity, and swipes no longer than a
 * tenth of the screen width are ignored.
 */
package com.brivano.genius;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.brivano.common.CommonMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TutorialsAcitivityTest {
	private TutorialsAcitivity tutorial;

	@Before
	public void open() {
		// Gives each MediaPlayer a one-hour duration so that creating the background music
		// succeeds under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		tutorial = Robolectric.buildActivity(TutorialsAcitivity.class).setup().get();
	}

	/**
	 * Sends DOWN at x = from and UP at x = to at a fixed y of 100; from greater than to is a
	 * leftward swipe.
	 */
	private void swipe(float from, float to) {
		tutorial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
		tutorial.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 100, 0));
	}

	private void assertPage(int bg, int loc) {
		assertEquals(bg, shadowOf(tutorial.findViewById(R.id.bg_layout).getBackground()).getCreatedFromResId());
		assertEquals(loc, shadowOf(tutorial.findViewById(R.id.text_loc).getBackground()).getCreatedFromResId());
	}

	@Test
	public void swipesThroughTheSevenPages() {
		assertEquals(tutorial.getString(R.string.tip_f), ShadowToast.getTextOfLatestToast());
		assertPage(R.drawable.jc_01, R.drawable.jc_loc_01);
		swipe(300, 0);
		assertPage(R.drawable.jc_02, R.drawable.jc_loc_02);
		swipe(0, 300);
		assertPage(R.drawable.jc_01, R.drawable.jc_loc_01);
		// Swiping back on the first page stays there and shows the tip_jc toast instead.
		swipe(0, 300);
		assertEquals(tutorial.getString(R.string.tip_jc), ShadowToast.getTextOfLatestToast());
		assertPage(R.drawable.jc_01, R.drawable.jc_loc_01);
		// Six forward swipes take the tutorial from page 1 to page 7.
		for (int page = 2; page <= 7; page++) {
			swipe(300, 0);
		}
		assertPage(R.drawable.jc_07, R.drawable.jc_loc_07);
		assertFalse(tutorial.isFinishing());
		swipe(300, 0);
		assertTrue(tutorial.isFinishing());
	}

	@Test
	public void swipeShorterThanATenthOfTheScreenDoesNothing() {
		// A swipe of exactly a tenth of the width must not count, in either direction; the toast
		// count of 1 is only the opening tip.
		int tenth = CommonMethod.getW(tutorial) / 10;
		swipe(tenth, 0);
		assertPage(R.drawable.jc_01, R.drawable.jc_loc_01);
		swipe(0, tenth);
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
