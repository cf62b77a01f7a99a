/*
 * When onInflated is called, puts the coin image on the icon inside SetupActivity's buy item view,
 * shows it, pads the item's button and refreshes the credit text through
 * SetupActivity.updateCreditText.
 */
package com.norlezo.worldjscore.android;

import android.view.View;
import android.widget.ImageView;

import com.norlezo.worldjscore.custom.component.OnInflatedListener;
import com.norlezo.worldjscore.display.DensityUtils;

final class CoinIconReadyCallback implements OnInflatedListener {
	final SetupActivity activity;

	CoinIconReadyCallback(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onInflated() {
		View itemView = this.activity.buyItem.getView();
		ImageView icon = (ImageView)itemView.findViewById(R.id.icon);
		icon.setImageResource(R.drawable.img_setting_coin);
		icon.setVisibility(View.VISIBLE);
		// 10 dp is converted to pixels for the current screen density and used as left padding
		// only.
		itemView.findViewById(R.id.component_button).setPadding(DensityUtils.dpToPx(this.activity, 10.0F), 0, 0, 0);
		SetupActivity.updateCreditText(this.activity);
	}
}
