/*
 * Click handler that sets the owning fragment's isHome to false before calling switchPitcherTab
 * with that fragment.
 */
package com.norlezo.worldjscore.android.detail;

import android.view.View;

final class DisableFilterClickListener implements View.OnClickListener {
		final BaseballLineupFragment owner;
		DisableFilterClickListener(BaseballLineupFragment baseballLineupFragment) {
			this.owner = baseballLineupFragment;
		}
		@Override
		public void onClick(View v) {
			this.owner.isHome = false;
			BaseballLineupFragment.switchPitcherTab(this.owner);
		}
	}
