/*
 * Fills the login row of the settings screen according to login state. A logged-in user sees
 * either the app's own account, with its icon and decrypted name, or an SNS account whose provider
 * decides the icon. The name text for an SNS account depends on the oversea preference. The value
 * text offers logout. A logged-out user sees the login label with no icon and an empty value.
 */
package com.norlezo.worldjscore.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.custom.component.LoginViewListener;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.StringUtils;

final class LoginStatusBinder implements LoginViewListener {
    final SetupActivity activity;

    LoginStatusBinder(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewBound(View view) {
        ImageView provider = (ImageView) view.findViewById(R.id.sns_icon);
        TextView itemNameView = (TextView) view.findViewById(R.id.component_button);
        TextView valueView = (TextView) view.findViewById(R.id.component_button_value);
        // Every row gets a right-hand chevron on the value text, whatever the login state.
        Drawable chevron = ContextCompat.getDrawable(this.activity,
                R.drawable.ic_chevron_right_grey600_24dp);
        valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, chevron,
                null);
        // Preference reads here use the application context, except the oversea and userName
        // lookups, which use the activity.
        Context context = this.activity.getApplicationContext();
        boolean loggedIn = RateDialogPrefs.getInstance().isLoggedIn(context);
        String valueText;
        if (loggedIn) {
            // When true, the row shows the app's own account. The name is the first element of
            // loadTempCredentials after AES decryption, and a null result becomes an empty name.
            boolean piecerusername = RateDialogPrefs.hasTempCredentials(context);
            if (piecerusername) {
                provider.setImageResource(R.drawable.icon_setting_login_jscore);
                provider.setVisibility(View.VISIBLE);
                itemNameView.setText(StringUtils.nullToEmpty(CryptoUtils.aesDecrypt(RateDialogPrefs
                        .loadTempCredentials(context)[0], "DECRYPTION_KEY_PLACEHOLDER")));
            } else {
                SnsAccount account = RateDialogPrefs.loadSnsAccount(context);
                boolean oversea = RateDialogPrefs.getInstance().isOversea(this.activity);
                // For oversea users the name text is the stored "userName" preference. Otherwise
                // it is a fixed provider label.
                if (oversea) {
                    String userName = RateDialogPrefs.getInstance().getStringPref(this.activity, "userName");
                    itemNameView.setText(userName);
                } else {
                    try {
                        // A null account, or a profileName that matches no SnsProvider constant,
                        // throws. The exception is swallowed and the name text is left as it was.
                        SnsProvider snsProvider = SnsProvider.valueOf(StringUtils.nullToEmpty(account.profileName));
                        if (SnsProvider.KAKAO.equals(snsProvider)) {
                            itemNameView.setText("KakaoTalk");
                        } else if (SnsProvider.FACEBOOK.equals(snsProvider)) {
                            itemNameView.setText("Facebook");
                        } else if (SnsProvider.GOOGLE.equals(snsProvider)) {
                            itemNameView.setText("Google");
                        } else if (SnsProvider.LINE.equals(snsProvider)) {
                            itemNameView.setText("LINE");
                        } else {
                            itemNameView.setText("");
                        }
                    } catch (Exception ignored) {
                    }
                }
                // The icon is chosen separately from the name text and for both oversea and other
                // users. If valueOf throws, the icon keeps its previous visibility.
                try {
                    SnsProvider snsProvider = SnsProvider.valueOf(StringUtils.nullToEmpty(account.profileName));
                    if (SnsProvider.KAKAO.equals(snsProvider)) {
                        provider.setImageResource(R.drawable.icon_setting_login_kakao);
                    } else if (SnsProvider.FACEBOOK.equals(snsProvider)) {
                        provider.setImageResource(R.drawable.icon_setting_login_facebook);
                    } else if (SnsProvider.GOOGLE.equals(snsProvider)) {
                        provider.setImageResource(R.drawable.icon_setting_login_google);
                    } else if (SnsProvider.LINE.equals(snsProvider)) {
                        provider.setImageResource(R.drawable.icon_setting_login_line);
                    } else {
                        // A known provider without its own icon clears the image while the icon
                        // view stays visible.
                        provider.setImageResource(0);
                    }
                    provider.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }
            // Both logged-in branches end with the logout label as the value text.
            valueText = this.activity.getString(R.string.logout);
            valueView.setText(valueText);
        } else {
            // When logged out, the icon is hidden, the name shows the login label and the value is
            // emptied.
            provider.setVisibility(View.GONE);
            itemNameView.setText(this.activity.getString(R.string.login));
            valueText = "";
            valueView.setText(valueText);
        }
    }
}
