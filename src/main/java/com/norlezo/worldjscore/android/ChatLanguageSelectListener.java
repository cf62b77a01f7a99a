/*
 * Handles a pick in the chat-room language dialog opened by ChatRoomClickListener. A new choice is
 * stored on the activity and in preferences and shown on the settings row. It is then sent to the
 * server through RequestManager, with ChatLanguageSuccessListener and ChatLanguageErrorListener as
 * the callbacks, and recorded as an analytics event.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.StringPair;

import java.util.HashMap;
import java.util.Map;

final class ChatLanguageSelectListener implements MaterialDialog.ListCallbackSingleChoice {
    final ChatRoomClickListener parent;

    ChatLanguageSelectListener(ChatRoomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // Picking the entry that is already selected does nothing: nothing is saved, no request is
        // sent and no event is recorded.
        if (this.parent.activity.chatRoomIndex != which) {
            this.parent.activity.chatRoomIndex = which;
            // The index shown in the dialog is used to index parent.languages, so that list must
            // stay in the same order as the labels in parent.items.
            StringPair item = (StringPair) this.parent.languages.get(this.parent.activity.chatRoomIndex);
            RateDialogPrefs.getInstance().setChr(this.parent.activity, item.label);
            this.parent.activity.chatRoomItem.setValue(item.value);

            Map<String, String> p = new HashMap<>();
            // The server receives the label half of the pair as "chattingLang", while the settings
            // row displays the value half.
            p.put("chattingLang", item.label);
            RequestManager.getInstance(this.parent.activity)
                    .getCached("/updateChattingLang.json", p, new ChatLanguageSuccessListener(this),
                            new ChatLanguageErrorListener(this));
            AnalyticsTracker.sendEvent(this.parent.activity, "Setting", "ChatRoom-" + item.label, null);
        }
        return false;
    }
}
