/*
 * Keeps the prediction card's chat state, expand arrow, dim overlay and keyboard in step with the
 * sliding chat panel. onPanelStateChanged sends COLLAPSED to b, EXPANDED to a and ANCHORED to c,
 * and ignores every other state. onPanelSlide switches the dim overlay from the slide offset
 * alone. All three state handlers set the activity's panelExpanded flag and call setChatExpanded
 * while holding a lock on the panel view. Only a and b send analytics events.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

final class ChatPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final PredictionCardActivity activity;

    ChatPanelListener(PredictionCardActivity predictionCardActivity) {
        this.activity = predictionCardActivity;
    }

    @Override
    public final void onPanelStateChanged(android.view.View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) b();
        else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) a();
        else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) c();
    }

    /**
     * Collapse handler. setChatExpanded(false) runs only when the flag says the chat was expanded,
     * so a repeated COLLAPSED event does not call it twice. The arrow turns back to 0 degrees over
     * 200 ms.
     */
    final void b() {
        if (this.activity.slidingPanel != null) {
            synchronized (this.activity.slidingPanel) {
                if (this.activity.panelExpanded) {
                    this.activity.setChatExpanded(false);
                }
                this.activity.slidingPanel.findViewById(R.id.chatting_expand_img).animate().rotation(0.0f).setDuration(200L).start();
                this.activity.panelExpanded = false;
            }
        }
        this.activity.hideKeyboard();
        this.activity.hideDimView();
        AnalyticsTracker.sendEvent(this.activity, "PredictionCard", "Chat-Collapse", null);
    }

    /**
     * Anchored handler. It works like a but sends no analytics event, so an anchored panel counts
     * as expanded for the flag and the arrow.
     */
    final void c() {
        if (this.activity.slidingPanel != null) {
            synchronized (this.activity.slidingPanel) {
                this.activity.setChatExpanded(true);
                this.activity.slidingPanel.findViewById(R.id.chatting_expand_img).animate().rotation(180.0f).setDuration(200L).start();
                this.activity.panelExpanded = true;
            }
        }
        this.activity.showDimView();
    }

    @Override
    public final void onPanelSlide(android.view.View panel, float f) {
        // Any offset above zero shows the dim view, even the first small step of a drag. Only an
        // offset of 0 or less hides it.
        if (0.0f < f) {
            this.activity.showDimView();
        } else {
            this.activity.hideDimView();
        }
    }

    final void a() {
        if (this.activity.slidingPanel != null) {
            synchronized (this.activity.slidingPanel) {
                this.activity.setChatExpanded(true);
                this.activity.slidingPanel.findViewById(R.id.chatting_expand_img).animate().rotation(180.0f).setDuration(200L).start();
                this.activity.panelExpanded = true;
            }
        }
        this.activity.showDimView();
        AnalyticsTracker.sendEvent(this.activity, "PredictionCard", "Chat-Expand", null);
    }
}
