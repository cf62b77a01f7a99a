/*
 * Success callback for the chat-language update request; the response is accepted and ignored.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;

final class ChatLanguageSuccessListener implements Response.Listener {
    final ChatLanguageSelectListener parent;

    ChatLanguageSuccessListener(ChatLanguageSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(Object response) {
    }
}
