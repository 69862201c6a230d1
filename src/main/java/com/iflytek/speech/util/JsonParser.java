package com.iflytek.speech.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	/**
	 * The text of a dictation result: the first candidate word of each entry of "ws", joined;
	 * "" for text that is not such a result.
	 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// Only the first candidate in each "cw" is kept. An empty "cw" or a missing key
				// throws, so nothing gathered before it is returned.
				text.append(words.getJSONObject(i).getJSONArray("cw").getJSONObject(0).getString("w"));
			}
		} catch (JSONException e) {
			// Any malformed entry gives "", never partial text. An empty "ws" also gives "".
			return "";
		}
		return text.toString();
	}
}
