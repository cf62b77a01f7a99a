/*
 * Renders login options as rows of the platform select-dialog item layout. Each row's text and
 * left icon come from rows at the same position, styled as 15 sp black centered text. The position
 * equal to authTypes.size() - 1 gets the cancel background and all others get the account
 * background.
 */
package com.norlezo.worldjscore.custom.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

import java.util.List;

final class AuthTypeAdapter extends ArrayAdapter<AuthOption> {
    final KakaoLoginButton owner;
    final AuthOption[] rows;
    final List authTypes;

    AuthTypeAdapter(KakaoLoginButton button, Context context, AuthOption[] list, AuthOption[] list2, List list3) {
        // The superclass receives list, which sets the row count, so rows must be at least as long
        // as list because getView indexes rows by the same position.
        super(context, android.R.layout.select_dialog_item, android.R.id.text1, list);
        this.owner = button;
        this.rows = list2;
        this.authTypes = list3;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView text1 = (TextView) view.findViewById(android.R.id.text1);
        text1.setText(this.rows[position].labelResId);
        text1.setTextColor(Color.BLACK);
        text1.setTextSize(2, 15.0f);
        text1.setGravity(Gravity.CENTER);
        if (position == this.authTypes.size() - 1) {
            text1.setBackgroundResource(R.drawable.kakao_cancel_button_background);
        } else {
            text1.setBackgroundResource(R.drawable.kakao_account_button_background);
        }
        text1.setCompoundDrawablesWithIntrinsicBounds(this.rows[position].iconResId, 0, 0, 0);
        // Converts 5 dp to pixels with rounding: density 2.0 gives 10.5, cast down to 10; density
        // 1.5 gives 8.
        text1.setCompoundDrawablePadding((int) ((this.owner.getResources().getDisplayMetrics().density * 5.0f) + 0.5f));
        return view;
    }
}
