/*
 * Reports to analytics the first time the status text changes, once per watcher instance.
 */
package com.norlezo.worldjscore.android;

import android.text.Editable;
import android.text.TextWatcher;

import com.norlezo.worldjscore.util.AnalyticsTracker;

final class ProfileEditStatusWatcher
  implements TextWatcher
{
  ProfileEditStatusWatcher(ProfileEditActivity activity)
  {
    this.activity = activity;
  }

  public final void afterTextChanged(Editable s) {
    // The flag is never reset, so later edits send nothing. Text set by code after the watcher is
    // attached also counts as the first change.
    if (!typingReported) {
      AnalyticsTracker.sendEvent(this.activity, "ProfileEdit", "StatusTyping", null);
      typingReported = true;
    }
  }

  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  private boolean typingReported;

  final ProfileEditActivity activity;
}
