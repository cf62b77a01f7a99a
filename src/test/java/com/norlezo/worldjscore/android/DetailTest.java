package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.norlezo.worldjscore.AppTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 6: a game's detail, opened from the score list, with its tabs. */
public class DetailTest extends AppTest {

	/** Registered user: Intro, the score list, then a tap on the row that shows the team name. */
	static DetailActivity openFromScores(String team) {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		ScoreActivity score = follow(Robolectric.buildActivity(Intro.class).setup().get(), 15000);
		assertNotNull("Intro opened no score list", score);
		View[] row = new View[1];
		if (!settle(() -> (row[0] = rowOf(score.getWindow().getDecorView(), team)) != null, 15000)) System.out.println("SCORE " + texts(score.getWindow().getDecorView()));
		assertTrue("no row of " + team, settle(() -> (row[0] = rowOf(score.getWindow().getDecorView(), team)) != null, 15000));
		tap(row[0]);
		DetailActivity detail = follow(score, 5000);
		assertNotNull("the row opened no detail", detail);
		return detail;
	}

	static View rowOf(View root, String team) {
		if (root instanceof RecyclerView) {
			RecyclerView list = (RecyclerView) root;
			for (int i = 0; i < list.getChildCount(); i++) {
				View child = list.getChildAt(i);
				if (child.getId() == R.id.list_item && texts(child).contains(team)) return child;
			}
		} else if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = rowOf(g.getChildAt(i), team);
				if (v != null) return v;
			}
		}
		return null;
	}

	static void tap(View row) {
		RecyclerView list = (RecyclerView) row.getParent();
		float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
	}

	@Test
	public void explore() {
		DetailActivity detail = openFromScores("Chelsea");
		settle(4000);
		System.out.println("EXTRAS " + detail.getIntent().getExtras());
		System.out.println("TEXTS " + texts(detail.getWindow().getDecorView()));
	}
}
