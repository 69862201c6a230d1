// Stand-in for the iFlytek SDK: an error of a recognition session.
package com.iflytek.cloud;

public class SpeechError {
	private final int code;
	private final String description;

	public SpeechError(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getPlainDescription(boolean showCode) {
		return showCode ? description + " (" + code + ")" : description;
	}
}
