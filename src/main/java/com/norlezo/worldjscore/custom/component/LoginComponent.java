/*
 * A login row with no label. It hands its bound view to a LoginViewListener and, when a click
 * listener is given, makes the whole row clickable.
 */
package com.norlezo.worldjscore.custom.component;

import android.app.Activity;
import android.view.View;

import com.norlezo.worldjscore.android.R;

public final class LoginComponent extends Component {

	private LoginViewListener loginListener;
	private View.OnClickListener clickListener;
	private View view;

	public LoginComponent(Activity activity, LoginViewListener loginListener, View.OnClickListener clickListener) {
		// labelId and textResId are both 0, so createView sets no resource label on this row.
		super(activity, ComponentType.LOGIN, R.layout.setup_component_login, 0, 0);
		this.loginListener = loginListener;
		this.clickListener = clickListener;
	}

	@Override
	public View bindView(View rowView) {
		view = rowView;
		notifyLoginListener();
		if(clickListener != null) {
			rowView.setOnClickListener(clickListener);
		}
		return rowView;
	}

	/**
	 * Can be called again later to deliver the same view again. Before bindView runs, it passes
	 * null.
	 */
	public void notifyLoginListener() {
		if (loginListener != null) {
			loginListener.onViewBound(view);
		}
	}

	@Override
	public View getView() {
		return view;
	}

}
