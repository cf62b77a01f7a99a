/*
 * Runs on the UI thread with the LINE SDK result. On SUCCESS, it saves the profile's d value
 * through RateDialogPrefs.setLurl. It then calls registerSnsAccount with client.e().b, profile.b,
 * profile.c and profile.d in the places the Facebook path fills with token, id, name and image
 * URL. Any other status dismisses the progress dialog.
 */
package com.norlezo.worldjscore.android;

final class LineProfileRunnable implements Runnable 
{
    final LineProfileCallback parent;
    final jp.line.android.sdk.b.b_2 result;
    LineProfileRunnable(LineProfileCallback parent, jp.line.android.sdk.b.b_2 result) 
    {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public final void run() 
    {
        switch ( this.result.b() ) 
        {
            case SUCCESS: 
            {
                final jp.line.android.sdk.f.h profile = (jp.line.android.sdk.f.h) this.result.c();
                new StringBuilder("LINE getMyProfile SUCCESS ").append(profile);
                RateDialogPrefs.getInstance().setLurl(this.parent.parent.parent.activity, profile.d);
                parent.parent.parent.activity.registerSnsAccount(SnsProvider.LINE, this.parent.parent.client.e().b, profile.b, null, profile.c, profile.d);
                break;
            }
            default: 
            {
                new StringBuilder("LINE getMyProfile FAILED : ").append(this.result.d());
                this.parent.parent.parent.activity.progressDialog.dismiss();
                break;
            }
        }
    }
}
