/*
 * Callback that receives a login row's view once it is bound.
 */
package com.norlezo.worldjscore.custom.component;

import android.view.View;

public interface LoginViewListener {
	void onViewBound(View view);
}
