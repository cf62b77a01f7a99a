/*
 * Interprets confirmed single taps on the score list by hit-testing the RecyclerView child under
 * the touch point. A tap on a match row opens its detail screen, unless it lands in the row's
 * push/favorite column. A tap on a sticky header's button opens push or favorite settings, chosen
 * by the header's "#category". An empty spot returns true, and every other path returns the
 * superclass result.
 */
package com.norlezo.worldjscore.android.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.norlezo.worldjscore.android.FavoriteTeamLeagueActivity;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.SetupListViewActivity;
import com.norlezo.worldjscore.android.SetupItemType;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.CryptoUtils;

import java.util.Map;

final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final BaseScoreFragment fragment;

    private TapGestureListener(BaseScoreFragment fragment) {
        this.fragment = fragment;
    }

    TapGestureListener(BaseScoreFragment fragment, byte marker) {
        this(fragment);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        View recyclerViewItem = this.fragment.recyclerView.findChildViewUnder(x, y);
        // A tap between items is consumed with no further handling.
        if (recyclerViewItem == null) {
            return true;
        }
        int itemPosition;
        if (R.id.list_item == recyclerViewItem.getId()) {
            View view = recyclerViewItem.findViewById(R.id.pushFavoriteClickLayout);
            int[] loc = new int[2];
            view.getLocationInWindow(loc);
            // Taps on the push/favorite area are handled by that view itself
            if (loc[0] <= x && loc[0] + view.getWidth() >= x) {
                return super.onSingleTapConfirmed(e);
            }
            // Listeners are paused before the position is resolved and the detail is opened.
            this.fragment.pauseListeners();
            itemPosition = this.fragment.recyclerView.getChildAdapterPosition(recyclerViewItem);
            // -1 is RecyclerView.NO_POSITION, which is returned when the view has no adapter
            // position, for example during layout changes.
            if (-1 == itemPosition) {
                return super.onSingleTapConfirmed(e);
            }
            // Guards against the item list having shrunk since layout. An out-of-range position
            // opens nothing.
            if (this.fragment.adapter.getItems().size() > itemPosition) {
                Map item = this.fragment.adapter.getItem(itemPosition);
                CryptoUtils.isLandscape(this.fragment.getActivity());
                BaseScoreFragment.openDetail(this.fragment.getActivity(), recyclerViewItem.findViewById(R.id.matchIcon), item, this.fragment.getName());
            } else {
                new StringBuilder("Position is not valid. position:").append(itemPosition).append(" list size:").append(this.fragment.adapter.getItems().size());
            }
        } else if (R.id.list_sticky_header == recyclerViewItem.getId()) {
            View stickyButton = recyclerViewItem.findViewById(R.id.sticky_button);
            int[] loc = new int[2];
            stickyButton.getLocationInWindow(loc);
            if (loc[0] <= x && loc[0] + stickyButton.getWidth() >= x) {
                itemPosition = this.fragment.recyclerView.getChildAdapterPosition(recyclerViewItem);
                if (itemPosition >= 0 && this.fragment.adapter.getItems().size() > itemPosition) {
                    String category = (String) this.fragment.adapter.getItem(itemPosition).get("#category");
                    Activity activity = this.fragment.getActivity();
                    // "g" opens push item settings. "t" opens the favorites screen on tab 0 and
                    // "l" opens it on tab 1, both with request code 7. Any other category does
                    // nothing.
                    if ("g".equals(category)) {
                        Intent intent = new Intent(activity, SetupListViewActivity.class);
                        intent.putExtra("listType", SetupItemType.PUSH_ITEM);
                        activity.startActivity(intent);
                        AnalyticsTracker.sendEvent(activity, "LiveScore", "EnterFavoritesPushSettings", null);
                    } else if ("t".equals(category) || "l".equals(category)) {
                        boolean teamTab = "t".equals(category);
                        Intent intent2 = new Intent(activity, FavoriteTeamLeagueActivity.class);
                        intent2.putExtra("currentTab", teamTab ? 0 : 1);
                        activity.startActivityForResult(intent2, 7);
                        AnalyticsTracker.sendEvent(activity, "LiveScore", teamTab ? "EnterFavoriteTeamSettings" : "EnterFavoriteLeagueSettings", null);
                    }
                } else {
                    new StringBuilder("Position is not valid. position:").append(itemPosition).append(" list size:").append(this.fragment.adapter.getItems().size());
                }
            } else {
                return super.onSingleTapConfirmed(e);
            }
        }
        return super.onSingleTapConfirmed(e);
    }
}
