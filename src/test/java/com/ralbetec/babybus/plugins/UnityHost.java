/*
 * Runs a script of calls against the plugins inside Robolectric, with each line reflected onto a
 * public static method and the main looper idled after each call so posted UI work finishes before
 * the next line. ShadowLog.stream sends every log line, including the "Unity" messages, to
 * standard output.
 */
package com.ralbetec.babybus.plugins;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Plays the game (-Dtest=UnityHost -Dcalls=FILE): each line "Class.method arg1 arg2 ..." calls
 * that static method with those Strings, as AndroidJavaClass.CallStatic does.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
	@Test
	public void run() throws Exception {
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowLog.stream = System.out;
		// With no "calls" property set, the path is null and the run fails.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			// Split on single spaces, so an argument cannot contain a space, and two spaces in a
			// row produce an empty-string argument.
			String[] words = line.split(" ");
			// Everything before the last dot is the class name, so it must be fully qualified:
			// "com.ralbetec.babybus.plugins.PluginIflytek.startListening" gives the class
			// PluginIflytek and the method startListening. A line with no dot, even an empty one,
			// throws here.
			int dot = words[0].lastIndexOf('.');
			// The number of parameters is the number of words after the first; only a public
			// method whose parameters are all Strings, with exactly that count, is found.
			Class<?>[] types = new Class<?>[words.length - 1];
			Arrays.fill(types, String.class);
			Class.forName(words[0].substring(0, dot)).getMethod(words[0].substring(dot + 1), types)
					.invoke(null, (Object[]) Arrays.copyOfRange(words, 1, words.length));
			ShadowLooper.idleMainLooper();
		}
	}
}
