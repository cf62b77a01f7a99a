/*
 * Handles taps on play-by-play quarter headers by flipping the header's expand icon and logging an
 * expand or collapse event with the quarter number.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;
import android.widget.ExpandableListView;

import com.norlezo.worldjscore.adapter.PlayByPlayHeaderHolder;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.AnalyticsTracker;

final class PointByPointGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final PointByPointFragment fragment;

    PointByPointGroupClickListener(PointByPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        Object tag = view.getTag();
        // Only headers whose tag is a PlayByPlayHeaderHolder are handled. The icon shows the state
        // the tap moves to, which is the opposite of holder.expanded.
        if (tag != null && tag instanceof PlayByPlayHeaderHolder) {
            PlayByPlayHeaderHolder holder = (PlayByPlayHeaderHolder) tag;
            boolean expanded = !holder.expanded;

            if (fragment.getActivity() != null) {
                // Position 0 maps to quarter 4 and position 3 to quarter 1; any position past 3
                // would give zero or a negative number.
                int quarter = 4 - groupPosition;

                holder.expandButton.setImageResource(
                        expanded ? R.drawable.ic_expand_less_grey600_24dp
                                : R.drawable.ic_expand_more_grey600_24dp
                );

                String eventAction = expanded ? "PyPQuarterExpand" : "PyPQuarterCollapse";
                AnalyticsTracker.sendEvent(
                        fragment.getActivity(),
                        "Detail",
                        eventAction,
                        Integer.toString(quarter)
                );
            }
        }
        // Returning false lets the ExpandableListView carry out its own expand or collapse after
        // this handler.
        return false;
    }
}
