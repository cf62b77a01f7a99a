/*
 * An on/off row with a label, a switch and an optional description. bindView copies the stored
 * checked state onto the switch. When rowClickable is set, the switch itself is not clickable, and
 * an OnOffClickListener on the row flips both the switch and the stored state.
 */
package com.norlezo.worldjscore.custom.component;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.StringUtils;

public final class OnOffComponent extends Component {

	private int switchId;
	private CompoundButton.OnCheckedChangeListener checkListener;
	private boolean rowClickable;
	boolean checked; //for OnClickListener callback
	private String text2;

	public OnOffComponent(Activity activity, int titleId,
			boolean initialState, CompoundButton.OnCheckedChangeListener checkListener) {
		super(activity, ComponentType.ON_OFF, R.layout.setup_component_on_off,
				R.id.component_on_off_label, titleId);
		this.switchId = R.id.component_on_off_button;
		this.checked = initialState;
		// This constructor always sets it to true, so every row it builds toggles through row
		// taps.
		this.rowClickable = true;
		this.checkListener = checkListener;
	}

	@Override
	public View bindView(View rowView) {
		final CompoundButton onOffView = (CompoundButton)rowView.findViewById(switchId);
		// Set before the check listener is attached below, so restoring the state during binding
		// does not fire that listener.
		onOffView.setChecked(checked);
		onOffView.setClickable(!rowClickable);

		if (rowClickable) {
			rowView.setOnClickListener(new OnOffClickListener(this, onOffView));
		}

		onOffView.setOnCheckedChangeListener(checkListener);

		TextView descView = (TextView)rowView.findViewById(R.id.component_on_off_desc);
		// Call setText before createView, because the description is read only while binding.
		if (!StringUtils.isBlank(text2)) {
			descView.setText(text2);
			descView.setVisibility(View.VISIBLE);
		} else {
			descView.setVisibility(View.GONE);
		}

		return rowView;
	}

	public void setText(String text) {
		this.text2 = text;
	}
}
