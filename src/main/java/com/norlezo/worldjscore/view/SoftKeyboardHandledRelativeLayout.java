/*
 * RelativeLayout that infers soft keyboard visibility from measuring. When a measure offers less
 * height than the current height, it marks the keyboard shown and calls onSnapStart once. A Back
 * key press while the keyboard is marked shown clears the flag and calls onSnapEnd.
 * resetKeyboardState clears the flag without calling the listener.
 */
package com.norlezo.worldjscore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class SoftKeyboardHandledRelativeLayout extends RelativeLayout{
	
	private boolean keyboardShown;
	private SnapCallback keyboardListener;

	public SoftKeyboardHandledRelativeLayout(final Context context) {
		super(context);
	}

	public SoftKeyboardHandledRelativeLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public SoftKeyboardHandledRelativeLayout(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void resetKeyboardState() {
		keyboardShown = false;
	}

	public final void setKeyboardListener(final SnapCallback listener) {
		keyboardListener = listener;
	}

	@Override
	public boolean dispatchKeyEventPreIme(final KeyEvent event) {
		// Checked before the input method gets the key, because Back would otherwise be consumed
		// closing the keyboard before this layout saw it.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && keyboardShown) {
			keyboardShown = false;
			if (keyboardListener != null) {
				keyboardListener.onSnapEnd();
			}
		}
		// The event is still passed on, so the keyboard closes as usual.
		return super.dispatchKeyEventPreIme(event);
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		final int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
		final int actualHeight = getHeight();

		// Example: current height 1800 and proposed 1000 count as keyboard shown. A taller
		// proposal never clears the flag; only Back or resetKeyboardState do.
		if (actualHeight > proposedheight) {
			if (!keyboardShown) {
				keyboardShown = true;
				if (keyboardListener != null) {
					keyboardListener.onSnapStart();
				}
			}
		}
		// super must still run to set the measured dimensions.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
