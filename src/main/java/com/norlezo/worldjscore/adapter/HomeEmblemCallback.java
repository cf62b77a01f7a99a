/*
 * Applies the result of a home-team emblem load to a popular-game card. It mirrors the away-team
 * callback but uses the red placeholder and the home views.
 */
package com.norlezo.worldjscore.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.ImageLoadCallback;

final class HomeEmblemCallback implements ImageLoadCallback {

    private final TopboardAdapter   owner;
    private final String            tag;
    private final CardViewHolder    holder;
        
    HomeEmblemCallback(final TopboardAdapter            owner, 
                        final String                    tag,
                        final CardViewHolder            holder) {
        this.owner      = owner;
        this.tag        = tag;
        this.holder     = holder;
    }
    
    @Override
    public final boolean onImageLoaded(ImageView image, final Bitmap bitmap, final Object tag) {
        // Only a load whose tag equals the bound tag changes the views; otherwise false is
        // returned. The passed tag must be non-null.
        final boolean result = tag.equals(this.tag);
        
        if (result) {
            final android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.holder.homeLogo.getLayoutParams();
            
            // Placeholder case: red emblem sized emblemWidth by emblemHeight with topPadding
            // above. Loaded case: a square of emblemWidth with the padding cleared, so a reused
            // layout loses the placeholder offset.
            if (bitmap == null) {
                this.holder.homeLogo.setImageResource(R.drawable.img_emblem_red);
                params.width    = this.owner.emblemWidth;
                params.height   = this.owner.emblemHeight;
                this.holder.homeLogoLayout.setPadding(0, this.owner.topPadding, 0, 0);
            }
            else {
                params.width    = this.owner.emblemWidth;
                params.height   = this.owner.emblemWidth;
                this.holder.homeLogoLayout.setPadding(0, 0, 0, 0);
            }
        }
        
        return result;
    }
}
