/*
 * Feeds a list view with commentary rows held as string maps, placing each comment on a top row
 * for the home side and on a bottom row for the other side. The constructor caps both labels at
 * 70% of the screen width. clear and addAll change the backing list without notifying, so callers
 * must call notifyDataSetChanged afterwards. getView inflates a row once, keeps its child views in
 * a RowPairHolder in the view's tag, and rebinds recycled rows from that holder.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.viewholder.RowPairHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CommentAdapter extends BaseAdapter {
	Context             context;
	/**
	 * Each map is read for the keys "comment", "team" and "name", and getView requires "team" and
	 * "comment" to be non-null.
	 */
	List<Map<String, String>> items       = new ArrayList<Map<String, String>>();
	LayoutInflater      inflater;
	int                 rowLayoutId;
	/**
	 * Pixel width shared by both labels, for example 1080 px × 0.7 = 756 px.
	 */
	private int maxTextWidth;

	public CommentAdapter(Context context) {
		this.context = context;
		rowLayoutId = R.layout.comment_row;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		float screenWidthRatio = 0.7f; 
		int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
		maxTextWidth = (int) (screenWidth * screenWidthRatio);
	}

	public final void clear() {
		items.clear();
	}

	public final void addAll(List<Map<String, String>> collection) {
		items.addAll(collection);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	// create/reuse a row, and populate it with data from a commentary
	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		RowPairHolder viewHolder = null;

		if (view == null) {
			view = inflater.inflate(rowLayoutId, parent, false);
			viewHolder = new RowPairHolder();
			viewHolder.topRow = (LinearLayout) view.findViewById(R.id.homeCommentLayout);
			viewHolder.bottomRow = (LinearLayout) view.findViewById(R.id.awayCommentLayout);
			viewHolder.topLabel = (TextView) view.findViewById(R.id.homeCommentTextView);
			viewHolder.bottomLabel = (TextView) view.findViewById(R.id.awayCommentTextView);
			viewHolder.topLabel.setMaxWidth(maxTextWidth);
			viewHolder.bottomLabel.setMaxWidth(maxTextWidth);
			view.setTag(viewHolder);
		} else {
			viewHolder = (RowPairHolder) view.getTag();
		}

		// With no items, the row is returned without filling it in.
		if (!items.isEmpty()) {
			Map<String, String> commentary = items.get(position);
			String comment = commentary.get("comment");
			String team = commentary.get("team");

			// Only the exact value "home" selects the top row; every other team value, "away"
			// included, goes to the bottom row.
			if (team.equals("home")) {
				viewHolder.topRow.setVisibility(View.VISIBLE);
				viewHolder.bottomRow.setVisibility(View.INVISIBLE);

				// A blank or whitespace-only comment hides the label but keeps its space, and the
				// name appended below is hidden with it.
				if (comment.trim().equals("")) {
					viewHolder.topLabel.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.topLabel.setVisibility(View.VISIBLE);
				}

				// setText replaces the text left by a recycled row before the name is appended, so
				// names do not build up across reuses.
				viewHolder.topLabel.setText(comment);

				String addComment = commentary.get("name");
				if (!TextUtils.isEmpty(addComment)) {
					SpannableStringBuilder sp;

					sp = new SpannableStringBuilder(addComment);
					// The colour span covers the whole name, from 0 to its length.
					sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.league_item)), 0, (addComment.length() == 0) ? 0 : addComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					SpannableStringBuilder commentSpace = new SpannableStringBuilder("\n \n");
					// The newline-space-newline separator is drawn at 5 px so the name sits only a
					// small gap below the comment.
					commentSpace.setSpan(new AbsoluteSizeSpan(5), 0, "\n \n".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					viewHolder.topLabel.append(commentSpace);
					viewHolder.topLabel.append(sp);
				}
			} else {
				viewHolder.topRow.setVisibility(View.INVISIBLE);
				viewHolder.bottomRow.setVisibility(View.VISIBLE);

				if (comment.trim().equals("")) {
					viewHolder.bottomLabel.setVisibility(View.INVISIBLE);
				} else {
					viewHolder.bottomLabel.setVisibility(View.VISIBLE);
				}

				viewHolder.bottomLabel.setText(comment);

				String addComment = commentary.get("name");
				if (!TextUtils.isEmpty(addComment)) {
					SpannableStringBuilder sp;
					sp = new SpannableStringBuilder(addComment);
					sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.league_item)), 0, (addComment.length() == 0) ? 0 : addComment.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					SpannableStringBuilder commentSpace = new SpannableStringBuilder("\n \n");
					commentSpace.setSpan(new AbsoluteSizeSpan(5), 0, "\n \n".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					viewHolder.bottomLabel.append(commentSpace);
					viewHolder.bottomLabel.append(sp);
				}
			}
		}
		return view;
	}
}
