/*
 * A settings-style row that shows a label, an optional value text with an optional drawable after
 * it, and runs a click listener when any part of the row is tapped. The value and drawable may be
 * set before the row exists. bindView copies them onto the inflated row and keeps the row, so
 * later setValue calls update it in place.
 */
package com.norlezo.worldjscore.custom.component;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.StringUtils;

public final class ButtonComponent extends Component {

	private String value;
	private int valueId;
	private Drawable drawable;
	private View.OnClickListener clickListener;
	private View rootView;

	/**
	 * The label comes from a string resource that the base class reads in createView.
	 */
	public ButtonComponent(Activity activity, int textResId, String value,
			View.OnClickListener clickListener) {
		super(activity, ComponentType.BUTTON, R.layout.setup_component_button,
				R.id.component_button, textResId);
		this.clickListener = clickListener;
		this.valueId = R.id.component_button_value;
		this.value = value;
	}

	/**
	 * The label is a literal string. The base constructor supplies the button layout and label id
	 * itself.
	 */
	public ButtonComponent(Activity activity, String text, String value,
			View.OnClickListener clickListener) {
		super(activity, ComponentType.BUTTON, text);
		this.clickListener = clickListener;
		this.valueId = R.id.component_button_value;
		this.value = value;
	}

	@Override
	public View bindView(View rowView) {
		// Stored before setValue so that the call below can reach the value view.
		rootView = rowView;
		setValue(value);

		// The drawable sits at the right end of the value text. The value view is made visible
		// here even when no value text was shown.
		if (drawable != null) {
			TextView valueView = (TextView) rowView.findViewById(valueId);
			valueView.setVisibility(View.VISIBLE);
			valueView.setCompoundDrawablesWithIntrinsicBounds(null, null,
					drawable, null);
		}

		// The listener goes on the whole row rather than on the value view.
		rowView.setOnClickListener(clickListener);
		return rowView;
	}

	/**
	 * Valid only after bindView has run, because rootView is null until then.
	 */
	public TextView getValueView() {
		return (TextView) rootView.findViewById(valueId);
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public void setValue(String value) {
		this.value = value;

		// Before binding, this only stores the value, and bindView shows it later. After binding,
		// a value that isBlank rejects leaves the view's text and visibility as they were.
		if (!StringUtils.isBlank(value) && rootView != null) {
			TextView valueView = (TextView) rootView.findViewById(valueId);
			valueView.setVisibility(View.VISIBLE);
			valueView.setText(value);
		}
	}

}
