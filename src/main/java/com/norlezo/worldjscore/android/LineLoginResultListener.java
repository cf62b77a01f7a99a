/*
 * Reacts to the LINE login outcome. Cancellation dismisses LoginActivity's progress dialog.
 * Success passes a new LineProfileCallback into the SDK and leaves the dialog showing for the next
 * step. Every other status builds a message from the error's kind and then dismisses the dialog.
 */
package com.norlezo.worldjscore.android;

import jp.line.android.sdk.e.d;

final class LineLoginResultListener implements d 
{
    final LineLoginClickListener parent;
    /**
     * The client is kept so LineProfileRunnable can read from it when registering the account.
     */
    final jp.line.android.sdk.e.a_2 client;
    LineLoginResultListener(LineLoginClickListener parent, jp.line.android.sdk.e.a_2 client) 
    {
        this.parent = parent;
        this.client = client;
    }
    @Override
    public final void a(jp.line.android.sdk.e.b_2 loginResult) 
    {
        // Only CANCELED and SUCCESS are singled out; any other status falls to the default branch.
        switch (loginResult.c() ) 
        {
            case CANCELED: {
                this.parent.activity.progressDialog.dismiss();
                break;
            }
            case SUCCESS: {
                jp.line.android.sdk.c_2.a().b().b(new LineProfileCallback(this));
                break;
            }
            default: {
                // Exceptions of the SDK type jp.line.android.sdk.d.e are split by the value of
                // their a field; any other throwable takes the else branch.
                final Throwable errorException = loginResult.f();
                if (errorException instanceof jp.line.android.sdk.d.e) {
                    final jp.line.android.sdk.d.e sdkException = (jp.line.android.sdk.d.e)errorException;
                    switch(sdkException.a ) {
                        case FAILED_WEB_LOGIN: {
                            new StringBuilder("lineLoginButton FAILED_WEB_LOGIN : ").append(errorException.toString());
                            break;
                        }
                        case FAILED_A2A_LOGIN: {
                            new StringBuilder("lineLoginButton FAILED_A2A_LOGIN : ").append(errorException.toString());
                            break;
                        }
                        case UNKNOWN: {
                            new StringBuilder("lineLoginButton UNKNOWN : ").append(errorException.toString());
                            break;
                        }
                        case FAILED_START_LOGIN_ACTIVITY: {
                            new StringBuilder("lineLoginButton FAILED_START_LOGIN_ACTIVITY : ").append(errorException.toString());
                            break;
                        }
                    }
                }
                else {
                    new StringBuilder("lineLoginButton NOT LineSdkLoginException : ").append(errorException.toString());
                }
                // The dialog is dismissed after every failure, including kinds the inner switch
                // has no case for.
                this.parent.activity.progressDialog.dismiss();
                break;
            }
        }
    }
}
