/*
 * Merges chat messages pushed over the socket into PredictionCardActivity's chat list. The first
 * argument's "messages" array is appended to the adapter's items after the oldest ones are
 * trimmed, and then the view is refreshed. The adapter object serves as the lock, so the trim,
 * append and refresh happen together.
 */
package com.norlezo.worldjscore.android;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.norlezo.worldjscore.util.ArgsCallback;
import com.norlezo.worldjscore.util.JsonUtils;

final class ChattingReceivedListener implements ArgsCallback {
	final PredictionCardActivity owner;

	ChattingReceivedListener(PredictionCardActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onArgs(Object[] args) {
		new StringBuilder().append("chattingReceived : ").append(null != args ? args.length : "null").toString();
		if (args != null && 0 < args.length) {
			JSONObject result = (JSONObject) args[0];
			if (result != null && owner.chatAdapter != null) {
				synchronized (owner.chatAdapter) {
					// This is measured before the list changes, so refreshChat keeps the list at
					// the bottom only if the last row was visible beforehand.
					boolean fixedBottom = owner.chatLayoutManager.findLastVisibleItemPosition() == owner.chatAdapter.getItemCount() - 1;
					JSONArray chatting_messages = JsonUtils.getJSONArray(result, "messages");
					LinkedList<JSONObject> chatItems = owner.chatAdapter.getItems();
					if (owner.chatSize <= chatItems.size()) {
						// Example: with chatSize 50, 52 held items and 3 incoming, 2 + 3 = 5 items
						// are removed, leaving 47, and adding the 3 brings the list to exactly 50.
						int chatItemSize = Math.max(0, chatItems.size() - owner.chatSize) + chatting_messages.length();
						for (int i = 0; i < chatItemSize; i++) {
							chatItems.removeFirst();
						}
					}

					for (int i = 0, len = chatting_messages.length(); i < len; i++) {
						JSONObject item = JsonUtils.getJSONObjectAt(chatting_messages, i);
						int seq = JsonUtils.getInt(item, "seq");
						// Every incoming seq raises chatSeq. SendMessageClickListener
						// reads it back.
						owner.chatSeq = Math.max(owner.chatSeq, seq);
						chatItems.add(item);
					}
					owner.refreshChat(fixedBottom, true);
				}
			}
		}
	}
}
