/*
 * Base for detail-screen fragments that connects scrolling to three pieces of chrome owned by the
 * hosting DetailActivity: the collapsing header, the floating actions menu and a swipe-to-refresh
 * spinner. Subclasses call setupSwipeRefresh, then one header attach method and one menu attach
 * method that match the scroller their getContentView holds: a RecyclerView, a ListView or a
 * ScrollEventView. Each attach builds a listener object that keeps its own scroll state and a
 * back-reference to this fragment, which it uses for onScrollChanged and callback. The menu's
 * resting Y for each orientation lives in static fields shared by every fragment, so rememberMenuY
 * must run before an attach method copies that value into a listener.
 */
package com.norlezo.worldjscore.android.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.norlezo.worldjscore.android.DetailActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.view.ScrollEventView;

import java.util.HashMap;
import java.util.Map;

/**
 * Detail 화면 프래그먼트의 추상 기반 클래스.
 *
 * - 스크롤 → 헤더 접기/펼치기
 * - 스와이프 리프레시
 * - FAB 메뉴 자동 숨김/복원
 * - position, controller, callback 관리
 *
 * RecyclerView / ListView / ScrollEventView 세 방식의 스크롤 리스너를 모두 지원.
 */
public abstract class BaseDetailFragment extends Fragment {

    /**
     * These flags are set once per orientation by rememberMenuY and cleared only by resetMenuY.
     * They are static, so every detail fragment in the process sees the same values.
     */
    private static boolean portraitSaved = false;
    private static boolean tabletSaved = false;
    /**
     * These hold the menu's Y as measured in portrait and in landscape, where the landscape value
     * goes in the tablet slot. Each stays 0 until recorded, so a menu listener attached before
     * then uses 0 as its shown position.
     */
    private static float portraitMenuY;
    private static float tabletMenuY;

    /**
     * This is a single static monitor, so scrollToTop calls from all fragments run one at a time.
     */
    private static Object lock = new Object();

    // ─── Protected fields ───

    protected int position;
    /**
     * notifyControllerReady tells this controller onShow and stopRefreshing tells it onHide. It
     * may stay null, because both calls check for that.
     */
    protected ViewCallback controller;
    protected SwipeRefreshLayout refreshLayout;  // 스와이프 리프레시
    /**
     * ListMenuScrollListener reads this package-private field and forwards its onScroll counts
     * whenever the field is non-null.
     */
    ScrollCallback callback;                     // 외부 스크롤 콜백

    // ─── Private fields ───

    private RecyclerView.OnScrollListener headerScrollListener;
    /**
     * This reference lets a repeated attachRecyclerMenuScroll remove the old listener before
     * adding the new one. headerScrollListener plays the same role for attachRecyclerHeaderScroll.
     */
    private RecyclerView.OnScrollListener menuScrollListener;

    // ─── Static: FAB 메뉴 위치 메모리 ───

    public static void rememberMenuY(FloatingActionsMenu menu, Activity activity) {
        // The menu's current Y is stored only the first time in each orientation, so later calls
        // cannot overwrite the value already recorded.
        if (com.norlezo.worldjscore.util.CryptoUtils.isLandscape(activity)) {
            if (!tabletSaved) {
                tabletMenuY = menu.getY();
                tabletSaved = true;
            }
        } else {
            if (!portraitSaved) {
                portraitMenuY = menu.getY();
                portraitSaved = true;
            }
        }
    }

    /**
     * This clears both slots so the next rememberMenuY in each orientation measures again.
     * Listeners already attached keep the value they copied.
     */
    public static void resetMenuY() {
        tabletSaved = portraitSaved = false;
        tabletMenuY = portraitMenuY = 0;
    }

    public static boolean isPortraitSaved() { return portraitSaved; }
    public static boolean isTabletSaved() { return tabletSaved; }
    public static float getPortraitMenuY() { return portraitMenuY; }
    public static float getTabletMenuY() { return tabletMenuY; }

    // ─── Abstract methods ───

    public abstract void loadData();

    /** 서브클래스에서 주 콘텐츠 뷰 반환. */
    protected abstract View getContentView();

    /**
     * HeaderScrollListener, ListMenuScrollListener and RecyclerMenuScrollListener call this hook
     * at the start of each scroll event. It does nothing by default.
     */
    protected void onScrollChanged() {}

    // ─── Public API ───

    /** 위치 값 설정. */
    public final void setPosition(int position) { this.position = position; }

