/*
 * Opens the chat-room language picker from the settings screen. It records an analytics event,
 * then shows a single-choice dialog with ChatLanguageSelectListener handling the pick.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

import java.util.List;

final class ChatRoomClickListener implements View.OnClickListener {
    final SetupActivity activity;
    /**
     * Labels shown in the dialog, one for each entry of languages and in the same order.
     */
    final List items;
    final List languages;

    ChatRoomClickListener(SetupActivity activity, List items, List languages) {
        this.activity = activity;
        this.items = items;
        this.languages = languages;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsTracker.sendEvent(this.activity, "Setting", "ChatRoom", null);
        // The activity's current chatRoomIndex preselects the matching entry in the dialog.
        ScoreUtils.showSingleChoiceDialog(this.activity,
                this.activity.getString(R.string.chatting_room),
                this.items, this.activity.chatRoomIndex,
                new ChatLanguageSelectListener(this));
    }
}
