/*
 * Shows a loaded image in a dialog scaled to the screen width. Only a delivery with a non-null
 * view and bitmap counts, and the activity's livescoreLoaded flag lets only the first one build
 * the dialog. The shown dialog is stored in the activity's noticeDialog.
 */
package com.norlezo.worldjscore.android;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ImageLoadCallback;
import com.norlezo.worldjscore.util.ScoreUtils;

//noinspection deprecation
class ImageLoadListener implements ImageLoadCallback {
    final ScoreActivity activity;
    ImageLoadListener(ScoreActivity activity) {
        this.activity = activity;
    }
	@Override
	public boolean onImageLoaded(ImageView imageView, Bitmap b, Object data) {
		if (imageView != null && b != null) {
            // Checking and setting the flag together under the activity's lock keeps two
            // deliveries from both opening a dialog.
            synchronized (activity) {
                if (activity.livescoreLoaded) return false;
                activity.livescoreLoaded = true;
            }
			MaterialDialog.Builder builder = ScoreUtils.createBaseDialogBuilder(ScoreUtils.getRootActivity(activity));
			builder.title(activity.getResources().getString(R.string.app_name))
			.cancelable(true);

			View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog_image, null);
			ImageView image = (ImageView) dialogView.findViewById(R.id.alert_image);

			image.setAdjustViewBounds(true);
			int pdd = DensityUtils.dpToPx(activity, 5.0F);
			image.setPadding(pdd, 0, pdd, 0);
			Point size = ScoreUtils.getDisplaySize(activity);
			// Width is the display width less 100dp, and the height keeps the aspect ratio: on a
			// 1080px display at density 3 that is 780px, so a 390x200 bitmap becomes 780x400.
			int width = size.x - DensityUtils.dpToPx(activity, 100.0F);
			float ratio = (float) width / b.getWidth();

			b = Bitmap.createScaledBitmap(b, width, (int) (b.getHeight() * ratio), false);
			image.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), b));

			builder.customView(dialogView, true);

			builder.positiveText(R.string.ok);
			builder.callback(new ImageDialogCallback(this));

			try {
				activity.noticeDialog = builder.show();
			} catch (MaterialDialog.DialogException e) {
				AnalyticsTracker.sendError(activity, "MaterialDialog.DialogException Notice 1", e);
			}

		}
		return false;
	}
}
