/*
 * Holds a highlight row's title, time and source text views for HighlightListAdapter, which fills
 * them from a highlight's title, subtitle and date; HighlightItemClickListener passes the title
 * view on.
 */
package com.norlezo.worldjscore.android;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class HighlightViewHolder extends RecyclerView.ViewHolder {
   final HighlightListAdapter adapter;
   TextView highlightText;
   TextView timeText;
   TextView sourceText;

   public HighlightViewHolder(HighlightListAdapter highlightListAdapter, View itemView) {
      super(itemView);
      this.adapter = highlightListAdapter;
      this.highlightText = (TextView)itemView.findViewById(R.id.highlight);
      this.timeText = (TextView)itemView.findViewById(R.id.time);
      this.sourceText = (TextView)itemView.findViewById(R.id.source);
   }
}
