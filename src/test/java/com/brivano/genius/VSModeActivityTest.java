/*
 * Plays the two-player game through its views and the main looper clock, and reads btn_bg to check
 * the board. btn_bg has three rows of four cells: row 0 starts at -1, the middle row at 0 and row
 * 2 at 1, and a confirmed move changes a column of the board. Besides moves, the tests cover
 * selection tips, the 15-second turn timer, the 180-second game clock that pauses while the
 * activity is paused, win and reset, player release on destroy, the store link, and the first-open
 * tutorial.
 */
package com.brivano.genius;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.brivano.common.MySharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VSModeActivityTest {
	private ActivityController<VSModeActivity> controller;
	private VSModeActivity game;

	@Before
	public void open() {
		// Gives each MediaPlayer a one-hour duration so that the music players can be created
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		//新安装的应用：进程里还没有记下打开过
		ReflectionHelpers.setStaticField(MySharedPreferences.class, "isFirst", true);
		controller = Robolectric.buildActivity(VSModeActivity.class).setup();
		game = controller.get();
	}

	/**
	 * Clicks the views in the order given, so one call can play a whole selection and its confirm.
	 */
	private void click(int... ids) {
		for (int id : ids) {
			game.findViewById(id).performClick();
		}
	}

	private int visibility(int id) {
		return game.findViewById(id).getVisibility();
	}

	private void assertToast(int tip) {
		assertEquals(game.getString(tip), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Advances the main looper's clock, running the timers posted for the turn and the game clock.
	 */
	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void boyPlaysAMoveAndTheTurnPasses() {
		// The player chosen in the first dialog moves first, and that dialog then hides.
		click(R.id.dialog_boy);
		assertEquals(View.GONE, visibility(R.id.dialog_first));
		click(R.id.img_mid_2);
		// The selected cell's text is shown in the boy's text view after two spaces.
		CharSequence py = ((TextView) game.findViewById(R.id.img_mid_2)).getText();
		assertEquals("  " + py, ((TextView) game.findViewById(R.id.boy_text)).getText().toString());
		click(R.id.btn_yes);
		// After the boy's move in column 0, the girl's cell there becomes 0 and the middle cell
		// becomes 1; the turn then passes to the girl's layout.
		assertArrayEquals(new int[]{0, -1, -1, -1}, game.btn_bg[0]);
		assertArrayEquals(new int[]{1, 0, 0, 0}, game.btn_bg[1]);
		assertEquals(View.VISIBLE, visibility(R.id.girl_layout));
		assertEquals(View.GONE, visibility(R.id.boy_layout));
	}

	@Test
	public void confirmOrPassWithNothingSelectedTips() {
		click(R.id.dialog_boy, R.id.btn_yes);
		assertToast(R.string.tip_no_select);
		click(R.id.btn_no);
		// Both confirm and pass with nothing selected show tip_no_select, and the turn stays with
		// the boy.
		assertEquals(2, ShadowToast.shownToastCount());
		assertToast(R.string.tip_no_select);
		assertEquals(View.VISIBLE, visibility(R.id.boy_layout));
	}

	@Test
	public void emptyCellOnTheOtherSideTips() {
		click(R.id.dialog_boy, R.id.img_mid_2, R.id.btn_yes);//男生走第1列，女生那边的第1格空了
		click(R.id.img_mid_3, R.id.btn_yes);//女生走第2列，男生这边的第2格空了
		assertArrayEquals(new int[]{1, 0, 1, 1}, game.btn_bg[2]);
		// The boy taps the girl's cell that his own move emptied; later the girl taps the boy's
		// cell that her move emptied, and both taps are refused and leave nothing selected.
		click(R.id.img_up_1);
		assertToast(R.string.tip_no_step);
		click(R.id.img_mid_4, R.id.btn_no);
		ShadowToast.reset();
		click(R.id.img_down_2);
		assertToast(R.string.tip_no_step);
		assertTrue(game.selected.isEmpty());
	}

	@Test
	public void sameCellChosenTooOftenLosesTheTurn() {
		// Selecting the same cell twice and confirming is refused with tip_step_not_enough, leaves
		// the middle row unchanged and still ends the turn.
		click(R.id.dialog_boy, R.id.img_mid_2, R.id.img_mid_2, R.id.btn_yes);
		assertToast(R.string.tip_step_not_enough);
		assertArrayEquals(new int[]{0, 0, 0, 0}, game.btn_bg[1]);
		assertEquals(View.VISIBLE, visibility(R.id.girl_layout));
	}

	@Test
	public void turnTimerHandsOverTheTurnWithASound() {
		click(R.id.dialog_girl);
		// The girl's turn lasts 15 seconds: she still has it at 14, and at 15 it goes to the boy
		// and the error sound plays.
		idle(14);
		assertEquals(View.VISIBLE, visibility(R.id.girl_layout));
		idle(1);
		assertEquals(View.GONE, visibility(R.id.girl_layout));
		assertEquals(View.VISIBLE, visibility(R.id.boy_layout));
		SoundPool sounds = ReflectionHelpers.getField(game.sp, "sp");
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.error));
	}

	@Test
	public void gameClockEndsInTheTimeOutDialog() {
		click(R.id.dialog_boy);
		// The game clock runs out between 180 and 182 seconds; the win dialog then shows without
		// its win part, and isGameTime turns false.
		idle(180);
		assertEquals(View.GONE, visibility(R.id.win_dialog));
		idle(2);
		assertEquals(View.VISIBLE, visibility(R.id.win_dialog));
		assertEquals(View.GONE, visibility(R.id.dialog_win));
		assertEquals(false, game.isGameTime);
	}

	@Test
	public void timeAwayFromTheGameIsNotCountedOnTheClock() {
		click(R.id.dialog_boy);
		idle(100);
		// The 300 seconds spent paused are not counted: 100 before plus 2 after is still in play,
		// and 80 more ends the game.
		controller.pause();
		idle(300);//离开游戏
		controller.resume();
		idle(2);
		assertEquals(View.GONE, visibility(R.id.win_dialog));
		idle(80);
		assertEquals(View.VISIBLE, visibility(R.id.win_dialog));
	}

	@Test
	public void closingTheGameReleasesItsPlayers() {
		click(R.id.dialog_boy);
		controller.pause().stop().destroy();
		// After destroy, both mp and msic are in the released END state.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.mp).getState());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(game.msic).getState());
	}

	@Test
	public void winShowsTheWinDialogAndAgainResetsTheBoard() {
		// Selecting the four middle cells and confirming wins at once; dialog_again hides the win
		// dialog, shows the first dialog again and restores the starting board.
		click(R.id.dialog_boy, R.id.img_mid_2, R.id.img_mid_3, R.id.img_mid_4, R.id.img_mid_5, R.id.btn_yes);
		assertEquals(View.VISIBLE, visibility(R.id.win_dialog));
		assertEquals(View.VISIBLE, visibility(R.id.dialog_win));
		click(R.id.dialog_again);
		assertEquals(View.GONE, visibility(R.id.win_dialog));
		assertEquals(View.VISIBLE, visibility(R.id.dialog_first));
		assertArrayEquals(new int[][]{{-1, -1, -1, -1}, {0, 0, 0, 0}, {1, 1, 1, 1}}, game.btn_bg);
	}

	@Test
	public void supportOpensTheStorePageOfTheApp() {
		// The first started activity is the first-open tutorial, so it is taken off the queue
		// before the store intent is read.
		shadowOf(game).getNextStartedActivity();//首次打开的教程
		click(R.id.dialog_support);
		Intent store = shadowOf(game).getNextStartedActivity();
		assertEquals("market://details?id=com.drandxq.genius", store.getDataString());
	}

	@Test
	public void tutorialOpensOnTheFirstOpenOnly() {
		Intent tutorial = shadowOf(game).getNextStartedActivity();
		assertEquals(TutorialsAcitivity.class.getName(), tutorial.getComponent().getClassName());
		// A second activity in the same run starts nothing, because the first open has already
		// been recorded for the process.
		VSModeActivity second = Robolectric.buildActivity(VSModeActivity.class).setup().get();
		assertNull(shadowOf(second).getNextStartedActivity());
	}
}
