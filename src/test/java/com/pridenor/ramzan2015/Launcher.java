/*
 * Hosts the app under Robolectric by hand. It keeps its own stack of activity controllers and,
 * after every step, runs the main looper and plays the system's part for activities the app starts
 * or finishes. Views are looked up on the top activity only, by resource id name. screen renders
 * the top activity's visible view tree as text, plus the newest toast, the intents started and the
 * ad log lines added since the last printout, so each printout shows only what its step changed.
 * start must come first, because top(), view() and step() all read the stack it fills.
 */
package com.pridenor.ramzan2015;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's host here (run by the README's start command, left out of the test run): starts the
 * activity that the manifest launches under Robolectric, performs the steps given in -Dsteps,
 * separated by ';', and prints the screen after each. Steps: click:ID, type:ID=TEXT,
 * pick:ID=N (suggestion or list item N, the first is 1), back, wait:SECONDS, restart.
 * The tests drive the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/**
	 * Controllers in start order. The last is the activity on screen and the only one view()
	 * searches.
	 */
	final List<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	/** The intents that the app started since the screen was last printed. */
	final List<Intent> started = new ArrayList<Intent>();
	/**
	 * The index in ShadowLog's list up to which lines are already printed. start sets it after the
	 * launch, so launch lines are never printed.
	 */
	int logsShown;
	/**
	 * Compared by identity, so the same toast is not printed twice while a new one with the same
	 * text is.
	 */
	Toast toastShown;

	@Test
	public void run() throws Exception {
		start();
		System.out.println(screen("start"));
		// A missing property gives one empty step, and ";;" gives blank pieces; the check below
		// skips both.
		for (String step : System.getProperty("steps", "").split(";")) {
			if (!step.trim().isEmpty()) {
				step(step.trim());
				System.out.println(screen(step.trim()));
			}
		}
	}

	public void start() throws Exception {
		// frames come every 16 ms of the looper's clock, as on a device, and only as it moves on
		ShadowChoreographer.setPaused(true);
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage gives an intent with its component set, which startActivity
		// needs for Class.forName.
		startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		settle();
		logsShown = ShadowLog.getLogs().size();
	}

	public Activity top() {
		// Throws before start, while the list is still empty.
		return activities.get(activities.size() - 1).get();
	}

	public View view(String idName) {
		Activity top = top();
		// A view that is not under the top activity, such as one on a replaced screen, ends in the
		// exception below. A step on it fails loudly rather than doing nothing.
		View view = top.findViewById(top.getResources().getIdentifier(idName, "id", top.getPackageName()));
		if (view == null) {
			throw new IllegalArgumentException("no view " + idName + " on screen");
		}
		return view;
	}

	public String text(String idName) {
		return ((TextView) view(idName)).getText().toString();
	}

	public void step(String step) throws Exception {
		String[] verb = step.split(":", 2);
		// Both splits stop at the first separator, so typed text may hold ':' or '='. A bare verb
		// such as back gets one empty argument.
		String[] arg = verb.length > 1 ? verb[1].split("=", 2) : new String[] { "" };
		if (verb[0].equals("click")) {
			view(arg[0]).performClick();
		} else if (verb[0].equals("type")) {
			TextView field = (TextView) view(arg[0]);
			// AutoCompleteTextView shows its suggestions only while it and its window have focus,
			// so focus comes before the text.
			field.requestFocus();
			field.setText(arg[1]);
		} else if (verb[0].equals("pick")) {
			// Steps count from 1 and the list from 0: pick:ID=2 selects position 1.
			int position = Integer.parseInt(arg[1]) - 1;
			View view = view(arg[0]);
			// For a suggestion field, the popup row is selected and then completed as a tap would,
			// which fills the text and fires the field's item-click listener.
			if (view instanceof AutoCompleteTextView) {
				((AutoCompleteTextView) view).setListSelection(position);
				((AutoCompleteTextView) view).performCompletion();
			} else {
				AdapterView<?> list = (AdapterView<?>) view;
				// performItemClick wants the row's view, and child indexes count from the first
				// visible row, hence the shift by getFirstVisiblePosition.
				list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
						list.getItemIdAtPosition(position));
			}
		} else if (verb[0].equals("back")) {
			top().onBackPressed();
		} else if (verb[0].equals("wait")) {
			// Real time passes too, in 100 ms slices beside the looper's clock, so other threads,
			// such as the times download, can finish and post back. wait:6 is 60 slices.
			for (int i = 0; i < Integer.parseInt(arg[0]) * 10; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
		} else if (verb[0].equals("restart")) {
			// Every activity is torn down, newest first, and start then launches anew, reading the
			// kept preferences. Static fields are not reset.
			while (!activities.isEmpty()) {
				activities.remove(activities.size() - 1).pause().stop().destroy();
			}
			start();
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
		// Every step ends in settle, so the screen it leaves shows its effects already run.
		settle();
	}

	/** Runs what the main thread has been given, and does the host's part with the activities. */
	void settle() throws Exception {
		// Ten rounds, each of 20 ms on the looper and 10 ms of real time, let chained work settle,
		// such as an activity that posts more on start, within a fixed bound.
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(10);
			Intent intent;
			// Robolectric only records startActivity calls. Each one is kept for printing, and
			// those naming a component are started after the current top is paused and stopped.
			while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				started.add(intent);
				if (intent.getComponent() != null) {
					activities.get(activities.size() - 1).pause().stop();
					startActivity(intent);
				}
			}
			// A finishing activity is destroyed and the one beneath it restarted and resumed. The
			// loop keeps the last one, so a finishing root stays on the stack.
			while (activities.size() > 1 && top().isFinishing()) {
				activities.remove(activities.size() - 1).pause().stop().destroy();
				activities.get(activities.size() - 1).restart().resume();
			}
		}
	}

	void startActivity(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup takes the activity from create through resume and makes it visible. Marking the
		// window visible and focused below is what lets suggestion popups show.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(activity, intent).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		// What the window manager does for the window on top: make it visible and focused.
		controller.get().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		activities.add(controller.windowFocusChanged(true));
	}

	public String screen(String step) {
		StringBuilder out = new StringBuilder("== " + step + "\nactivity " + top().getClass().getName() + "\n");
		print(top().getWindow().getDecorView(), out);
		if (ShadowToast.getLatestToast() != toastShown) {
			toastShown = ShadowToast.getLatestToast();
			out.append("toast ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		for (Intent intent : started) {
			out.append("intent ").append(intent.toUri(0)).append('\n');
		}
		// Cleared once printed, so each printout lists only its own step's intents. Tests that
		// never call screen see them pile up.
		started.clear();
		// the lines that the ad stand-in writes in place of showing an ad
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem log : logs.subList(logsShown, logs.size())) {
			if (log.tag.equals("StartAppAd")) {
				out.append("log ").append(log.tag).append(": ").append(log.msg).append('\n');
			}
		}
		logsShown = logs.size();
		return out.toString();
	}

	void print(View view, StringBuilder out) {
		// isShown also checks every ancestor, so an invisible layout drops its whole subtree from
		// the printout.
		if (!view.isShown()) {
			return;
		}
		String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView) {
			out.append(view.getClass().getSimpleName()).append(' ').append(id).append(" \"")
					.append(((TextView) view).getText()).append("\"\n");
		} else if (view instanceof ImageView) {
			out.append("ImageView ").append(id).append('\n');
		} else if (!(view instanceof ViewGroup) && !view.getClass().getName().startsWith("android.")) {
			out.append(view.getClass().getSimpleName()).append('\n');
		}
		// Popup rows sit in a separate window that the tree walk never reaches. They are printed
		// from the adapter under their field, numbered from 1 to match pick.
		if (view instanceof AutoCompleteTextView && ((AutoCompleteTextView) view).isPopupShowing()) {
			ListAdapter suggestions = ((AutoCompleteTextView) view).getAdapter();
			for (int i = 0; i < suggestions.getCount(); i++) {
				out.append("  suggestion ").append(i + 1).append(' ').append(suggestions.getItem(i)).append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
