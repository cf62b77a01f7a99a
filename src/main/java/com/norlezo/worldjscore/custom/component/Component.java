/*
 * Base class for rows built from a layout. createView inflates the layout, fills the label, hands
 * the view to the subclass's bindView, fires the optional inflated listener and then applies the
 * stored visibility. setVisibility works before or after inflation, and the latest value wins. The
 * inflated view is kept and returned by getView until the next createView replaces it.
 */
package com.norlezo.worldjscore.custom.component;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.StringUtils;

public abstract class Component {

	protected int type;
	protected int layoutId;
	protected int labelId;
	protected int textResId;
	protected String text;
	protected Activity activity;
	protected LayoutInflater inflater;
	private OnInflatedListener listener;
	private int visibility = View.VISIBLE;
	private String tag;
	private View inflatedView;

	public Component(Activity activity, int type, int layoutId, int labelId, int textResId) {
		this.activity = activity;
		this.inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.type = type;
		this.layoutId = layoutId;
		this.labelId = labelId;
		this.textResId = textResId;
	}

	/**
	 * This constructor always uses the button layout and label id. textResId stays 0, so only the
	 * literal text sets the label.
	 */
	public Component(Activity activity, int type, String text) {
		this.activity = activity;
		this.inflater = (LayoutInflater)activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		this.type = type;
		this.layoutId = R.layout.setup_component_button;
		this.labelId = R.id.component_button;
		this.text = text;
	}

	public abstract View bindView(View rowView);

	public final View createView(ViewGroup container) {
		// Inflated with attachToRoot false, so the caller adds the returned view to the container
		// itself.
		this.inflatedView = inflater.inflate(layoutId, container, false);

		TextView labelView = (TextView) inflatedView.findViewById(labelId);
		// A textResId of 0 means there is no resource label. When both are set, the text below
		// overwrites the resource string.
		if (textResId != 0) {
			labelView.setText(activity.getResources().getString(textResId));
		}

		if (!StringUtils.isBlank(text)) {
			labelView.setText(text);
		}

		// Runs after the label is filled and before the listener, so onInflated sees a fully bound
		// row.
		bindView(inflatedView);

		if(listener != null) {
			listener.onInflated();
		}

		// Applied last, so a setVisibility call made before createView takes effect on the new
		// view.
		inflatedView.setVisibility(visibility);

		return inflatedView;
	}

	public final void setVisibility(int visibility) {
		this.visibility = visibility;

		if(inflatedView != null) {
			inflatedView.setVisibility(visibility);
		}
	}

	public final void setListener(OnInflatedListener listener) {
		this.listener = listener;
	}

	public View getView() {
		return inflatedView;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}
}
