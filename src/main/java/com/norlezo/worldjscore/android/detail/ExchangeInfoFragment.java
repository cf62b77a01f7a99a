/*
 * Builds the payout screen, where the user picks how many units to exchange and enters an email.
 * onCreateView styles and wires the views and requests /exchange.json through
 * SellCountResponseListener and SellCountErrorListener. It also prefills the email from stored
 * preferences. The plus and minus listeners step count by one and call updateButtons and
 * updateTotals. SendExchangeClickListener validates the input before ExchangeConfirmListener
 * submits it. The submitting flag, shared by these listeners, blocks a second send while a request
 * is pending.
 */
package com.norlezo.worldjscore.android.detail;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.android.LinkUtils;
import com.norlezo.worldjscore.android.network.RequestManager;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.HashMap;

public final class ExchangeInfoFragment extends Fragment {
    /**
     * Number of units chosen; the amount sent and displayed is count times unitPrice.
     */
    int count;
    EditText emailEdit;
    RefreshCallback listener;
    ImageButton minusButton;
    TextView numberOfSalesText;
    TextView sellCountText;
    ImageButton plusButton;
    View progressView;
    /**
     * True from confirmation until ExchangeRequestResponseListener handles the reply; while set,
     * send taps are ignored.
     */
    boolean submitting;
    TextView totalSellCountText;
    TextView totalSumText;
    TextView totalSumLabelText;
    private ViewGroup rootView;
    /**
     * Upper bound for count; after a successful exchange it becomes sellCount divided by
     * unitPrice, rounded down.
     */
    int maxCount;
    int totalSold;
    int sellCount;
    int unitPrice;
    /**
     * Cash value per unit, used only for the displayed total.
     */
    float unitPriceUsd;

    // Enables the plus/minus buttons according to the current count and its limit.
    final void updateButtons() {
        // At zero or below neither direction is allowed, so both buttons are disabled.
        if (count <= 0) {
            plusButton.setEnabled(false);
            minusButton.setEnabled(false);
            plusButton.setImageResource(R.drawable.img_exchange_plus_01);
            minusButton.setImageResource(R.drawable.img_exchange_minus_01);
        } else if (1 == count) {
            int i;
            // With count 1, i is 1 only when maxCount is also 1, which disables plus too; minus is
            // always disabled at 1 because the minus listener never goes below 1.
            if (1 == maxCount) {
                i = 1;
            } else {
                i = 0;
            }
            plusButton.setEnabled(i == 0);
            minusButton.setEnabled(false);
            plusButton.setImageResource(i != 0 ? R.drawable.img_exchange_plus_01 : R.drawable.img_exchange_plus_02);
            minusButton.setImageResource(R.drawable.img_exchange_minus_01);
        } else if (count == maxCount) {
            plusButton.setEnabled(false);
            minusButton.setEnabled(true);
            plusButton.setImageResource(R.drawable.img_exchange_plus_01);
            minusButton.setImageResource(R.drawable.img_exchange_minus_02);
        } else {
            plusButton.setEnabled(true);
            minusButton.setEnabled(true);
            plusButton.setImageResource(R.drawable.img_exchange_plus_02);
            minusButton.setImageResource(R.drawable.img_exchange_minus_02);
        }
    }

    final void updateTotals() {
        // e.g. count 3 with unitPrice 100 shows 300.
        numberOfSalesText.setText(ScoreUtils.formatNumber(count * unitPrice));
        // The product is cast to long, dropping the fraction: count 3 with unitPriceUsd 1.5 gives
        // 4.5 and shows 4.
        totalSumText.setText(ScoreUtils.formatNumber((long) (count * unitPriceUsd)));
    }

