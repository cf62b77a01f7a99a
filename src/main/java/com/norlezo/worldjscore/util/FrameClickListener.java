/*
 * Click listener that removes the coach mark at the given position from the given frame through
 * ScoreUtils.removeCoachMark, then runs the optional callback.
 */
package com.norlezo.worldjscore.util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

final class FrameClickListener implements View.OnClickListener {

  final Activity activity;
  final FrameLayout frame;
  final int position;
  final Action callback;

  FrameClickListener(Activity activity, FrameLayout frame, int position, Action callback) {
    this.activity = activity;
    this.frame = frame;
    this.position = position;
    this.callback = callback;
  }

  @Override
  public final void onClick(View view) {
    // Removal comes first, so the callback always runs after ScoreUtils has handled the frame, and
    // a null callback is skipped.
    ScoreUtils.removeCoachMark(this.activity, this.frame, this.position);

    if (this.callback != null) {
      this.callback.run();
    }
  }
}
