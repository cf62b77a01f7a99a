/*
 * Settings screen that fetches the user's setup from the server in onCreate and again in every
 * onResume, and turns preference state into a grouped list of setting rows shown in a ListView by
 * SetupCategoryAdapter. Row clicks and the setup response are handled by listener objects built
 * with this activity. The public buildItems is not called within this class, but it needs
 * categoryList, so it can only run after onCreate has bound it. A time-zone result for request
 * code 6 is merged into the shared setupValues map and re-rendered on the GMT row.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.adapter.SetupCategoryAdapter;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.custom.component.ButtonComponent;
import com.norlezo.worldjscore.custom.component.EditTextComponent;
import com.norlezo.worldjscore.custom.component.LabelComponent;
import com.norlezo.worldjscore.custom.component.LoginComponent;
import com.norlezo.worldjscore.custom.component.OnOffComponent;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringPair;
import com.norlezo.worldjscore.viewholder.AccountInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SetupActivity extends JScoreActivity {
	private ListView categoryList;
	
	private SetupCategoryAdapter settingsAdapter;

	ButtonComponent passwordItem;

    MaterialDialog loadingDialog;

    private ButtonComponent gmtItem;
    ButtonComponent chatRoomItem;
    
    LoginComponent autoGmtToggle;
    LoginComponent timeZoneToggle;
    
    ButtonComponent buyItem;
    
    ButtonComponent payoutItem;

    /**
     * Index into the language options whose label matches the stored "chr" preference; it is not
     * reset between builds, so with no match it keeps its earlier value (0 at first).
     */
    int chatRoomIndex;
    
	@Override
	protected void onStart() {
		super.onStart();
		// The analytics screen name joins a fixed "Setting" prefix with the caller-supplied extra.
		String gaScreenName = getIntent().getStringExtra("screenName");
		AnalyticsTracker.sendScreen(this, AnalyticsTracker.joinParts(new String[]{"Setting", gaScreenName}));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// On first launch both onCreate and onResume call requestSetup, so two setup requests go
		// out.
		requestSetup();
	}
	
	private void requestSetup (){
		// Signed GET with no parameters; the success and error listeners each hold this activity
		// so they can update it.
		RequestManager.getInstance(this).getSigned("/setup.json", null, new SetupUserInfoListener(this), new SetupUserInfoErrorListener(this));		
	}
	
	public final void buildItems() {
		gmtItem = new ButtonComponent(this, R.string.gmt, getTimeZoneSummary(), new GmtClickListener(this));
		gmtItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));
		
		autoGmtToggle = new LoginComponent(this, new LoginStatusBinder(this), new LoginButtonListener(this));		
		timeZoneToggle = new LoginComponent(this, new UserNameBinder(this), new ChangeNameClickListener(this));
		
		// The name row is shown only to a logged-in user for whom isDcum is false; logged-out
		// users never see it.
		if(timeZoneToggle != null) {
			if(RateDialogPrefs.getInstance().isLoggedIn(this)) timeZoneToggle.setVisibility((RateDialogPrefs.getInstance().isDcum(this))?View.GONE : View.VISIBLE);
			else timeZoneToggle.setVisibility(View.GONE);
		}

		passwordItem = new ButtonComponent(this, R.string.password, getString(R.string.change), new PasswordItemClickListener(this));

		// The password row appears only while temporary credentials are stored.
		if(passwordItem != null) passwordItem.setVisibility(((RateDialogPrefs.getInstance().hasTempCredentials(this))?View.VISIBLE : View.GONE));

		passwordItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));

        // Rows show each option's value but match the preference against its label; e.g. pairs
        // (a,"A"),(b,"B") with pref "b" give index 1 and the row shows "B". At least one option is
        // needed for the get below.
        String selectedChannel = RateDialogPrefs.getInstance().getStringPref(this, "chr");
        List<StringPair> pairs = ScoreUtils.getLanguageOptions(this);
        List<String> chatRoomStrings = new ArrayList<>();
        for (int i = 0, size = pairs.size(); i < size; i++) {
            StringPair pair = pairs.get(i);
            chatRoomStrings.add(pair.value);
            if(pair.label.equals(selectedChannel)) chatRoomIndex = i;
        }
		chatRoomItem = new ButtonComponent(this,
                R.string.chatting_room,
				chatRoomStrings.get(chatRoomIndex),
                new ChatRoomClickListener(this, chatRoomStrings, pairs));
		
		chatRoomItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));
		chatRoomItem.setVisibility((RateDialogPrefs.getInstance().isLoggedIn(this))? View.VISIBLE : View.GONE);
		
		// The buy row has an empty title; its credit text is drawn into the row's view by
		// updateCreditText.
		buyItem = new ButtonComponent(this,
                "",
                getString(R.string.buy),
                new InAppPointClickListener(this));
		
		buyItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));
		buyItem.setListener(new CoinIconReadyCallback(this));

        // Title reads like "<sold label>: 5<ea>" when getEncodedLevel returns 5; %d requires that
        // value to be an integer type.
        payoutItem = new ButtonComponent(this,
                String.format("%s: %d%s", getString(R.string.num_picks_sold), RateDialogPrefs.getInstance().getEncodedLevel(), getString(R.string.ea)),
                getString(R.string.payout),
                new PickExchangeClickListener(this));
		
		payoutItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));
		payoutItem.setVisibility((RateDialogPrefs.getInstance().isLoggedIn(this))? View.VISIBLE : View.GONE);
		
		// LinkedHashMap keeps insertion order, so sections appear as account, push alert, then
		// more; keys are string resource ids.
		LinkedHashMap settings = new LinkedHashMap();

		List itemAccount = new ArrayList();
		itemAccount.add(autoGmtToggle);
		itemAccount.add(timeZoneToggle);
		itemAccount.add(passwordItem);
		itemAccount.add(buyItem);
		itemAccount.add(payoutItem);
		itemAccount.add(gmtItem);
		itemAccount.add(chatRoomItem);
		settings.put(R.string.account, itemAccount);

		ButtonComponent alertItem = new ButtonComponent(this, R.string.alert_setting, "", new PushSettingClickListener(this));
		alertItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));

		List itemAlert = new ArrayList();
		itemAlert.add(alertItem);
		settings.put(R.string.push_alert, itemAlert);

		boolean isLandscapeEnabled = ScoreUtils.isLandscapeEnabled(SetupActivity.this);
		OnOffComponent rotationItem = new OnOffComponent(this,
				R.string.screen_rotation,
				isLandscapeEnabled,
				new ScreenRotationListener(this));
		
		ButtonComponent privacyItem = new ButtonComponent(this, R.string.privacy_policy, "", new SetupPrivacyPolicyClickListener(this));
		privacyItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));
		
		ButtonComponent useItem = new ButtonComponent(this, R.string.terms_of_service, "", new SetupTermsOfUseClickListener(this));
		useItem.setDrawable(getResources().getDrawable(R.drawable.ic_chevron_right_grey600_24dp));
		

		PackageInfo pInfo = null;
		String vname = "";
		// If the package lookup fails, the version row shows an empty string.
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			vname = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			String error = e.getMessage();
		}
		LabelComponent versionItem = new LabelComponent(this, R.string.version, vname);
		
		List itemMore = new ArrayList();
		itemMore.add(rotationItem);
		itemMore.add(privacyItem);
		itemMore.add(useItem);
		itemMore.add(versionItem);
		settings.put(R.string.more, itemMore);
		
        settingsAdapter = new SetupCategoryAdapter(SetupActivity.this, settings);
		categoryList.setAdapter(settingsAdapter);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only extras that are present overwrite setupValues, so a result lacking "gmt" keeps the
		// earlier gmt; the GMT row summary is then recomputed from the merged map.
		if (6 == requestCode) {
			if(data.hasExtra("autoGmtYn")) setupValues.put("autoGmtYn", data.getStringExtra("autoGmtYn"));
			if(data.hasExtra("gmt")) setupValues.put("gmt", data.getStringExtra("gmt"));
			if(data.hasExtra("timeZoneId")) setupValues.put("timeZoneId", data.getStringExtra("timeZoneId"));
			String autoGmtYn = data.getStringExtra("autoGmtYn");
			String gmt = data.getStringExtra("gmt");
			new StringBuilder("auto:").append(autoGmtYn).append("   gmt:").append(gmt);
			if(gmtItem != null) {
				String gmtTimeZone = getTimeZoneSummary();
				gmtItem.setValue(gmtTimeZone);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup_layout);
		
		Toolbar toolbar = setupToolbar();
        setSupportActionBar(toolbar);

        // Get a support ActionBar corresponding to this toolbar
        ActionBar ab = getSupportActionBar();

        // Enable the Up button
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
        ab.setTitle(R.string.setup);

        // The loading dialog is only created here; this class never shows it.
        loadingDialog = ScoreUtils.createLoadingDialog(this);

		categoryList = (ListView) findViewById(R.id.setup_category_list);
		AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

		// The progress view is made visible before the first setup request is sent.
		findViewById(R.id.progress).setVisibility(View.VISIBLE);
		requestSetup();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result;
	    
	    switch(item.getItemId()) {
	        case android.R.id.home:
	            hideKeyboard();
	            Intent intent = new Intent();
	            // Up navigation returns RESULT_OK with an empty intent after hiding the keyboard.
	            setResult(Activity.RESULT_OK, intent);
	            finish();
	            result = true;
	            break;
	            
	        default:
	            result = super.onOptionsItemSelected(item);
	            break;
	    }
	    
	    return result;
	}

	@Override
	public void onBackPressed() {
		hideKeyboard();
		
        super.onBackPressed();
    }
    
    /**
     * Does nothing until buildItems has created the adapter; afterwards it hides the soft keyboard
     * for each selected input, skipping null entries.
     */
    private void hideKeyboard() {
    	if(settingsAdapter != null) {
	    	// Hide the keyboard for every input item when leaving the screen
	        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
	        
	        // The adapter's selection list is cast to EditTextComponent; every element is expected
	        // to provide getEditText.
	        for(EditTextComponent item : (List<EditTextComponent>) settingsAdapter.getSelectedItems()) {
	        	if(item != null) {
	        		imm.hideSoftInputFromWindow(item.getEditText().getWindowToken(), 0);
	        	}
	        }
    	}
    }
    
	// Shows the user's credit on the buy item, with the amount highlighted
	static void updateCreditText(SetupActivity activity) {
		if(activity.buyItem != null) {
			View view = activity.buyItem.getView();
			if(view != null) {
				TextView creditText = (TextView) view.findViewById(R.id.component_button);
				String label = activity.getString(R.string.my_credit) + ": ";
				SpannableStringBuilder builder = new SpannableStringBuilder(label + RateDialogPrefs.getInstance().getEncodedCount() + "J");
				int length = builder.toString().length();
				builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.point_color)),
						label.length() - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.setSpan(new StyleSpan(Typeface.BOLD), label.length() - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				creditText.setText(builder);
			}
		}
	}
    
    /**
     * Holds the "gmt", "autoGmtYn" and "timeZoneId" strings as raw values; getTimeZoneSummary
     * reads them and onActivityResult updates them.
     */
    Map setupValues  = new HashMap<>();
    private String getTimeZoneSummary() {
		// Entry 0 of the list is the automatic time-zone entry; entries from 1 on are selectable
		// zones.
		List<AccountInfo> timeZoneList = ScoreUtils.getTimeZoneList(getResources());

		String gmt = (String) setupValues.get("gmt");
		String autoGmtYn = (String) setupValues.get("autoGmtYn");
		String timeZoneId = (String) setupValues.get("timeZoneId");

		// A null autoGmtYn, as before any value is set, also takes the search branch.
		if(!"Y".equals(autoGmtYn)) {
			// The time-zone id takes priority: a match on the fourth field wins even if another
			// entry matches the gmt value. The result is "second\nfirst" of the matching entry.
			for(int i=1, length=timeZoneList.size(); i<length; i++) {
				AccountInfo timeZone = timeZoneList.get(i);
				String timZId = timeZone.getFourth();
				if(timZId.equals(timeZoneId)) return timeZone.getSecond() + "\n" + timeZone.getFirst();
			}
			// Falls back to matching the gmt value against each entry's third field; a null gmt
			// never matches, since equals(null) is false.
			for(int i=1, length=timeZoneList.size(); i<length; i++) {
				AccountInfo timeZone = timeZoneList.get(i);
				String gmtId = timeZone.getThird();
				if(gmtId.equals(gmt)) return timeZone.getSecond() + "\n" + timeZone.getFirst();
			}
		} else {
			// In automatic mode the summary is just the first field of entry 0, ignoring stored
			// gmt and id.
			String gmtAuto = timeZoneList.get(0).getFirst();
			return gmtAuto;
		}

		// Neither id nor gmt matched any entry, so the GMT row shows an empty summary.
		return "";
	}
}
