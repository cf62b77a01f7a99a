/*
 * Checks that a loaded profile image still belongs to the row that asked for it. It compares the
 * load's tag object with the user id captured when the row was bound.
 */
package com.norlezo.worldjscore.android;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.norlezo.worldjscore.util.ImageLoadCallback;

final class ProfileImageCallback implements ImageLoadCallback {
    final String userId;

    ProfileImageCallback(String str) {
        this.userId = str;
    }

    @Override
    public final boolean onImageLoaded(ImageView imageView, Bitmap bitmap, Object obj) {
        return obj.equals(this.userId);
    }
}
