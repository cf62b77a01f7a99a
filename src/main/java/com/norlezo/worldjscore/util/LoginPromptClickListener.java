/*
 * Handles the confirm button of a login prompt. It opens LoginActivity, tagged with the screen the
 * prompt came from, then logs the start of sign-up. The source enum selects the analytics screen
 * name and the Facebook event name. The login result is delivered to the fragment when one was
 * given, and otherwise to the activity.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.norlezo.worldjscore.android.LoginActivity;
import com.norlezo.worldjscore.android.ScreenType;

final class LoginPromptClickListener implements DialogInterface.OnClickListener {
   final Activity activity;
   final ScreenType source;
   final Fragment fragment;

   LoginPromptClickListener(final Activity activity, final ScreenType source, final Fragment fragment) {
      this.activity = activity;
      this.source = source;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(final DialogInterface dialog, final int which) {
      Intent intent = new Intent(this.activity, LoginActivity.class);
      intent.putExtra("from", this.source.name());
      // Starting from the fragment routes the result to the fragment's onActivityResult rather
      // than the activity's. In both branches the request code is 14.
      if (this.fragment != null) {
         this.fragment.startActivityForResult(intent, 14);
      } else {
         this.activity.startActivityForResult(intent, 14);
      }
      String screen = "";
      String facebookEventName = "";
      // The source's ordinal is mapped through a lookup table, and the resulting case number
      // selects the names. Cases 5 and 6 share the "Pick" names.
      switch (EnumSwitchMaps.constantSwitchMap[this.source.ordinal()]) {
         case 1:
            screen = "CardSelect";
            facebookEventName = "SignupStart-PredictionCard";
            break;
         case 2:
            screen = "ProfileEdit";
            facebookEventName = "SignupStart-ProfileEdit";
            break;
         case 3:
            screen = "ChatMessage";
            facebookEventName = "SignupStart-ChatMessage";
            break;
         case 4:
            screen = "Ranking-Other";
            facebookEventName = "SignupStart-RankingOther";
            break;
         case 5:
         case 6:
            screen = "Pick";
            facebookEventName = "SignupStart-Pick";
            break;
         case 7:
            screen = "Follow";
            facebookEventName = "SignupStart-Follow";
            break;
         case 8:
            screen = "PickList";
            facebookEventName = "SignupStart-PickList";
            break;
         // A source with no matching case leaves both names empty. The analytics action then
         // becomes just "Open-Signup-", and an empty Facebook event name is sent.
         default:
            break;
      }
      // The generic "SignupStart" event is sent for every source, in addition to the
      // screen-specific one.
      AnalyticsTracker.sendEvent(this.activity, "Account", "Open-Signup-" + screen, null);
      FacebookTracker.sendEvent(this.activity, facebookEventName);
      FacebookTracker.sendEvent(this.activity, "SignupStart");
   }
}
