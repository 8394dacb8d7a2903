/*
 * Robolectric tests that drive MainActivity through the com.sdk.API entry points, taps and key
 * events. They check what reached the game by reading the "Unity" log, and check layout by child
 * index in the content frame. start() must run first in each test, because it fills controller,
 * content and player. idle() drains the main looper so handler messages and posted ad loads run.
 * Several tests set the vivo.ad.nofill property around one step, so that only the ad loads made
 * during that step fail.
 */
package com.rentalio;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.neo6.feedbackmodandroid.FeedBackIndexActivity;
import com.sdk.API;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Start of every ad callback line in the log; expected strings append the quoted message and a
	 * newline, matching how game() joins lines.
	 */
	private static final String AD = "SDKManager AdCallBcak ";
	/**
	 * Set by start() and kept so a test can drive later lifecycle steps, such as pause, stop and
	 * destroy.
	 */
	private ActivityController<MainActivity> controller;
	private ViewGroup content;
	/**
	 * Content child 0, the game's player view; banner and native ads are added inside it as its
	 * children.
	 */
	private ViewGroup player;

	/** Content: the player, the float icon, the ball. */
	private MainActivity start() {
		// setup() creates, starts and resumes the activity; idling afterwards runs work posted
		// during creation, such as ad loads, before the view tree is read.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		content = controller.get().findViewById(android.R.id.content);
		player = (ViewGroup) content.getChildAt(0);
		return controller.get();
	}

	private static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	/**
	 * Idles first so queued messages are delivered, then joins every "Unity" log line with a
	 * trailing newline; it returns all lines logged so far, not only new ones.
	 */
	private static String game() {
		idle();
		String all = "";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			all += item.msg + "\n";
		}
		return all;
	}

	@Test
	public void purchaseReachesGame() {
		start();
		// The product id comes back through PayCallBcak only after game() idles, because
		// PurchaseJAVA just posts message 3.
		API.PurchaseJAVA("gold");
		assertEquals("SDKManager PayCallBcak \"gold\"\n", game());
	}

	@Test
	public void menuItemsOpenPrivacyPageAndFeedback() {
		MainActivity activity = start();
		// Content index 2 is the float ball; tapping it adds the menu as content child 3.
		content.getChildAt(2).performClick();
		ViewGroup menu = (ViewGroup) content.getChildAt(3);
		// The first item closes the menu and starts an activity; its intent is built into a real
		// RuleActivity so the WebView's loaded URL can be checked.
		menu.getChildAt(0).performClick();
		ViewGroup rule = Robolectric.buildActivity(RuleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
		assertEquals("file:////android_asset/privateRule.html", shadowOf((WebView) rule.getChildAt(0)).getLastLoadedUrl());
		// The first item's tap removed the menu, so the ball is tapped again to add the same menu
		// back before tapping item 1.
		content.getChildAt(2).performClick();
		menu.getChildAt(1).performClick();
		assertEquals(FeedBackIndexActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bannerShownAtBottomAndHidden() {
		start();
		// Type 0 with index 0 shows a banner, added as the player's first child with bottom-centre
		// gravity.
		API.ShowADJAVA(0, 0);
		idle();
		View banner = player.getChildAt(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, params.gravity);
		// Type 0 with index 1 takes that same banner view out, so its parent becomes null.
		API.ShowADJAVA(0, 1);
		idle();
		assertNull(banner.getParent());
	}

	@Test
	public void videoRewardsThenClosesAndLoadsNext() {
		start();
		API.ShowADJAVA(2, 7);
		// Idling here lets the handler read adIndex 7 before the next call overwrites it with 8.
		// Each video then yields its index on reward and an empty string on close: 7, "", 8, "".
		idle();
		API.ShowADJAVA(2, 8);
		assertEquals(AD + "\"7\"\n" + AD + "\"\"\n" + AD + "\"8\"\n" + AD + "\"\"\n", game());
	}

	@Test
	public void failedVideoGivesEmptyAndIsLoadedAgain() {
		// The property is set only while start() runs, so only the load made during creation
		// fails.
		System.setProperty("vivo.ad.nofill", "true");
		start();
		System.clearProperty("vivo.ad.nofill");
		API.ShowADJAVA(2, 7);
		idle();
		API.ShowADJAVA(2, 7);
		// Two empty messages come before the reward 7 and its closing empty message, so the first
		// request yields no reward and the second, after a successful reload, does.
		assertEquals(AD + "\"\"\n" + AD + "\"\"\n" + AD + "\"7\"\n" + AD + "\"\"\n", game());
	}

	@Test
	public void nativeAdShownCentredAndReplacedAfterTap() {
		start();
		API.ShowADJAVA(3, 0);
		idle();
		ViewGroup ad = (ViewGroup) player.getChildAt(0);
		// Type 3 adds a native ad to the player with centre gravity.
		assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		// Tapping the inner view reports a click and a close, after which the whole container is
		// gone from the player.
		ad.getChildAt(0).performClick();
		assertNull(ad.getParent());
		API.ShowADJAVA(3, 0);
		idle();
		assertNotNull(player.getChildAt(0));
		// A different view object shows that a fresh ad was loaded after the close.
		assertNotSame(ad, player.getChildAt(0));
		// The next load fails: the property stays set only across the close that triggers the
		// reload, so the following request finds no ad and the player stays empty.
		System.setProperty("vivo.ad.nofill", "true");
		((ViewGroup) player.getChildAt(0)).getChildAt(0).performClick();
		System.clearProperty("vivo.ad.nofill");
		API.ShowADJAVA(3, 0);
		idle();
		assertEquals(0, player.getChildCount());
	}

	@Test
	public void floatIconShownAtStartAndDestroyedWithActivity() {
		start();
		// Content index 1 is the float icon; destroying the activity must detach it.
		View icon = content.getChildAt(1);
		controller.pause().stop().destroy();
		assertNull(icon.getParent());
	}

	@Test
	public void backAsksBeforeClosing() {
		MainActivity activity = start();
		// Only ACTION_DOWN is sent; each press opens the latest dialog, whose negative button
		// keeps the activity and whose positive button finishes it.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.dispatchKeyEvent(back);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Each back press also reaches the game as one injected input event, hence two "input"
		// lines.
		assertEquals("input\ninput\n", game());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void timersBringBackClosedBannerAndFloatIconAndShowNativeAd() throws Exception {
		start();
		API.ShowADJAVA(0, 0);
		idle();
		// Tapping closes the banner (player child 0), and the next tap closes the float icon
		// (content child 1).
		player.getChildAt(0).performClick();
		content.getChildAt(1).performClick();
		// A second activity is set up and destroyed at once; the last assertion checks that
		// nothing is put into its player after destruction.
		ViewGroup old = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get().findViewById(android.R.id.content);
		// Waits about 46 seconds of wall-clock time, idling the main looper every 100 ms so that
		// work posted by the timers runs.
		for (long end = System.currentTimeMillis() + 46000; System.currentTimeMillis() < end; Thread.sleep(100)) {
			idle();
		}
		// The banner and a native ad are back in the player, and content again holds the player,
		// the float icon and the ball.
		assertEquals(2, player.getChildCount());
		assertEquals(3, content.getChildCount());
		assertEquals(0, ((ViewGroup) old.getChildAt(0)).getChildCount());
	}
}
