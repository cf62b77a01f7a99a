/*
 * Opens the privacy policy page and logs an Account analytics event. ScoreUtils.openPolicyPage
 * gets true here, while TermsOfUseClickListener passes false.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;

final class PrivacyPolicyClickListener implements View.OnClickListener 
{
    final LoginActivity activity;
    PrivacyPolicyClickListener(LoginActivity activity) 
    {
        this.activity = activity;
    }
    @Override
    public final void onClick(View v) 
    {
        ScoreUtils.openPolicyPage(this.activity, true);
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-PrivacyPolicy", null);
    }
}
