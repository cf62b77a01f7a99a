/*
 * Caches the views of one ranking row so RankingAdapter's bindRankingRow can style and fill them;
 * it serves both standalone rows and rows inflated inside a master league block.
 */
package com.norlezo.worldjscore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

public final class RankingViewHolder extends RecyclerView.ViewHolder {

  ImageView profileImage;
  ImageView rankingChangeIcon;
  TextView rankingText;
  TextView nameText;
  TextView correctText;
  TextView incorrectText;
  TextView percentText;
  TextView pointText;
  TextView rankingChangeText;
  /**
   * rowLayout carries the clickable background whose corners master mode rounds; statsLayout and
   * separator are shown or hidden by position.
   */
  View rowLayout;
  View statsLayout;
  View separator;

  /**
   * Compared by RankingImageTagMatcher with the tag of a finished image load.
   */
  String userId;

  public RankingViewHolder(View v) {
    super(v);

    profileImage = (ImageView)v.findViewById(R.id.profile_img);
    rankingChangeIcon = (ImageView)v.findViewById(R.id.ranking_change_icon);
    rankingText = (TextView)v.findViewById(R.id.ranking);
    nameText = (TextView)v.findViewById(R.id.name);
    correctText = (TextView)v.findViewById(R.id.correct);
    incorrectText = (TextView)v.findViewById(R.id.incorrect);
    percentText = (TextView)v.findViewById(R.id.percent);
    pointText = (TextView)v.findViewById(R.id.point);
    rankingChangeText = (TextView)v.findViewById(R.id.ranking_change_text);
    rowLayout = v.findViewById(R.id.layout);
    statsLayout = v.findViewById(R.id.stats);
    separator = v.findViewById(R.id.sp);
  }
}
