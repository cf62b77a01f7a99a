/*
 * Opens the activity's Facebook page with a VIEW intent, picking the Korean link when the default
 * locale's language is ko and the English one otherwise.
 */
package com.norlezo.worldjscore.android;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

final class OpenLinkRunnable
  implements Runnable
{
  final FacebookPageClickListener owner;

  OpenLinkRunnable(FacebookPageClickListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    Uri uri;
    try
    {
      // Any exception from parsing or starting the first intent, such as no app being able to
      // handle the link, sends control to the web-address branch. A failure in that branch is not
      // caught and propagates out of run.
      if ("ko".equals(Locale.getDefault().getLanguage())) {
        uri = Uri.parse(LinkUtils.getFbPageKo(this.owner.activity));
        this.owner.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
      }
      else {
        uri = Uri.parse(LinkUtils.getFbPageEn(this.owner.activity));
        this.owner.activity.startActivity(new Intent("android.intent.action.VIEW", uri));
      }
    } catch (Exception e) {
      // Fall back to the web address when the page link cannot be opened
      Uri uri1;
      if ("ko".equals(Locale.getDefault().getLanguage())) {
        uri1 = Uri.parse(LinkUtils.getFbHttpKo(this.owner.activity));
        this.owner.activity.startActivity(new Intent("android.intent.action.VIEW", uri1));
      }
      else {
        uri1 = Uri.parse(LinkUtils.getFbHttpEn(this.owner.activity));
        this.owner.activity.startActivity(new Intent("android.intent.action.VIEW", uri1));
      }
    }
  }
}
