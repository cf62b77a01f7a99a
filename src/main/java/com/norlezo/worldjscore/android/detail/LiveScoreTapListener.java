package com.norlezo.worldjscore.android.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

final class LiveScoreTapListener extends GestureDetector.SimpleOnGestureListener {
    final QuickViewFragment fragment;

    /**
     * Stops polling and opens the detail for the tapped match. Polling comes back 2 seconds later
     * through DelayedRefreshTimer, or when the fragment resumes if it is paused by then. A tap that
     * opens nothing leaves polling running.
     */
    public final boolean onSingleTapConfirmed(MotionEvent motionevent) {
        float f = motionevent.getX();
        float f1 = motionevent.getY();
        View view = fragment.recyclerView.findChildViewUnder(f, f1);
        if (view != null) {
            int i = fragment.recyclerView.getChildPosition(view);
            // -1 means the view has no adapter position, for example while it is being laid out.
            if (-1 == i) {
                return super.onSingleTapConfirmed(motionevent);
            }
            // Taps on rows past the end of the adapter's items are ignored.
            if (fragment.adapter.getItems().size() <= i) {
                (new StringBuilder("Position is not valid. position:")).append(i).append(" list size:").append(fragment.adapter.getItems().size());
                return super.onSingleTapConfirmed(motionevent);
            }
            fragment.pauseListeners();
            final Map match = (Map)fragment.adapter.getItems().get(i);
            BaseScoreFragment.openDetail(fragment.getActivity(), view, match, "LiveBoard");
            fragment.getActivity().runOnUiThread(new ClickDetailRunnable(this, match));
            (new DelayedRefreshTimer(this)).start();
        }
        return super.onSingleTapConfirmed(motionevent);
    }

    LiveScoreTapListener(QuickViewFragment livescorefragment2) {
        fragment = livescorefragment2;
    }
}
