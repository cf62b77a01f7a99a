/*
 * Screen for reading, writing or deleting the text analysis attached to one prediction. onCreate
 * reads the game, user and prediction ids from the intent, sets up the input with length limits
 * and loads the content with a signed request to /showAnalysis.json. Back, Up, save and delete are
 * routed through saveAnalysis or deleteAnalysis, each with its own ResultCallback. saveAnalysis
 * either skips, asks with a three-button dialog or calls saveText, which POSTs to
 * /writePredictionAnalysis.json. The static helpers let the listener classes update this
 * activity's state and progress view.
 */
package com.norlezo.worldjscore.android;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.ResultCallback;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.PickGameLayout;
import com.norlezo.worldjscore.view.SnapCallback;
import com.norlezo.worldjscore.view.SoftKeyboardHandledRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AnalysisTextActivity extends JScoreActivity {
    PickGameLayout pickGameLayout;
    EditText textInput;
    TextView currentCountView;
    TextView maxCountView;
    TextView minCountView;
    View countSpacer;
    View profileView;
    View progressView;

    /**
     * This comes from the "my" extra. It controls whether the profile header is shown and is one
     * of the conditions in isEditable.
     */
    boolean isMine;
    private boolean isStarted;
    /**
     * This is set only through markSaved.
     */
    boolean hasSaved;
    String item;
    String number;
    String userId;
    /**
     * A value of 0 means no analysis exists yet, which is what isNewAnalysis records in onCreate.
     */
    int predictionId;
    private boolean readOnly;
    int minLength;
    /**
     * The same limit caps typing through the LengthFilter and truncates text in saveText.
     */
    private int maxLength;
    int lastCount;
    String savedText;
    private boolean isNewAnalysis;
    int colorText;
    int colorDown;
    /**
     * saveAnalysis reads this to decide whether a save may be sent at all.
     */
    boolean canSave;
    boolean popupShown;
    int purchaseCount;
    String purchaserName;
    /**
     * This is created only when RateDialogPrefs reports active, and it is registered as the
     * keyboard listener of layout_parent.
     */
    private SnapCallback adView;

    TextWatcher textWatcher = new AnalysisTextWatcher(this);

    /**
     * The null check allows the progress view to be shown before it has been looked up.
     */
    final void showProgress() {
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request carries item, number and predictionId and is signed. The caller's callback is
     * passed to AnalysisDeleteListener.
     */
    static void deleteAnalysis(AnalysisTextActivity activity, ResultCallback callback) {
        AnalyticsTracker.sendEvent(activity, "Analysis", "Delete", null);
        activity.showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("item", activity.item);
        params.put("number", activity.number);
        params.put("predictionId", activity.predictionId);
        RequestManager.getInstance(activity).getSigned(
                "/removePredictionAnalysis.json", params,
                new AnalysisDeleteListener(activity, callback), new AnalysisTextErrorListener(activity)
        );
    }

    /**
     * The default image is set first, then ImageLoader is asked to load the thumbnail path with
     * the same default resource passed in.
     */
    static void showProfile(AnalysisTextActivity activity, JSONObject json) {
        ImageView profileImage = (ImageView) activity.profileView.findViewById(R.id.profile_img);
        TextView nameView = (TextView) activity.profileView.findViewById(R.id.name);
        profileImage.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.img_profile_default_60));
        new ImageLoader(activity).loadImage(JsonUtils.getSafeString(json, "profileThumbnailPath"), profileImage,
                R.drawable.img_profile_default_60);
        nameView.setText(JsonUtils.getSafeString(json, "name"));
    }

    /**
     * Chooses among three outcomes. When editing is not allowed, or when the text is unchanged and
     * may not be saved, the callback gets null. When shouldAsk is false and saving is allowed, the
     * text is sent directly. When shouldAsk is true and saving is allowed, a Save/Ignore/Cancel
     * dialog is shown. For example, the menu save (shouldAsk=false, canSave=true) posts
     * immediately, and Back with canSave=true asks first.
     */
    private void saveAnalysis(
      final ResultCallback callback, boolean shouldAsk, boolean isTempSave)
    {
        if (!isEditable()) {
            callback.onResult(null);
            return;
        }

        final String analysisText = textInput.getText().toString();
        // A new analysis with only whitespace has nothing to store. The text is checked after
        // trimming, so for example "   " counts as blank.
        if (StringUtils.isBlank(StringUtils.trimString(analysisText)) && isNewAnalysis) {
            // A temporary save of blank new text does not call the callback at all, while Back and
            // Up get null so they can still leave.
            if (!isTempSave) {
                callback.onResult(null);
            }
        } else if (!shouldAsk || !canSave) {
            if (canSave) {
                saveText(analysisText, callback);
            } else {
                callback.onResult(null);
            }
        } else {
            // The keyboard is hidden before the dialog so it does not cover the buttons.
            hideKeyboard();
            Dialog dialog = ScoreUtils.showThreeButtonDialog(this, null,
                getString(R.string.save_analysis_message), true, R.string.save_action,
                new AnalysisTextClickListener(this, analysisText, callback),
                R.string.ignore_action, new AnalysisIgnoreListener(this, callback),
                R.string.cancel, new AnalysisCancelClickListener(this)
            );
            // This handles the dialog being cancelled by Back or an outside touch, which is
            // separate from its Cancel button.
            dialog.setOnCancelListener(new AnalysisCancelListener(this));
        }
    }

    final void saveText(String text, ResultCallback cb) {
        int len = text.length();
        // Length is measured on the untrimmed text. With minLength 50, for example, a 30-character
        // text shows the minimum message formatted with 50, and nothing is sent.
        if (this.minLength > len) {
            hideKeyboard();
            ScoreUtils.showOkDialog(this, null,
                    String.format(getString(R.string.min_analysis_message), minLength),
                    true, new AnalysisDialogClickListener(this)
            );
        } else {
            String content = text;
            if (maxLength < len) {
                // For example, with maxLength 1000, a 1200-character text is cut to its first 1000
                // characters before posting.
                content = text.substring(0, maxLength);
            }

            AnalyticsTracker.sendEvent(this, "Analysis", "Save", null);
            showProgress();
            Map<String, Object> params = new HashMap<>();
            params.put("item", item);
            params.put("number", number);
            params.put("predictionId", predictionId);
            // The analysis text goes in the separate data map passed to post, while the ids go in
            // params.
            Map<String, String> data = new HashMap<>();
            data.put("analysis", content);
            RequestManager.getInstance(this).post(
                    "/writePredictionAnalysis.json", params, data,
                    new AnalysisSaveResponseListener(this, cb), new AnalysisErrorListener(this)
            );
        }
    }

    private void hideKeyboard() {
        if (textInput != null) {
            InputMethodManager kbd = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden using the input field's window token, so it only works once
            // the field is attached.
            kbd.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        }
    }

    static void showGame(AnalysisTextActivity activity, JSONObject json) {
        String gameItem = JsonUtils.getSafeString(json, "item");
        JsonUtils.getSafeString(json, "league");
        JsonUtils.getSafeString(json, "number");
        String countryImagePath = JsonUtils.getSafeString(json, "countryImagePath");
        String leagueName = JsonUtils.getSafeString(json, "leagueName");
        String homeTeamName = JsonUtils.getSafeString(json, "homeTeamName");
        String awayTeamName = JsonUtils.getSafeString(json, "awayTeamName");
        String homeScore = JsonUtils.getSafeString(json, "homeScore");
        String awayScore = JsonUtils.getSafeString(json, "awayScore");
        String gmtStartDate = JsonUtils.getSafeString(json, "gmtStartDate");
        String gmtStart = JsonUtils.getSafeString(json, "gmtStart");
        String statusName = JsonUtils.getSafeString(json, "statusName");
        String time = JsonUtils.getSafeString(json, "time");
        boolean live = "Y".equals(JsonUtils.getSafeString(json, "liveYn"));
        boolean hasStatus = !StringUtils.isBlank(JsonUtils.getSafeString(json, "status"));
        // A game counts as inactive only when it is neither live ("liveYn" is "Y") nor has a
        // non-blank status.
        boolean inactive = !live && !hasStatus;
        activity.pickGameLayout.bindMatch(countryImagePath, gameItem, gmtStartDate, leagueName, homeTeamName,
                awayTeamName, homeScore, awayScore, statusName, time, gmtStart, inactive);
    }

    final boolean isEditable() {
        // Editing requires all three conditions: not read-only, owned by the user, and not
        // started.
        return !readOnly && isMine && !isStarted;
    }

    static boolean markSaved(AnalysisTextActivity activity) {
        activity.hasSaved = true;
        // The return value is true on every call.
        return true;
    }

    static void scheduleDelayed(AnalysisTextActivity activity) {
        // Runs AnalysisFocusRunnable after a 100 ms delay on a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new AnalysisFocusRunnable(activity), 100L);
    }

    static void hideProgressView(AnalysisTextActivity activity) {
        if (activity.progressView != null) {
            activity.progressView.setVisibility(View.GONE);
        }
    }

    static void callSuperBackPressed(AnalysisTextActivity activity) {
        // onBackPressed is overridden to save first, so listeners use this to reach the real
        // Activity back behaviour.
        activity.superOnBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // The closing animation is applied after every finish, whatever path triggered it.
        overridePendingTransition(R.anim.prediction_hold, R.anim.prediction_detail_close_to_right);
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Back does not close the screen directly. It hands the decision to saveAnalysis with a
        // prompt, and AnalysisTextCompleteListener receives the outcome.
        saveAnalysis(new AnalysisTextCompleteListener(this), true, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is assigned before super.onCreate so the superclass sees the value during its own
        // setup.
        statusBarTintEnabled = false;
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.analysis_text_layout);

        Toolbar toolbar = setupToolbar();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setTitle(getString(R.string.analysis_contents));
        }

        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());

        Intent ii = getIntent();
        isMine = ii.getBooleanExtra("my", false);
        isStarted = ii.getBooleanExtra("started", false);
        item = ii.getStringExtra("item");
        number = ii.getStringExtra("number");
        userId = ii.getStringExtra("userId");
        predictionId = ii.getIntExtra("predictionId", 0);
        readOnly = ii.getBooleanExtra("readOnly", false);

        colorDown = ContextCompat.getColor(this, R.color.odds_down_color);
        colorText = ContextCompat.getColor(this, R.color.mainText);

        minLength = LinkUtils.getAnalysisMin(this);
        maxLength = LinkUtils.getAnalysisMax(this);
        // isNewAnalysis is fixed here for the activity's lifetime. It hides the delete action and
        // changes how blank text is treated when saving.
        isNewAnalysis = predictionId == 0;

        // About View
        profileView = findViewById(R.id.profile);
        pickGameLayout = (PickGameLayout)findViewById(R.id.pick_game_layout);

        textInput = (EditText)findViewById(R.id.text);
        progressView = findViewById(R.id.progress);
        maxCountView = (TextView)findViewById(R.id.max_count);
        currentCountView = (TextView)findViewById(R.id.current_count);
        // The filter stops typing past maxLength. saveText still truncates, since text can arrive
        // by other means.
        InputFilter[] FilterArray = new InputFilter[]{new InputFilter.LengthFilter(maxLength)};

        textInput.setFilters(FilterArray);
        // The input is enabled only when editing is allowed, so read-only, other users' or started
        // games show the text disabled.
        textInput.setEnabled(isEditable());
        maxCountView.setText(Integer.toString(maxLength));

        minCountView = (TextView)findViewById(R.id.min_count);

        // When viewing one's own analysis, the profile header is hidden and the game layout takes
        // the top-rounded white background. Otherwise the profile keeps the rounded top and the
        // game layout is plain white.
        if (isMine) {
            profileView.setVisibility(View.GONE);
            GradientDrawable bg = (GradientDrawable)ContextCompat.getDrawable(this,
                    R.drawable.bg_corner_top);
            bg.setColor(ContextCompat.getColor(this, android.R.color.white));
            pickGameLayout.setBackground(bg);
        } else {
            profileView.setVisibility(View.VISIBLE);
            GradientDrawable bg = (GradientDrawable)profileView.getBackground();
            bg.setColor(ContextCompat.getColor(this, android.R.color.white));
            pickGameLayout.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        }

        countSpacer = findViewById(R.id.count_sp);

        View scrollItem = findViewById(R.id.scroll);
        if (scrollItem != null) {
            GradientDrawable background =
                    (GradientDrawable)scrollItem.getBackground().mutate();
            int cornerRadius = DensityUtils.dpToPx(this, 2);

            background.setCornerRadii(
                    new float[] { 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius }
            );
        }

        boolean visible = RateDialogPrefs.getInstance().isActive();

        if (visible) {
            View v = findViewById(R.id.adFrameLayout);
            adView = new AnalysisTextVisibilityCallback(this, v);

            SoftKeyboardHandledRelativeLayout layoutParent = (SoftKeyboardHandledRelativeLayout)findViewById(R.id.layout_parent);
            if (layoutParent != null) {
                layoutParent.setKeyboardListener(adView);
            }
        }
        String trace = AnalyticsTracker.joinParts("AnalysisScreen", isMine ? "My" : "Other");
        AnalyticsTracker.sendScreen(this, trace);

        showProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("item", item);
        params.put("number", number);
        params.put("predictionId", predictionId);
        params.put("userId", userId);
        RequestManager.getInstance(this).getSigned("/showAnalysis.json",
                params, new AnalysisResponseListener(this), new AnalysisLoadErrorListener(this)
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuHidden = true;

        // Save and delete actions are inflated only for editable analyses.
        if (isEditable()) {
            MenuInflater inflater = this.getMenuInflater();
            inflater.inflate(R.menu.analysis_text_menu_actions, menu);

            MenuItem deleteAction = menu.findItem(R.id.delete);
            // A new analysis has nothing stored on the server, so there is nothing to delete and
            // the action is hidden.
            if (deleteAction != null && isNewAnalysis) {
                deleteAction.setVisible(false);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        hideKeyboard();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:  // Home button 눌렀을 때
              // Up asks before saving, like Back, but finishes through AnalysisTextFinishListener.
              saveAnalysis(new AnalysisTextFinishListener(this), true, false);
                break;
            case R.id.save:  // 저장하기
                // The menu save skips the prompt and passes isTempSave=true, so blank new text
                // does not call the callback.
                saveAnalysis(new TokenRegistrar(this), false, true);
                break;
            case R.id.delete:  // 삭제하기
                ResultCallback callback = new AnalysisTextSaveListener(this);
                // A new analysis has nothing on the server, so the callback runs at once without a
                // confirm dialog or request.
                if (isNewAnalysis) {
                    callback.onResult(null);
                } else {
                    hideKeyboard();
                    Dialog dialogNew = ScoreUtils.showConfirmDialog(
                        this, null, getString(R.string.delete_analysis_message), true,
                        R.string.delete, new AnalysisDeleteConfirmListener(this, callback),
                        R.string.cancel, new AnalysisTextDialogOkListener(this)
                    );
                    // A separate listener handles the confirm dialog being cancelled, apart from
                    // its Cancel button.
                    dialogNew.setOnCancelListener(new AnalysisTextCancelListener(this));
                }
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 애널리시스 화면을 열고 있는 동안은 항상 세로로 볼 수 있어야 함.
        if (isEditable()) {
            // Only editable screens are locked to portrait; read-only screens keep the default
            // orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void superOnBackPressed() {
        // This exposes the framework back behaviour, which the onBackPressed override above does
        // not call.
        super.onBackPressed();
    }
}
