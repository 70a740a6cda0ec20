// Stand-in for the carrier's game billing SDK, which can't be had here. It shows plain dialogs for
// the calls the game makes; no payment can be made, so a purchase never answers paid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;

public class GameInterface {
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static Activity sActivity;

	public static void initializeApp(Activity activity) {
		sActivity = activity;
	}

	// The SDK's sound setting, read from the device's music volume.
	public static boolean isMusicEnabled() {
		AudioManager audio = (AudioManager) sActivity.getSystemService(Context.AUDIO_SERVICE);
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0;
	}

	// The game hall behind this is a server that is not rebuilt.
	public static void viewMoreGames(Context context) {
		new AlertDialog.Builder(context).setTitle("更多游戏").setPositiveButton("关闭", null).show();
	}

	public static void exit(Context context, final GameExitCallback callback) {
		ask(context, "退出游戏", "确定要退出游戏吗？", callback::onConfirmExit, callback::onCancelExit);
	}

	// Confirming answers 2, failed, as no payment can be made here; cancelling answers 3.
	public static void doBilling(Context context, boolean option1, boolean option2, final String billingIndex,
			String extra, final IPayCallback callback) {
		ask(context, "购买道具", "计费点：" + billingIndex, () -> callback.onResult(2, billingIndex, null),
				() -> callback.onResult(3, billingIndex, null));
	}

	private static void ask(Context context, String title, String message, Runnable confirm, Runnable cancel) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton("确定", (dialog, which) -> confirm.run())
				.setNegativeButton("取消", (dialog, which) -> cancel.run()).show();
	}
}
