package com.norlezo.worldjscore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.stub.StubServer;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Base of the app's tests: one server stand-in per JVM, and helpers to run the app from its start. */
@RunWith(AppRunner.class)
public abstract class AppTest {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0, new File("stubs/server/data/sample.json"));
			server.routeFacebookGraph();
		}
		System.setProperty("jscore.server", server.serverUrl());
		System.setProperty("jscore.chat", server.chatUrl());
	}

	/**
	 * A device without Google Play services: the ad-id service the Facebook SDK binds to is not there.
	 * Frames are drawn only as the looper's clock moves on, so endless animations (progress spinners) end.
	 */
	@Before
	public void device() {
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
		ShadowChoreographer.setPaused(true);
	}

	/** Runs the main looper until the condition holds (network answers arrive on other threads). */
	protected static boolean settle(BooleanSupplier until, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (until.getAsBoolean()) return true;
			if (System.currentTimeMillis() > end) return false;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	protected static void settle(long ms) {
		settle(() -> false, ms);
	}

	/** Starts the activity of the intent that the given activity started last, or null when it started none. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) return null;
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until the activity starts another one, and returns its intent (null when none came). */
	protected static Intent started(Activity from, long timeoutMs) {
		settle(() -> shadowOf(from).peekNextStartedActivity() != null, timeoutMs);
		return shadowOf(from).peekNextStartedActivity();
	}

	/** Waits until the activity starts another one, and starts it. */
	protected static <T extends Activity> T follow(Activity from, long timeoutMs) {
		started(from, timeoutMs);
		return next(from);
	}

	/** Runs the step with the server out of reach: the requests it sends fail as with no network. */
	protected static void offline(Runnable step) {
		String at = System.getProperty("jscore.server");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("jscore.server", "http://127.0.0.1:" + closed.getLocalPort());
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		try {
			step.run();
		} finally {
			System.setProperty("jscore.server", at);
		}
	}

	/** The texts shown in the view tree, in order. */
	protected static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view == null || view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
		}
	}
}
