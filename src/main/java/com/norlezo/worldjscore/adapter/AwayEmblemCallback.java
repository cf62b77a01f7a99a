/*
 * Applies the result of an away-team emblem load to a popular-game card. A fallback drawable and a
 * loaded bitmap get different sizes and padding.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ImageLoadCallback;

final class AwayEmblemCallback implements ImageLoadCallback {

    private final TopboardAdapter   owner;
    private final String            tag;
    private final CardViewHolder    holder;
        
    AwayEmblemCallback(final TopboardAdapter            owner, 
                        final String                    tag,
                      final CardViewHolder            holder) {
        this.owner      = owner;
        this.tag        = tag;
        this.holder     = holder;
    }
    
    @Override
    public final boolean onImageLoaded(ImageView image, final Bitmap bitmap, final Object tag) {
        // Acts only when the load's tag equals the tag captured at bind time. On a mismatch it
        // returns false and leaves the views untouched. The passed tag must be non-null because
        // equals is called on it.
        final boolean result = tag.equals(this.tag);
        
        if (result) {
            final android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.holder.awayLogo.getLayoutParams();
            
            // No bitmap: show the blue placeholder at emblemWidth by emblemHeight and push it down
            // by topPadding. With a bitmap, the emblem is square, emblemWidth on both sides, and
            // the padding is reset to zero so a reused layout does not keep the placeholder's
            // offset.
            if (bitmap == null) {
                this.holder.awayLogo.setImageResource(R.drawable.img_emblem_blue);
                params.width    = this.owner.emblemWidth;
                params.height   = this.owner.emblemHeight;
                this.holder.awayLogoLayout.setPadding(0, this.owner.topPadding, 0, 0);
            }
            else {
                params.width    = this.owner.emblemWidth;
                params.height   = this.owner.emblemWidth;
                this.holder.awayLogoLayout.setPadding(0, 0, 0, 0);
            }
        }
        
        return result;
    }
}
