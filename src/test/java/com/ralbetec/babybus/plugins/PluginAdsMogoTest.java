/*
 * Tests for PluginAdsMogo that run under Robolectric and drive its static methods with a real
 * Activity set as UnityPlayer.currentActivity. Each test checks the outcome in three places: the
 * banner's RelativeLayout rules, the view tree under the activity's content view, and the "Unity"
 * log lines that the UnityPlayer stub writes for each message sent to the game. The AdsMogoLayout
 * stub reports a request and then a failure each time it asks for an ad, so the number of requests
 * shows how often the banner asked for one.
 */
package com.ralbetec.babybus.plugins;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.adsmogo.util.L;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Robolectric gives Activity, RelativeLayout and the main looper working JVM implementations, and
 * ShadowLog collects the android.util.Log calls.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginAdsMogoTest {
	@Before
	public void setUp() {
		// Each test gets a fresh activity, so the content view starts with no children; the first
		// test relies on this when it counts exactly one child.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// adsmogoView is static and outlives a test; without this reset, addBanner would find and
		// keep the banner from an earlier test.
		PluginAdsMogo.adsmogoView = null;
	}

	static List<String> messages() {
		return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).collect(Collectors.toList());
	}

	static int requests() {
		// Only exact matches are counted: GameObject "Main Camera", method onAdsMogoRequestAd,
		// empty message.
		return (int) messages().stream().filter("Main Camera.onAdsMogoRequestAd()"::equals).count();
	}

	static int[] addBanner(String position) {
		PluginAdsMogo.addBannerAd("4f2a91", position);
		// Pending main-looper tasks run before adsmogoView is read, so any work the plugin posted
		// to the UI thread has taken effect.
		ShadowLooper.idleMainLooper();
		// Each rule in the array is indexed by a RelativeLayout verb constant; 0 means that rule
		// is not set.
		return ((RelativeLayout.LayoutParams) PluginAdsMogo.adsmogoView.getLayoutParams()).getRules();
	}

	@Test
	public void addBannerAdPutsOneCentredBannerAtTheTop() {
		int[] rules = addBanner("isTop");
		assertNotEquals(0, rules[RelativeLayout.CENTER_HORIZONTAL]);
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		ViewGroup content = UnityPlayer.currentActivity.findViewById(android.R.id.content);
		// The banner's parent is expected to be a wrapper layout that sits directly in the content
		// view and fills its height.
		View layout = (View) PluginAdsMogo.adsmogoView.getParent();
		assertSame(content, layout.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
		View banner = PluginAdsMogo.adsmogoView;
		// A second call with another position must keep the same banner and add no second wrapper.
		addBanner("bottom");
		assertSame(banner, PluginAdsMogo.adsmogoView);
		assertEquals(1, content.getChildCount());
	}

	@Test
	public void anyOtherPositionPutsTheBannerAtTheBottom() {
		int[] rules = addBanner("bottom");
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
	}

	@Test
	public void adEventsReachTheGame() {
		addBanner("isTop");
		// Attaching the banner makes the stub ask once and fail once, and both events are
		// forwarded in that order.
		assertEquals(List.of("Main Camera.onAdsMogoRequestAd()", "Main Camera.onAdsMogoFailedReceiveAd()"), messages());
	}

	@Test
	public void refreshAsksForANewAdOnceABannerExists() {
		PluginAdsMogo.refreshAdsmogoView();
		// With no banner yet, refresh sends nothing.
		assertEquals(0, requests());
		addBanner("isTop");
		PluginAdsMogo.refreshAdsmogoView();
		// 2 = one request when the banner is attached, plus one from the refresh.
		assertEquals(2, requests());
	}

	@Test
	public void logSwitchesTheSdkLog() {
		PluginAdsMogo.openAdsMogoLog();
		assertTrue(L.debug);
		PluginAdsMogo.closeAdsMogoLog();
		assertFalse(L.debug);
	}

	@Test
	public void noRequestAfterClearThreadOrClear() {
		addBanner("isTop");
		// After clearThread the stub ignores refreshAd, so the count stays at 1.
		PluginAdsMogo.mogoClearThread();
		PluginAdsMogo.refreshAdsmogoView();
		assertEquals(1, requests());
		// Clearing the field forces a new banner; its attach gives request 2, and after the static
		// clear the refresh adds none.
		PluginAdsMogo.adsmogoView = null;
		addBanner("isTop");
		PluginAdsMogo.mogoClear();
		PluginAdsMogo.refreshAdsmogoView();
		assertEquals(2, requests());
	}

	@Test
	public void visibilityShowsAndHidesTheBanner() {
		addBanner("isTop");
		PluginAdsMogo.setMogoVisibilityGone();
		ShadowLooper.idleMainLooper();
		assertEquals(View.GONE, PluginAdsMogo.adsmogoView.getVisibility());
		PluginAdsMogo.setMogoVisibility();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, PluginAdsMogo.adsmogoView.getVisibility());
	}

	@Test
	public void downloadDialogIsSetAndCleared() {
		addBanner("isTop");
		PluginAdsMogo.showMogoDownloadShowDialog();
		assertTrue(PluginAdsMogo.adsmogoView.downloadIsShowDialog);
		PluginAdsMogo.closeMogoDownloadShowDialog();
		assertFalse(PluginAdsMogo.adsmogoView.downloadIsShowDialog);
	}
}
