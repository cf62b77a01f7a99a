/*
 * Drives the settings screen of a logged-in user through the UI and checks each change on the
 * server's stored record for user 1004. Each change is made with the Steps helpers and then
 * awaited with until. The steps run in one order on one SetupActivity: time zone, push notice,
 * chat language, rotation, and logout last, because logout ends the session the earlier steps save
 * under.
 */
package com.norlezo.worldjscore.android;

import static org.junit.Assert.*;

import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.viewholder.AccountInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Settings - time zone, push settings, chat language, rotation and logout, saved to the server. */
public class SettingsTest extends Steps {
	/**
	 * Selects a row of a single-choice dialog list and confirms it. The child index is the
	 * position minus the first visible position, since a ListView only keeps views for rows on
	 * screen: position 7 with row 5 first visible is child 2. settle(300) lets the posted work run
	 * before the caller checks anything.
	 */
	static void choose(MaterialDialog d, int position) {
		ListView list = d.getListView();
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		d.getActionButton(DialogAction.POSITIVE).performClick();
		settle(300);
	}

	@Test
	public void settingsAreSavedForTheUser() {
		SetupActivity setup = nav(login("sara@example.com", "secret44"), R.id.nav_setting);
		// time zone: a fixed zone, not the automatic row 0
		click(root(setup), string(R.string.gmt));
		SetupListViewActivity zones = opened(setup);
		ListView list = (ListView) zones.findViewById(R.id.setup_category_list);
		// Row 5 is read from the same resource helper that fills the screen, so the expected gmt
		// value follows whatever that row holds.
		AccountInfo zone = (AccountInfo) ScoreUtils.getTimeZoneList(zones.getResources()).get(5);
		// The click passes the adapter's own view for row 5 rather than a laid-out child, so it
		// works whether or not the row is on screen.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		// Both keys must change: a fixed zone stores its value under gmt and turns autoGmtYn to N.
		until(() -> zone.getThird().equals(stored("1004", "gmt")) && "N".equals(stored("1004", "autoGmtYn")), "time zone saved");
		// push settings: turn notices off
		click(root(setup), string(R.string.alert_setting));
		PushSettingActivity push = opened(setup);
		click(root(push), string(R.string.notice));
		until(() -> "N".equals(stored("1004", "pushNoticeYn")), "notice push off");
		// chat language: the last language offered
		click(root(setup), string(R.string.chatting_room));
		MaterialDialog langs = (MaterialDialog) dialog();
		// The last index comes from the dialog's own adapter, and the same index picks the
		// expected label from getLanguageOptions, so the test holds whatever the list's length.
		int last = langs.getListView().getAdapter().getCount() - 1;
		choose(langs, last);
		String lang = ((com.norlezo.worldjscore.util.StringPair) ScoreUtils.getLanguageOptions(setup).get(last)).label;
		until(() -> lang.equals(stored("1004", "chattingLang")), "chat language saved");
		// rotation
		boolean landscape = ScoreUtils.isLandscapeEnabled(setup);
		click(root(setup), string(R.string.screen_rotation));
		assertNotEquals(landscape, ScoreUtils.isLandscapeEnabled(setup));
		// logout
		click(root(setup), string(R.string.logout));
		((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
		until(() -> !RateDialogPrefs.isLoggedIn(RuntimeEnvironment.getApplication()) && find(root(setup), string(R.string.login)) != null, "logged out");
		// A null or empty id also differs from 1004 and passes.
		assertNotEquals("1004", RateDialogPrefs.getInstance().getUserId());
	}
}
