/*
 * Image-load callback that only reports whether a load's tag equals a string fixed at
 * construction. It changes no views.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

final class StringTagMatcher implements ImageLoadCallback {

    @SuppressWarnings("unused")
    private final TopboardAdapter   owner;
    private final String            tag;
        
    StringTagMatcher(final TopboardAdapter            owner, 
                      final String                    tag) {
        this.owner      = owner;
        this.tag        = tag;
    }
    
    @Override
    public final boolean onImageLoaded(ImageView image, final Bitmap bitmap, final Object tag) {
        // Uses String equality, so an equal but distinct string instance also matches. The passed
        // tag must be non-null.
        return tag.equals(this.tag);
    }
}
