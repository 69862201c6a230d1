/*
 * Wraps the iFlytek speech recognizer for Unity. initRecognizer creates the shared recognizer on
 * the UI thread with Mandarin dictation settings. startListening then runs a session whose
 * listener sends the text and lifecycle events to the GameObject "kiki". Per-session state lives
 * in static fields that onBeginOfSpeech resets. The other methods use recognizer without a null
 * check, so initRecognizer's runnable must have run before any of them.
 */
package com.ralbetec.babybus.plugins;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.speech.util.JsonParser;
import com.unity3d.player.UnityPlayer;

public class PluginIflytek {
	private static String TAG = PluginIflytek.class.getSimpleName();
	
	private static SpeechRecognizer recognizer;
	/**
	 * Holds the text of the current utterance across several onResult calls; it is cleared when
	 * speech begins.
	 */
	private static String result = "";
	private static int maxVolume = 0;
	/**
	 * Set by cancel() and cleared only by the next onBeginOfSpeech; while it is set, results are
	 * dropped.
	 */
	private static boolean isCancel = false;
	
	private static String targetGameObject = "kiki";
	
	public static void initRecognizer() {
		UnityPlayer.currentActivity.runOnUiThread(new Runnable()
	 	{
	 		@Override
	 		public void run()
	 		{	 
	 			// The utility is created first, ahead of the recognizer that is built on it.
	 			SpeechUtility.createUtility(UnityPlayer.currentActivity, "appid=YOUR_APP_ID");
	 			recognizer = SpeechRecognizer.createRecognizer(UnityPlayer.currentActivity, mInitListener);
		        recognizer.setParameter("language", "zh_cn");
		        recognizer.setParameter("accent", "mandarin");
		        recognizer.setParameter("vad_bos", "5000");
		        recognizer.setParameter("vad_eos", "1800");
		        recognizer.setParameter("asr_ptt", "1");
		        recognizer.setParameter("asr_audio_path", Environment.getExternalStorageDirectory().getPath()+"/iflytek/wavaudio.pcm");
	 		}
	 	});
	}
	
	/**
     * 初始化监听器。
     */
    private static InitListener mInitListener = new InitListener() {

		@Override
		public void onInit(int code) {
			Log.d(TAG, "SpeechRecognizer onInit(" + code + ")");
			
			// A code of 0 means success. Either outcome is only logged, so Unity is not told when
			// initialisation fails.
			if (code == 0) {
				Log.d(TAG, "onInit 成功!");
			} else {
				Log.e(TAG, "onInit 失败！");
			}
		}
	};
	
	private static RecognizerListener recognizerListener = new RecognizerListener() {
		
		@Override
		public void onVolumeChanged(int volume) {
			if (volume > maxVolume) {
				maxVolume = volume;
			}
		}
		
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			if (isCancel) {
				return;
			}
			// Each chunk is parsed to plain text and appended. Unity gets the whole text so far,
			// e.g. chunks "ni" then "hao" send "ni" and then "nihao". Listening is stopped after a
			// result whether or not isLast is set.
			String text = JsonParser.parseIatResult(results.getResultString());
			result = result + text;
			UnityPlayer.UnitySendMessage(targetGameObject, "onResult", result);
			recognizer.stopListening();
		}
		
		@Override
		public void onError(SpeechError error) {
			// The same plain description is logged and passed to Unity.
			Log.e(TAG, error.getPlainDescription(true));
			UnityPlayer.UnitySendMessage(targetGameObject, "onError", error.getPlainDescription(true));
		}
		
		@Override
		public void onEndOfSpeech() {
			Log.d(TAG, "onEndOfSpeech");
			UnityPlayer.UnitySendMessage(targetGameObject, "onEndOfSpeech", "");
		}
		
		@Override
		public void onBeginOfSpeech() {
			Log.d(TAG, "onBeginOfSpeech");
			UnityPlayer.UnitySendMessage(targetGameObject, "onBeginOfSpeech", "");
			// 清空数据
			result = "";
			maxVolume = 0;
			isCancel = false;
		}
		
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			
		}
	};
	
	public static void startListening() {
		
		// A nonzero return is an error code; it is only logged, and Unity is not notified.
		int ret = recognizer.startListening(recognizerListener);
		if (ret != 0) {
			Log.e(TAG, "startListening 错误码：" + ret);
		}
	}
	
	public static void stopListening() {
		recognizer.stopListening();
	}
	
	public static void cancel() {
		// The flag is set before cancelling, so a result that arrives afterwards is dropped in
		// onResult.
		isCancel = true;
		if(recognizer.isListening()) {
			recognizer.cancel();
		}
	}
	
	public static void onDestroy() {
		// Any running session is cancelled before the recognizer is destroyed.
		recognizer.cancel();
		recognizer.destroy();
	}
}
