/*
 * Shows a stack of match prediction cards that the user swipes to answer, with a chat panel that
 * slides up beneath them. onCreate builds the odds-type spinner, sport tabs, card stack and chat
 * list. onResume opens a new socket client wired to four callbacks, and onPause and onDestroy
 * close it. loadCards clears the stack and requests /predictGames.json using the current filters,
 * parseGames turns a games response into PredictionItem cards, and sendPrediction posts each
 * answer to /predict.json and counts selections for interstitial ads. The pItem and number taken
 * from the intent are shared between onCreate and loadCards and are dropped after the early loads.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.admixer.InterstitialAd;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.norlezo.worldjscore.adapter.ChattingAdapter;
import com.norlezo.worldjscore.adapter.PredictionCardAdapter;
import com.norlezo.worldjscore.adapter.PredictionItem;
import com.norlezo.worldjscore.android.detail.OddsType;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.custom.view.InterstitialAdHelper;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ArgsCallback;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.PremiumUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.SocketClient;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.SlidingTabCustomLayout;
import com.norlezo.worldjscore.view.SlidingTabStrip;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PredictionCardActivity extends JScoreActivity
{

    int chatSize;
    /**
     * onBackPressed reads both flags: an expanded panel is collapsed first, then a shown coach
     * mark is removed.
     */
    boolean coachMarkShown, panelExpanded;
    boolean isSwiping;
    /**
     * loadCards sets loading to true before each request; favoriteOnly is flipped by the star menu
     * item and sent as favoriteYn.
     */
    boolean loading, favoriteOnly;
    /**
     * Both are set once in onCreate; scaleCardSmall shrinks cardHeight and the not-found view on
     * short screens.
     */
    boolean isTablet, scaleCardSmall;
    /**
     * When true, loadCards adds company=0 to the card request.
     */
    boolean useCompanyZero;
    /**
     * An empty filter means loadCards sends no oddsType parameter, so cards of all odds types come
     * back.
     */
    String oddsTypeFilter = "";
    SlidingUpPanelLayout slidingPanel;
    private final float defaultScale = 1.0F;
    /**
     * 158dp by default, or 111dp when scaleCardSmall is set. It is used as the collapsed panel
     * height, as the base of the chat list height and for the card offset.
     */
    private int cardHeight;
    /**
     * Rebuilt on every onResume; socket holds what buildSocket returned for the current client.
     */
    SocketClient socketClient;
    io.socket.client.Socket socket;
    PredictionCardAdapter cardAdapter;
    SwipeFlingAdapterView cardAdapterView;
    private final int maxCards = 5;
    private final int swipeDuration = 200;
    
	ImageButton protoButton;
    LinearLayoutManager chatLayoutManager;
    /**
     * Read from the intent extra "pItem". loadCards sends it only on the first load and blanks it
     * on any load that does not use it.
     */
    String pendingItem;

    ChattingAdapter chatAdapter;
    EditText chatInput;
    ViewGroup chattingBottom;
    View chatOverlay, coachMarkView, progressView, notFoundView;
    private View sendButton;
    View dimView;
    RecyclerView chatRecyclerView;
    private MaterialDialog loadingDialog;

    /**
     * Item sent by loadCards under "item" when no pending pItem applies; when blank, no item
     * parameter is sent.
     */
    String defaultItem = "";

    /**
     * Read from the intent extra "number". loadCards sends it whenever it is not blank and clears
     * it together with pendingItem.
     */
    private String pendingNumber;

    /**
     * Created in code rather than in the layout, and added to the toolbar in onCreate.
     */
    Spinner typeSpinner;
    /**
     * exitTopCard casts this to CardSwipeCallback, so it must keep that type. loadCards reinstalls
     * it on the card view on every load.
     */
    final SwipeFlingAdapterView.onFlingListener flingListener = new CardSwipeCallback(this);
    /**
     * loadCards always puts flingListener back, so any switch to this listener lasts only until
     * the next load.
     */
    SwipeFlingAdapterView.onFlingListener alternateFlingListener = new NoOpSwipeCallback(this);

    /** Highest chat message seq seen; sent with each message. */
    int chatSeq;

    // Pending pItem/number from the intent are only honoured on the first load
    private boolean firstLoad = true;


    /**
     * Created once per activity and attached to each new SocketClient that onResume builds.
     */
    private ArgsCallback disconnectCallback = new PredictionMessagesCallback(this);
    private ArgsCallback connectCallback = new LoginEventListener(this);
    private ArgsCallback errorCallback = new ConnectErrorListener(this);
    private ArgsCallback messageCallback = new ChattingReceivedListener(this);


     @Override
     protected void onPause() {
         // Closing here stops socket traffic while the screen is hidden; onResume creates a fresh
         // client.
         super.onPause();
         if (socketClient != null) {
             socketClient.close();
         }
     }
 
     @Override
     protected void onResume() {
         super.onResume();
         if (chatInput != null) {
             chatInput.clearFocus();
         }
         if (socketClient != null) {
             socketClient.close();
         }
         socketClient = new SocketClient(this);
         socket = socketClient.setConnectListener(connectCallback).setErrorListener(errorCallback).setDisconnectListener(disconnectCallback).setMessageListener(messageCallback).buildSocket();
         socketClient.open();
     }
 
     @Override
     public void onBackPressed() {
         if (slidingPanel != null) {
             synchronized (slidingPanel) {
                 if (panelExpanded) {
                     hideKeyboard();
                     slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                 } else if (coachMarkShown) {
                     coachMarkShown = false;
                     ScoreUtils.removeCoachMark(this, coachMarkView, 6);
                 } else {
                     super.onBackPressed();
                 }
             }
         } else if (coachMarkShown) {
             coachMarkShown = false;
             ScoreUtils.removeCoachMark(this, coachMarkView, 6);
         } else {
             super.onBackPressed();
         }
     }
 
     /**
      * "input_method" is the input method service name. Hiding uses the chat input's window token,
      * and nothing happens if the input is not yet bound.
      */
     final void hideKeyboard() {
         if (chatInput != null) {
             ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(chatInput.getWindowToken(), 0);
         }
     }
 
     void setChatExpanded(boolean expand) {
         // The last visible row is captured before resizing so the list can be returned to the
         // same message afterwards.
         int lastVisibleItemPos = chatLayoutManager.findLastVisibleItemPosition();
         int chatHeight;
         RelativeLayout.LayoutParams params;
         PredictionCardExpandAnimation anim;
         // Collapsing sets the height at once to cardHeight minus 24dp minus 40.5dp. At density 2
         // with a 158dp card that is 316 - 48 - 81 = 187 px.
         if (!expand) {
             params = (RelativeLayout.LayoutParams) chatRecyclerView.getLayoutParams();
             chatHeight = (cardHeight - DensityUtils.dpToPx(this, 24.0f)) - DensityUtils.dpToPx(this, 40.5f);
             params.height = chatHeight;
             chatRecyclerView.setLayoutParams(params);
         } else {
             // Expanding animates over 180 ms from the current height to the screen height minus
             // the status bar, 24dp and the input height. For example, 1920 - 50 - 48 - 100 = 1722
             // px; from 187 px the animation is given a growth of 1535.
             Point point = ScoreUtils.getDisplaySize(this);
             chatHeight = (((point.y - ScoreUtils.getStatusBarHeight(this)) - DensityUtils.dpToPx(this, 24.0f)) - chatInput.getHeight());
             anim = new PredictionCardExpandAnimation(this, chatRecyclerView, chatHeight - chatRecyclerView.getHeight(), chatRecyclerView.getHeight());
             anim.setDuration(180);
             anim.setInterpolator(new AccelerateDecelerateInterpolator());
             chatRecyclerView.startAnimation(anim);
         }
         if (chatAdapter != null) {
             synchronized (chatAdapter) {
                 chatRecyclerView.scrollToPosition(lastVisibleItemPos);
             }
         }
     }
 
     @Override
     protected void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);
     }
 
     @Override
     public boolean onCreateOptionsMenu(Menu menu) {
 
     	menuHidden = true;	
        getMenuInflater().inflate(R.menu.prediction_menu_actions, menu);
         return super.onCreateOptionsMenu(menu);
     }
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        String str;
        boolean isFavoriteChecked;
        switch (item.getItemId()) {
            case R.id.help:
                AnalyticsTracker.sendScreen(this, "PredictionHelp");
                // The help page opens in the web view activity. The user id is passed as a request
                // parameter, and the URL is built from a fixed host plus LinkUtils' help path,
                // then run through ServerHost.map.
                intent = new Intent(this, JScoreWebviewActivity.class);
                HashMap<String, String> param = new HashMap<>();
                param.put("id", RateDialogPrefs.getInstance().getUserId());
                intent.putExtra("title", getString(R.string.help));
                intent.putExtra("api", true);
                intent.putExtra("params", param);
                intent.putExtra("url", com.norlezo.worldjscore.android.network.ServerHost.map("http://api.sportsfeed.example:8084" + LinkUtils.getHtmlHelp(this)));
                startActivity(intent);
                AnalyticsTracker.sendEvent(this, "PredictionCard", "Menu-PredictionHelp", null);
                break;
            case android.R.id.home:
                // -1 is Activity.RESULT_OK, returned to the caller before finishing.
                setResult(-1, new Intent());
                finish();
                break;
            case R.id.profile:
                intent = new Intent(this, NewProfileActivity.class);
                // Opens the profile at tab 1 and marks it as opened from the card screen.
                intent.putExtra("tab", 1);
                intent.putExtra("fromCard", true);
                startActivity(intent);
                AnalyticsTracker.sendEvent(this, "PredictionCard", "Menu-OpenProfile", null);
                break;
            case R.id.ranking:
                intent = new Intent(this, PredictionRankingActivity.class);
                intent.putExtra("fromCard", true);
                startActivity(intent);
                AnalyticsTracker.sendEvent(this, "PredictionCard", "Menu-OpenRanking", null);
                break;
            case R.id.favorite_toggle:
                // Flips the favorites-only filter.
                if (this.favoriteOnly) {
                    isFavoriteChecked = false;
                } else {
                    isFavoriteChecked = true;
                }
                this.favoriteOnly = isFavoriteChecked;
                if (this.favoriteOnly) {
    				RateDialogPrefs.getInstance();
    				// Each direction has its own preference key, so the "favorite leagues" and
    				// "all leagues" toasts are each shown only until that key holds "Y", that is,
    				// once.
    				if (!"Y".equals(RateDialogPrefs.getStringPref(this, "favoriteOnToastChecked"))) {
                        ScoreUtils.showToast(this, getString(R.string.favorite_league), Toast.LENGTH_SHORT);
        				RateDialogPrefs.getInstance();
        				RateDialogPrefs.putStringOrEmpty(this, "favoriteOnToastChecked", "Y");
                   }
                } else {
    				RateDialogPrefs.getInstance();
    				if (!"Y".equals(RateDialogPrefs.getStringPref(this, "favoriteOffToastChecked"))) {
                        ScoreUtils.showToast(this, getString(R.string.all_league), Toast.LENGTH_SHORT);
        				RateDialogPrefs.getInstance();
        				RateDialogPrefs.putStringOrEmpty(this, "favoriteOffToastChecked", "Y");
                   }
                }
                // Reloads the cards so the new favoriteYn value takes effect, then swaps the star
                // icon to match.
                loadCards();
                item.setIcon(ContextCompat.getDrawable(this, this.favoriteOnly ? R.drawable.icon_star_on : R.drawable.icon_star_off));
                StringBuilder sb = new StringBuilder();
                sb.append("Menu-Favorite-");
                if (this.favoriteOnly) {
                    str = "On";
                } else {
                    str = "Off";
                }
                sb.append(str);
                AnalyticsTracker.sendEvent(this, "PredictionCard", sb.toString(), null);
                break;
        }
        return true;
    	
	}

	@Override
	protected void onDestroy()
 	{
         // The socket is closed here again in case it is still open, and the keyboard is hidden.
         super.onDestroy();
         if (this.socketClient != null) {
             this.socketClient.close();
         }
         hideKeyboard();
     }
 
     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         Uri uri = getIntent().getData();
         new StringBuilder("PredictionCard uri:").append(uri);
         setContentView(R.layout.prediction_card_layout);
         Toolbar toolbar = setupToolbar();
         setSupportActionBar(toolbar);
         // 16 is SOFT_INPUT_ADJUST_RESIZE, so the window resizes when the keyboard opens instead
         // of being covered by it.
         getWindow().setSoftInputMode(16);
         boolean isLollipop = Build.VERSION.SDK_INT >= 21;
         // API 21 and up colors the status bar directly; older versions use the inherited
         // statusBarTint when it exists.
         if (isLollipop) {
             getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.predictionBg));
         } else if (this.statusBarTint != null) {
             this.statusBarTint.setTintColor(ContextCompat.getColor(this, R.color.predictionBg));
         }
         // The proto button is faded to 25% alpha. It only gets a click handler in the Korean
         // region and is hidden everywhere else.
         this.protoButton = (ImageButton) findViewById(R.id.proto_button);
         this.protoButton.setAlpha(0.25f);
         if (ScoreUtils.isKoreanRegion()) {
             this.protoButton.setOnClickListener(new ProtoToggleClickListener(this));
         } else {
             this.protoButton.setVisibility(View.GONE);
         }
         // The intent values are read once here; loadCards consumes and clears them.
         this.pendingItem = getIntent().getStringExtra("pItem");
         this.pendingNumber = getIntent().getStringExtra("number");
         this.chatSize = LinkUtils.getChatSize(this);
         this.typeSpinner = new Spinner(this);
         // 17170445 is android.R.color.transparent, so the spinner and, below, the action bar have
         // no background of their own.
         this.typeSpinner.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, 17170445)));
         if (19 <= Build.VERSION.SDK_INT) {
             // The dropdown is shifted 60dp up before Lollipop and not at all from Lollipop on; it
             // is 80dp wide.
             typeSpinner.setDropDownVerticalOffset(DensityUtils.dpToPx(this, (float) (isLollipop ? 0 : -60)));
             typeSpinner.setDropDownWidth(DensityUtils.dpToPx(this, 80.0f));
         }
         this.typeSpinner.setPadding(DensityUtils.dpToPx(this, -16.0f), 0, 0, 0);
         // Spinner positions 0 to 3 are All, 1X2, HDC and O/U, in that order. The selection
         // listener receives the adapter that holds them.
         List<String> typeStrings = new ArrayList();
         typeStrings.add(getString(R.string.all));
         typeStrings.add(ScoreUtils.localizeBetType("1X2"));
         typeStrings.add(ScoreUtils.localizeBetType("HDC"));
         typeStrings.add(ScoreUtils.localizeBetType("O/U"));
         PredictionTitleAdapter adapter = new PredictionTitleAdapter(this, this, typeStrings);
         this.typeSpinner.setAdapter(adapter);
         this.typeSpinner.setOnItemSelectedListener(new PredictionCardMenuListener(this, adapter));
         toolbar.addView(this.typeSpinner);
         ActionBar ab = getSupportActionBar();
         if (ab != null) {
             ab.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, 17170445)));
             ab.setDisplayHomeAsUpEnabled(true);
             ab.setHomeButtonEnabled(true);
             ab.setDisplayShowTitleEnabled(false);
         }
         AnalyticsTracker.sendScreen(this, "PredictionCard");
         this.isTablet = ScoreUtils.isTablet(this);
         this.cardHeight = DensityUtils.dpToPx(this, 158.0f);
         // scaleCardSmall is true when 265dp does not fit into the screen height minus the action
         // bar, 73dp and the 158dp card. At density 2 with a 112 px action bar, a 1280 px screen
         // leaves 706 px, which exceeds 530, so the card stays full size. A 960 px screen leaves
         // 386 px, so the card drops to 111dp.
         this.scaleCardSmall = DensityUtils.dpToPx(this, 265.0f) > (ScoreUtils.getDisplaySize(this).y - ScoreUtils.getActionBarHeight((Context) this)) - DensityUtils.dpToPx(this, 73.0f) - this.cardHeight;
         new StringBuilder("scaleCardSmall:").append(this.scaleCardSmall).append("  screenY:")
                 .append(ScoreUtils.getDisplaySize(this).y).append("  aheight:")
                 .append(ScoreUtils.getActionBarHeight((Context) this));
         if (this.scaleCardSmall) {
             this.cardHeight = DensityUtils.dpToPx(this, 111.0f);
         }
         this.progressView = findViewById(R.id.progress);
         this.notFoundView = findViewById(R.id.not_found);
         // The not-found view is enlarged 1.7x on tablets and shrunk to 0.9x on short screens.
         if (this.isTablet) {
             this.notFoundView.setScaleX(1.7f);
             this.notFoundView.setScaleY(1.7f);
         } else if (this.scaleCardSmall) {
             this.notFoundView.setScaleX(0.9f);
             this.notFoundView.setScaleY(0.9f);
         }
         this.cardAdapterView = (SwipeFlingAdapterView) findViewById(R.id.card_adapter_view);
         this.cardAdapter = new PredictionCardAdapter(this, this.cardAdapterView);
         this.cardAdapterView.setAdapter(this.cardAdapter);
         this.cardAdapterView.setFlingListener(this.flingListener);
         final int selected = ContextCompat.getColor(this, R.color.mainText);
         final int unselected = Color.parseColor("#7e878e");
         // The pager is built in code and handed to the tab layout. amfootball and tennis are
         // removed from the sport list before it becomes the page titles.
         ViewPager pager = new ViewPager(this);
         List<String> titles = ScoreUtils.getSportsListWithAll(this);
         titles.remove("amfootball");
         titles.remove("tennis");
         pager.setAdapter(new PredictionCardPagerAdapter(this, titles));
         SlidingTabCustomLayout tabLayout = (SlidingTabCustomLayout) findViewById(R.id.item_tab);
         tabLayout.useItemTabLayout();
         tabLayout.setHorizontalFadingEdgeEnabled(true);
         tabLayout.setFadingEdgeLength(DensityUtils.dpToPx(this, 40.0f));
         tabLayout.setOnPageChangeListener(new PredictionTabPageListener(this, tabLayout, selected, titles, unselected));
         tabLayout.setViewPager(pager);
         SlidingTabStrip strip = tabLayout.getTabContainer();
         // The first tab is styled by hand: its text is copied into the background view, the
         // stroke is applied and the selected color is set, so it looks selected before any page
         // change happens.
         if (strip.getChildCount() > 0) {
             View v = strip.getChildAt(0);
             TextView tv = (TextView) v.findViewById(R.id.item);
             TextView tvbg = (TextView) v.findViewById(R.id.item_tab_bg);
             tvbg.setText(tv.getText());
             tvbg.setBackgroundResource(R.drawable.img_menu_stroke);
             tv.setTextColor(selected);
         }
         this.loadingDialog = ScoreUtils.createLoadingDialog((Context) this);
         this.slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.sliding_panel_layout);
         this.slidingPanel.setTouchEnabled(true);
         this.slidingPanel.addPanelSlideListener(new ChatPanelListener(this));
         this.chattingBottom = (ViewGroup) findViewById(R.id.chatting_bottom);
         this.chatInput = (EditText) findViewById(R.id.chatting_enter);
         this.chatRecyclerView = (RecyclerView) findViewById(R.id.chatting_listview);
         this.chatInput.setOnKeyListener(new PredictionKeyListener(this));
         this.chatInput.addTextChangedListener(new PredictionTextWatcher(this));
         // The input is tinted transparent.
         MDTintHelper.setTint(this.chatInput, ContextCompat.getColor(this, 17170445));
         this.chatInput.requestLayout();
         this.chatAdapter = new ChattingAdapter(this, this.chatRecyclerView);
         // The chat starts with an empty LinkedList.
         this.chatAdapter.setItems(new LinkedList());
         this.chatRecyclerView.setAdapter(this.chatAdapter);
         this.chatLayoutManager = new LinearLayoutManager(this);
         // 1 is VERTICAL. Stacking from the end keeps the newest messages at the bottom, next to
         // the input.
         this.chatLayoutManager.setOrientation(1);
         this.chatLayoutManager.setStackFromEnd(true);
         this.chatRecyclerView.setLayoutManager(this.chatLayoutManager);
         RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
         this.chatRecyclerView.setItemAnimator(animator);
         // Touches on the chat list pass through this gesture detector via an item touch listener.
         final GestureDetectorCompat myGestureDetector = new GestureDetectorCompat(this, new PredictionCardChatTapListener(this));
         this.chatRecyclerView.addOnItemTouchListener(new RecyclerGestureInterceptor(this, myGestureDetector));
         this.sendButton = findViewById(R.id.chatting_send_text);
         this.sendButton.setOnClickListener(new SendMessageClickListener(this));
         Point screenDisplaySize = ScoreUtils.getDisplaySize(this);
         ImageView bgImage = (ImageView) findViewById(R.id.prediction_bg);
         // The background keeps a fixed aspect ratio at full screen width; a 1080 px wide screen
         // gives an image 1457 px tall.
         bgImage.setLayoutParams(new RelativeLayout.LayoutParams(screenDisplaySize.x, (int) (((float) screenDisplaySize.x) * 1.3490741f)));
         // The collapsed panel shows exactly one card height.
         this.slidingPanel.setPanelHeight(this.cardHeight);
         // The cards are lifted by half a card minus 14dp. At density 2 with a 316 px card that is
         // 28 - 158 = -130 px, and the not-found view's top margin becomes 20dp higher still, -170
         // px.
         int cardTop = DensityUtils.dpToPx(this, 14.0f) + (int) (((float) this.cardHeight) * -0.5f);
         this.cardAdapterView.setTranslationY(cardTop);
         FrameLayout.LayoutParams notFoundParams = (FrameLayout.LayoutParams) this.notFoundView.getLayoutParams();
         notFoundParams.topMargin = cardTop - DensityUtils.dpToPx(this, 20.0f);
         this.notFoundView.setLayoutParams(notFoundParams);
         setChatExpanded(false);
         // 16908290 is android.R.id.content. The layout listener on the content root is given that
         // view so it can react when the keyboard changes its size.
         final View activityRootView = getWindow().getDecorView().findViewById(16908290);
         activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this, activityRootView));
     }
 
     final void loadCards() {
         // Everything from the previous request is cleared first: views, the adapter's items and
         // the not-found view. The chat input is blocked by the gray overlay and the progress view
         // is shown.
         this.cardAdapterView.removeAllViewsInLayout();
         showOverlay(false);
         this.loading = true;
         // The default swipe callback is reinstalled in case another one was set.
         this.cardAdapterView.setFlingListener(this.flingListener);
         showProgress();
         this.notFoundView.setVisibility(View.GONE);
         this.cardAdapter.clearItems();
         this.cardAdapter.notifyDataSetChanged();
         Map<String, Object> params = new HashMap<>();
         // pItem is used only on the very first load and only when it is not blank; otherwise
         // defaultItem is sent under "item". For example, a first load with pendingItem "A1", no
         // odds filter and favorites off sends {pItem: A1, favoriteYn: N}, plus number when it is
         // present.
         final boolean usePItem = this.firstLoad && !StringUtils.isBlank(this.pendingItem);
         final String item = usePItem ? this.pendingItem : this.defaultItem;
         final String oddsType = this.oddsTypeFilter;
         final boolean isFavorite = this.favoriteOnly;
         if (!StringUtils.isBlank(item)) {
             params.put(usePItem ? "pItem" : "item", item);
         }
         // The number is checked before any clearing below. A first load that used pItem keeps it,
         // so the next load still sends it and then clears both values.
         if (!StringUtils.isBlank(this.pendingNumber)) {
             params.put("number", this.pendingNumber);
         }
         if (!StringUtils.isBlank(oddsType)) {
             params.put("oddsType", oddsType);
         }
         params.put("favoriteYn", isFavorite ? "Y" : "N");
         if (this.useCompanyZero) {
             params.put("company", 0);
         }
         this.firstLoad = false;
         if (!usePItem) {
             this.pendingItem = "";
             this.pendingNumber = "";
         }
         // The filter values captured above are handed to the success listener together with the
         // cached request.
         RequestManager.getInstance(getBaseContext()).getCached("/predictGames.json", params, new ProfileLoadListener(this, usePItem, item, oddsType, isFavorite), new ProfileLoadErrorListener(this));
     }
 
     public final void showOverlay(boolean animate) {
         // The overlay is created only once; later calls keep the existing overlay and its color
         // until removeOverlay drops it. It matches the input's height, is centered (gravity 17),
         // and its click listener takes the taps meant for the input.
         if (this.chattingBottom != null) {
             synchronized (this.chattingBottom) {
                 if (this.chatOverlay == null) {
                     this.chatOverlay = new View(this);
                     this.chatOverlay.setOnClickListener(new NoOpClickListener(this));
                     // The animate flag only picks the color: transparent when true, translucent
                     // gray when false.
                     int color = animate ? ContextCompat.getColor(this, 17170445) : Color.parseColor("#33666666");
                     this.chatOverlay.setBackgroundColor(color);
                     FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, this.chatInput.getHeight());
                     params.gravity = 17;
                     this.chattingBottom.addView(this.chatOverlay, params);
                 }
             }
         }
     }
 
     void removeOverlay() {
         // The reference is cleared even when the view is already gone, so the next showOverlay
         // builds a new one.
         if (this.chattingBottom != null) {
             synchronized (this.chattingBottom) {
                 if (this.chatOverlay != null) {
                     this.chattingBottom.removeView(this.chatOverlay);
                 }
                 this.chatOverlay = null;
             }
         }
     }
 
     public final void setPredictionActive(boolean active) {
         // Only records the flag in isSwiping.
         this.isSwiping = active;
     }

     /**
      * Sends the top card out as a draw (center) or a skip, the two answers no swipe gives.
      */
     public final void exitTopCard(boolean center) {
         // Does nothing when no card is left. Otherwise the top card goes to one of the callback's
         // two one-letter handlers depending on center, then the views are cleared and the first
         // item is removed so the next card shows.
         if (this.cardAdapter.getCount() > 0) {
             Object card = this.cardAdapter.getItem(0);
             CardSwipeCallback callback = (CardSwipeCallback) this.flingListener;
             if (center) {
                 callback.a(card);
             } else {
                 callback.b(card);
             }
             this.cardAdapterView.removeAllViewsInLayout();
             callback.removeFirstObjectInAdapter();
         }
     }
 
     final void showProgress() {
         if (this.progressView != null) {
             this.progressView.setVisibility(View.VISIBLE);
         }
     }
 
     void hideProgress() {
         if (this.progressView != null) {
             this.progressView.setVisibility(View.GONE);
         }
     }
 
     void showDimView() {
         // The dim layer is added to the main layout at most once, covering it fully (rule 13
         // centers it in its parent) in 0xbb black. Its touch listener is a
         // KeyboardHideTouchListener. Both this method and hideDimView lock on the activity.
         synchronized (this) {
             if (this.dimView == null) {
                 ViewGroup main = (ViewGroup) findViewById(R.id.prediction_card_main);
                 if (main != null) {
                     RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                     params.addRule(13);
                     this.dimView = new View(this);
                     this.dimView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#bb000000")));
                     this.dimView.setOnTouchListener(new KeyboardHideTouchListener(this));
                     this.dimView.setLayoutParams(params);
                     main.addView(this.dimView);
                 }
             }
         }
     }
 
     void hideDimView() {
         // Removes the dim layer and clears the reference so showDimView can add a new one.
         synchronized (this) {
             if (this.dimView != null) {
                 ViewGroup main = (ViewGroup) findViewById(R.id.prediction_card_main);
                 if (main != null) {
                     main.removeView(this.dimView);
                 }
                 this.dimView = null;
             }
         }
     }
 
     void refreshChat(boolean scrollToEnd, boolean smooth) {
         // Refreshes the whole list and optionally jumps or scrolls to the last row. Math.max
         // keeps the target at 0 when the list is empty.
         if (this.chatAdapter != null) {
             synchronized (this.chatAdapter) {
                 this.chatAdapter.notifyDataSetChanged();
                 if (scrollToEnd) {
                     int lastPos = Math.max(0, this.chatAdapter.getItemCount() - 1);
                     if (smooth) {
                         this.chatRecyclerView.smoothScrollToPosition(lastPos);
                     } else {
                         this.chatRecyclerView.scrollToPosition(lastPos);
                     }
                 }
             }
         }
     }
 
     void sendPrediction(PredictionItem card) {
         // A card is posted only when item, number, answer and oddsType are all set. A card whose
         // odds type did not parse in parseGames therefore never reaches the server.
         if (!StringUtils.isBlank(card.item) && !StringUtils.isBlank(card.number) && card.answer != null
                 && card.oddsType != null) {
             Map<String, Object> params = new HashMap<>();
             params.put("item", card.item);
             params.put("number", card.number);
             params.put("answer", card.answer.name());
             params.put("oddsType", card.oddsType.name());
             params.put("oddsSubType", StringUtils.nullToEmpty(card.oddsSubType));
             params.put("oddsNo", card.oddsNo);
             params.put("company", card.company);
             params.put("limit", LinkUtils.getPredictLimit(this));
             RequestManager.getInstance(getBaseContext()).post("/predict.json", params, new PredictionResponseListener(this), new AccountErrorListener(this));
             String answerCode = "";
             String action;
             boolean countsAsSelection;
             // The analytics code depends on both the answer and the odds type. A HANDICAP card
             // answered RIGHT is logged as "Card-Select-2H", and a skipped OVER_UNDER card as
             // "Card-Skip-OU". Only LEFT, CENTER and RIGHT count toward ads.
             switch (card.answer) {
                 case LEFT:
                     if (OddsType.WIN_DRAW_LOSE.equals(card.oddsType)) {
                         answerCode = "1";
                     } else if (OddsType.HANDICAP.equals(card.oddsType)) {
                         answerCode = "1H";
                     } else if (OddsType.OVER_UNDER.equals(card.oddsType)) {
                         answerCode = "O";
                     }
                     action = "Select";
                     countsAsSelection = true;
                     break;
                 case CENTER:
                     answerCode = "X";
                     action = "Select";
                     countsAsSelection = true;
                     break;
                 case RIGHT:
                     if (OddsType.WIN_DRAW_LOSE.equals(card.oddsType)) {
                         answerCode = "2";
                     } else if (OddsType.HANDICAP.equals(card.oddsType)) {
                         answerCode = "2H";
                     } else if (OddsType.OVER_UNDER.equals(card.oddsType)) {
                         answerCode = "U";
                     }
                     action = "Select";
                     countsAsSelection = true;
                     break;
                 case SKIP:
                     if (OddsType.WIN_DRAW_LOSE.equals(card.oddsType)) {
                         answerCode = "1X2";
                     } else if (OddsType.HANDICAP.equals(card.oddsType)) {
                         answerCode = "HDC";
                     } else if (OddsType.OVER_UNDER.equals(card.oddsType)) {
                         answerCode = "OU";
                     }
                     action = "Skip";
                     countsAsSelection = false;
                     break;
                 default:
                     action = "";
                     answerCode = "";
                     countsAsSelection = false;
                     break;
             }
             // The event label joins item, number and league with dashes.
             String label = card.item + "-" + card.number + "-" + card.league;
             AnalyticsTracker.sendEvent(this, "PredictionCard", "Card-" + action + "-" + answerCode, label);
             // Every configured number of selections may show an interstitial ad
             if (countsAsSelection && LinkUtils.isPredictInterstitialEnabled(this)) {
                 RateDialogPrefs.getInstance();
                 // The stored count is checked before it is incremented. With an interval of 5,
                 // the counts 5, 10, 15 and so on trigger an ad, while 0 never does. The ad also
                 // requires the active and interstitial flags, the Korean region and a non-premium
                 // user.
                 long count = RateDialogPrefs.getPredictCount(this);
                 if (0L < count && 0L == count % LinkUtils.getPredictInterstitialInterval(this)
                         && RateDialogPrefs.getInstance().isActive() && RateDialogPrefs.getInstance().isInterstitialEnabled()
                         && ScoreUtils.isKoreanRegion() && !PremiumUtils.isPremium(this)) {
                     new InterstitialAd(this);
                     InterstitialAdHelper.loadInterstitial(this);
                 }
                 RateDialogPrefs.getInstance();
                 // The count rises by one on every counted selection, whether or not an ad was
                 // shown.
                 RateDialogPrefs.setPredictCount(this, count + 1L);
             }
         } else {
             new StringBuilder("predict ignored item:").append(card.item).append(" number:").append(card.number).append("  sel:")
                     .append(card.answer).append("  type:").append(card.oddsType);
         }
     }
 
     /**
      * Static and free of UI work, so it can run on any response. A missing games array gives an
      * empty list, and null entries are skipped.
      */
     static List<PredictionItem> parseGames(JSONObject response) {
         List<PredictionItem> cards = new ArrayList<>();
         JSONArray games = JsonUtils.getJSONArray(response, "games");
         if (games != null) {
             new StringBuilder("Received card count:").append(games.length());
             int length = games.length();
             for (int i = 0; i < length; i++) {
                 JSONObject game = JsonUtils.getJSONObjectAt(games, i);
                 if (game != null) {
                     PredictionItem card = new PredictionItem();
                     card.item = JsonUtils.getSafeString(game, "item");
                     card.homeTeam = JsonUtils.getSafeString(game, "homeTeam");
                     card.awayTeam = JsonUtils.getSafeString(game, "awayTeam");
                     card.homeTeamName = JsonUtils.getSafeString(game, "homeTeamName");
                     card.awayTeamName = JsonUtils.getSafeString(game, "awayTeamName");
                     card.league = JsonUtils.getSafeString(game, "league");
                     card.leagueName = JsonUtils.getSafeString(game, "leagueName");
                     card.number = JsonUtils.getSafeString(game, "number");
                     // The local start time comes from startDate and start joined; the GMT fields
                     // are converted to local time.
                     card.startDateTime = ScoreUtils.joinWithoutColon(JsonUtils.getSafeString(game, "startDate"), JsonUtils.getSafeString(game, "start"));
                     card.gmtStartDateTime = ScoreUtils.formatDateTimeLocal(JsonUtils.getSafeString(game, "gmtStartDate"), JsonUtils.getSafeString(game, "gmtStart"));
                     JSONObject odds = JsonUtils.getJSONObject(game, "odds");
                     // Without an odds object the card keeps its default odds fields and has a
                     // null oddsType.
                     if (odds != null) {
                         card.hasDraw = !StringUtils.isBlank(JsonUtils.getSafeString(odds, "draw"));
                         // An unknown or missing type leaves oddsType null instead of failing the
                         // whole parse.
                         try {
                             card.oddsType = OddsType.valueOf(JsonUtils.getSafeString(odds, "type"));
                         } catch (Exception ie) {
                             ie.getMessage();
                         }
                         card.criteria = JsonUtils.getSafeString(odds, "criteria");
                         card.company = JsonUtils.getSafeString(odds, "company");
                         card.oddsSubType = JsonUtils.getSafeString(odds, "subType");
                         card.oddsNo = JsonUtils.getInt(odds, "no");
                         card.winPoint = JsonUtils.getIntString(odds, "winPoint");
                         card.drawPoint = JsonUtils.getIntString(odds, "drawPoint");
                         card.losePoint = JsonUtils.getIntString(odds, "losePoint");
                     }
                     card.question = JsonUtils.getSafeString(game, "question");
                     card.favorite = "Y".equals(JsonUtils.getSafeString(game, "favoriteYn"));
                     // The point string always gets a leading minus, so 30 becomes "-30".
                     card.point = "-" + JsonUtils.getIntString(game, "point");
                     cards.add(card);
                 }
             }
         }
         return cards;
     }
 
 }
