/*
 * Image-load callback that reports whether a load's tag equals the holder's tag. The holder's tag
 * is read at callback time, not at construction. It changes no views.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

final class ViewHolderTagMatcher implements ImageLoadCallback {

    private final TopboardAdapter   owner;
    private final CardViewHolder    holder;

    ViewHolderTagMatcher(final TopboardAdapter            owner, 
                          final CardViewHolder            holder) {
        this.owner      = owner;
        this.holder     = holder;
    }
    
    @Override
    public final boolean onImageLoaded(ImageView image, final Bitmap bitmap, final Object tag) {
        // Reading holder.tag on every call means a tag reassigned after construction changes what
        // matches. The passed tag must be non-null.
        return tag.equals(this.holder.tag);
    }
}
