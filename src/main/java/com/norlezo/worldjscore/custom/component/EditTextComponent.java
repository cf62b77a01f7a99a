/*
 * A row holding an edit field that is filled, focused with the cursor at the end and given an
 * editor-action listener when it is bound.
 */
package com.norlezo.worldjscore.custom.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class EditTextComponent extends Component {

	private int editTextId;
	private String text3;
	private TextView.OnEditorActionListener editorActionListener;
	private EditText editText;

	@Override
	public View bindView(View rowView) {
		editText = (EditText)rowView.findViewById(editTextId);
		editText.setText(text3);
		// A selection at the text length puts the cursor after the last character, for example at
		// 5 for "hello".
		editText.setSelection(editText.length());
		editText.requestFocus();
		editText.setOnEditorActionListener(editorActionListener);

		return rowView;
	}

	/**
	 * Null until bindView has run.
	 */
	public EditText getEditText() {
		return editText;
	}

	protected EditTextComponent() {
		super(null, 0, 0, 0, 0);
	}


}
