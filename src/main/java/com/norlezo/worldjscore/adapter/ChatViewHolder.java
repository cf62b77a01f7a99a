/*
 * Caches the views of one chat row so ChattingAdapter can fill them without repeated lookups, and
 * keeps the id of the user the row currently shows.
 */
package com.norlezo.worldjscore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

public final class ChatViewHolder extends RecyclerView.ViewHolder {

  ImageView profileImage;
  TextView nameText;
  TextView messageText;
  TextView rankingText;
  View rankingArea;
  View reportButton;

  /**
   * Set on each bind; ChatImageTagMatcher compares a finished image load's tag against it.
   */
  String userId;

  private View profileButton;

  public ChatViewHolder(View v) {
    super(v);

    profileButton = v.findViewById(R.id.profile_img_button);

    profileImage = (ImageView)v.findViewById(R.id.profile_img);
    nameText = (TextView)v.findViewById(R.id.name);
    messageText = (TextView)v.findViewById(R.id.message);
    rankingArea = v.findViewById(R.id.ranking_area);
    rankingText = (TextView)v.findViewById(R.id.ranking);
    reportButton = v.findViewById(R.id.report_img);
  }
}
