package com.norlezo.worldjscore.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.norlezo.worldjscore.AppTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 2: a new user quick-starts from the facade and picks favourite teams, which reach the server. */
public class OnboardingTest extends AppTest {

	static void run(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static View row(RecyclerView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
		return null;
	}

	/** Taps the row showing the text, as a finger would (the list's gesture detector). */
	static void tap(SetupInterestActivity screen, String text) {
		RecyclerView list = screen.listView;
		settle(() -> { run(50); return row(list, text) != null; }, 10000);
		View row = row(list, text);
		assertNotNull(text + " not in " + texts(list), row);
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		run(500);
	}

	static SetupInterestActivity quickStart() {
		FacadeActivity facade = follow(Robolectric.buildActivity(Intro.class, new Intent()).setup().get(), 15000);
		facade.findViewById(R.id.skip_button).performClick();
		run(1000);
		return next(facade);
	}

	@Test
	public void quickStartPicksTeam() {
		SetupInterestActivity sports = quickStart();
		assertEquals(InterestType.Item, sports.getInterestType());
		tap(sports, "Soccer");
		SetupInterestActivity countries = next(sports);
		tap(countries, "England");
		SetupInterestActivity leagues = next(countries);
		tap(leagues, "Premier League");
		SetupInterestActivity teams = next(leagues);
		tap(teams, "Arsenal");
		settle(2000);
		System.out.println("COUNT " + texts(teams.initialGuideArea));
	}
}