    public final void setListener(RefreshCallback refreshCallback) {
        this.listener = refreshCallback;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        getArguments();
        this.rootView = (ViewGroup) layoutInflater.inflate(R.layout.pick_exchange_info_fragment, viewGroup, false);
        this.progressView = this.rootView.findViewById(R.id.progress);
        // 6dp converted to pixels; the top area gets rounded top corners and the send button
        // rounded bottom corners, so the two read as one card. mutate keeps these changes off
        // other users of the same drawable.
        float radius = DensityUtils.dpToPx(getContext(), 6.0f);
        GradientDrawable gradientDrawable = (GradientDrawable) this.rootView.findViewById(R.id.send_exchange_top_area).getBackground().mutate();
        gradientDrawable.setColor(ContextCompat.getColor(getContext(), android.R.color.white));
        gradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
        gradientDrawable = (GradientDrawable) this.rootView.findViewById(R.id.send_exchange).getBackground().mutate();
        gradientDrawable.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        gradientDrawable.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, radius, radius, radius, radius});
        Typeface regularTypeface = ScoreUtils.getRobotoTypeface(getContext(), false);
        Typeface boldTypeface = ScoreUtils.getRobotoTypeface(getContext(), true);
        this.totalSellCountText = (TextView) this.rootView.findViewById(R.id.total_sell_count);
        this.totalSellCountText.setTypeface(regularTypeface);
        this.sellCountText = (TextView) this.rootView.findViewById(R.id.sell_count);
        this.sellCountText.setTypeface(regularTypeface);
        this.numberOfSalesText = (TextView) this.rootView.findViewById(R.id.number_of_sales);
        this.numberOfSalesText.setTypeface(regularTypeface);
        this.totalSumText = (TextView) this.rootView.findViewById(R.id.total_sum);
        this.totalSumText.setTypeface(boldTypeface);
        this.totalSumLabelText = (TextView) this.rootView.findViewById(R.id.total_sum_label);
        this.totalSumLabelText.setTypeface(regularTypeface);
        this.plusButton = (ImageButton) this.rootView.findViewById(R.id.plus);
        this.plusButton.setOnClickListener(new PlusClickListener(this));
        this.minusButton = (ImageButton) this.rootView.findViewById(R.id.minus);
        this.minusButton.setOnClickListener(new MinusClickListener(this));
        this.emailEdit = (EditText) this.rootView.findViewById(R.id.edit_email);
        this.rootView.findViewById(R.id.send_exchange_text).setOnClickListener(new SendExchangeClickListener(this));
        ((TextView) this.rootView.findViewById(R.id.payout_desc_for_analysis)).setText(String.format(getString(R.string.payout_desc_for_analysis), new Object[]{Integer.valueOf(LinkUtils.getCountAnalysisPick(getContext()))}));
        // The spinner is shown before the sell count request starts.
        this.progressView.setVisibility(View.VISIBLE);
        HashMap params = new HashMap();
        RequestManager.getInstance(getContext()).getWithRetry("/exchange.json", params, new SellCountResponseListener(this), new SellCountErrorListener(this));
        RateDialogPrefs prefs = RateDialogPrefs.getInstance();
        Context context = getContext();
        // A stored encrypted email is tried first; only if it is blank does the code fall back to
        // temporary credentials, and then to the SNS account value.
        String email = CryptoUtils.aesDecrypt(RateDialogPrefs.getStringPref(context, "eem"), "YOUR_PREFS_EMAIL_KEY");
        if (StringUtils.isBlank(email)) {
            String[] parts;
            if (RateDialogPrefs.hasTempCredentials(context)) {
                email = RateDialogPrefs.loadTempCredentials(context)[0];
                email = CryptoUtils.aesDecrypt(email, "YOUR_EMAIL_KEY");
            } else if (RateDialogPrefs.hasSnsAccount(context)) {
                email = prefs.getUrl();
                email = CryptoUtils.aesDecrypt(email, "YOUR_EMAIL_KEY");
                if (!StringUtils.isBlank(email)) {
                    // The SNS value may hold colon-separated parts; when there are two or more,
                    // the second is used (x:y gives y), otherwise the whole value stays.
                    parts = email.split(":");
                    if (1 < parts.length) {
                        email = parts[1];
                    }
                }
            }
        }
        // Leaves the field empty rather than null when no source produced an email.
        this.emailEdit.setText(StringUtils.nullToEmpty(email));
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides any soft keyboard still tied to the email field once the fragment is destroyed.
        ScoreUtils.hideKeyboard(getContext(), this.emailEdit);
    }
}
