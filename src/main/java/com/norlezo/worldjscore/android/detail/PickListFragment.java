/*
 * Shows a paged list of picks for one pick type, split into a waiting tab and a completed tab,
 * with user, item, league and odds-type filters above it. onCreateView reads the arguments and
 * wires up views and listeners, then calls updateStatus, which resets page to 1 and calls
 * loadPicks. The response listeners fill the adapter, and the scroll listener raises page and
 * calls loadPicks again when the last row comes into view. The loading flag, guarded by lock,
 * keeps a second page request from starting while one is running. Filter popups are built by
 * showFilterPopup and placed over the whole window by showPopup, and a tap on the dim overlay
 * slides them away and removes them.
 */
package com.norlezo.worldjscore.android.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.PickListType;
import com.norlezo.worldjscore.android.PickState;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.LinkUtils;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PickListFragment extends Fragment {
    /**
     * onActivityResult only handles a league result whose request code matches this value.
     */
    final private int requestCode = 13;
    /**
     * Guards the loading flag between this fragment, the scroll listener and the response
     * listeners, and also guards the page rollback in the error listener.
     */
    final Object lock = new Object();
    PickListType pickType;
    PickState status;
    /**
     * 1-based page for the next request. It is reset to 1 whenever the list restarts and raised by
     * one for each scroll-triggered load.
     */
    int page;
    /**
     * Latest totalCount from a response, written into the wait tab label.
     */
    int totalCount;

    String actionPrefix;
    private View historyTab;
    private View waitTab;

    com.norlezo.worldjscore.adapter.PickListAdapter adapter;
    private RecyclerView recyclerView;

    ViewGroup contentView;
    /**
     * User filter. A blank value sends no searchUserId, and onCreateView starts it as an empty
     * string.
     */
    String searchUserId;
    /**
     * Set when a response brings no games, which stops the scroll listener from asking for more
     * pages.
     */
    boolean noMoreData;
    boolean loading;

    /**
     * Active item, league and odds-type filters. Blank or null values are left out of the request.
     * oddsType holds the localized label shown in the popup, which loadPicks maps back to an
     * OddsType name.
     */
    String item;
    String league;
    String oddsType;

    View leagueFilter;
    TextView leagueLabel;

    View userFilter;
    View itemFilter;
    View oddsTypeFilter;

    TextView userLabel;
    TextView itemLabel;
    TextView oddsTypeLabel;

    /**
     * Popup views built by showFilterPopup. container holds popupList and sits on the window root
     * next to overlay. OverlayAnimationListener removes both and sets them to null once the close
     * animation ends.
     */
    FrameLayout container;
    RecyclerView popupList;
    View overlay;

    public PickListFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onDestroy() {
    	// The adapter is only created in onCreateView, so it is null if the view was never built.
    	if (adapter != null)
    		adapter.unregister();
		super.onDestroy();
	}

	/**
	 * Requires container and popupList already created by showFilterPopup. It pins the list to the
	 * bottom of container at the given height, adds a full-window dim overlay and then the
	 * container to the window root, and animates the list up from below the screen.
	 */
	final void showPopup(final Context context, int pageSelection, final List items, final int height) {
		// The popup uses this package's PickListAdapter, not the adapter package's class used for
		// the main list, and gets the filter number as pageSelection.
		popupList.setAdapter(new PickListAdapter(this, pageSelection, items));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        popupList.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        popupList.setItemAnimator(itemAnimator);

        popupList.setPadding(0, DensityUtils.dpToPx(context, 10), 0, DensityUtils.dpToPx(context, 10));
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height); 
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.addView(popupList, params);
        
        final ViewGroup view = (ViewGroup)getActivity().getWindow().getDecorView().getRootView();

        overlay = new View(context);
        overlay.setBackgroundColor(Color.parseColor("#aa000000"));
        // Starts invisible so the 100 ms fade-in at the end of this method has something to
        // animate.
        overlay.setAlpha(0);
        // A tap on the dim area closes the popup through OverlayClickListener.
        overlay.setOnClickListener(new OverlayClickListener(this));
        
        view.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// The container is added after the overlay so it draws above it, and bringToFront then
		// raises the list inside the container.
		view.addView(container);
		popupList.bringToFront();
        
        overlay.animate().alpha(1f).setDuration(100).start();
        
        // showFilterPopup placed the list at the display height, so it slides up until its top
        // sits height pixels above the bottom. On a 1920 px display with a height of 990 px, it
        // moves from y 1920 to 930.
        popupList.animate().y(ScoreUtils.getDisplaySize(getActivity()).y - height).setDuration(200).start();
    }

	/**
	 * Applies a tab choice. It colors the chosen tab's label with the main text color and the
	 * other gray, shows only the chosen tab's underline, and reloads from page 1. Any state other
	 * than WAIT or COMPLETE returns early, after the adapter has already received it, and nothing
	 * is reloaded.
	 */
	final void updateStatus(PickState status2, boolean isStarting) {
		status = status2;
		adapter.setStatus(status);
		if (status2 == PickState.WAIT) {
			((TextView) waitTab.findViewWithTag("text")).setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText));
			((TextView) historyTab.findViewWithTag("text")).setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_color_light));
			waitTab.findViewWithTag("line").setVisibility(View.VISIBLE);
			historyTab.findViewWithTag("line").setVisibility(View.GONE);
		} else if (status2 == PickState.COMPLETE) {
			((TextView) waitTab.findViewWithTag("text")).setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_color_light));
			((TextView) historyTab.findViewWithTag("text")).setTextColor(ContextCompat.getColor(getActivity(), R.color.mainText));
			waitTab.findViewWithTag("line").setVisibility(View.GONE);
			historyTab.findViewWithTag("line").setVisibility(View.VISIBLE);
		} else {
			return;
		}
		// Only the call from onCreateView passes true, so the opening tab is not counted as a tab
		// click.
		if (!isStarting) {
			// For PURCHASE on the completed tab, the parts are Tab, MyPurchase and Completed. Any
			// pick type other than PURCHASE counts as MySale.
			String analyticsAction = AnalyticsTracker.joinParts("Tab",
					PickListType.PURCHASE == pickType ? "MyPurchase" : "MySale",
					PickState.WAIT == status2 ? "Wait" : "Completed");
			AnalyticsTracker.sendEvent(getActivity(), "PickList", analyticsAction, null);
		}
		// Each tab switch restarts paging, and loadPicks empties the list before the first page
		// arrives.
		page = 1;
		loadPicks();
	}

	// 0: user filter, 1: item filter, 2: odds type filter
	final void showFilterPopup(int filterType) {
		// Builds a new container and popup list on each call, with one case per filter number.
		// Numbers other than 0, 1 and 2 build the views but show nothing.
		final Context context = getContext();
		container = new FrameLayout(context);
		popupList = new RecyclerView(context);
		popupList.setVerticalScrollBarEnabled(true);
		popupList.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
		// Parks the list just below the screen so showPopup can slide it up into view.
		popupList.setY(ScoreUtils.getDisplaySize(getActivity()).y);
		// The click listener makes the list take taps itself, so taps on its padding do not fall
		// through to the overlay and close the popup.
		popupList.setOnClickListener(new EmptyClickListener(this));
		List<JSONObject> items = new ArrayList<>();
		// First row, meaning "All". For the user filter, UsersLoadListener fills it in after the
		// response arrives.
		JSONObject allEntry = new JSONObject();
		switch (filterType) {
			// User rows come from the server, so the popup opens from UsersLoadListener while the
			// progress view shows. On error, UsersErrorListener only hides the progress, and the
			// built container is never shown.
			case 0: {
				final View progress = contentView.findViewById(R.id.progress);
				progress.setVisibility(View.VISIBLE);
				Map<String, Object> params = new HashMap<>();
				params.put("userId", RateDialogPrefs.getInstance().getUserId());
				params.put("type", pickType.name());
				RequestManager.getInstance(getContext()).getCached("/pickUser.json", params,
						new UsersLoadListener(this, allEntry, items, context, filterType, progress),
						new UsersErrorListener(this, progress));
				break;
			}
			case 1: {
				try {
					// An empty item on the All row stands for no item filter.
					allEntry.put("item", "");
					allEntry.put("name", getString(R.string.all));
				} catch (JSONException e) {
				}
				items.add(allEntry);
				for (String sport : (List<String>) LinkUtils.getItems(context)) {
					// American football and tennis are left out of the item filter
					if (!"amfootball".equals(sport) && !"tennis".equals(sport)) {
						JSONObject entry = new JSONObject();
						try {
							entry.put("item", sport);
							// Sports without a label are skipped before their row is added, so
							// they never appear.
							String label = ScoreUtils.getSportLabel(context, sport);
							if (StringUtils.isBlank(label)) {
								continue;
							}
							entry.put("name", label);
						} catch (JSONException e) {
						}
						items.add(entry);
					}
				}
				// The item and user popups are 330 dp tall, and the four-row odds popup is 200 dp.
				showPopup(context, filterType, items, DensityUtils.dpToPx(context, 330));
				break;
			}
			case 2: {
				try {
					allEntry.put("name", getString(R.string.all));
				} catch (JSONException e) {
				}
				items.add(allEntry);
				JSONObject winDrawLose = new JSONObject();
				JSONObject handicap = new JSONObject();
				JSONObject overUnder = new JSONObject();
				try {
					// Rows carry localized labels only. loadPicks compares oddsType with the same
					// localizeBetType results to pick the enum name.
					winDrawLose.put("name", ScoreUtils.localizeBetType("1X2"));
					handicap.put("name", ScoreUtils.localizeBetType("HDC"));
					overUnder.put("name", ScoreUtils.localizeBetType("O/U"));
				} catch (JSONException e) {
				}
				items.add(winDrawLose);
				items.add(handicap);
				items.add(overUnder);
				showPopup(context, filterType, items, DensityUtils.dpToPx(context, 200));
				break;
			}
			default:
				break;
		}
	}

	final void loadPicks() {
        // Setting loading under lock first keeps the scroll listener from starting another page
        // while this request runs. The response or error listener clears it again.
        synchronized (lock) {
        	loading = true;
		}
    	
    	final View progress = contentView.findViewById(R.id.progress);
		progress.setVisibility(View.VISIBLE);

		final View notFoundView = contentView.findViewById(R.id.not_found_view);
		notFoundView.setVisibility(View.GONE);

		// Copies the page so the response is handled for the page that was requested, even if page
		// changes before the reply arrives.
		final int requestPage = page;
		// A first page hides the filters and empties the adapter until the response shows the
		// filters again, so stale rows never mix with the new ones.
		if (1 == page) {
			if (userFilter != null)
				userFilter.setVisibility(View.INVISIBLE);
			if (itemFilter != null)
				itemFilter.setVisibility(View.INVISIBLE);
			if (leagueFilter != null)
				leagueFilter.setVisibility(View.INVISIBLE);
			if (oddsTypeFilter != null)
				oddsTypeFilter.setVisibility(View.INVISIBLE);
			adapter.setItems(new JSONArray());
			adapter.notifyDataSetChanged();
		}
        
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("page", page);
        params.put("pickType", pickType.name());
        params.put("purchaseStatus", status.name());
        params.put("userId", RateDialogPrefs.getInstance().getUserId());
        if (!StringUtils.isBlank(searchUserId))
        	params.put("searchUserId", searchUserId);
        if (!StringUtils.isBlank(item)) {
        	params.put("item", item);
        }
        if (!StringUtils.isBlank(league))
        	params.put("league", league);
        if (!StringUtils.isBlank(oddsType)) {
        	// Maps the popup label back to an enum name. A label that matches none of the three
        	// sends no oddsType at all.
        	if (ScoreUtils.localizeBetType("1X2").equals(oddsType)) {
        		params.put("oddsType", OddsType.WIN_DRAW_LOSE.name());
        	} else if (ScoreUtils.localizeBetType("HDC").equals(oddsType)) {
        		params.put("oddsType", OddsType.HANDICAP.name());
        	} else if (ScoreUtils.localizeBetType("O/U").equals(oddsType)) {
        		params.put("oddsType", OddsType.OVER_UNDER.name());
        	}
        }
        
        // The response listener replaces or appends rows. The error listener restores the filters
        // and rolls back the page.
        RequestManager.getInstance(getContext()).getCached("/predictPickGroupResult.json", params, new PredictionsLoadListener(this, requestPage, notFoundView, progress), new PredictionsErrorListener(this, progress, notFoundView));
    }

    final public int getTotalCount() {
        return totalCount;
    }
    
	@SuppressLint("StringFormatInvalid")
	final public void showRequestingCount(int count) {
		Activity activity = getActivity();
		if (null != activity) {
			String counted = "";
			if (PickListType.PURCHASE == pickType)
				counted = String.format(activity.getString(R.string.requesting_pick) + "(%d)", count);
			else if (PickListType.SELL == pickType)
				counted = String.format(activity.getString(R.string.requested_pick) + "(%d)", count);
			
			((TextView) waitTab.findViewWithTag("text")).setText(counted);
		}
	}

	final public void showProgress() {
		// Looks up the progress view on each call and does nothing if it is missing.
		final View progress = contentView.findViewById(R.id.progress);
		if (null != progress)
			progress.setVisibility(View.VISIBLE);
	}

	final public void hideProgress() {
		final View progress = contentView.findViewById(R.id.progress);
		if (null != progress)
			progress.setVisibility(View.GONE);
	}
	
    @Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a result with this fragment's request code, RESULT_OK and all three extras changes
		// the filters. Anything else leaves them as they are.
		super.onActivityResult(requestCode, resultCode, data);
    	if (this.requestCode == requestCode && Activity.RESULT_OK == resultCode && data != null && data.hasExtra("item") && data.hasExtra("league") && data.hasExtra("leagueName")) {
    		String _item = data.getStringExtra("item");
    		String _league = data.getStringExtra("league");
    		String leagueName = data.getStringExtra("leagueName");
    		// A blank league clears both item and league and restores the default labels, so
    		// choosing no league also drops any item filter.
    		if (StringUtils.isBlank(_league)) {
    			item = null;
    			league = null;
    			if (null != itemLabel)
    				itemLabel.setText(getString(R.string.item));
    			if (null != leagueLabel)
    				leagueLabel.setText(getString(R.string.league));
    		} else {
    			// The item arrives together with the league and replaces any item chosen earlier
    			// in the item popup.
    			item = _item;
    			league = _league;
    			String label = ScoreUtils.getSportLabel(getContext(), _item);
    			if (null != itemLabel)
    				itemLabel.setText(label);
    			if (null != leagueLabel)
    				leagueLabel.setText(StringUtils.nullToEmpty(leagueName));
    		}
    		// Reloads from the first page with the new filters. The analytics label is the league
    		// value, which is blank when cleared.
    		page = 1;
    		loadPicks();
    		AnalyticsTracker.sendEvent(getContext(), "PickList", AnalyticsTracker.joinParts(actionPrefix, "SelectLeague"), _league);
    	}
    }
    
    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
    	// Requires arguments holding pickListType. An initSubtab of 1 opens the completed tab, and
    	// any other or missing value opens the wait tab.
    	pickType = (PickListType) args.getSerializable("pickListType");
    	int initSubtab = args.getInt("initSubtab", 0);
    	status = 1 == initSubtab ? PickState.COMPLETE : PickState.WAIT;
    	actionPrefix = args.getString("actionPrefix");
    	
        this.contentView = (ViewGroup)inflater.inflate(R.layout.pick_list_fragment, container, false);
        ((TextView)contentView.findViewById(R.id.not_found_view).findViewById(R.id.games_not_found_text)).setText(R.string.no_data);

        recyclerView = (RecyclerView)contentView.findViewById(R.id.pick_list_recyclerview);
        //to enable optimization of recyclerview
        recyclerView.setHasFixedSize(true);

        waitTab = contentView.findViewById(R.id.tab_wait);
        historyTab = contentView.findViewById(R.id.tab_history);

        Activity activity = getActivity();

        // The tab titles depend on the pick type. Any other type keeps the layout's titles.
        if (PickListType.PURCHASE == pickType) {
			((TextView) waitTab.findViewWithTag("text")).setText(activity.getString(R.string.requesting_pick));
			((TextView) historyTab.findViewWithTag("text")).setText(activity.getString(R.string.purchase_completed));
		} else if (PickListType.SELL == pickType) {
			((TextView) waitTab.findViewWithTag("text")).setText(activity.getString(R.string.requested_pick));
			((TextView) historyTab.findViewWithTag("text")).setText(activity.getString(R.string.sales_completed));
		}

		// The main list uses the adapter package's PickListAdapter, which is released again in
		// onDestroy.
		adapter = new com.norlezo.worldjscore.adapter.PickListAdapter(activity, this, actionPrefix);
        adapter.setPickType(pickType);
        adapter.setStatus(status);

        recyclerView.setAdapter(adapter);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        // Scrolling to the last row triggers the next page load.
        recyclerView.addOnScrollListener(new PickListScrollListener(this, layoutManager));

        // Starts with no user filter. updateStatus below resets page again before the first load.
        searchUserId = "";
		page = 1;

		final ViewGroup contentView = this.contentView;
		final Context context = getContext();
		final FragmentActivity fragmentActivity = getActivity();

		// 검색/필터 뷰 초기화
		leagueFilter = contentView.findViewById(R.id.filter_league);
		leagueLabel = (TextView) leagueFilter.findViewById(R.id.name);
		// League and user labels are capped at 80 dp wide, while the item and odds-type labels are
		// not.
		leagueLabel.setMaxWidth(DensityUtils.dpToPx(fragmentActivity, 80));
		leagueLabel.setText(getString(R.string.league));
		leagueFilter.setOnClickListener(new PickListLeagueClickListener(this, context, fragmentActivity));

		userFilter = contentView.findViewById(R.id.filter_user);
		userLabel = (TextView) userFilter.findViewById(R.id.name);
		userLabel.setMaxWidth(DensityUtils.dpToPx(fragmentActivity, 80));
		userLabel.setText(getString(R.string.user_name_2));
		userFilter.setOnClickListener(new PickListNameFilterClickListener(this, context));

		itemFilter = contentView.findViewById(R.id.filter_item);
		itemLabel = (TextView) itemFilter.findViewById(R.id.name);
		itemLabel.setText(getString(R.string.item));
		itemFilter.setOnClickListener(new PickListItemFilterClickListener(this, context));

		oddsTypeFilter = contentView.findViewById(R.id.filter_oddstype);
		oddsTypeLabel = (TextView) oddsTypeFilter.findViewById(R.id.name);
		oddsTypeLabel.setText(getString(R.string.prediction_type));
		oddsTypeFilter.setOnClickListener(new PickListOddsFilterClickListener(this, context));

		// Performs the first load, and passing true keeps the opening tab out of analytics.
		updateStatus(status, true);

		waitTab.setOnClickListener(new WaitTabClickListener(this));
		historyTab.setOnClickListener(new HistoryTabClickListener(this));

		// When the fragment opens on the completed tab, the wait count is fetched with its own
		// page-1 WAIT request. PredictionsLoadListener only writes the count while the wait tab is
		// active.
		if (PickState.COMPLETE == status) {
			// 대기중인 픽 수 요청
			Map<String,Object> params = new HashMap<>();
			params.put("page", 1);
			params.put("pickType", pickType.name());
			params.put("purchaseStatus", PickState.WAIT.name());
			params.put("userId", RateDialogPrefs.getInstance().getUserId());

			RequestManager.getInstance(getContext()).getCached("/predictPickGroupResult.json", params,
					new PredictionCountListener(this),
					new VolleyErrorHandler(this)
			);
		}
    	
        return this.contentView;
    }
}
