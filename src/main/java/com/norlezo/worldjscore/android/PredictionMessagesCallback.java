/*
 * Works on the activity's chat adapter and layout manager while holding a lock on the adapter,
 * then hands off to refreshChat to redraw.
 */
package com.norlezo.worldjscore.android;

import com.norlezo.worldjscore.util.ArgsCallback;
import com.norlezo.worldjscore.util.JsonUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replaces the chat list with the full message set from args[0] and records every message seq.
 */
final class PredictionMessagesCallback implements ArgsCallback {
    final PredictionCardActivity activity;

    PredictionMessagesCallback(PredictionCardActivity predictionCardActivity) {
        this.activity = predictionCardActivity;
    }

    @Override
    public final void onArgs(Object[] args) {
        if (args != null && args.length > 0) {
            JSONObject data = (JSONObject) args[0];
            JsonUtils.getSafeString(data, "code");
            JSONArray messages = JsonUtils.getJSONArray(data, "messages");
            JSONObject msgObj;
            // Nothing changes when the messages array is missing or the chat adapter does not
            // exist yet.
            if (messages != null && this.activity.chatAdapter != null) {
                synchronized (this.activity.chatAdapter) {
                    // Measured before the list is replaced: the view follows new messages only if
                    // the last row was visible. Example: with 10 items and last visible position
                    // 9, doScroll is true.
                    boolean doScroll = this.activity.chatLayoutManager.findLastVisibleItemPosition() == this.activity.chatAdapter.getItemCount() + -1;
                    // Setting an empty list and notifying at once clears the view. Messages are
                    // then added to that same list fetched through getItems, so rows reappear
                    // through refreshChat.
                    this.activity.chatAdapter.setItems(new LinkedList());
                    this.activity.chatAdapter.notifyDataSetChanged();
                    List<JSONObject> msgList = this.activity.chatAdapter.getItems();
                    int msgLen = messages.length();
                    for (int i = 0; i < msgLen; i++) {
                        msgObj = JsonUtils.getJSONObjectAt(messages, i);
                        msgList.add(msgObj);
                        int seq = JsonUtils.getInt(msgObj, "seq");
                        // chatSeq only grows. If a batch's highest seq is 40, a current 55 stays
                        // 55 and a current 30 becomes 40.
                        this.activity.chatSeq = Math.max(this.activity.chatSeq, seq);
                    }
                    this.activity.refreshChat(doScroll, false);
                }
            }
        }
    }
}
