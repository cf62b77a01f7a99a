package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 7: favourite teams and leagues - add through the interest screens, set the team's push types, remove. */
public class FavouritesTest extends Steps {
	/** Taps the interest list row that shows the text (the list reacts to single-tap gestures, not clicks). */
	static void tap(Activity a, String text) {
		RecyclerView list = (RecyclerView) a.findViewById(R.id.interest_list_view);
		shows(a, text);
		View row = find(list, text);
		while (row.getParent() != list) row = (View) row.getParent();
		float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@SuppressWarnings("unchecked")
	static Map<String, String> teams(String user) {
		return (Map<String, String>) stored(user, "favTeams");
	}

	@Test
	public void addTeamSetItsPushAndRemoveIt() {
		ScoreActivity score = newAccount("Rae");
		String me = RateDialogPrefs.getInstance().getUserId();
		FavoriteTeamLeagueActivity fav = nav(score, R.id.nav_interest);
		settle(1000);
		fav.findViewById(com.getbase.floatingactionbutton.R.id.fab_expand_menu_button).performClick();
		Intent toInterest = shadowOf(fav).getNextStartedActivityForResult().intent;
		SetupInterestActivity sports = Robolectric.buildActivity(SetupInterestActivity.class, toInterest).setup().get();
		tap(sports, "Soccer");
		SetupInterestActivity countries = opened(sports);
		tap(countries, "England");
		SetupInterestActivity leagues = opened(countries);
		tap(leagues, "Premier League");
		SetupInterestActivity clubs = opened(leagues);
		tap(clubs, "Arsenal");
		until(() -> teams(me).containsKey("soccer:ARS"), "Arsenal added");
		shadowOf(fav).receiveResult(toInterest, Activity.RESULT_OK, new Intent());
		shows(fav, "Arsenal");
		// push: start/finish off, points on
		fav.findViewById(R.id.push_img).performClick();
		MaterialDialog push = (MaterialDialog) dialog();
		ListView items = push.getListView();
		for (int i : new int[]{0, items.getAdapter().getCount() - 1}) items.performItemClick(items.getChildAt(i), i, i);
		push.getActionButton(DialogAction.POSITIVE).performClick();
		until(() -> "POINT".equals(teams(me).get("soccer:ARS")), "team push set to points: " + teams(me));
		// remove
		fav.findViewById(R.id.delete_img).performClick();
		((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
		until(() -> teams(me).isEmpty(), "Arsenal removed");
		assertNull(find(root(fav), "Arsenal"));
	}
}
