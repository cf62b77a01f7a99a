/*
 * Holds a row's title, subtitle and container views along with the AnalysisListAdapter it was
 * created for.
 */
package com.norlezo.worldjscore.adapter;

import android.widget.FrameLayout;
import android.widget.TextView;

  final class LayoutHolder {
    final AnalysisListAdapter dimensions;

    LayoutHolder(AnalysisListAdapter dimensions) {
      this.dimensions = dimensions;
    }

    public TextView titleText;
    public TextView subtitleText;
    public FrameLayout container;
  }
