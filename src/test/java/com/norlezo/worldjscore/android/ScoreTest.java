package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norlezo.worldjscore.AppTest;
import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 5: live scores. */
public class ScoreTest extends AppTest {

	@Test
	public void explore() {
		RateDialogPrefs.setPisFlag(RuntimeEnvironment.getApplication());
		Intro intro = Robolectric.buildActivity(Intro.class).setup().get();
		ScoreActivity score = follow(intro, 15000);
		assertNotNull(score);
		settle(5000);
		System.out.println("USER " + RateDialogPrefs.getInstance().getUserId() + " interest=" + score.interestOnly + " item=" + score.currentItem);
		BaseRefreshFragment f = score.findCurrentFragment();
		System.out.println("FRAG " + f + " args=" + (f == null ? null : f.getArguments()));
		RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.livescore_recyclerview);
		System.out.println("LIST " + list.getAdapter().getItemCount() + " " + texts(f.getView()));
		System.out.println("TOGGLE " + score.findViewById(R.id.toggle_button));
		score.onInterestToggled(false);
		settle(5000);
		f = score.findCurrentFragment();
		list = (RecyclerView) f.getView().findViewById(R.id.livescore_recyclerview);
		System.out.println("LIST2 " + list.getAdapter().getItemCount() + " " + texts(f.getView()));
		System.out.println("TEXTS " + texts(score.getWindow().getDecorView()));
	}
}
