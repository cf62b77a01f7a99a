package com.norlezo.worldjscore.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.adapter.CalendarAdapter;
import com.norlezo.worldjscore.adapter.TopboardAdapter;
import com.norlezo.worldjscore.android.ads.AdBannerHelper;
import com.norlezo.worldjscore.android.detail.BaseRefreshFragment;
import com.norlezo.worldjscore.android.detail.ViewCallback;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.android.service.NetworkBroadcastReceiver;
import com.norlezo.worldjscore.android.service.NetworkStateListener;
import com.norlezo.worldjscore.custom.view.InterstitialAdHelper;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.util.StringUtils;
import com.norlezo.worldjscore.view.SlidingTabLayout;
import com.norlezo.worldjscore.view.SnappingRecyclerView;
import com.norlezo.worldjscore.view.WebPopup;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Each BaseRefreshFragment gets this activity as its listener through setListener2 in
 * updateFragmentArguments. The ViewCallback hooks onItemChanged, onShow and onHide do nothing
 * here.
 */
public class ScoreActivity extends JScoreActivity implements ViewCallback {

	/**
	 * Used by onBackPressed to build the text of the exit confirmation.
	 */
	private String resolveString(int resId) {
		return this.getResources().getString(resId);
	} 
	
	/**
	 * Static, so it outlives this instance: getNotice returns whatever the last ScoreActivity read
	 * from a "notice" intent extra, and null until one has.
	 */
	private static HashMap noticeData;
	
	public static HashMap getNotice() {
		return noticeData;
	}
	
    /**
     * Decides which argument builder loadMenuData uses, which menu items are visible, and how tall
     * the top area is. It is saved as its int value under "menu" and restored with
     * ScoreMenuType.fromValue.
     */
    ScoreMenuType currentMenu = ScoreMenuType.LIVESCORE;
    /**
     * When true and interestOverride is false, livescore requests send interestYn "Y"; otherwise
     * interestYn is empty.
     */
    boolean interestOnly = true;
    /**
     * Sport key of the selected tab. matchesItem treats a blank value the same as "all", and the
     * builders map "all" to "".
     */
    String currentItem = "";
    String currentItemName = "";
    /**
     * Maps a normalized sport key ("" for all) to the league code chosen in league search (request
     * 4). onInterestToggled clears it.
     */
    Bundle leagueParams = new Bundle();
    /**
     * Set when a league is picked while on livescore. It blanks interestYn so the picked league is
     * loaded whatever the interest filter says. Toggling interest resets it.
     */
    boolean interestOverride;
    private String leagueName;

    /**
     * year, month and day hold the selected strip date with a 1-based month (selectCalendarDay
     * adds 1). They are sent as query parameters and as extras to the calendar and league search
     * screens, so every reader that builds a Calendar from them subtracts 1.
     */
    int year;
    int month;
    int day;
    /**
     * Holds the date at strip position 0, computed at the end of setupCalendar.
     */
    private Calendar gridStart;
    
    /**
     * The first onResume follows onCreate, which has just computed today, so only later resumes
     * recompute it.
     */
    private boolean resumedOnce;
    private boolean rateCheckDone;
    /**
     * While true, the next back press removes the coach mark instead of doing anything else.
     */
    boolean coachMarkActive;
    private boolean hasShownTutorial;
    private View tutorialView;

    DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private View leftDrawer;
    SlidingTabLayout tabLayout;
    Calendar today;
    long todayMillis;
    int todayIndex; // grid index of today within grid
    /**
     * Selected position in the 42-day strip, in the range 0 to 41; it is saved as
     * "calendarCurrentIdx".
     */
    int calendarIndex;
    ViewPager viewPager;
    /**
     * Page to restore in the livescore or standings pager; quickViewPagerSelect is the quick view
     * page and is also the key into quickViewLeagues.
     */
    int pagerSelect;
    int quickViewPagerSelect;
    ScorePagerAdapter pagerAdapter;
    RecyclerView calendarRecycler;
    private View calendarArea;
    CalendarAdapter calendarAdapter;
    LinearLayoutManager calendarLayoutManager;
    private View toggleButtonView;
    private ImageView profileImage;
    private ImageLoader imageLoader;
    MaterialDialog noticeDialog;
    private Menu optionsMenu;
    private ArrayList navItems;
    /**
     * These map each drawer item's view id to its highlighted or plain icon drawable, for
     * highlightNavItem.
     */
    private SparseIntArray navIconsOn = new SparseIntArray();
    private SparseIntArray navIconsOff = new SparseIntArray();

    // Top board ticker
    SnappingRecyclerView topboardRecycler;
    TopboardAdapter topboardAdapter;
    /**
     * Runs TopBoardLoader. startRefreshTimer replaces it, and stopRefreshTimer shuts it down and
     * drops the reference.
     */
    private ScheduledThreadPoolExecutor refreshExecutor;
    private NetworkBroadcastReceiver networkReceiver;
    /**
     * Handed to the connectivity receiver that onCreate registers.
     */
    private NetworkStateListener networkListener = new NetworkStateCallback(this);
    private View slidingNewView;
    View topboardArea;
    /**
     * Read with get(quickViewPagerSelect), so its keys are pager positions; the LinkedHashMap
     * keeps them in insertion order.
     */
    LinkedHashMap<Integer, LeagueInfo> quickViewLeagues = new LinkedHashMap<>();
    MaterialDialog pendingDialog;
    boolean networkDialogOpen;
    private MaterialDialog exitDialog;
    boolean disconnectCheckArmed;
    boolean suppressCalendarScroll;
    boolean livescoreLoaded;

    /**
     * Returns "" for quick view. The result goes to league search as the "screenName" extra.
     */
    final String getScreenName() {
    	String name = "";
    	
    	if (ScoreMenuType.LIVESCORE == currentMenu) {
    		name = "LiveScore";
    	} else if (ScoreMenuType.STANDINGS == currentMenu) {
    		name = "Standing";
    	}
    	
    	return name;
    }


    /**
     * Stores the menu for updateMenuVisibility. The calendar action always starts hidden. The
     * toggle's action view gets its click listener and an icon matching interestOnly.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    	optionsMenu = menu;
    	getMenuInflater().inflate(R.menu.score_menu_actions, menu);
    	MenuItem calendarMenuItem = optionsMenu.findItem(R.id.action_calendar);
    	calendarMenuItem.setVisible(false);
    	toggleButtonView = optionsMenu.findItem(R.id.action_toggle).getActionView();
		toggleButtonView.setOnClickListener(new InterestToggleClickListener(this));
		updateToggleButton(toggleButtonView, interestOnly);
		
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Does nothing until the options menu exists. The calendar action stays hidden on every
     * screen; league search shows on livescore and standings; the interest toggle shows on
     * livescore only. onPrepareOptionsMenu calls this, so invalidateOptionsMenu re-applies it.
     */
    final void updateMenuVisibility() {
		if (optionsMenu != null) {
	    	MenuItem calendarMenuItem = optionsMenu.findItem(R.id.action_calendar);
	    	MenuItem leagueMenuItem = optionsMenu.findItem(R.id.action_league);
	    	MenuItem toggleMenuItem = optionsMenu.findItem(R.id.action_toggle);
	    	
	    	switch (currentMenu) {
	    	case LIVESCORE:
	    		calendarMenuItem.setVisible(false);
	    		leagueMenuItem.setVisible(true);
	            toggleMenuItem.setVisible(true);
            break;
	    	case STANDINGS:
	    		calendarMenuItem.setVisible(false);
	    		leagueMenuItem.setVisible(true);
	            toggleMenuItem.setVisible(false);
	        break;
	    	case QUICKVIEW:
	    		calendarMenuItem.setVisible(false);
	    		leagueMenuItem.setVisible(false);
	            toggleMenuItem.setVisible(false);
	        break;
	    	default:
	    	break;
	    	}
		}
	}
    
    final void setupTabListener() {
        tabLayout.setOnPageChangeListener(new PageChangeListener(this));
    }
    
