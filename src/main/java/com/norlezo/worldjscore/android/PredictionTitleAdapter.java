/*
 * Backs a spinner-style title menu. The closed view shows the current title with an arrow and no
 * background, and the dropdown lists all titles with the selected one in a highlight colour. The
 * selected index is pushed in from outside through setSelectedPosition. Both views are built fresh
 * by one helper instead of from the layout passed to the superclass.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class PredictionTitleAdapter extends ArrayAdapter<String> {
	
	public PredictionTitleAdapter(PredictionCardActivity activity, Context context, List<String> items) {
		// The layout given here is not used by getView or getDropDownView; both inflate
		// prediction_title_item instead.
		super(context, R.layout.abc_action_bar_title_item, items);
		this.activity = activity;
	    this.items = items;
	    this.inflater = activity.getLayoutInflater();
	    this.transparentColor = ContextCompat.getColor(context, android.R.color.transparent);
	    this.selectedColor = Color.parseColor("#42ff00");
	    this.normalColor = ContextCompat.getColor(context, R.color.mainText);
	    this.arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.img_arrow_type);
	}

	/**
	 * Inflates a new row on each call and ignores any recycled view. The dropDown flag chooses
	 * between list-row styling and closed-spinner styling.
	 */
	private View createItemView(int position, ViewGroup parent, boolean dropDown) {
	    final View view = this.inflater.inflate(R.layout.prediction_title_item, parent, false);
	    final TextView titleView = (TextView) view.findViewById(R.id.title);
	    titleView.setText(this.items.get(position));

	    if (dropDown) {
	    	// In the list, only the text colour differs: the row at selectedPosition gets the
	    	// bright green, and all other rows get the main text colour.
	    	titleView.setTextColor(position == this.selectedPosition ? this.selectedColor : this.normalColor);
	    } else {
	    	view.setBackgroundColor(transparentColor);
	      ViewGroup.LayoutParams params = titleView.getLayoutParams();
	      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the closed title shrinks to fit its text
	      // and the arrow sits right after it.
	      params.width = -2;
	      titleView.setLayoutParams(params);
	      titleView.setPadding(0, 0, 0, 0);
	      titleView.setBackgroundColor(this.transparentColor);
	      titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.arrowDrawable, null);
	    }
	    return view;
	  }

	  public final View getDropDownView(int position, View view, ViewGroup parent) {
	    return createItemView(position, parent, true);
	  }

	  public final View getView(int position, View view, ViewGroup parent) {
	    return createItemView(position, parent, false);
	  }

	  public final void setSelectedPosition(int position) {
	    this.selectedPosition = position;
	  }

	  private Drawable arrowDrawable;
	  private int selectedColor;
	  /**
	   * Defaults to 0, so the first item is highlighted until setSelectedPosition is called.
	   */
	  private int selectedPosition;
	  private int normalColor;
	  final PredictionCardActivity activity;
	  private List<String> items;
	  private LayoutInflater inflater;
	  private int transparentColor;

}
