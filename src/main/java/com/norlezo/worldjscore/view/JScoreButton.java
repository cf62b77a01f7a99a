/*
 * Builds a button from an inflated layout that holds a left icon, a label and a right icon. The
 * attribute constructors inflate first and then read the styled attributes, because
 * applyAttributes writes into the child views that initViews has just looked up. The context-only
 * constructor skips attributes and keeps the layout's defaults. The icon margin read from the
 * attributes is stored in a field, so setLeftIcon can restore it when an icon is set later.
 */
package com.norlezo.worldjscore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.StyleableIds;

public class JScoreButton extends RelativeLayout {
    /**
     * Pixel gap between the label and a visible icon; -1 when the attribute is absent, 0 when the
     * button is built from code.
     */
    private int iconMargin;
    private TextView label;
    private ImageView leftImage;
    private ImageView rightImage;

    public JScoreButton(Context context) {
        super(context);
        initViews();
    }

    public JScoreButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        applyAttributes(getContext().obtainStyledAttributes(attrs, StyleableIds.JSCORE_BUTTON));
    }

    public JScoreButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        applyAttributes(getContext().obtainStyledAttributes(attrs, StyleableIds.JSCORE_BUTTON, defStyleAttr, 0));
    }

    private void initViews() {
        // With attachToRoot false the inflated root itself is returned, so its ids are looked up
        // on it, and addView attaches it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.jscore_button, this, false);
        addView(view);
        this.leftImage = (ImageView) view.findViewById(R.id.imageView_left);
        this.rightImage = (ImageView) view.findViewById(R.id.imageView_right);
        this.label = (TextView) view.findViewById(R.id.textView);
    }

    private void applyAttributes(TypedArray typedArray) {
        // At each index, -1 is the sentinel for an absent attribute, which keeps the layout's own
        // value.
        int leftIcon = typedArray.getResourceId(0, -1);
        if (leftIcon == -1) {
            this.leftImage.setVisibility(View.GONE);
        } else {
            this.leftImage.setVisibility(View.VISIBLE);
            this.leftImage.setImageResource(leftIcon);
        }
        int rightIcon = typedArray.getResourceId(1, -1);
        if (rightIcon == -1) {
            this.rightImage.setVisibility(View.GONE);
        } else {
            this.rightImage.setVisibility(View.VISIBLE);
            this.rightImage.setImageResource(rightIcon);
        }
        CharSequence labelText = typedArray.getText(2);
        if (labelText != null) {
            this.label.setText(labelText);
        }
        int textColor = typedArray.getColor(4, -1);
        if (textColor != -1) {
            this.label.setTextColor(textColor);
        }
        int textSize = typedArray.getDimensionPixelSize(3, -1);
        if (textSize != -1) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel size from getDimensionPixelSize
            // is applied without further scaling.
            this.label.setTextSize(0, (float) textSize);
        }
        this.iconMargin = typedArray.getDimensionPixelSize(5, -1);
        // The margin goes only on sides whose icon is shown, so this step must run after both
        // visibilities are set; with only a left icon and 8 px, leftMargin becomes 8 and
        // rightMargin keeps its layout value.
        if (this.iconMargin != -1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.label.getLayoutParams();
            if (this.leftImage.getVisibility() != GONE) {
                lp.leftMargin = this.iconMargin;
            }
            if (this.rightImage.getVisibility() != GONE) {
                lp.rightMargin = this.iconMargin;
            }
            this.label.setLayoutParams(lp);
        }
        // Returns the array to the shared pool; it must not be read after this.
        typedArray.recycle();
    }

    public final CharSequence getLabelText() {
        return this.label.getText();
    }

    public final void setLeftIcon(int iconResourceId) {
        // -1 hides the icon and sets the label's left margin to 0; any other id shows the icon and
        // restores iconMargin.
        if (iconResourceId == -1) {
            this.leftImage.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.label.getLayoutParams();
            lp.leftMargin = 0;
            this.label.setLayoutParams(lp);
            return;
        }
        this.leftImage.setVisibility(View.VISIBLE);
        this.leftImage.setImageResource(iconResourceId);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.label.getLayoutParams();
        lp.leftMargin = this.iconMargin;
        this.label.setLayoutParams(lp);
    }

    public final void setLabelText(@StringRes int stringResourceId) {
        this.label.setText(stringResourceId);
    }

    public final void setLabelColor(int color) {
        this.label.setTextColor(color);
    }
}
