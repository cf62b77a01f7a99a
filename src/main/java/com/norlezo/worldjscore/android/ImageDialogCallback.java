/*
 * Positive-button handler for the image dialog built by ImageLoadListener; pressing OK sets the
 * "noLoading" extra on the activity's intent and does nothing else.
 */
package com.norlezo.worldjscore.android;

import com.afollestad.materialdialogs.MaterialDialog;

class ImageDialogCallback extends MaterialDialog.ButtonCallback {
    private final ImageLoadListener imageListener;
    ImageDialogCallback(ImageLoadListener imageListener) {
        this.imageListener = imageListener;
    }
	@Override
	public void onPositive(MaterialDialog materialDialog) {
		imageListener.activity.getIntent().putExtra("noLoading", true);
	}
}
