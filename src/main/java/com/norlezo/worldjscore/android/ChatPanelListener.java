package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.sothree.slidinguppanel.d;

/**
 * Keeps the chat header arrow, the chatExpanded flag and the chat layout in step with the sliding
 * panel.
 */
final class ChatPanelListener implements d {
    final PredictionCardActivity activity;

    ChatPanelListener(PredictionCardActivity predictionCardActivity) {
        this.activity = predictionCardActivity;
    }

    @Override
    public final void b() {
        if (this.activity.chatHeader != null) {
            synchronized (this.activity.chatHeader) {
                // The layout is reset only if it was expanded, which avoids a redundant update.
                if (this.activity.chatExpanded) {
                    this.activity.updateChatLayout(false);
                }
                // 0 degrees turns the arrow back; c() and a() turn it to 180 over the same 200 ms.
                this.activity.chatHeader.findViewById(R.id.chatting_expand_img).animate().rotation(0.0f).setDuration(200L).start();
                this.activity.chatExpanded = false;
            }
        }
        this.activity.onChatCollapsed();
        this.activity.onChatPanelClosed();
        AnalyticsTracker.sendEvent(this.activity, "PredictionCard", "Chat-Collapse", null);
    }

    @Override
    public final void c() {
        if (this.activity.chatHeader != null) {
            synchronized (this.activity.chatHeader) {
                this.activity.updateChatLayout(true);
                this.activity.chatHeader.findViewById(R.id.chatting_expand_img).animate().rotation(180.0f).setDuration(200L).start();
                this.activity.chatExpanded = true;
            }
        }
        this.activity.onChatPanelOpened();
    }

    @Override
    public final void a(float f) {
        // Any offset above zero counts as open; only exactly 0 reports closed.
        if (0.0f < f) {
            this.activity.onChatPanelOpened();
        } else {
            this.activity.onChatPanelClosed();
        }
    }

    /**
     * Same as c(), but also logs Chat-Expand.
     */
    @Override
    public final void a() {
        if (this.activity.chatHeader != null) {
            synchronized (this.activity.chatHeader) {
                this.activity.updateChatLayout(true);
                this.activity.chatHeader.findViewById(R.id.chatting_expand_img).animate().rotation(180.0f).setDuration(200L).start();
                this.activity.chatExpanded = true;
            }
        }
        this.activity.onChatPanelOpened();
        AnalyticsTracker.sendEvent(this.activity, "PredictionCard", "Chat-Expand", null);
    }
}