    /**
     * Each call installs a new ScorePagerAdapter of type LIVESCORE, rebinds the tab strip to the
     * pager, and returns to pagerSelect. setAdapter and setCurrentItem failures are reported on
     * their own, so one failing does not skip the other.
     */
    void showLivescore(boolean init) {
    		try {
        		setTitleRes(R.string.livescore);
        		setSubtitle("");
        		// With init true, the strip is rebuilt around today, dropping any selected date;
        		// the restore path passes false to keep the strip setupCalendar built from saved
        		// state.
        		if (init) setupCalendar(null, null);
                calendarArea.setVisibility(View.VISIBLE); // 달력 영역 보임
                
                View notFound = findViewById(R.id.games_not_found);
                if (notFound != null) notFound.setVisibility(View.GONE);
                
                // A fresh adapter each time lets the tab strip take its tabs from the new adapter
                // when it is rebound below.
                pagerAdapter = new ScorePagerAdapter(this, getSupportFragmentManager());
                pagerAdapter.setType(ScoreMenuType.LIVESCORE);
                
                try {
            		viewPager.setAdapter(pagerAdapter);
        		} catch (Exception e) {
        			e.getMessage();
        			AnalyticsTracker.sendError(this, "ViewPager.setAdapter-" + this.getClass().getSimpleName() + "-Livescore", e);
        		}
                
                tabLayout.setViewPager(viewPager);
                
                try {
                	viewPager.setCurrentItem(pagerSelect);
        		} catch (Exception e) {
        			e.getMessage();
        			AnalyticsTracker.sendError(this, "ViewPager.setCurrentItem-" + this.getClass().getSimpleName() + "-Livescore", e);	
        		}
    		} catch (Exception e) {
	     		e.getMessage(); 
	     		AnalyticsTracker.sendError(this, "SetCurrentItem-" + this.getClass().getSimpleName(), e);
	     	}
    }

    /**
     * Same sequence as showLivescore, but it first stops the top board and its timer, hides the
     * date strip, and uses a STANDINGS adapter; the strip is not rebuilt.
     */
    final void showStandings() {
    	try {
    		hideTopboard();
    		
    		setTitleRes(R.string.standings);
    		setSubtitle("");
            calendarArea.setVisibility(View.GONE); // 달력 영역 숨김
            
            View notFound = findViewById(R.id.games_not_found);
            if (notFound != null) notFound.setVisibility(View.GONE);
            
            pagerAdapter = new ScorePagerAdapter(this, getSupportFragmentManager());
            pagerAdapter.setType(ScoreMenuType.STANDINGS);
            
            try {
            	viewPager.setAdapter(pagerAdapter);
    		} catch (Exception e) {
    			e.getMessage();
    			AnalyticsTracker.sendError(this, "ViewPager.setAdapter-" + this.getClass().getSimpleName() + "-Standings", e);
    		}
            
            tabLayout.setViewPager(viewPager);

            try {
            	viewPager.setCurrentItem(pagerSelect);
    		} catch (Exception e) {
    			e.getMessage();
    			AnalyticsTracker.sendError(this, "ViewPager.setCurrentItem-" + this.getClass().getSimpleName() + "-Livescore", e);	
    		}
		} catch (Exception e) {
     		e.getMessage(); 
     		AnalyticsTracker.sendError(this, "SetCurrentItem-" + this.getClass().getSimpleName(), e);
     	}
    }

    /**
     * The tab strip is not bound to this pager. League pages are filled by
     * LeagueListResponseListener once the cached request answers.
     */
    final void showQuickView() {
    	try {
    		hideTopboard();
    		
    		setTitleRes(R.string.quickview);
    		setSubtitle("");
            calendarArea.setVisibility(View.GONE); // 달력 영역 숨김
            
            View notFound = findViewById(R.id.games_not_found);
            if (notFound != null) notFound.setVisibility(View.GONE);
            
            // LeaguePagerAdapter starts without league pages; the response listener receives this
            // adapter so it can fill it.
            LeaguePagerAdapter leaguePagerAdapter = new LeaguePagerAdapter(this, getSupportFragmentManager());
            
            try {
            	viewPager.setAdapter(leaguePagerAdapter);
    		} catch (Exception e) {
    			e.getMessage();
    			AnalyticsTracker.sendError(this, "ViewPager.setAdapter-" + this.getClass().getSimpleName() + "-Liveboard", e);
    		}

            // Request for the baseball quick view list as JSON; getCached goes through
            // RequestManager's cache path.
            Map params = new HashMap<>();
            params.put("item", "baseball");
            params.put("liveboard", true);
            params.put("resultType", "json");

            RequestManager.getInstance(this).getCached("/leagueAjax.score", params,
                    new LeagueListResponseListener(this, leaguePagerAdapter), new LeagueListErrorListener(this));
		} catch (Exception e) {
     		e.getMessage();
     	} 
    }

    /**
     * Called before refreshFragments so fragments reload with fresh arguments. For livescore and
     * standings, each sport from getSportsListWithAll gets a bundle from its builder, and
     * updateFragmentItem writes it into the fragment showing that sport. For quick view, each
     * fragment whose "info" matches a league in quickViewLeagues by both item and league gets a
     * bundle from buildQuickViewArgs.
     */
    void loadMenuData(ScoreMenuType screen) {
    	List<String> sports = ScoreUtils.getSportsListWithAll(this);
    	for (String sport : sports) {
    		switch (screen) {
	    		case LIVESCORE:
	    			updateFragmentItem(buildLivescoreArgs(sport));
	    			break;
	    		case STANDINGS:
	    			updateFragmentItem(buildStandingsArgs(sport));
	    			break;
	    		case QUICKVIEW:
	    			// The quick view branch does not use the sport variable; it matches fragments
	    			// only by their stored LeagueInfo.
	    			List fragments = getSupportFragmentManager().getFragments();
	    			if (fragments != null) {
	    				int fragmentCount = fragments.size();
	    				for (int i = 0; i < fragmentCount; i++) {
	    					Fragment fragment = (Fragment)fragments.get(i);
	    					if (fragment != null) {
	    						Bundle fragmentArgs = ((BaseRefreshFragment)fragment).getArguments();
	    						
	    						for (Integer key : (Set<Integer>) quickViewLeagues.keySet()) {
	    							LeagueInfo leagueInfo = (LeagueInfo) quickViewLeagues.get(key);
	    							if (leagueInfo == null) continue;
	    							
		    						LeagueInfo argInfo = (LeagueInfo) fragmentArgs.get("info");
		    						// Fragments whose info lacks an item or league code are left
		    						// untouched.
		    						if (argInfo != null && !StringUtils.isBlank(argInfo.item) && !StringUtils.isBlank(argInfo.league)) {
			    						if (argInfo.item.equals(leagueInfo.item) && argInfo.league.equals(leagueInfo.league)) {
			    							// The fragment keeps a reference to this same Bundle,
			    							// so clearing and refilling it in place changes what
			    							// the fragment reads on its next load and removes keys
			    							// the new bundle lacks.
			    							fragmentArgs.clear();
			    							fragmentArgs.putAll(buildQuickViewArgs(leagueInfo));
			    							break;
			    						}
		    						}
	    						}
	    					}
	    				}
	    			}
	    			break;
	    		default: break;
    		}
    	}
	}
    
	/**
	 * Finds the first fragment whose "item" equals the bundle's "item", with "all" counted as ""
	 * on both sides, and replaces that fragment's arguments with the bundle. Example: arg item ""
	 * and fragment item "all" become "" and "", so they match. Fragments without an "item"
	 * argument are skipped.
	 */
	private void updateFragmentItem(Bundle arg) {
    	List fragments = getSupportFragmentManager().getFragments();
		if (fragments != null) {
			int fragmentCount = fragments.size();
			String key = arg.getString("item");
			for (int i = 0; i < fragmentCount; i++) {
				Fragment fragment = (Fragment)fragments.get(i);
				if (fragment != null) {
					Bundle fragmentArgs = ((BaseRefreshFragment)fragment).getArguments();
                    String v = fragmentArgs.getString("item");
                    if (v != null) {
	                    if ("all".equals(v)) {
	                        v = "";
	                    }
	                    if ("all".equals(key)) {
	                        key = "";
	                    }
	                    if (v.equals(key)) {
	                        fragmentArgs.clear();
	                        fragmentArgs.putAll(arg);
	                        // Returns after the first match, so at most one fragment is updated
	                        // per call.
	                        return;
                    }
				}
			 }
		  } 
		}
    }
    
