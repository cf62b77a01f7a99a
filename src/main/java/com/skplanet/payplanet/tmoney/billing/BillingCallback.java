/*
 * Receives events from a remote billing service and forwards each as a JavaScript call executed
 * through the JsBridge, with the event's Bundle passed as text. Every string placed inside the
 * script's single-quoted literals is escaped first, so its content cannot end the literal.
 */
package com.skplanet.payplanet.tmoney.billing;

import android.os.Bundle;

import com.billing.aidl.BillingCallbackStub;
import com.skplanet.payplanet.dodo.util.BundleUtil;
import com.skplanet.payplanet.dodo.webview.intr.JsBridge;

import java.util.Locale;

public final class BillingCallback extends BillingCallbackStub
{
    private JsBridge webBridge;

    public BillingCallback(JsBridge paramJsBridge)
    {
        this.webBridge = paramJsBridge;
    }

    /**
     * Nothing is done when the service reports ready.
     */
    @Override
    public final void onReady()
    {
    }

    @Override
    public final void onBillingState(int paramInt1, int paramInt2, int paramInt3, int paramInt4, String paramString, Bundle paramBundle)
    {
        String str1 = BundleUtil.bundleToString(paramBundle);
        // Integers are formatted with %d; the message and bundle text are escaped and placed in
        // single quotes.
        String str2 = String.format(Locale.getDefault(), "javascript:onTmoneyBillingState(%d, %d, %d, %d, '%s', '%s');", new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4), toJsStringContent(paramString), toJsStringContent(str1) });
        this.webBridge.loadUrl(str2);
    }

    @Override
    public final void onBalance(int paramInt, Bundle paramBundle)
    {
        String str1 = BundleUtil.bundleToString(paramBundle);
        String str2 = String.format(Locale.getDefault(), "javascript:onTmoneyBalance(%d, '%s');", new Object[] { Integer.valueOf(paramInt), toJsStringContent(str1) });
        this.webBridge.loadUrl(str2);
    }

    private static String toJsStringContent(String value)
    {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == ' ' || c == ',' || c == '.' || c == '_' || c == '-' || c == ':' || c == '=')
                sb.append(c);
            else
                sb.append(String.format(Locale.US, "\\u%04x", (int) c));
        }
        return sb.toString();
    }
}
