// Stand-in for the iFlytek SDK's recognizer. There is no microphone nor speech service here:
// hear() hands the open session the dictation result that the service would send.
package com.iflytek.cloud;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer {
	static final int ERROR_BUSY = 1;
	static final int ERROR_NO_SPEECH = 2;
	private static SpeechRecognizer recognizer;
	private RecognizerListener session;
	private boolean recording;
	private boolean heard;

	public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
		if (SpeechUtility.utility == null) {
			return null;
		}
		recognizer = new SpeechRecognizer();
		listener.onInit(0);
		return recognizer;
	}

	// The parameters tune the service's recording and recognition, neither of which runs here.
	public boolean setParameter(String key, String value) {
		return true;
	}

	public int startListening(RecognizerListener listener) {
		if (session != null) {
			return ERROR_BUSY;
		}
		session = listener;
		recording = true;
		heard = false;
		listener.onBeginOfSpeech();
		return 0;
	}

	public void stopListening() {
		if (!recording) {
			return;
		}
		recording = false;
		RecognizerListener listener = session;
		listener.onEndOfSpeech();
		if (!heard) {
			session = null;
			listener.onError(new SpeechError(ERROR_NO_SPEECH, "no speech"));
		}
	}

	public boolean isListening() {
		return recording;
	}

	public void cancel() {
		session = null;
		recording = false;
	}

	public void destroy() {
		cancel();
		recognizer = null;
	}

	// Results still arrive after stopListening; the one with "ls":true closes the session.
	public static void hear(String json) throws JSONException {
		if (recognizer == null || recognizer.session == null) {
			return;
		}
		SpeechRecognizer current = recognizer;
		boolean isLast = new JSONObject(json).optBoolean("ls");
		current.heard = true;
		current.session.onResult(new RecognizerResult(json), isLast);
		if (isLast) {
			current.cancel();
		}
	}
}
