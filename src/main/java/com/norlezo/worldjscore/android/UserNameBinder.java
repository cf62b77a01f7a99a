/*
 * Fills the user-name row on the settings screen. The SNS icon is hidden, the stored user name is
 * shown in parentheses after the user_name_2 label, and the value text reads the change label with
 * a right-hand chevron.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.custom.component.LoginViewListener;
import com.norlezo.worldjscore.util.StringUtils;

final class UserNameBinder implements LoginViewListener {
    final SetupActivity activity;

    UserNameBinder(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewBound(View view) {
        ImageView provider = (ImageView) view.findViewById(R.id.sns_icon);
        TextView itemNameView = (TextView) view.findViewById(R.id.component_button);
        TextView valueView = (TextView) view.findViewById(R.id.component_button_value);
        Drawable chevron = ContextCompat.getDrawable(this.activity,
                R.drawable.ic_chevron_right_grey600_24dp);
        valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, chevron,
                null);
        Context context = this.activity.getApplicationContext();
        RateDialogPrefs.getInstance();
        // This row never shows a provider icon.
        provider.setVisibility(View.GONE);
        String userName = RateDialogPrefs.getStringPref(context, "userName");
        // A null stored name shows as empty parentheses. For example, a stored name "abc" gives
        // the label text followed by " (abc)".
        itemNameView.setText(this.activity.getString(R.string.user_name_2)
                + " (" + StringUtils.nullToEmpty(userName) + ")");
        String valueText = this.activity.getString(R.string.change);
        valueView.setText(valueText);
    }
}
