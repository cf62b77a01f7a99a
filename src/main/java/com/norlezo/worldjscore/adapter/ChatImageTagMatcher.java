/*
 * Image-load callback for chat rows: it answers whether the tag a load was started with still
 * equals the user id now held by the row's view holder.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

  final class ChatImageTagMatcher implements ImageLoadCallback {
    final ChattingAdapter adapter;
    final ChatViewHolder holder;

    ChatImageTagMatcher(ChattingAdapter _adapter, ChatViewHolder _holder) {
      this.adapter = _adapter;
      this.holder = _holder;
    }
    @Override
    public boolean onImageLoaded(ImageView view, Bitmap img, Object tag) {
      return tag.equals(holder.userId);
    }
  }
