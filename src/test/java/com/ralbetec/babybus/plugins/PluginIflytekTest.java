/*
 * Tests for PluginIflytek built on the SpeechRecognizer stub, whose static hear() passes a
 * dictation JSON result to the open session as the speech service would. Each test checks two
 * things: what reaches the GameObject "kiki" through the "Unity" log, and what the plugin writes
 * under its own "PluginIflytek" tag. setUp runs initRecognizer and idles the main looper before
 * any test starts listening.
 */
package com.ralbetec.babybus.plugins;

import static com.ralbetec.babybus.plugins.PluginAdsMogoTest.messages;
import static org.junit.Assert.*;

import android.app.Activity;

import com.iflytek.cloud.SpeechRecognizer;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginIflytekTest {
	/**
	 * TODAY is not final ("ls":false) and has two candidates; the first word, 今天, is the one
	 * expected in results. WEATHER has "ls":true, so the stub closes the session after delivering
	 * it.
	 */
	static final String TODAY = "{\"ls\":false,\"ws\":[{\"cw\":[{\"w\":\"今天\"},{\"w\":\"金天\"}]}]}";
	static final String WEATHER = "{\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"天气\"}]}]}";

	@Before
	public void setUp() {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		PluginIflytek.initRecognizer();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Matched by prefix, so a message can carry extra text after it, such as an error code.
	 */
	static boolean logged(String start) {
		return ShadowLog.getLogsForTag("PluginIflytek").stream().anyMatch(log -> log.msg.startsWith(start));
	}

	@Test
	public void initRecognizerCreatesTheRecognizer() {
		assertTrue(logged("onInit 成功!"));
	}

	@Test
	public void aSessionSendsTheWholeTextSoFarAndStopsAfterTheFirstResult() throws Exception {
		PluginIflytek.startListening();
		SpeechRecognizer.hear(TODAY);
		SpeechRecognizer.hear(WEATHER);
		// Trace: start gives onBeginOfSpeech; TODAY gives onResult(今天); the plugin then stops, so
		// the stub sends onEndOfSpeech with no error because something was heard; WEATHER still
		// arrives, and the text sent is everything so far, 今天天气.
		assertEquals(List.of("kiki.onBeginOfSpeech()", "kiki.onResult(今天)", "kiki.onEndOfSpeech()",
				"kiki.onResult(今天天气)"), messages());
	}

	@Test
	public void aStartThatFailsIsOnlyLogged() {
		PluginIflytek.startListening();
		// The session is still open, so the stub returns its busy code; the plugin must log it and
		// send no second onBeginOfSpeech.
		PluginIflytek.startListening();
		assertEquals(List.of("kiki.onBeginOfSpeech()"), messages());
		assertTrue(logged("startListening 错误码："));
	}

	@Test
	public void stopListeningWithNothingHeardSendsOnError() {
		PluginIflytek.startListening();
		PluginIflytek.stopListening();
		// Nothing was heard, so the stub ends the session with code 2, described with its code as
		// "no speech (2)".
		assertEquals(List.of("kiki.onBeginOfSpeech()", "kiki.onEndOfSpeech()", "kiki.onError(no speech (2))"), messages());
	}

	@Test
	public void resultsAfterCancelAreDropped() throws Exception {
		PluginIflytek.startListening();
		SpeechRecognizer.hear(TODAY);
		PluginIflytek.cancel();
		SpeechRecognizer.hear(WEATHER);
		assertFalse(messages().contains("kiki.onResult(今天天气)"));
		PluginIflytek.startListening();
		// A new session starts with empty text, so the game gets 天气 and not 今天天气.
		SpeechRecognizer.hear(WEATHER);
		assertTrue(messages().contains("kiki.onResult(天气)"));
	}

	@Test
	public void onDestroyEndsTheSession() throws Exception {
		PluginIflytek.startListening();
		PluginIflytek.onDestroy();
		SpeechRecognizer.hear(TODAY);
		// The stub's destroy drops the session and the recognizer, so hear() delivers nothing.
		assertEquals(List.of("kiki.onBeginOfSpeech()"), messages());
	}
}
