/*
 * A read-only row that pairs a label taken from a resource with a second text view showing text4
 * once bound.
 */
package com.norlezo.worldjscore.custom.component;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

public final class LabelComponent extends Component {

	private int textId;
	private String text4;

	public LabelComponent(Activity activity, int textResId, String text4) {
		super(activity, ComponentType.LABEL, R.layout.setup_component_label, R.id.component_label_label, textResId);
		this.textId = R.id.component_label_text;
		this.text4 = text4;
	}

	@Override
	public View bindView(View rowView) {
		// The base class has already filled the label view. This step fills the separate text
		// view.
		final TextView textView = (TextView)rowView.findViewById(textId);
		textView.setText(text4);
		return rowView;
	}
}
