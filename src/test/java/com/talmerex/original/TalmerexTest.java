/*
 * Robolectric tests that drive the game activity through its static entry points and check the
 * dialogs, toasts and result codes it produces. A shadow replaces the activity's billingSuccess
 * and records the last value it gets, so purchase outcomes can be checked without native code.
 * Each test launches a fresh activity first and finds dialogs through the latest one shown.
 */
package com.talmerex.original;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TalmerexTest.ShadowTalmerex.class)
public class TalmerexTest {

	// Sees what the game's native code would receive.
	@Implements(talmerex.class)
	public static class ShadowTalmerex extends ShadowActivity {
		/**
		 * Static, so it holds the value from earlier calls and tests; each assertion reads it
		 * right after the step that sets it.
		 */
		static Integer received;

		/**
		 * Replaces the activity's static billingSuccess, so billing results stop here instead of
		 * reaching native code.
		 */
		@Implementation
		protected static void billingSuccess(int result) {
			received = result;
		}
	}

	private talmerex activity;

	@Before
	public void launch() {
		// setup() runs create, start and resume, so the engine context and content view exist
		// before any test body runs.
		activity = Robolectric.buildActivity(talmerex.class).setup().get();
	}

	/**
	 * Clicks a button on the most recent dialog, then idles the main looper so the work the click
	 * posts runs before the caller checks toasts or results.
	 */
	private static AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void startsTheGame() {
		assertTrue(activity.getApplication() instanceof CmgameApplication);
		assertSame(activity, talmerex.instance);
		assertSame(activity, Cocos2dxActivity.getContext());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void soundFollowsTheMusicVolume() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// The sound check is volume above zero: 5 reads as enabled, 0 as disabled.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		assertTrue(talmerex.isSoundEnabled());
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		assertFalse(talmerex.isSoundEnabled());
	}

	@Test
	public void moreGameShowsTheMoreGamesDialog() {
		talmerex.moreGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("更多游戏", shadowOf(dialog).getTitle().toString());
	}

	@Test
	public void exitAsksOnceUntilCancelled() {
		talmerex.exit_game();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(first.isShowing());
		// A second exit request while the first dialog is showing must not open another one.
		talmerex.exit_game();
		assertSame(first, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(click(DialogInterface.BUTTON_NEGATIVE).isShowing());
		talmerex.exit_game();
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());
		// Closes the second dialog through the cancel path rather than confirming the exit.
		click(DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void buyShopReportsEachOutcome() {
		talmerex.buyShop("007");
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("007"));
		// Confirming makes the billing dialog answer code 2, which the activity must report as -1
		// with the failure toast.
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("购买道具失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(-1), ShadowTalmerex.received);

		talmerex.buyShop("007");
		// Cancelling answers code 3, reported as 0.
		click(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("购买道具取消！", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(0), ShadowTalmerex.received);

		// The billing dialog never answers success, so code 1 is sent straight to the activity's
		// callback.
		talmerex.payCallback.onResult(1, "007", null);
		assertEquals("购买道具成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(Integer.valueOf(1), ShadowTalmerex.received);
	}
}
