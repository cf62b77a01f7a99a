package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class TermsOfUseClickListener implements View.OnClickListener 
{
    final LoginActivity activity;
    TermsOfUseClickListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) 
    {
        // The true flag is the only difference from PrivacyPolicyClickListener, which passes
        // false.
        ScoreUtils.openPolicyPage(this.activity, true);
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-TermsOfUse", null);
    }
}
