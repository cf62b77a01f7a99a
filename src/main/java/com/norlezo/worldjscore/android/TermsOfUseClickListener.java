/*
 * Opens the terms of use page by calling ScoreUtils.openPolicyPage with false, where the privacy
 * listener passes true, and logs the Open-TermsOfUse analytics event.
 */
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
        ScoreUtils.openPolicyPage(this.activity, false);
        AnalyticsTracker.sendEvent(this.activity, "Account", "Open-TermsOfUse", null);
    }
}
