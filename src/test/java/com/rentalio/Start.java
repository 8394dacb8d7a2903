/*
 * Runs the app as a text-driven session. Each stdin line is a command (ad <type> <index>, pay
 * <id>, tap <n>, back, wait <seconds>), and after each one settle() prints the front window's
 * visible leaf views, numbered for tap, plus new game messages. screens is a stack of activity
 * controllers: settle() pushes what the top activity started and pops finished ones, resuming the
 * one below. The session ends when the stack empties or input runs out. main runs the single test
 * through JUnitCore, so the session can be launched as a program.
 */
package com.rentalio;

import static android.os.Looper.getMainLooper;
import static java.lang.Integer.parseInt;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sdk.API;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/** The app's start on Robolectric: the README says which lines it reads. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * peek() is the front activity; push and pop follow the stack order of ArrayDeque.
	 */
	private final ArrayDeque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
	/**
	 * Count of "Unity" log lines already printed, so that settle() prints each message only once.
	 */
	private int heard;

	public static void main(String[] args) {
		JUnitCore.main(Start.class.getName());
	}

	@Test
	public void run() throws Exception {
		// Settling before the first read prints the opening screen.
		screens.push(Robolectric.buildActivity(MainActivity.class).setup());
		settle();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// settle() runs after every line, including unknown commands, which otherwise do nothing.
		for (String line; !screens.isEmpty() && (line = in.readLine()) != null; settle()) {
			System.out.println("> " + line);
			// Splits on runs of spaces after trimming; a blank line gives word[0] as "" and
			// matches no command, and a missing argument throws ArrayIndexOutOfBoundsException.
			String[] word = line.trim().split(" +");
			if (word[0].equals("ad")) {
				API.ShowADJAVA(parseInt(word[1]), parseInt(word[2]));
			} else if (word[0].equals("pay")) {
				API.PurchaseJAVA(word[1]);
			} else if (word[0].equals("tap")) {
				// The number indexes the list last printed by settle(), since views() rebuilds it
				// the same way from the same window.
				views().get(parseInt(word[1])).performClick();
			} else if (word[0].equals("back")) {
				// A showing dialog takes the key before the activity does; both implement
				// Window.Callback, so either can receive it.
				Window.Callback target = dialog() != null ? dialog() : screens.peek().get();
				// Down and up are both sent, as in a real press.
				target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			} else if (word[0].equals("wait")) {
				// Waits in real time, idling every 50 ms; for example, "wait 3" loops about 60
				// times.
				for (long end = System.currentTimeMillis() + 1000L * parseInt(word[1]); System.currentTimeMillis() < end; ) {
					Thread.sleep(50);
					shadowOf(getMainLooper()).idle();
				}
			}
		}
	}

	/** Opens what was started, closes what finished, then prints the front window and what the game received. */
	private void settle() throws Exception {
		// Pending main-thread work runs first, so an activity it starts is recorded before the
		// check below.
		shadowOf(getMainLooper()).idle();
		// Only the top activity's started intents are checked, and each call takes at most one.
		var started = shadowOf(screens.peek().get()).getNextStartedActivity();
		if (started != null) {
			screens.peek().pause();
			// The new activity gets the started intent itself, so its extras, such as
			// RuleActivity's "url", arrive.
			screens.push(Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup());
		}
		// Pops each finished activity and resumes the one exposed below it; when MainActivity
		// finishes, the stack empties and run() stops.
		while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
			System.out.println(screens.peek().get().getLocalClassName() + " finished");
			screens.pop().pause().stop().destroy();
			if (!screens.isEmpty()) {
				screens.peek().resume();
			}
		}
		// Idles again so that work queued by the lifecycle calls above appears in the listing.
		shadowOf(getMainLooper()).idle();
		if (!screens.isEmpty()) {
			System.out.println("front: " + screens.peek().get().getLocalClassName() + (dialog() != null ? ", its dialog:" : ""));
		}
		List<View> views = views();
		for (int i = 0; i < views.size(); i++) {
			View view = views.get(i);
			int[] at = new int[2];
			view.getLocationOnScreen(at);
			// collect() lists only these three kinds, so the last branch always sees an ImageView;
			// Button and EditText count as TextViews.
			String what = view instanceof TextView ? "\"" + ((TextView) view).getText() + "\""
					: view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl()
					: view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId());
			// Each line gives the tap index, class, label, size as width x height, and screen
			// position.
			System.out.println("  " + i + ": " + view.getClass().getSimpleName() + " " + what + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1]);
		}
		List<ShadowLog.LogItem> messages = ShadowLog.getLogsForTag("Unity");
		for (; heard < messages.size(); heard++) {
			System.out.println("  game received: " + messages.get(heard).msg);
		}
	}

	/**
	 * A dismissed dialog counts as none, so keys and taps go back to the activity.
	 */
	private static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private List<View> views() {
		List<View> views = new ArrayList<>();
		if (!screens.isEmpty()) {
			collect((dialog() != null ? dialog().getWindow() : screens.peek().get().getWindow()).getDecorView(), views);
		}
		return views;
	}

	/**
	 * Depth-first in child order. An invisible or gone view hides its whole subtree. A WebView is
	 * kept as a leaf even though it is a ViewGroup, so its children are never listed.
	 */
	private static void collect(View view, List<View> views) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView || view instanceof ImageView || view instanceof WebView) {
			views.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), views);
			}
		}
	}
}
