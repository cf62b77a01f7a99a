/*
 * Clears a card's single image when its load produced no bitmap. It acts only if the load's tag
 * matches the one captured at bind time.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

final class EmptyImageCallback implements ImageLoadCallback {

    private final TopboardAdapter   owner;
    private final String            tag;
    private final CardViewHolder    holder;
        
    EmptyImageCallback(final TopboardAdapter            owner, 
                                final String                    tag,
                                final CardViewHolder            holder) {
        this.owner      = owner;
        this.tag        = tag;
        this.holder     = holder;
    }
    
    @Override
    public final boolean onImageLoaded(ImageView image, final Bitmap bitmap, final Object tag) {
        // The passed tag must be non-null because equals is called on it. A mismatch returns false
        // and changes nothing.
        final boolean result = tag.equals(this.tag);
        
        if (result) { 
            if (bitmap == null) {
                // Resource id 0 leaves the view with no drawable, so a reused holder does not keep
                // the previous card's picture. A non-null bitmap is not touched here.
                this.holder.image.setImageResource(0);
            }
        }
        
        return result;
    }
}
