/*
 * One activity serves two settings lists, chosen by the "listType" extra. The time zone branch
 * builds the list from resources, checks the row matching the caller's current setting and hands
 * clicks to TimezoneSelectListener. The push branch shows progress and requests
 * /userPushSetup.json with SetupListLoadListener. populateList then fills the rows from typeMap.
 * showPushDialog builds a sport's choices from pushSettings and hands the answer to
 * PushSelectionCallback.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.norlezo.worldjscore.adapter.GmtAdapter;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.PushType;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.viewholder.AccountInfo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A settings list opened with a "listType" extra: GMT lists the time zones (row 0 is automatic)
 * and returns the choice in resultIntent; PUSH_ITEM lists the sports with their push options,
 * loaded from /userPushSetup.json.
 */
public class SetupListViewActivity extends JScoreActivity {

	/** Result handed back to the opener; the row listeners fill in its extras. */
	Intent resultIntent = new Intent();
	/** item -> push types as loaded from the server ("START|FINISH"). */
	Map typeMap = new HashMap();
	/** item -> push types as shown in the rows; changed by PushSelectionCallback. */
	Map pushSettings = new HashMap();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_layout);
		setSupportActionBar(setupToolbar());
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		// Set once, before either branch runs, so leaving by the up button or by back returns
		// RESULT_OK with resultIntent.
		setResult(Activity.RESULT_OK, resultIntent);

		ListView listView = (ListView) findViewById(R.id.setup_category_list);
		Intent intent = getIntent();
		// Comparing with == works because enum constants are single instances; any other listType,
		// or a missing one, takes the push branch.
		if (SetupItemType.GMT == intent.getSerializableExtra("listType")) {
			actionBar.setTitle(R.string.gmt);
			List timeZones = ScoreUtils.getTimeZoneList(getResources());
			// Single-choice mode lets setItemChecked mark exactly one row as the current zone.
			listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setAdapter(new GmtAdapter(this, timeZones));
			// Example: autoGmtYn "N" with a timeZoneId that matches row 5 checks row 5.
			listView.setItemChecked(findTimeZone(timeZones, intent.getStringExtra("autoGmtYn"),
					intent.getStringExtra("timeZoneId"), intent.getStringExtra("gmt")), true);
			listView.setOnItemClickListener(new TimezoneSelectListener(this, timeZones, listView));
			AnalyticsTracker.sendScreen(this, "Setting-Gmt");
		} else {
			actionBar.setTitle(R.string.push_alert);
			findViewById(R.id.progress).setVisibility(View.VISIBLE);
			// Progress was made visible just before this call; populateList hides it once the rows
			// are set.
			RequestManager.getInstance(this).getCached("/userPushSetup.json", new HashMap(),
					new SetupListLoadListener(this, listView), new UserPushSetupErrorListener(this));
			AnalyticsTracker.sendScreen(this, "Setting-FavoritesPush");
		}
	}

	/** Row 0 in auto mode; otherwise the row of timeZoneId, else of the gmt offset, else 0. */
	private static int findTimeZone(List timeZones, String autoGmtYn, String timeZoneId, String gmt) {
		// Any value other than "Y", null included, takes the search path; both loops start at 1
		// because row 0 is the automatic entry.
		if (!"Y".equals(autoGmtYn)) {
			for (int i = 1; i < timeZones.size(); i++) {
				// The id search runs over every row first, so a matching timeZoneId wins over a
				// matching gmt offset. Example: no id matches but gmt matches row 3, so the result
				// is 3; if neither matches, the result is 0, the automatic row.
				if (((AccountInfo) timeZones.get(i)).getFourth().equals(timeZoneId)) return i;
			}
			for (int i = 1; i < timeZones.size(); i++) {
				if (((AccountInfo) timeZones.get(i)).getThird().equals(gmt)) return i;
			}
		}
		return 0;
	}

	/** One row per sport the app offers, each showing the push types loaded into typeMap. */
	static void populateList(SetupListViewActivity activity, ListView listView) {
		// Sport codes and their labels go into two parallel arrays, matched by index, for
		// SetupListAdapter.
		List items = LinkUtils.getItems(activity);
		String[] types = new String[items.size()];
		String[] titles = new String[items.size()];
		for (int i = 0; i < types.length; i++) {
			types[i] = (String) items.get(i);
			titles[i] = ScoreUtils.getSportLabel(activity, types[i]);
		}
		// The working map starts from the loaded values; any entry already in pushSettings for the
		// same sport is overwritten.
		activity.pushSettings.putAll(activity.typeMap);
		listView.setAdapter(new SetupListAdapter(activity, activity.getLayoutInflater(), types, activity.getResources(), titles));
		// Hidden only after the adapter is set, so the spinner disappears as the rows arrive.
		activity.findViewById(R.id.progress).setVisibility(View.GONE);
	}

	/**
	 * Push options of one sport: start/finish, status (when the sport has one) and point, checked
	 * as the row's setting says.
	 */
	static void showPushDialog(SetupListViewActivity activity, SetupItemViewHolder holder, String itemType) {
		Resources resources = activity.getResources();
		// The sport's current string in pushSettings is parsed into a set of PushType values.
		Set pushTypes = ScoreUtils.parseSettingSet((String) activity.pushSettings.get(itemType));
		int[] pushStringIds = ScoreUtils.getPushStringIds(itemType);
		// Entry 1 of the string id pair is 0 for a sport with no status option, and entry 0 names
		// the point option.
		boolean noStatus = pushStringIds[1] == 0;
		// LinkedHashMap keeps insertion order, so the dialog lists start/finish first, then status
		// if the sport has it, then point.
		LinkedHashMap choices = new LinkedHashMap();
		// Start and finish share one choice, which is ticked only when both are set; with START
		// alone it shows unticked.
		choices.put(resources.getString(R.string.push_start_finish), Boolean.valueOf(pushTypes.contains(PushType.START) && pushTypes.contains(PushType.FINISH)));
		if (!noStatus) {
			choices.put(resources.getString(pushStringIds[1]), Boolean.valueOf(pushTypes.contains(PushType.STATUS)));
		}
		choices.put(resources.getString(pushStringIds[0]), Boolean.valueOf(pushTypes.contains(PushType.POINT)));
		ScoreUtils.showMultiChoiceDialog(activity, choices, new PushSelectionCallback(activity, noStatus, holder, itemType));
		AnalyticsTracker.sendEvent(activity, "Favorites", "PushPopup", itemType);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up arrow closes the screen like back, which returns the result set in onCreate.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
