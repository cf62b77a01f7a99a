/*
 * Shows the notification settings as a sectioned list of on/off rows built from a setup
 * `JSONObject` of "Y"/"N" flags. `onCreate` shows the progress view and requests `/setup.json`.
 * `buildSettingList` turns a setup object into rows and a new `CategoryListAdapter`. Each row's
 * listener is given the activity and the same setup object. The two static update methods write a
 * changed flag into that object, into local prefs and to the server. `progressView` is shown when
 * a request starts, and `hideProgress` hides it.
 */
package com.norlezo.worldjscore.android;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.custom.component.OnOffComponent;
import com.norlezo.worldjscore.display.MessageType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingActivity extends JScoreActivity {
	CategoryListAdapter settingsAdapter;
	View progressView;

	/**
	 * Flat list of every row in display order; it is cleared and refilled on each
	 * `buildSettingList` call.
	 */
	List settingItems = new ArrayList();
	/**
	 * Cleared on each rebuild along with `settingItems`.
	 */
	List pendingItems = new ArrayList();

	final void showProgress() {
		if (null != progressView) progressView.setVisibility(View.VISIBLE);
	}

	/**
	 * 푸시 항목 변경 (로컬 저장 후 서버에 반영)
	 */
	static void updatePushSetting(PushSettingActivity activity, MessageType type, String label, boolean enabled, JSONObject setup) {
		activity.showProgress();
		// The local pref and analytics event come first, so they are recorded even when the switch
		// below returns without a request.
		RateDialogPrefs.getInstance().setPushEnabled(activity, type, enabled);
		AnalyticsTracker.sendEvent(activity, "Notification",
				AnalyticsTracker.joinParts(new String[]{"Notification", label, enabled ? "On" : "Off"}), "");

		String key;
		// Maps the message type to its server flag name. Any other type returns here with progress
		// still shown and no request sent.
		switch (type) {
			case Master:
				key = "pushYn";
				break;
			case Notice:
				key = "pushNoticeYn";
				break;
			case Favorites:
				key = "pushFavoriteYn";
				break;
			case LivescoreNews:
				key = "pushNewsYn";
				break;
			case PickSell:
				key = "pushPickSellYn";
				break;
			case PickChanged:
				key = "pushPickChangeYn";
				break;
			case PickRequest:
				key = "pushPickRequestYn";
				break;
			case PickResponse:
				key = "pushPickAnswerYn";
				break;
			default:
				return;
		}

		try {
			// Updates the shared setup object so a later rebuild from it shows the new state. A
			// `JSONException` is ignored.
			setup.put(key, enabled ? "Y" : "N");
		} catch (JSONException e) {}

		Map requestParams = new HashMap<>();
		// The body carries the one changed flag only, e.g. turning Notice off sends `pushNoticeYn`
		// = "N".
		requestParams.put(key, enabled ? "Y" : "N");
		RequestManager.getInstance(activity).post("/updatePushSetup.json", requestParams,
				new PushSetupUpdateListener(activity),
				new PushSetupUpdateErrorListener(activity, key));
	}

	/**
	 * 사운드 / 진동 / 팝업 설정 변경
	 */
	static void updateSetupAction(PushSettingActivity activity, String key, String label, boolean enabled, JSONObject setup) {
		activity.showProgress();
		// `key` is used unchanged as the JSON field, the pref name and the request parameter, e.g.
		// sound on gives `soundYn` = "Y" in all three.
		String value = enabled ? "Y" : "N";
		try {
			setup.put(key, value);
		} catch (JSONException e) {}

		RateDialogPrefs.getInstance().putStringPref(activity, key, enabled ? "Y" : "N");
		AnalyticsTracker.sendEvent(activity, "Setting",
				AnalyticsTracker.joinParts(new String[]{"Notification", label, enabled ? "On" : "Off"}), "");

		Map requestParams = new HashMap<>();
		requestParams.put(key, enabled ? "Y" : "N");
		// Unlike `updatePushSetting`, this uses a GET to `/setupAction.score`.
		RequestManager.getInstance(activity).getForString("/setupAction.score", true, requestParams,
				new PushSettingRefreshListener(activity),
				new ScoreSetupErrorListener(activity, key));
	}

	/**
	 * 서버 설정값으로 목록 구성
	 */
	static void buildSettingList(PushSettingActivity activity, JSONObject setup) {
		// Only the exact string "Y" counts as on; any other value reads as off.
		boolean pushOn = "Y".equals(JsonUtils.getSafeString(setup, "pushYn"));
		boolean noticeOn = "Y".equals(JsonUtils.getSafeString(setup, "pushNoticeYn"));
		boolean favoriteOn = "Y".equals(JsonUtils.getSafeString(setup, "pushFavoriteYn"));
		boolean newsOn = "Y".equals(JsonUtils.getSafeString(setup, "pushNewsYn"));
		boolean pickSellOn = "Y".equals(JsonUtils.getSafeString(setup, "pushPickSellYn"));
		boolean pickChangeOn = "Y".equals(JsonUtils.getSafeString(setup, "pushPickChangeYn"));
		boolean pickRequestOn = "Y".equals(JsonUtils.getSafeString(setup, "pushPickRequestYn"));
		boolean pickAnswerOn = "Y".equals(JsonUtils.getSafeString(setup, "pushPickAnswerYn"));
		boolean soundOn = "Y".equals(JsonUtils.getSafeString(setup, "soundYn"));
		boolean vibrationOn = "Y".equals(JsonUtils.getSafeString(setup, "vibrationYn"));
		boolean popupOn = "Y".equals(JsonUtils.getSafeString(setup, "pushPopupYn"));

		OnOffComponent masterItem = new OnOffComponent(activity,
				R.string.enable_noti, pushOn, new MasterToggleListener(activity, setup));
		// Each row is tagged with its server flag name.
		masterItem.setTag("pushYn");

		// `LinkedHashMap` keeps insertion order, so sections appear as master, notice, livescore,
		// prediction, basic. The first two are keyed by -1 and -2; the rest are keyed by string
		// resource IDs.
		LinkedHashMap sections = new LinkedHashMap<>();
		activity.settingItems.clear();
		activity.pendingItems.clear();

		List masterSection = new ArrayList<>();
		masterSection.add(masterItem);
		sections.put(-1, masterSection);
		activity.settingItems.addAll(masterSection);

		// 전체 알림이 켜진 경우에만 세부 항목 표시
		if (pushOn) {
			OnOffComponent noticeItem = new OnOffComponent(activity,
					R.string.notice, noticeOn, new NoticeToggleListener(activity, setup));
			noticeItem.setTag("pushNoticeYn");
			OnOffComponent favoriteItem = new OnOffComponent(activity,
					R.string.favorite_game_team, favoriteOn, new FavoritesToggleListener(activity, setup));
			favoriteItem.setTag("pushFavoriteYn");
			OnOffComponent newsItem = new OnOffComponent(activity,
					R.string.breaking_news, newsOn, new LivescoreNewsToggleListener(activity, setup));
			newsItem.setTag("pushNewsYn");
			OnOffComponent pickSellItem = new OnOffComponent(activity,
					R.string.picks_sold, pickSellOn, new PickSalesToggleListener(activity, setup));
			pickSellItem.setTag("pushPickSellYn");
			// Only the four prediction rows get a description line.
			pickSellItem.setText(activity.getString(R.string.push_pick_sold_desc));
			OnOffComponent pickChangeItem = new OnOffComponent(activity,
					R.string.pick_upates, pickChangeOn, new PickChangeToggleListener(activity, setup));
			pickChangeItem.setTag("pushPickChangeYn");
			pickChangeItem.setText(activity.getString(R.string.push_pick_update_desc));
			OnOffComponent pickRequestItem = new OnOffComponent(activity,
					R.string.push_pick_request, pickRequestOn, new PickRequestToggleListener(activity, setup));
			pickRequestItem.setTag("pushPickRequestYn");
			pickRequestItem.setText(activity.getString(R.string.push_pick_request_desc));
			OnOffComponent pickAnswerItem = new OnOffComponent(activity,
					R.string.push_pick_response, pickAnswerOn, new PushPickResponseListener(activity, setup));
			pickAnswerItem.setTag("pushPickAnswerYn");
			pickAnswerItem.setText(activity.getString(R.string.push_pick_response_desc));
			OnOffComponent soundItem = new OnOffComponent(activity,
					R.string.sound, soundOn, new PushSoundListener(activity, setup));
			soundItem.setTag("soundYn");
			OnOffComponent vibrationItem = new OnOffComponent(activity,
					R.string.vibration, vibrationOn, new PushVibrationListener(activity, setup));
			vibrationItem.setTag("vibrationYn");
			OnOffComponent popupItem = new OnOffComponent(activity,
					R.string.push_popup_dialog, popupOn, new PushPopupListener(activity, setup));
			popupItem.setTag("pushPopupYn");

			List noticeSection = new ArrayList<>();
			noticeSection.add(noticeItem);
			sections.put(-2, noticeSection);
			activity.settingItems.addAll(noticeSection);

			List livescoreSection = new ArrayList<>();
			livescoreSection.add(favoriteItem);
			livescoreSection.add(newsItem);
			sections.put(R.string.livescore, livescoreSection);
			activity.settingItems.addAll(livescoreSection);

			List predictionSection = new ArrayList<>();
			predictionSection.add(pickSellItem);
			predictionSection.add(pickChangeItem);
			predictionSection.add(pickRequestItem);
			predictionSection.add(pickAnswerItem);
			sections.put(R.string.prediction, predictionSection);
			activity.settingItems.addAll(predictionSection);

			List basicSection = new ArrayList<>();
			basicSection.add(soundItem);
			basicSection.add(vibrationItem);
			basicSection.add(popupItem);
			sections.put(R.string.basic_noti, basicSection);
			activity.settingItems.addAll(basicSection);
		}

		// A new adapter is built on every rebuild and is also told whether the master switch is
		// on.
		activity.settingsAdapter = new CategoryListAdapter(activity, sections, pushOn);
		((ListView) activity.findViewById(R.id.setting_list)).setAdapter(activity.settingsAdapter);
	}

	static void hideProgress(PushSettingActivity activity) {
		if (null != activity.progressView) activity.progressView.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_settings);
		setSupportActionBar(setupToolbar());
		// Adds the ad banner to the window's root view.
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

		ActionBar actionBar = getSupportActionBar();
		if (null != actionBar) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
			actionBar.setTitle(this.getString(R.string.alert_setting));
		}
		AnalyticsTracker.sendScreen(this, "NotificationSettings");

		progressView = findViewById(R.id.progress);

		// Progress is shown before the setup request; what happens on its result is left to the
		// two listeners.
		showProgress();

		Map requestParams = new HashMap<>();
		RequestManager.getInstance(this).getSigned("/setup.json", requestParams,
				new PushSettingLoadListener(this),
				new SetupInfoErrorListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
			case android.R.id.home:
					finish();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}
}
