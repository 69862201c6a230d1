// Stand-in for the iFlytek SDK: the utility that must be made before any recognizer.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	static SpeechUtility utility;

	public static SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility();
		return utility;
	}
}
