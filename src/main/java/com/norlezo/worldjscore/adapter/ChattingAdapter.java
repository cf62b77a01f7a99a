/*
 * Feeds chat messages, held as JSON objects in a linked list, to a RecyclerView. Each row gets the
 * sender's name, message, an optional rank label and a profile picture loaded asynchronously;
 * ChatImageTagMatcher ties each picture load to the user id stored in the holder. The signed-in
 * user's id, read once at construction, marks which rows are the user's own, and those rows, like
 * admin rows, hide the report button.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.RateDialogPrefs;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.JsonUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.LinkedList;

import org.json.JSONObject;

public final class ChattingAdapter extends RecyclerView.Adapter<ChatViewHolder> {
  private final ImageLoader imageLoader;
  private Activity activity;
  private String currentUserId;
  private RecyclerView recyclerView;
  private LinkedList<JSONObject> items;

  /**
   * Bottom paddings are converted from dp once, so their pixel values depend on screen density;
   * the last row gets the larger one.
   */
  private final int normalBottomPadding;
  private final int lastBottomPadding;

  public ChattingAdapter(Activity activity, RecyclerView chatsRecyclerView) {
    this.activity = activity;
    this.recyclerView = chatsRecyclerView;
    items = new LinkedList<JSONObject>();
    imageLoader = new ImageLoader(activity);
    currentUserId = RateDialogPrefs.getInstance().getUserId();

    normalBottomPadding = DensityUtils.dpToPx(activity, 7.5f);
    lastBottomPadding = DensityUtils.dpToPx(activity, 15);
  }

  public LinkedList<JSONObject> getItems() {
    return items;
  }
  /**
   * Only swaps the list reference; refreshing the RecyclerView is left to the caller.
   */
  public void setItems(final LinkedList<JSONObject> _items) {
    items = _items;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
  /**
   * Ids are positions, so an item's id changes whenever earlier items are added or removed.
   */
  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Maps a null entry or another user's message to 0, and the signed-in user's message to 1
   * (TYPE_MINE 2 minus one).
   */
  @Override
  public int getItemViewType(int position) {
    final JSONObject v = items.get(position);
    // view types are the zero-based ordinals of ItemViewType
    if (null == v) {
      return ItemViewType.TYPE_NORMAL - 1;
    }
    return JsonUtils.getSafeString(v, "id").equals(currentUserId)
      ? ItemViewType.TYPE_MINE - 1
      : ItemViewType.TYPE_NORMAL - 1;
  }

  @Override
  public void onBindViewHolder(ChatViewHolder holder, int position) {
    final int viewType = getItemViewType(position);
    // Reset to the default picture first so a recycled holder does not keep showing the previous
    // sender's image while the new one loads.
    holder.profileImage.setImageResource(R.drawable.img_profile_default_60);

    final JSONObject v = items.get(position);
    if (null == v) {
      holder.nameText.setText("");
      holder.messageText.setText("");

      return;
    }

    final String id = JsonUtils.getSafeString(v, "id");
    final String message = StringUtils.nullToEmpty(JsonUtils.getSafeString(v, "message"));
    final String nickname = JsonUtils.getSafeString(v, "name");
    final int ranking = JsonUtils.getInt(v, "ranking");
    final String profileThumbPath = JsonUtils.getSafeString(v, "url");
    final boolean isAdmin = JsonUtils.getBoolean(v, "admin");

    // Stored before the load starts, so the callback can tell whether this holder has since been
    // rebound to another user.
    holder.userId = id;
    if (false == StringUtils.isBlank(profileThumbPath)) {
      imageLoader.loadImageWithCallback(
        profileThumbPath, holder.profileImage,
        new ChatImageTagMatcher(this, holder),
        false, R.drawable.img_profile_default_60, id);
    }

    holder.nameText.setText(nickname);
    holder.messageText.setText(message);

    // A rank of 0 or above 99 hides the label; otherwise 1 becomes 1st, 3 becomes 3rd and 12
    // becomes 12th.
    if ((99 >= ranking) && (0 != ranking)) {
      String ranking_suffix = "th";
      switch (ranking) {
        case 1:
          ranking_suffix = "st";
          break;
        case 2:
          ranking_suffix = "nd";
          break;
        case 3:
          ranking_suffix = "rd";
          break;
      }
      holder.rankingText.setText(Integer.toString(ranking) + ranking_suffix);
      holder.rankingArea.setVisibility(View.VISIBLE);
    } else {
      holder.rankingText.setText("");
      holder.rankingArea.setVisibility(View.GONE);
    }

    // admin account has no right to be reported.
    if (isAdmin || ItemViewType.TYPE_MINE - 1 == viewType) {
      holder.reportButton.setOnClickListener(null);
      holder.reportButton.setVisibility(View.GONE);
    } else {
      holder.reportButton.setVisibility(View.VISIBLE);
    }

    final int left = holder.itemView.getPaddingLeft();
    final int right = holder.itemView.getPaddingRight();
    final int top = holder.itemView.getPaddingTop();
    // Left, top and right padding are kept from the layout; with 5 items, position 4 gets the 15dp
    // bottom padding and the rest 7.5dp.
    final int bottom =
      (items.size() - 1 == position) ? lastBottomPadding : normalBottomPadding;
    holder.itemView.setPadding(left, top, right, bottom);
  }

  @Override
  public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.prediction_chatting_item, parent, false);
    return new ChatViewHolder(view);
  }
}