	/**
	 * First stores currentItem in every BaseRefreshFragment's arguments. Then the fragment
	 * matching item shows its spinner and calls loadData(true, forceLoad), and every other
	 * fragment's spinner is turned off. forceLoad is true only for request 7 in onActivityResult.
	 */
	void refreshFragments(String item, boolean forceLoad) {
    	adjustTopBar(true);
		List fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : (List<Fragment>) fragments) {
                if (fragment instanceof BaseRefreshFragment) {
                    BaseRefreshFragment baseFragment = (BaseRefreshFragment) fragment;
                    Bundle bundle = baseFragment.getArguments();
                    if (bundle != null) {
                        bundle.putString("currentItem", currentItem);
                        if (matchesItem(baseFragment, item)) {
                            baseFragment.setRefreshing(true);
                            baseFragment.loadData(true, forceLoad);
                        } else {
                            baseFragment.setRefreshing(false);
                        }
                    }
                }
            }
        }
    }

    /** Marks only the quick view fragment of the selected league as current and reloads it. */
    void refreshQuickViewFragments() {
        adjustTopBar(true);
        // Each fragment is matched on the league code alone; a null league on the selected entry
        // is compared as "".
        LeagueInfo selectedLeague = (LeagueInfo) quickViewLeagues.get(quickViewPagerSelect);
        List fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : (List<Fragment>) fragments) {
                if (fragment instanceof BaseRefreshFragment) {
                    BaseRefreshFragment baseFragment = (BaseRefreshFragment) fragment;
                    Bundle bundle = baseFragment.getArguments();
                    if (bundle != null) {
                        LeagueInfo argInfo = (LeagueInfo) bundle.get("info");
                        if (argInfo != null) {
                            if (StringUtils.nullToEmpty(selectedLeague.league).equals(argInfo.league)) {
                                baseFragment.setRefreshing(true);
                                baseFragment.loadData(true, false);
                            } else {
                                baseFragment.setRefreshing(false);
                            }
                        }
                    }
                }
            }
        }
    }
    
    /**
     * A blank value on either side counts as "all". Example: a fragment item of "" and an argument
     * of null both become "all" and match; "soccer" against "" does not.
     */
    static boolean matchesItem(BaseRefreshFragment fragment, String item) {
        String str = fragment.getArguments().getString("item");
        if (StringUtils.isBlank(item)) {
            item = "all";
        }
        if (StringUtils.isBlank(str)) {
            str =  "all";
        }
        return str.equals(item);
    }
    
    /**
     * Builds the 42-day strip and sets calendarIndex, the selected date's position in it. Without
     * saved state, a date more than a week past today is placed near the end of the strip, and any
     * other date goes to the fifth row at its Monday-based column. With saved state, the saved
     * date and index are reused. Position 0 is the selected date minus calendarIndex days.
     */
    private void setupCalendar(Bundle savedInstanceState, Calendar rangeCalendar) {
        // Server time, with weeks starting on Monday, is the reference for every comparison below.
        today = ScoreUtils.getServerCalendar(this);
        today.setFirstDayOfWeek(Calendar.MONDAY);
        todayMillis = today.getTimeInMillis();
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH); // 0-based
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        if (savedInstanceState == null) {
            if (rangeCalendar == null) {
                rangeCalendar = today;
            } else {
                rangeCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            }

            // 오늘이 속한 주 (월-일)
            int todayDowMon1 = today.get(Calendar.DAY_OF_WEEK);
            int todayDowMon2;
            // Maps DAY_OF_WEEK to an offset: Monday 1, Tuesday 2, and so on up to Saturday 6, with
            // Sunday also 6.
            if (Calendar.SUNDAY == todayDowMon1) todayDowMon2 = 6;
            else todayDowMon2 = todayDowMon1 - 1;

            // 선택한 날짜의 연,월,일
            int y = rangeCalendar.get(Calendar.YEAR);
            int m = rangeCalendar.get(Calendar.MONTH);
            int d = rangeCalendar.get(Calendar.DAY_OF_MONTH);

            Calendar sunCal = ScoreUtils.getServerCalendar(this);
            // Day of month = today + 14 - offset, normalized by Calendar. Example: Wednesday the
            // 10th has offset 3 and gives the 21st, the Sunday closing next week. When today is
            // Sunday the 14th, the result is the 22nd.
            sunCal.set(todayYear, todayMonth, 7 - todayDowMon2 + (todayDay + 7));

            boolean b;
            // Today itself always takes the fixed-row branch below; another date goes to the far
            // end only when it plus 7 days lies after sunCal.
            if (y != todayYear || m != todayMonth || d != todayDay) {
                // 선택한 날짜의 1주일뒤 계산
                Calendar nextWeek = ScoreUtils.getServerCalendar(this);
                nextWeek.set(y, m, d + 7);
                b = nextWeek.compareTo(sunCal) > 0;
            } else {
                b = false;
            }

            // Position of the selected date within the 42-day (6 week) strip
            if (b) {
                // Puts sunCal at position 41 and counts back whole days to the selected date,
                // never below 0. Example: with sunCal on the 21st and the 20th selected, the count
                // is 1, so the index is 40.
                int daysFromToday = (int) Math.max(0L, TimeUnit.DAYS.convert(
                        sunCal.getTimeInMillis() - rangeCalendar.getTimeInMillis(),
                        TimeUnit.MILLISECONDS));
                calendarIndex = 41 - daysFromToday; // 6주 * 7 = 42
            } else {
                // The date goes to the fifth row, positions 28 to 34: Monday (DAY_OF_WEEK 2) gives
                // 2 + 27 - 1 = 28, Saturday (7) gives 33, and Sunday is fixed at 34.
                int targetDow = rangeCalendar.get(Calendar.DAY_OF_WEEK);
                if (Calendar.SUNDAY == targetDow) {
                    calendarIndex = 34;
                } else {
                    targetDow += 27;
                    calendarIndex = targetDow - 1;
                }
            }
        } else {
            int y = savedInstanceState.getInt("year");
            int m = savedInstanceState.getInt("month");
            int d = savedInstanceState.getInt("day");
            rangeCalendar = ScoreUtils.getServerCalendar(this);
            rangeCalendar.setFirstDayOfWeek(Calendar.MONDAY);
            // The month was saved 1-based, so 1 is subtracted for Calendar.
            rangeCalendar.set(y, m - 1, d);
            calendarIndex = savedInstanceState.getInt("calendarCurrentIdx");
        }

        Calendar gridStartDate = ScoreUtils.getServerCalendar(this);
        gridStartDate.set(rangeCalendar.get(Calendar.YEAR), rangeCalendar.get(Calendar.MONTH), rangeCalendar.get(Calendar.DAY_OF_MONTH));
        gridStartDate.setFirstDayOfWeek(Calendar.MONDAY);
        // Moves back calendarIndex days, so the selected date lands exactly at calendarIndex in
        // the 42 entries built next.
        gridStartDate.add(Calendar.DAY_OF_MONTH, -calendarIndex);

        gridStart = ScoreUtils.getServerCalendar(this);
        gridStart.set(gridStartDate.get(Calendar.YEAR), gridStartDate.get(Calendar.MONTH), gridStartDate.get(Calendar.DAY_OF_MONTH));

        List<Calendar> calendars = new ArrayList<>();
        Calendar c = gridStartDate;
        // Adds one fresh Calendar per day. todayIndex is set only when today falls inside the
        // strip; otherwise it keeps its previous value.
        for (int i = 0; i < 6 * 7; i++) {
            Calendar item = ScoreUtils.getServerCalendar(this);
            item.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            item.getTimeInMillis();
            calendars.add(item);
            c.add(Calendar.DAY_OF_MONTH, 1);
            if (item.get(Calendar.YEAR) == todayYear && item.get(Calendar.MONTH) == todayMonth && item.get(Calendar.DAY_OF_MONTH) == todayDay) {
                todayIndex = i;
            }
        }

        c.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH) + 7);

        // The adapter gets todayMillis to mark today; it is replaced on every rebuild.
        calendarAdapter = new CalendarAdapter(this, calendars, todayMillis);
        calendarRecycler.setAdapter(calendarAdapter);

        // Passing false only records the date and selection, without a reload; callers that need
        // data reload afterwards themselves.
        selectCalendarDay(calendarIndex, false);

        // The Handler is created on the calling thread's looper, which is the UI thread in every
        // call shown here. The scroll runs 1.5 s later, once the recycler has laid out the new
        // adapter.
        new Handler().postDelayed(new ScrollToWeekEndRunnable(this), 1500L);
    }

    /**
     * Makes the strip entry at position the selected date if it passes the guard, and with
     * performRefresh also rewrites the livescore arguments and reloads the current fragment.
     * Positions beyond the list are ignored.
     */
    void selectCalendarDay(int position, boolean performRefresh) {
        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH);
        int todayDay = today.get(Calendar.DAY_OF_MONTH);
        List<Calendar> calendarData = calendarAdapter.getItems();
        if (calendarData.size() > position) {
        	Calendar calendar = calendarData.get(position);
	        // A date in an earlier year or an earlier month than today always passes. Otherwise
	        // its day of month must not exceed today's plus 7: with today on the 10th, the 17th
	        // passes and the 20th is ignored.
	        if (todayYear > calendar.get(Calendar.YEAR) || todayMonth > calendar.get(Calendar.MONTH) || todayDay + 7 >= calendar.get(Calendar.DAY_OF_MONTH)) {
	        	year = calendar.get(Calendar.YEAR);
	        	month = calendar.get(Calendar.MONTH) + 1;
	        	day = calendar.get(Calendar.DAY_OF_MONTH);
	        	// deselect previous
	        	calendarAdapter.notifyItemChanged(calendarIndex);
	        	calendarAdapter.setSelectedPosition(position);
	        	calendarAdapter.notifyItemChanged(position);
	        	calendarIndex = position;

	            if (performRefresh) {
                    // Always rebuilds livescore arguments, whatever currentMenu is.
                    loadMenuData(ScoreMenuType.LIVESCORE);
                    refreshFragments(currentItem, false);
                }
	        }
        }
    }

    /**
     * The month is used as given, 0-based; the calendar activity path in onActivityResult
     * subtracts 1 instead. The strip is rebuilt around the picked date, and then the arguments and
     * fragments are refreshed.
     */
    void onCalendarDateSet(int selectedYear, int selectedMonth, int selectedDay) {
        // Sets the clf flag the first time any date is picked here.
        if (!RateDialogPrefs.getInstance().isClfFlagSet(this)) {
            RateDialogPrefs.getInstance().setClfFlag(this, true);
        }
        Calendar c = ScoreUtils.getServerCalendar(this);
        c.set(selectedYear, selectedMonth, selectedDay);
        setupCalendar(null, c);
        loadMenuData(currentMenu);
        refreshFragments(currentItem, false);
        AnalyticsTracker.sendEvent(this, "Calendar", "ChangeDateFromCalendar", null);
    }

    /**
     * Ignored in quick view. Otherwise a new filter drops the chosen leagues and the override, so
     * the reload uses only interestYn, and the subtitle showing the league name is cleared.
     */
    void onInterestToggled(boolean interest) {
        if (ScoreMenuType.QUICKVIEW != currentMenu) {
            interestOnly = interest;
            if (interestOverride) {
                interestOverride = false;
            }
            setSubtitle("");
            leagueParams.clear();
            loadMenuData(currentMenu);
            refreshFragments(currentItem, false);
            // The analytics label is the capitalized sport, or "All" when no specific sport is
            // selected.
            String label = !TextUtils.isEmpty(currentItem) && !"all".equals(currentItem)
                    ? StringUtils.capitalize(currentItem) : "All";
            AnalyticsTracker.sendEvent(this, "League",
                    AnalyticsTracker.joinParts(new String[]{"View", interestOnly ? "InterestLeague" : "AllLeagues"}),
                    label);
        }
    }

    void postTopboardUpdate() {
        // Lets the loader, which runs on an executor thread, hand top board updates to the UI
        // thread.
        runOnUiThread(new TopboardUiRunnable(this));
    }
    
    /**
     * Shuts down any running executor before creating a new one, so repeated calls leave only the
     * latest schedule running. TopBoardLoader runs at once and then 60 s after each run finishes.
     * A scheduling failure is ignored, leaving no timer.
     */
    final void startRefreshTimer() {
    	Runnable refrealTask = new TopBoardLoader(this);
        if (refreshExecutor != null && !refreshExecutor.isShutdown()) {
            refreshExecutor.shutdown();
        }
        refreshExecutor = new ScheduledThreadPoolExecutor(6);
        try {
        	refreshExecutor.scheduleWithFixedDelay(refrealTask, 0L, 60L, TimeUnit.SECONDS);
        } catch (Exception e) {
        	
        }
    }

    void showTopboard() {
        // showTopboard and hideTopboard both lock topboardRecycler, so showing and hiding cannot
        // interleave their timer and padding changes.
        synchronized (topboardRecycler) {
            topboardRecycler.setVisibility(View.VISIBLE);
            // Adds 8 dp top padding while the ticker is shown; hideTopboard sets it back to 0.
            topboardArea.setPadding(topboardArea.getPaddingLeft(), DensityUtils.dpToPx(this, 8.0F), topboardArea.getPaddingRight(), topboardArea.getPaddingBottom());
            startRefreshTimer();
        }
    }

    final void hideTopboard() {
        synchronized (topboardRecycler) {
        	stopRefreshTimer();
            topboardRecycler.setVisibility(View.GONE);
            topboardArea.setPadding(topboardArea.getPaddingLeft(), 0, topboardArea.getPaddingRight(), topboardArea.getPaddingBottom());
        }
    }

    /**
     * Visible only on livescore, in portrait, with the topboard enabled in LinkUtils.
     */
    final boolean isTopboardVisible() {
        return ScoreMenuType.LIVESCORE == currentMenu && LinkUtils.isTopboardVisible(this) && !CryptoUtils.isLandscape(this);
    }

    /** Stop topboard refresh timer only. */
    private void stopRefreshTimer() {
        // shutdown stops further runs but lets a run already in progress finish. Nulling the field
        // makes the next start build a new executor.
        if (refreshExecutor != null && !refreshExecutor.isShutdown()) {
            refreshExecutor.shutdown();
        }
        refreshExecutor = null;
    }

    /**
     * Returns the first fragment whose item matches currentItem under matchesItem, or null when
     * none does.
     */
    BaseRefreshFragment findCurrentFragment() {
        List fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = (Fragment) fragments.get(i);
                if (fragment != null) {
                    BaseRefreshFragment baseFragment = (BaseRefreshFragment) fragment;
                    if (matchesItem(baseFragment, currentItem)) {
                        return baseFragment;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called before each refresh and after each returning activity. It animates the top area back
     * to y 0 over 100 ms: in quick view whenever its y differs from the status bar plus tab
     * height, and on the other screens whenever it is not already at 0. On those other screens,
     * fromUser also hides the scroll-to-top button.
     */
    public final void adjustTopBar(boolean fromUser) {
        int statusBarHeight = ScoreUtils.getStatusBarHeight(this);

        if (ScoreMenuType.QUICKVIEW == currentMenu) {
            float targetY = statusBarHeight + getTabHeight();
            if (targetY != findViewById(R.id.scoreTopWithActionBarLayout).getY()) {
                findViewById(R.id.scoreTopWithActionBarLayout).animate().y(0.0F).setDuration(100L).start();
            }
        } else {
            if (0.0F != findViewById(R.id.scoreTopWithActionBarLayout).getY()) {
                findViewById(R.id.scoreTopWithActionBarLayout).animate().y(0.0F).setDuration(100L).start();
            }
            if (fromUser) {
                View topButton = findViewById( R.id.top_button );
                if (topButton != null) topButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing for a null view, for example before the options menu exists. Interest mode
     * shows the favorite icon at the end, all-leagues mode shows the world icon at the start, and
     * both are vertically centered.
     */
    void updateToggleButton(View toggleView, boolean interest) {
        if (toggleView != null) {
        	ImageView imageView = (ImageView) toggleView.findViewById(R.id.toggle_button);
        	if (interest) {
        		imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_toggle_favorite));
        		FrameLayout.LayoutParams toggleBtnLayout = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        		toggleBtnLayout.gravity = Gravity.END;
        		toggleBtnLayout.gravity |= Gravity.CENTER_VERTICAL;
        		imageView.setLayoutParams(toggleBtnLayout);
        	} else {
        		imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_toggle_world));
        		FrameLayout.LayoutParams toggleBtnLayout = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        		toggleBtnLayout.gravity = Gravity.START;
        		toggleBtnLayout.gravity |= Gravity.CENTER_VERTICAL;
        		imageView.setLayoutParams(toggleBtnLayout);
        	}
        }
    }

    // region ViewCallback
    @Override
    public final void onItemChanged(int what, Object data) {}

	@Override
	public final void onShow() {}

	@Override
	public final void onHide() {}
	
	/**
	 * On livescore, the offset is status bar + tab strip + calendar row + top board, and the top
	 * board term counts only when isTopboardVisible is true. Every other screen uses just the
	 * status bar and tab strip.
	 */
	public final float getTopOffset() {
		switch (currentMenu) {
		case LIVESCORE:
			float vh = ScoreUtils.getStatusBarHeight(this) + getTabHeight();
			return vh  + (isTopboardVisible() ? (float)getResources().getDimensionPixelSize(R.dimen.topboard_area_height) : 0);
		default:
			return ScoreUtils.getStatusBarHeight(this) + getTabHeight();
		}
	}

	/**
	 * The calendar row height is added only on livescore, the only screen that shows the strip.
	 */
	public final float getTabHeight() {
		float vh = (float)getResources().getDimensionPixelSize(R.dimen.tab_height);
		if (ScoreMenuType.LIVESCORE == currentMenu) {
			vh += (float)getResources().getDimensionPixelSize(R.dimen.tab_height_calendar);
		}
		return vh;
	}
	// endregion ViewCallback

	// region Navigation Drawer
	@SuppressLint("UseSparseArrays")
	void highlightNavItem(int navId) {
		if (R.id.nav_livescore == navId || R.id.nav_quickview == navId || R.id.nav_standings == navId) {
			Resources resources = getResources();
		    int colorOn = resources.getColor(R.color.colorPrimary);
		    int colorOff = resources.getColor(R.color.black_alpha_87);
		    
			for (Object nav : navItems) {
		        ImageView navImg = (ImageView) ((View)nav).findViewWithTag("img");
		        TextView navText = (TextView) ((View)nav).findViewWithTag("text");
		        if (((View)nav).getId() == navId) {
		            navImg.setImageDrawable(resources.getDrawable(navIconsOn.get(((View)nav).getId())));
		            navText.setTextColor(colorOn);
		        } else {
		            navImg.setImageDrawable(resources.getDrawable(navIconsOff.get(((View)nav).getId())));
		            navText.setTextColor(colorOff);
		        }
		    }
		}
	}
	
	/**
	 * Fragments that the fragment manager has already recreated still point to a previous
	 * listener, so each one has its listeners cleared and this activity attached again. After a
	 * restart the fragment for currentItem is marked refreshing; on a fresh start it is the "all"
	 * fragment (blank item). Quick view is skipped.
	 */
	private void updateFragmentArguments(Bundle savedInstanceState) {
		if (ScoreMenuType.QUICKVIEW != currentMenu) {
			List fragments = getSupportFragmentManager().getFragments();
	
	        if (savedInstanceState != null) {
	            if (fragments != null) {
	                for (int i = 0, size = fragments.size(); i < size; i++) {
	                	Fragment fragment = (Fragment) fragments.get(i);
	                    if (fragment != null) {
	                        BaseRefreshFragment baseFragment = (BaseRefreshFragment) fragment;
	                        baseFragment.clearListeners();
	                        baseFragment.setListener2(this);
	                        baseFragment.setRefreshing(matchesItem(baseFragment, currentItem));
	                    }
	                }
	            }
	        } else if (fragments != null) {
	            for (int i = 0, size = fragments.size(); i < size; i++) {
	                Fragment fragment = (Fragment) fragments.get(i);
	                if (fragment != null) {
	                	BaseRefreshFragment baseFragment = (BaseRefreshFragment) fragment;
	                	baseFragment.clearListeners();
	                	baseFragment.setListener2(this);
	                	baseFragment.setRefreshing(matchesItem(baseFragment, ""));
	                }
	            }
	        }
        }
	}
    
    /**
     * Order matters here: the views and the date strip come first, then the screen saved in the
     * state bundle (or livescore on a fresh start), then fragment rebinding, nav highlighting and
     * the menu. Notices and the rating prompt come last, once the screen is in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
		networkReceiver = new NetworkBroadcastReceiver(this);
		networkReceiver.setListener(networkListener);
		// Registered for connectivity changes here and unregistered in onDestroy.
		registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    	
        if (savedInstanceState == null) {
        	// Logged only for a new instance, not after a configuration restart.
        	FacebookTracker.sendEvent(this, "Livescore-Screen");
        }
        
        setContentView(R.layout.main);
        
        setSupportActionBar(setupToolbar());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
        	actionBar.setDisplayHomeAsUpEnabled(true);
        	actionBar.setDisplayShowHomeEnabled(true);
        }
        
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = findViewById(R.id.left_drawer);

        topboardRecycler = (SnappingRecyclerView) findViewById(R.id.topboard_recyclerview);
        topboardRecycler.setSnappingEnabled(true);
        topboardRecycler.disableCenterMode();
        topboardArea = findViewById(R.id.topboard_area);

        imageLoader = new ImageLoader(this);
        
        View navProfile = drawerLayout.findViewById(R.id.nav_profile);
        View navInterest = drawerLayout.findViewById(R.id.nav_interest);
        View navPredictionCard = drawerLayout.findViewById(R.id.nav_prediction_card);
        View navPredictionRanking = drawerLayout.findViewById(R.id.nav_prediction_ranking);
        View navMastersLeague = drawerLayout.findViewById(R.id.nav_masters_league);
        View navPickList = drawerLayout.findViewById(R.id.nav_pick_list);
        View navLivescore = drawerLayout.findViewById(R.id.nav_livescore);
        View navQuickview = drawerLayout.findViewById(R.id.nav_quickview);
        View navStandings = drawerLayout.findViewById(R.id.nav_standings);
        View navInquiry = drawerLayout.findViewById(R.id.nav_inquiry);
        View navShare = drawerLayout.findViewById(R.id.nav_share);
        View navSetting = drawerLayout.findViewById(R.id.nav_setting);
        
        navItems = new ArrayList<>();
        navItems.add(navProfile);
        navItems.add(navInterest);
        navItems.add(navPredictionCard);
        navItems.add(navPredictionRanking);
        navItems.add(navPickList);
        
        // Masters league and quick view join navItems only when enabled, so hidden items get
        // neither a click listener nor highlight handling.
        if (LinkUtils.isPredictLeagueMenuVisible(this)) {
	        navItems.add(navMastersLeague);
	        navMastersLeague.setVisibility(View.VISIBLE);
        } else {
        	navMastersLeague.setVisibility(View.GONE);
        }
        
        navItems.add(navLivescore);
        navItems.add(navStandings);
        
        if (LinkUtils.isQuickViewEnabled(this)) {
	        navItems.add(navQuickview);
	        navQuickview.setVisibility(View.VISIBLE);
        } else {
        	navQuickview.setVisibility(View.GONE);
        }
        
        navItems.add(navInquiry);
        navItems.add(navShare);
        navItems.add(navSetting);

        boolean showPredictionBeta = LinkUtils.isPredictionBetaShown(this);
        View predictionBadge = navPredictionCard.findViewById(R.id.prediction_beta);
        predictionBadge.setVisibility(showPredictionBeta ? View.VISIBLE : View.GONE);
        
        // Cleared before filling, so both maps hold exactly the entries listed here.
        navIconsOn.clear();
        navIconsOff.clear();
        navIconsOn.put(R.id.nav_profile, R.drawable.icon_side_01_on);
        navIconsOff.put(R.id.nav_profile, R.drawable.icon_side_01_off);
        navIconsOn.put(R.id.nav_interest, R.drawable.icon_side_02_on);
        navIconsOff.put(R.id.nav_interest, R.drawable.icon_side_02_off);
        navIconsOn.put(R.id.nav_prediction_card, R.drawable.icon_side_03_on);
        navIconsOff.put(R.id.nav_prediction_card, R.drawable.icon_side_03_off);
        navIconsOn.put(R.id.nav_prediction_ranking, R.drawable.icon_side_04_on);
        navIconsOff.put(R.id.nav_prediction_ranking, R.drawable.icon_side_04_off);
        navIconsOn.put(R.id.nav_pick_list, R.drawable.icon_side_11_on);
        navIconsOff.put(R.id.nav_pick_list, R.drawable.icon_side_11_off);
        navIconsOn.put(R.id.nav_masters_league, R.drawable.icon_side_10_on);
        navIconsOff.put(R.id.nav_masters_league, R.drawable.icon_side_10_off);
        navIconsOn.put(R.id.nav_livescore, R.drawable.icon_side_05_on);
        navIconsOff.put(R.id.nav_livescore, R.drawable.icon_side_05_off);
        navIconsOn.put(R.id.nav_standings, R.drawable.icon_side_06_on);
        navIconsOff.put(R.id.nav_standings, R.drawable.icon_side_06_off);
        navIconsOn.put(R.id.nav_quickview, R.drawable.ic_side_liveboard);
        navIconsOff.put(R.id.nav_quickview, R.drawable.ic_side_liveboard_gray);
        navIconsOn.put(R.id.nav_inquiry, R.drawable.icon_side_07_on);
        navIconsOff.put(R.id.nav_inquiry, R.drawable.icon_side_07_off);
        navIconsOn.put(R.id.nav_share, R.drawable.icon_side_08_on);
        navIconsOff.put(R.id.nav_share, R.drawable.icon_side_08_off);
        navIconsOn.put(R.id.nav_setting, R.drawable.icon_side_09_on);
        navIconsOff.put(R.id.nav_setting, R.drawable.icon_side_09_off);
        
        // item 클릭 처리
        NavigationClickListener listener = new NavigationClickListener(this);
        for (Object navItem : navItems) {
        	((View)navItem).setOnClickListener(listener);
        }
        
        // The toggle ties the home button to the drawer; onPostCreate syncs its icon and
        // onConfigurationChanged forwards changes to it.
        drawerToggle = new ScoreDrawerToggle(this, this, drawerLayout);
        drawerLayout.setDrawerListener(drawerToggle);

        View footer = findViewById(R.id.slide_footer);
        if (LinkUtils.isFooterEnabled(this)) {
        	footer.setOnClickListener(new FacebookPageClickListener(this));
            footer.setBackgroundDrawable(getResources().getDrawable(R.drawable.normal_press_light_background));
            footer.setVisibility(View.VISIBLE);
        }
        else {
        	footer.setVisibility(View.GONE);
        }
        
        // set up ads
        slidingNewView = findViewById( R.id.sliding_new );
        getApplicationContext();
        // The banner and interstitial are set up only when RateDialogPrefs reports ads active.
        if (RateDialogPrefs.getInstance().isActive()) {
	        AdBannerHelper.addBanner(this, getWindow().getDecorView().getRootView());
            // The interstitial is loaded only in portrait and only when ads, interstitials and
            // the Korean region all allow it.
            if (RateDialogPrefs.getInstance().isInterstitialEnabled() && ScoreUtils.isKoreanRegion() && !CryptoUtils.isLandscape(this)) {
	        	InterstitialAdHelper.ensureLoaded( this );
	        }
        }
        
        viewPager = (ViewPager) findViewById(R.id.scorePager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.scoreSlidingTab);
        
        try {
        	// Keeps one page on each side of the current page alive; those are the fragments the
        	// getFragments loops in this class walk.
        	viewPager.setOffscreenPageLimit(1);
		} catch (Exception e) {
			AnalyticsTracker.sendError(this, "ViewPager.setOffscreenPageLimit-" + this.getClass().getSimpleName(), e);
		}
        
        calendarArea = findViewById(R.id.scoreSlidingCalendarTabArea);

        calendarRecycler = (RecyclerView) findViewById(R.id.scoreSlidingCalendarRecyclerView);
        calendarRecycler.setHasFixedSize(true);
        calendarLayoutManager = new LinearLayoutManager(this);
        calendarLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        calendarRecycler.setLayoutManager(calendarLayoutManager);
        calendarRecycler.setItemAnimator(new DefaultItemAnimator());
        calendarRecycler.addOnScrollListener(new CalendarScrollListener(this));
        
        View arrowLeft = calendarArea.findViewById(R.id.scoreSlidingCalendarLeftArrow);
        arrowLeft.setOnClickListener(new PreviousWeekClickListener(this));

        View arrowRight = calendarArea.findViewById(R.id.scoreSlidingCalendarRightArrow);
        arrowRight.setOnClickListener(new NextWeekClickListener(this));

        View calendarView = calendarArea.findViewById(R.id.scoreSlidingCalendarCalendarButton);
        calendarView.setOnClickListener(new CalendarClickListener(this));

        GestureDetectorCompat calendarGestureDetector = new GestureDetectorCompat(this, new CalendarGestureListener(this));
        // Taps and gestures on the strip go through CalendarGestureListener; the arrow buttons
        // move by week and the calendar button opens the date picker.
        calendarRecycler.addOnItemTouchListener(new LiveBoardTouchListener(this, calendarGestureDetector));

        // Runs before the screen is chosen, so the restore path can keep this strip by calling
        // showLivescore(false).
        setupCalendar(savedInstanceState, null);

        topboardRecycler.setHasFixedSize(true);
        topboardRecycler.setHorizontalScrollBarEnabled(true);
        topboardAdapter = new TopboardAdapter(this);
        topboardRecycler.setAdapter(topboardAdapter);
        topboardRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        topboardRecycler.setItemAnimator(new DefaultItemAnimator());
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(this, new ScoreFlingListener(this));
        topboardRecycler.addOnItemTouchListener(new TopBoardTouchListener(this, gestureDetector));
        
        // On a fresh start livescore is shown with a strip rebuilt around today. On a restart, the
        // selection fields are restored under the same keys onSaveInstanceState writes, and the
        // saved screen is shown.
        if (savedInstanceState == null) {
            // new instance
            adjustTopBar(true);
            showLivescore(true);
            currentItemName = getString(R.string.all);
        } else {
            // restarting
            currentMenu = ScoreMenuType.fromValue(savedInstanceState.getInt("menu"));
            interestOnly = savedInstanceState.getBoolean("interest");
            currentItem = StringUtils.nullToEmpty(savedInstanceState.getString("item"));
            currentItemName = StringUtils.nullToEmpty(savedInstanceState.getString("itemString"));
            leagueParams = savedInstanceState.getBundle("league");
            interestOverride = savedInstanceState.getBoolean("leagueResult");
            pagerSelect = savedInstanceState.getInt("pagerSelect");
            quickViewPagerSelect = savedInstanceState.getInt("pagerSelectQuickView");
            leagueName = StringUtils.nullToEmpty(savedInstanceState.getString("leagueName"));
            adjustTopBar(true);

            switch (currentMenu) {
            case LIVESCORE:
                showLivescore(false);
                setSubtitle((CharSequence)StringUtils.nullToEmpty(leagueName));
                break;
            case STANDINGS:
                showStandings();
                break;
            case QUICKVIEW:
                showQuickView();
                break;
            default:
                break;
            }
        }
        
        // Quick view fragments are not matched by item, so they skip the rebinding and the tab
        // listener.
        if (ScoreMenuType.QUICKVIEW != currentMenu) {
            updateFragmentArguments(savedInstanceState);
            setupTabListener();
        }
        
        switch (currentMenu) {
        case LIVESCORE: highlightNavItem(R.id.nav_livescore); break;
        case STANDINGS: highlightNavItem(R.id.nav_standings); break;
        case QUICKVIEW: highlightNavItem(R.id.nav_quickview); break;
        default: break;
        }

        // Leads to onPrepareOptionsMenu, which applies updateMenuVisibility for the chosen screen.
        invalidateOptionsMenu();

        // tutorial
        if (!hasShownTutorial && !CryptoUtils.isLandscape(this)) {
            if (!RateDialogPrefs.getInstance().isCmFlagSet(this, 2) && ScoreMenuType.LIVESCORE == currentMenu ) {
                hasShownTutorial = true;
                coachMarkActive = true;
                tutorialView = ScoreUtils.showCoachMark(this, 2, null, new ScoreRefreshListener(this));
            }
        }

        View topButton = findViewById( R.id.top_button );
    	if (topButton != null) {
	        topButton.setOnClickListener(new ScrollToTopClickListener(this));
    	}
        
        if (savedInstanceState == null) {
        	// A req extra of 1 or 2 marks a launch from a notification item or popup; any other
        	// value logs nothing.
        	int req = getIntent().getIntExtra("req", -1);
            if (1 == req) {
            	AnalyticsTracker.sendEvent(this, "NotificationEntrance", "StartWithLivescore", null);
            	AnalyticsTracker.sendEvent(this, "NotificationEntrance", "NotificationOpenFromItem", null);
            } else if (2 == req) {
            	AnalyticsTracker.sendEvent(this, "NotificationEntrance", "StartWithLivescore", null);
            	AnalyticsTracker.sendEvent(this, "NotificationEntrance", "NotificationOpenFromPopup", null);
            }
        }
        
        profileImage = (ImageView) leftDrawer.findViewById(R.id.profile_img);
        
        if (getIntent().hasExtra("notice")) {
			noticeData = (HashMap) getIntent().getSerializableExtra("notice");
			
			// Notices need a non-blank type. Types p and w (either case) open a WebPopup; any
			// other type uses a native image or dialog. Either way the notice is skipped when
			// isNoticeRecent reports its seq.
			if (noticeData != null && !StringUtils.isBlank((String) noticeData.get("type"))) {
				String notice_type = (String) noticeData.get("type");
				String seq = StringUtils.nullToEmpty((String) noticeData.get("seq"));
				
				if ("p".equals(notice_type.toLowerCase()) || "w".equals(notice_type.toLowerCase())) {
					if (!ScoreUtils.isNoticeRecent(this, seq)) {
						new WebPopup(this).show(seq, notice_type, (String) noticeData.get("content"), (String) noticeData.get("callback"));
					}
				}
				else if (!ScoreUtils.isNoticeRecent(this, seq)) {
						String noticeType = (String) noticeData.get("type");
						String noticeURL = (String) noticeData.get("callback");
						String noticeText = (String) noticeData.get("content");
						
						if (noticeType.toUpperCase().equals("I")) {
							ImageView imageView = new ImageView(this);
							new ImageLoader(this).loadImageWithCallback(noticeURL, imageView, new ImageLoadListener(this), true, 0, null);
							
						} else {
							// The dialog is built on the root activity, not directly on this one.
							MaterialDialog.Builder dialogBuilder = ScoreUtils.createBaseDialogBuilder(ScoreUtils.getRootActivity(this));
							dialogBuilder.title(getResources().getString(R.string.app_name));
							
							if (noticeType.toUpperCase().equals("U")) {
								dialogBuilder.content( noticeText )
								.cancelable(true);
								dialogBuilder.positiveText(R.string.ok);
								dialogBuilder.neutralText(R.string.hide_for_a_day);
								dialogBuilder.negativeText(R.string.cancel);
								dialogBuilder.callback(new LinkDialogCallback(this, noticeURL, seq));
							}
							else if (noticeType.toUpperCase().equals("F")) {
								dialogBuilder.content( noticeText )
								.cancelable(false);
								dialogBuilder.positiveText(R.string.ok);
								dialogBuilder.callback(new UpdateDialogCallback(this, noticeURL));
							}
							else if (noticeType.toUpperCase().equals("C")) {
								dialogBuilder.content( noticeText )
								.cancelable(true);
								dialogBuilder.positiveText(R.string.ok);
								dialogBuilder.neutralText(R.string.hide_for_a_day);
								dialogBuilder.callback(new NoticeDialogCallback(this, seq));
							}
							
						    try {
						    	// The shown dialog is kept so onStop can dismiss it.
						    	noticeDialog = dialogBuilder.show();
						    } catch (MaterialDialog.DialogException e) {
						    	AnalyticsTracker.sendError(ScoreActivity.this, "MaterialDialog.DialogException Notice 2", e);
						    }
					}
				} 
			}
		}
        
        // Runs once per instance. On the very first launch the stored time is 0, so the current
        // time is stored and the elapsed time is 0, which shows nothing.
        if (!rateCheckDone) {
            rateCheckDone = true;

            if (!RateDialogPrefs.getInstance().isRateDone(this)) {
            	long currTime = System.currentTimeMillis();
            	long lastTime = RateDialogPrefs.getInstance().getFirstLaunchTime(this);

            	if (0L == lastTime) {
            		RateDialogPrefs.getInstance().setRptTime(this, currTime);
            		lastTime = currTime;
            	}
            	// Example: a stored time 30 hours ago gives 30 ≥ 24, so a prompt appears. It is
            	// the three-button rating dialog when shouldAskRating is true, and a like/dislike
            	// question otherwise.
            	long hours = TimeUnit.MILLISECONDS.toHours(currTime - lastTime);
            	if (24L <= hours) { 
            		if (RateDialogPrefs.getInstance().shouldAskRating(this) ) {
            			ScoreUtils.showThreeButtonDialog(this, getString(R.string.rate_app_message), "", true,
            					R.string.rate_app, new RateNowClickListener(this),
            					R.string.later, new RateLaterClickListener(this),
								R.string.skip, new RateSkipClickListener(this));
            		}
            		else {
            			ScoreUtils.showConfirmDialog(this, getString(R.string.like_app), "", true, 
            					 R.string.yes_str, new RateLikeListener(this),
            					 R.string.no_str, new RateDislikeListener(this));
            		}
            	}
            }
        }
    }

	/**
	 * The timer is stopped only when the top board counts as visible, matching the condition
	 * onResume uses to start it.
	 */
	@Override
    protected void onPause() {
        super.onPause();
        if (isTopboardVisible()) {
            stopRefreshTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A later resume recomputes today, so the strip's today marker follows a date change that
        // happened while the app was in the background.
        if (resumedOnce) {
            today = ScoreUtils.getServerCalendar(this);
            today.setFirstDayOfWeek(Calendar.MONDAY);
            todayMillis = today.getTimeInMillis();
            if (calendarAdapter != null) {
                calendarAdapter.updateDate(this, todayMillis);
                calendarAdapter.notifyDataSetChanged();
            }
        } else {
            resumedOnce = true;
        }

        TextView textView = (TextView) leftDrawer.findViewById(R.id.profile_name);
        View profileArea = leftDrawer.findViewById(R.id.account_area);

        // When logged in, the drawer shows the stored name and photo and the account area stops
        // being clickable; when logged out, it becomes a login button with the default icon.
        if (RateDialogPrefs.getInstance().isLoggedIn(this)) {
			String userName = RateDialogPrefs.getStringPref(this, "userName");
			textView.setText(StringUtils.nullToEmpty(userName));
            profileArea.setBackgroundResource(0);
            profileArea.setOnClickListener(null);

            String photoUrl = RateDialogPrefs.getStringPref(this, "ul");
            if (!StringUtils.isBlank(photoUrl)) imageLoader.loadImageSimple(photoUrl, profileImage, R.drawable.icon_side_default);
			else profileImage.setImageResource(R.drawable.icon_side_default);
		} else {
			textView.setText(getString(R.string.login));
			profileArea.setBackgroundDrawable(ScoreUtils.getSelectableBackgroundDrawable(this));
			profileArea.setOnClickListener(new SideMenuLoginClickListener(this));
			profileImage.setImageResource(R.drawable.icon_side_default);
		}
        	
        // A date picker restored under the tag "calendar" after recreation gets a listener on this
        // instance, so picking a date still reaches onCalendarDateSet.
        DatePickerDialog dialog = (DatePickerDialog) getFragmentManager().findFragmentByTag("calendar");
		 if (dialog != null) {
	     	dialog.setOnDateSetListener(new CalendarDateSetListener(this));
		 }
		 
		 // Restarts the top board timer that onPause stopped, under the same condition.
		 if (isTopboardVisible()) startRefreshTimer();
    }
    
	/**
	 * Every key written here is read back in onCreate or setupCalendar. year, month and day keep
	 * the 1-based month, which setupCalendar converts back.
	 */
	@Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    	savedInstanceState.putInt("menu", currentMenu.value);
    	savedInstanceState.putBoolean("interest", interestOnly);
    	savedInstanceState.putString("item", currentItem);
    	savedInstanceState.putString("leagueName", leagueName);
    	savedInstanceState.putString("itemString", currentItemName);
    	savedInstanceState.putBundle("league", leagueParams);
    	savedInstanceState.putBoolean("leagueResult", interestOverride);
		
    	if (viewPager != null) {
	        savedInstanceState.putInt("pagerSelect", pagerSelect);
	        savedInstanceState.putInt("pagerSelectQuickView", quickViewPagerSelect);
    	}

        savedInstanceState.putInt("year", year);
        savedInstanceState.putInt("month", month);
        savedInstanceState.putInt("day", day);
        savedInstanceState.putInt("calendarCurrentIdx", calendarIndex);
        super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Open notice, pending and exit dialogs are dismissed, so none stays showing while the
	 * activity is stopped.
	 */
	@Override
    protected void onStop() {
		super.onStop();
	
		if (noticeDialog != null && noticeDialog.isShowing()) {
			noticeDialog.dismiss();
		}
		if (pendingDialog != null && pendingDialog.isShowing()) {
			pendingDialog.dismiss();
		}
		if (exitDialog != null && exitDialog.isShowing()) {
			exitDialog.dismiss();
		}
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }
	
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the state of the action bar drawer toggle
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * League search returns as request 4 and the calendar screen as request 5, both receiving the
     * 1-based date. The toggle action is handled by its action view's listener, so nothing happens
     * here. Home and any unknown item go to the drawer toggle first.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;

        ScoreMenuType screenType = ScoreMenuType.LIVESCORE;
        switch (item.getItemId()) {
        case R.id.action_league: {
            Intent intent = new Intent(this, LeagueSearchActivity.class);
            intent.putExtra("item", currentItem);
            intent.putExtra("standings", ScoreMenuType.STANDINGS == currentMenu ? true : false);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            intent.putExtra("day", day);
            intent.putExtra("screenName", getScreenName());
            this.startActivityForResult(intent, 4);
            break;
        }
        case R.id.action_calendar: {
            Intent intent = new Intent(this, CalendarActivity.class);
            intent.putExtra("year", year);
            intent.putExtra("month", month);
            intent.putExtra("day", day);
            this.startActivityForResult(intent, 5);
            break;
        }
        case R.id.action_toggle: {
            break;
        }
        case android.R.id.home: {
            handled = drawerToggle.onOptionsItemSelected(item);
            break;
        }
        default: {
            if (!drawerToggle.onOptionsItemSelected(item)) {
                handled = super.onOptionsItemSelected(item);
            }
            break;
        }
        }

        return handled;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The top area is reset for every returning request before request-specific handling.
        adjustTopBar(true);
        
        // Request 3 passes the result to refreshListFragments and then reloads every fragment;
        // request 7 reloads only the fragment for currentItem, forcing the load; request 6 needs
        // nothing more.
        if (6 == requestCode) {
        } else if (3 == requestCode) {
        	ScoreUtils.refreshListFragments(this.getSupportFragmentManager(), data);
            List fragments = getSupportFragmentManager().getFragments();
            if (fragments != null) {
            	int fragmentCount = fragments.size();
            	for (int i = 0; i < fragmentCount; i++) {
                    Fragment fragment = (Fragment) fragments.get(i);
					if (fragment != null) {
                    	BaseRefreshFragment frag = (BaseRefreshFragment) fragment;
                    	frag.loadData(true, false);
                    }
            	}
            }
        } else if (5 == requestCode) {
			if (data != null) {
				if (data.hasExtra("year") && data.hasExtra("month") && data.hasExtra("day")) {
					
					// The calendar screen returns a 1-based month, hence the subtraction below.
					// The strip is rebuilt around the returned date, then the arguments and
					// fragments are refreshed.
					int yy = data.getIntExtra("year", year);
					int mm = data.getIntExtra("month", month);
					int dd = data.getIntExtra("day", day);

					Calendar c = ScoreUtils.getServerCalendar(ScoreActivity.this);
	            	c.set(yy, mm - 1, dd);
	            	setupCalendar(null, c);
	            	loadMenuData(currentMenu);
	            	refreshFragments(currentItem, false);
				}
			}
        } else if (4 == requestCode) {
        	if (data != null) {
				if (data.hasExtra("league") && data.hasExtra("leagueName")) {
					String leagueCode = data.getStringExtra("league");
					String leagueNameStr = data.getStringExtra("leagueName");
					
					// Both a league code and a name must be non-empty. The override is set only on
					// livescore, so standings keep the interest setting.
					if (!TextUtils.isEmpty(leagueCode) && !TextUtils.isEmpty(leagueNameStr)) {
						if (ScoreMenuType.LIVESCORE == currentMenu) {
							interestOverride = true;
						}
						leagueName = StringUtils.nullToEmpty(leagueNameStr);
					    setSubtitle((CharSequence)leagueName);
					    // Stored under the normalized item ("all" becomes ""), the key that
					    // buildLivescoreArgs and buildStandingsArgs look it up under.
					    leagueParams.putString("all".equals(currentItem) ? "" : currentItem, leagueCode);
					    loadMenuData(currentMenu);
	                    switch (currentMenu) {
	    					case LIVESCORE:
	                            refreshFragments(currentItem, false);
	    						break;
	    					case STANDINGS:
	    	                    // Standings is rebuilt with a new adapter instead of refreshing
	    	                    // the existing fragments.
	    	                    showStandings();
	    						break;
							default:
								break;
	    				}
					}
				}
			}
        } else if (7 == requestCode) {
            refreshFragments(currentItem, true);
        }
    }

    /**
     * Back handles one layer per press, in this order: an open web popup, the coach mark, the open
     * drawer, the fragment back stack, and finally the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        try {
        	if (WebPopup.isShowing()) {
    			AnalyticsTracker.sendEvent(ScoreActivity.this, "System", "PredictEventPopupClose", null);
				WebPopup.dismissCurrent();
				return;
			}
        } catch (Exception e) {}
        if (coachMarkActive) {
            coachMarkActive = false;
            ScoreUtils.removeCoachMark(this, tutorialView, 2);
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!getSupportFragmentManager().popBackStackImmediate()) {
        	exitDialog = ScoreUtils.showConfirmDialog(this, resolveString(R.string.app_name), resolveString(R.string.exit_context), true, 
		    R.string.exit, new ExitDialogClickListener(this),
		    R.string.cancel, new NoOpDialogClickListener(this));
        }
    }
	
    /**
     * Only resets the top area; loading itself is done by the fragments.
     */
    public final void onRefresh() {
        adjustTopBar(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // keep optionsMenu in sync so updateMenuVisibility works correctly
        this.optionsMenu = menu;
        updateMenuVisibility();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onKeyUp( int keyCode, @NonNull KeyEvent event ) {
        final boolean handled;

        // The first menu key release while the shared DensityUtils flag is false sets the flag and
        // opens the drawer's context menu; after that the key goes to the default handling.
        if ( !DensityUtils.menuKeyHandled && keyCode == KeyEvent.KEYCODE_MENU ) {
            DensityUtils.menuKeyHandled = true;
            drawerLayout.showContextMenu();

            handled = true;
        } else {
            handled = super.onKeyUp( keyCode, event );
        }

        return handled;
    }

    /**
     * Example: item "all" with interestOnly true, no override and no stored league gives params
     * item "", league "", interestYn "Y", plus year, month and day. Both url and updateUrl are
     * "/livescore.json", isToday is always true, and today's Calendar is passed along.
     */
    public final Bundle buildLivescoreArgs(String item) {
        // empty string represents "all" in fragments
        String normalizedItemForMaps = ("".equals(item) || "all".equals(item)) ? "" : item;

        String filter = this.interestOnly ? "Y" : "";
        // The league comes from leagueParams under the normalized key, the same key that
        // onActivityResult stores it under.
        String league = StringUtils.nullToEmpty(this.leagueParams.getString(normalizedItemForMaps));

        Bundle args = new Bundle();

        HashMap queryParams = new HashMap<>();
        queryParams.put( "item", normalizedItemForMaps );
        queryParams.put( "league", league );
        queryParams.put( "interestYn", this.interestOverride ? "" : filter );
        args.putSerializable("params", queryParams);
        args.putString( "url", "/livescore.json" );
        args.putString( "updateUrl", "/livescore.json" );
        args.putBoolean( "isToday", true );

        queryParams.put("year", this.year);
        queryParams.put("month", this.month);
        queryParams.put("day", this.day);

        args.putString("item", normalizedItemForMaps);
        args.putString("league", league);
        args.putString("interestYn", this.interestOverride ? "" : filter);
        args.putString("currentItem", this.currentItem);
        // Pass today's Calendar object
        args.putSerializable("todayCalendar", this.today);

        return args;
    }

    /**
     * Each bundle gets currentItemName as its "itemString", whichever sport it is built for; the
     * league is looked up in leagueParams as in buildLivescoreArgs.
     */
    public final Bundle buildStandingsArgs(String item) {
        // empty string represents "all" in fragments
        String normalizedItemForMaps = ("".equals(item) || "all".equals(item)) ? "" : item;

        Bundle args = new Bundle();
        args.putString("item", normalizedItemForMaps);
        args.putString("itemString", this.currentItemName);
        args.putString("league", StringUtils.nullToEmpty(this.leagueParams.getString(normalizedItemForMaps)));
        args.putString("currentItem", this.currentItem);
        return args;
    }

    /**
     * "currentLeague" holds the league of the selected quick view page, or "" when no league is
     * stored for that page.
     */
    public final Bundle buildQuickViewArgs(LeagueInfo leagueInfo) {
        Bundle args = new Bundle();
        args.putString("item", leagueInfo.item);
        args.putSerializable("info", leagueInfo);
        LeagueInfo info = (LeagueInfo) this.quickViewLeagues.get(this.quickViewPagerSelect);
        args.putString("currentLeague", info != null ? info.league : "");
        return args;
    }

    private void setTitleRes(int resId) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setTitle(resId);
    }

    void setSubtitle(CharSequence subTitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setSubtitle(subTitle);
    }

    /**
     * When the inherited statusBarTint exists, the main layout and the drawer each get a top
     * margin equal to the status bar height, so their content starts below it.
     */
    @Override
    protected final void applyStatusBarPadding() {
        if (statusBarTint != null) {
            int topMargin = statusBarTint.getConfig().getStatusBarHeight();
            View mainLayout = findViewById(R.id.scoreMainLayout);
            if (mainLayout != null) {
                DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) mainLayout.getLayoutParams();
                lp.topMargin = topMargin;
                mainLayout.setLayoutParams(lp);
            }
            if (leftDrawer != null) {
                DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) leftDrawer.getLayoutParams();
                lp.topMargin = topMargin;
                leftDrawer.setLayoutParams(lp);
            }
        }
    }

}
