/*
 * Error callback for the chat-language update request that ChatLanguageSelectListener sends,
 * reading the Volley error's message and treating a null error or null message as empty text.
 */
package com.norlezo.worldjscore.android;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norlezo.worldjscore.util.StringUtils;

final class ChatLanguageErrorListener implements Response.ErrorListener {
    final ChatLanguageSelectListener parent;

    ChatLanguageErrorListener(ChatLanguageSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        new StringBuilder("updateChattingLang response error:")
                .append(error == null ? "" : StringUtils.nullToEmpty(error.getMessage()));
    }
}
