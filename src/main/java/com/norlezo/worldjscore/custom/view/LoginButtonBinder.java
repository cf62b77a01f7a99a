/*
 * Collects optional styling for a login button view through chainable setters and applies it in
 * bind to the view's icon, icon area, text area, login text and brand text children, returning the
 * same view. Values left at zero are skipped, so the layout's own settings stay. The brand text
 * alone is written on every bind.
 */
package com.norlezo.worldjscore.custom.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.util.StringUtils;

public final class LoginButtonBinder {
    private String brandText;
    private int iconAreaResId;
    private int iconResId;
    private int textAreaResId;
    private int textColor;
    private View view;

    public LoginButtonBinder(View view) {
        this.view = view;
    }

    public final View bind() {
        this.view.getContext();
        // 0 means unset, since Android never assigns 0 as a resource id.
        if (this.iconResId != 0) {
            ((ImageView) this.view.findViewById(R.id.icon)).setImageResource(this.iconResId);
        }
        if (this.iconAreaResId != 0) {
            this.view.findViewById(R.id.icon_area).setBackgroundResource(this.iconAreaResId);
        }
        if (this.textAreaResId != 0) {
            this.view.findViewById(R.id.text_area).setBackgroundResource(this.textAreaResId);
        }
        // A color of 0, which is transparent black, counts as unset here and for the brand text
        // below.
        if (this.textColor != 0) {
            ((TextView) this.view.findViewById(R.id.text_login)).setTextColor(this.textColor);
        }
        // Looked up without a check, so the view must contain a text_brand child.
        TextView brand = (TextView) this.view.findViewById(R.id.text_brand);
        if (this.textColor != 0) {
            brand.setTextColor(this.textColor);
        }
        brand.setText(StringUtils.nullToEmpty(this.brandText));
        return this.view;
    }

    public final LoginButtonBinder setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    public final LoginButtonBinder setBrandText(String text) {
        this.brandText = text;
        return this;
    }

    public final LoginButtonBinder setIconAreaResId(int resId) {
        this.iconAreaResId = resId;
        return this;
    }

    public final LoginButtonBinder setTextAreaResId(int resId) {
        this.textAreaResId = resId;
        return this;
    }

    public final LoginButtonBinder setTextColor(int color) {
        this.textColor = color;
        return this;
    }
}
