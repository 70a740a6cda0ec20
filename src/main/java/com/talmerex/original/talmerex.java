/*
 * Hosts the cocos2d-x game activity and offers static methods for sound state, a more-games page,
 * exiting and billing, each routed through the GameInterface billing API. onCreate initializes
 * that API and stores the activity in the static instance field, which buyShop later hands to
 * doBilling. Billing results come back through payCallback, which shows a toast and passes a
 * mapped result code to the native billingSuccess.
 */
package com.talmerex.original;

import android.os.Bundle;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class talmerex extends Cocos2dxActivity {
	static {
        // Runs once when the class loads, so the native billingSuccess is bound before any
        // instance exists.
        System.loadLibrary("cocos2dcpp");
    }
	public static talmerex instance = null;  
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GameInterface.initializeApp(this);
		instance = this;
	}
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for 5-6-5 RGB color, no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;

	}
	public static boolean isSoundEnabled() {
		return GameInterface.isMusicEnabled();
	}
	
	public static void moreGame() {
		GameInterface.viewMoreGames(Cocos2dxActivity.getContext());
	}
	
	/**
	 * Stops a second exit dialog from opening while one is shown; it is cleared only on cancel,
	 * because confirming ends the process.
	 */
	private static boolean isCallExitGame = false;
	public static void exit_game(){
		if (!isCallExitGame) {
			isCallExitGame = true;
			GameInterface.exit(Cocos2dxActivity.getContext(), new GameInterface.GameExitCallback() {

				@Override
				public void onConfirmExit() {
					
					System.exit(0);
				}
				
				@Override
				public void onCancelExit() {
					
					isCallExitGame = false;
				}

			});
		}
	}
	public static void buyShop(String billingMessage) {
		
		GameInterface.doBilling(instance, true, true, billingMessage, null, payCallback);
	}
	// Shows the billing outcome and reports it to native code: 1 success, -1 failure, 0 cancelled
		static final  GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback(){
			@Override
			public void onResult(int resultCode, String billingIndex,
					Object obj) {
				String result = null;
				int resultTemp;
				// Only code 2 counts as failure; any code other than 1 or 2, for example 3, is
				// treated as a cancel and reports 0.
				switch (resultCode) {
				case 1:
					result = "购买道具成功！";
					resultTemp = 1;
					break;
				case 2:
					result =  "购买道具失败！";
					resultTemp = -1;
					break;
				default:
					result = "购买道具取消！";
					resultTemp = 0;
					break;
				}
				Toast.makeText(Cocos2dxActivity.getContext(),
						result, Toast.LENGTH_SHORT).show();
				billingSuccess(resultTemp);
			}
		};
		/**
		 * Implemented in the native library loaded by the static block.
		 */
		public static native void billingSuccess(int result);
	}