    /** 스크롤 콜백 설정. */
    protected final void setCallback(ScrollCallback callback) { this.callback = callback; }

    /** 외부 ViewCallback 컨트롤러 주입. */
    public final void setController(ViewCallback controller) { this.controller = controller; }

    // ─── Lifecycle ───

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // ─── SwipeRefresh 설정 ───

    protected final void setupSwipeRefresh(View view, int headerHeight) {
        // Layouts without this id leave refreshLayout null and skip all of the setup below;
        // stopRefreshing allows for that.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        if (refreshLayout != null) {
            int tabHeight = getResources().getDimensionPixelSize(R.dimen.tab_height);
            int halfPadding = getResources().getDimensionPixelSize(R.dimen.halfPadding);

            // In landscape the spinner starts at headerHeight and comes to rest one tab height
            // lower.
            if (com.norlezo.worldjscore.util.CryptoUtils.isLandscape(getActivity())) {
                refreshLayout.setProgressViewOffset(false, headerHeight, headerHeight + tabHeight);
            } else {
                // getHeaderOffset already includes one tab height, so subtracting it leaves
                // headerHeight + action bar + top area. For example, header 0, action bar 112, top
                // area 300, tab 96 and half padding 16 give a start of 412 and a rest position of
                // 524.
                int offset = headerHeight + getHeaderOffset() - tabHeight;
                refreshLayout.setProgressViewOffset(false, offset, offset + tabHeight + halfPadding);
            }
            // A pull-to-refresh asks the DetailActivity to reload(false).
            refreshLayout.setOnRefreshListener(new DetailRefreshListener(this));
            refreshLayout.setRefreshing(false);
            refreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorAccent);
        }
    }

    // ─── 스크롤 리스너 ───

    /** RecyclerView에 메뉴 스크롤 리스너 연결. */
    @SuppressLint("UseSparseArrays")
    protected final void attachRecyclerMenuScroll(RecyclerView recyclerView) {
        if (recyclerView != null) {
            FragmentActivity activity = getActivity();
            // Nothing happens unless the host is a DetailActivity, because the menu comes from it.
            if (activity instanceof DetailActivity) {
                DetailActivity detailActivity = (DetailActivity) activity;
                FloatingActionsMenu menu = detailActivity.getFloatingActionsMenu();
                // hideThreshold is the scroll in one direction needed before the menu moves.
                // showDistance is how far below its resting Y the menu is pushed when hidden, and
                // it is passed to the listener as its offset.
                int hideThreshold = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 30f);
                int showDistance = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 300f);
                // This snapshots the static resting Y for the current orientation at attach time.
                // A later rememberMenuY or resetMenuY does not reach this listener.
                float menuY = com.norlezo.worldjscore.util.CryptoUtils.isLandscape(detailActivity) ? tabletMenuY : portraitMenuY;

                // Removing the previous listener stops repeat calls from stacking two listeners
                // that would each animate the menu.
                if (menuScrollListener != null) {
                    recyclerView.removeOnScrollListener(menuScrollListener);
                }
                menuScrollListener = new RecyclerMenuScrollListener(this, hideThreshold, menuY, showDistance, menu);
                recyclerView.addOnScrollListener(menuScrollListener);
            }
        }
    }

    /** ScrollEventView에 메뉴 스크롤 리스너 연결. */
    public final void attachViewMenuScroll(ScrollEventView scrollView) {
        if (scrollView != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof DetailActivity) {
                DetailActivity detailActivity = (DetailActivity) activity;
                FloatingActionsMenu menu = detailActivity.getFloatingActionsMenu();
                int hideThreshold = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 30f);
                int showDistance = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 300f);
                float menuY = com.norlezo.worldjscore.util.CryptoUtils.isLandscape(detailActivity) ? tabletMenuY : portraitMenuY;

                // This uses the secondary setter and leaves the primary one to
                // attachViewHeaderScroll.
                scrollView.setSecondaryScrollListener(
                        new MenuScrollListener(this, hideThreshold, menuY, showDistance, menu));
            }
        }
    }

    /** ListView에 메뉴 스크롤 리스너 연결. */
    @SuppressLint("UseSparseArrays")
    protected final void attachListMenuScroll(ListView listView) {
        if (listView != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof DetailActivity) {
                DetailActivity detailActivity = (DetailActivity) activity;
                FloatingActionsMenu menu = detailActivity.getFloatingActionsMenu();
                int hideThreshold = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 30f);
                int showDistance = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 300f);
                float menuY = com.norlezo.worldjscore.util.CryptoUtils.isLandscape(detailActivity) ? tabletMenuY : portraitMenuY;
                // A fresh map is created on each attach. It holds item heights that the listener
                // learns as rows scroll past the top, which it uses to rebuild an absolute scroll
                // offset.
                Map<Integer, Integer> heights = new HashMap<>();

                // A ListView holds one scroll listener, so this replaces whatever was set before,
                // including a listener from an earlier call.
                listView.setOnScrollListener(
                        new ListMenuScrollListener(this, heights, hideThreshold, menuY, showDistance, menu));
            }
        }
    }

    /** RecyclerView에 헤더/탭 접기 스크롤 리스너 연결 (가로모드 제외). */
    @SuppressLint("UseSparseArrays")
    protected final void attachRecyclerHeaderScroll(RecyclerView recyclerView) {
        if (recyclerView != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof DetailActivity) {
                // Header collapse applies only in portrait; in landscape nothing is attached.
                if (!com.norlezo.worldjscore.util.CryptoUtils.isLandscape(activity)) {
                    DetailActivity detailActivity = (DetailActivity) activity;
                    Toolbar toolbar = detailActivity.getToolbar();
                    ViewGroup detailGroup = detailActivity.getBackgroundLayout();
                    ViewGroup headerGroup = detailActivity.getTopAreaLayout();
                    View tabs = detailActivity.findViewById(R.id.sliding_tabs);

                    // These views are looked up inside the top area layout returned by the
                    // activity.
                    View homeSnsIcon = headerGroup.findViewById(R.id.detailHomeSnsIcon);
                    View homeFavIcon = headerGroup.findViewById(R.id.detailHomeFavIcon);
                    TextView homeName = (TextView) headerGroup.findViewById(R.id.detailHomeTeamName);
                    View awaySnsIcon = headerGroup.findViewById(R.id.detailAwaySnsIcon);
                    View awayFavIcon = headerGroup.findViewById(R.id.detailAwayFavIcon);
                    TextView awayName = (TextView) headerGroup.findViewById(R.id.detailAwayTeamName);
                    View timeName = headerGroup.findViewById(R.id.timeName);
                    View statusName = headerGroup.findViewById(R.id.statusName);
                    View hSep = headerGroup.findViewById(R.id.h_separator);

                    // hiddenY is how far the background layout may move up: the whole action bar
                    // plus the amount the top area shrinks. For example, action bar 112, top area
                    // 300 and small top area 200 give a heightDiff of 100 and a hiddenY of -212.
                    int actionBarHeight = com.norlezo.worldjscore.util.ScoreUtils.getActionBarHeight((Context) getActivity());
                    int topAreaHeight = getResources().getDimensionPixelSize(R.dimen.detail_top_area_height);
                    int heightDiff = topAreaHeight - getResources().getDimensionPixelSize(R.dimen.detail_top_area_height_small);
                    int hiddenY = -(actionBarHeight + heightDiff);
                    int titleOffset = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 60f);
                    int threshold = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 30f);
                    com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 20f);
                    int animDistance = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 55f);
                    // This is the scroller's Y at attach time, which the listener keeps as its
                    // starting position.
                    float initialY = recyclerView.getY();

                    // 기존 리스너 제거 후 재설정
                    if (headerScrollListener != null) {
                        // The same replace-rather-than-stack rule applies here as for the menu
                        // listener.
                        recyclerView.removeOnScrollListener(headerScrollListener);
                    }
                    headerScrollListener = new RecyclerScrollListener(this, headerGroup,
                            initialY, detailGroup, toolbar, hiddenY, actionBarHeight, titleOffset,
                            homeName, awayName, statusName, homeSnsIcon, homeFavIcon,
                            awaySnsIcon, awayFavIcon, timeName, hSep,
                            animDistance, heightDiff, detailActivity, threshold, tabs, topAreaHeight);
                    recyclerView.addOnScrollListener(headerScrollListener);
                }
            }
        }
    }

    /** ScrollEventView에 헤더/탭 접기 스크롤 리스너 연결 (가로모드 제외). */
    protected final void attachViewHeaderScroll(ScrollEventView scrollView) {
        if (scrollView != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof DetailActivity) {
                // As with the RecyclerView variant, this works in portrait only.
                if (!com.norlezo.worldjscore.util.CryptoUtils.isLandscape(activity)) {
                    DetailActivity detailActivity = (DetailActivity) activity;
                    Toolbar toolbar = detailActivity.getToolbar();
                    ViewGroup detailGroup = detailActivity.getBackgroundLayout();
                    ViewGroup headerGroup = detailActivity.getTopAreaLayout();
                    View tabs = detailActivity.findViewById(R.id.sliding_tabs);

                    // HeaderScrollListener hides these icons, the time and the separator, and
                    // ellipsizes the names, when it switches to the compact header.
                    View homeSnsIcon = headerGroup.findViewById(R.id.detailHomeSnsIcon);
                    View homeFavIcon = headerGroup.findViewById(R.id.detailHomeFavIcon);
                    TextView homeName = (TextView) headerGroup.findViewById(R.id.detailHomeTeamName);
                    View awaySnsIcon = headerGroup.findViewById(R.id.detailAwaySnsIcon);
                    View awayFavIcon = headerGroup.findViewById(R.id.detailAwayFavIcon);
                    TextView awayName = (TextView) headerGroup.findViewById(R.id.detailAwayTeamName);
                    View timeName = headerGroup.findViewById(R.id.timeName);
                    View statusName = headerGroup.findViewById(R.id.statusName);
                    View hSep = headerGroup.findViewById(R.id.h_separator);

                    int actionBarHeight = com.norlezo.worldjscore.util.ScoreUtils.getActionBarHeight((Context) getActivity());
                    int topAreaHeight = getResources().getDimensionPixelSize(R.dimen.detail_top_area_height);
                    int heightDiff = topAreaHeight - getResources().getDimensionPixelSize(R.dimen.detail_top_area_height_small);
                    int hiddenY = -(actionBarHeight + heightDiff);
                    int titleOffset = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 60f);
                    int threshold = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 30f);
                    com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 20f);
                    int animDistance = com.norlezo.worldjscore.display.DensityUtils.dpToPx(getActivity(), 55f);
                    // HeaderScrollListener puts the view back at this Y whenever the view scrolls
                    // above the first position it saw.
                    float initialY = scrollView.getY();

                    // This listener uses the primary slot. heightDiff becomes the listener's fade
                    // divisor, hiddenY becomes its lowest allowed Y, and titleOffset and
                    // animDistance become its jump and slide distances.
                    scrollView.setPrimaryScrollListener(
                            new HeaderScrollListener(this, headerGroup, scrollView, initialY, detailGroup,
                                    toolbar, hiddenY, actionBarHeight, titleOffset,
                                    homeName, awayName, statusName, homeSnsIcon, homeFavIcon,
                                    awaySnsIcon, awayFavIcon, timeName, hSep,
                                    animDistance, heightDiff, detailActivity, threshold, tabs, topAreaHeight));
                }
            }
        }
    }

    // ─── 컨트롤러 알림 ───

    /** 컨트롤러에 표시를 알림. */
    public final void notifyControllerReady() {
        if (controller != null) controller.onShow();
    }

    // ─── Refresh 완료 ───

    /** 컨트롤러에 숨김을 알리고 리프레시 인디케이터 숨김. */
    public final void stopRefreshing() {
        // This ends a refresh started by DetailRefreshListener. It tells the controller first,
        // then hides the spinner, and skips either step when its target is null.
        if (controller != null) controller.onHide();
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    // ─── 스크롤 맨 위로 ───

    public final void scrollToTop() {
        // The lock is static and shared, so this call waits on any other fragment's scrollToTop.
        synchronized (lock) {
            View contentView = getContentView();
            if (contentView != null) {
                // A RecyclerView scrolls by adapter position; any other view is moved with
                // scrollTo on its own scroll offset.
                if (contentView instanceof RecyclerView) {
                    ((RecyclerView) contentView).scrollToPosition(0);
                } else {
                    contentView.scrollTo(0, 0);
                }
            }
        }
    }

    // ─── 헤더 오프셋 계산 ───

    protected final int getHeaderOffset() {
        // This returns the sum of the action bar, full top area and tab strip heights, and
        // setupSwipeRefresh places the portrait spinner from it.
        return com.norlezo.worldjscore.util.ScoreUtils.getActionBarHeight((Context) getActivity())
                + getResources().getDimensionPixelSize(R.dimen.detail_top_area_height)
                + getResources().getDimensionPixelSize(R.dimen.tab_height);
    }
}
