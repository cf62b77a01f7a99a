/*
 * RecyclerView adapter for a list of favorite teams or leagues, where each row is a Map read by
 * key. onBindViewHolder fills a FavoriteViewHolder and wires per-row listeners that work through
 * this adapter's fields: the activity, the item list, the dialogs they open and the coach mark
 * flag. isFacade marks the temporary screen, where push settings are hidden. anchorView is read
 * only for the coach mark, which never starts when isFacade is true, so a facade adapter can leave
 * it unset.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norlezo.worldjscore.util.CryptoUtils;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FavoriteAdapter extends RecyclerView.Adapter {
    boolean isFacade;
    Activity activity;
    int listType;
    /**
     * Row maps with keys such as name, imagePath, pushType, favoriteItem, favoriteTeam and
     * favoriteLeague. setItems stores the caller's list itself, so the delete listeners' removals
     * and the push listener's pushType writes change that same list.
     */
    List items;
    /**
     * Both dialogs are kept here so that dismissDialogs can close whichever of them is still
     * showing.
     */
    MaterialDialog pushDialog;
    MaterialDialog removeDialog;
    View anchorView;
    private ImageLoader imageLoader;
    boolean coachMarkShown;

    public FavoriteAdapter(Activity activity, int listType, boolean isFacade) {
        this.items = new ArrayList();
        this.activity = activity;
        this.listType = listType;
        this.imageLoader = new ImageLoader(activity);
        this.isFacade = isFacade;
    }

    public final void dismissDialogs() {
        if (this.pushDialog != null && this.pushDialog.isShowing()) {
            this.pushDialog.dismiss();
        }
        if (this.removeDialog != null && this.removeDialog.isShowing()) {
            this.removeDialog.dismiss();
        }
    }

    public final void setAnchorView(View view) {
        this.anchorView = view;
    }

    public final void setItems(List list) {
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        boolean isTeam = true;
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) viewHolder;
        if (!(ListType.TEAM == this.listType)) {
            isTeam = false;
        }
        Map map = (Map) this.items.get(position);
        String name = StringUtils.nullToEmpty((String) map.get("name"));
        favoriteViewHolder.nameText.setText(name);
        this.imageLoader.loadImage(StringUtils.nullToEmpty((String) map.get("imagePath")), favoriteViewHolder.flagImage, R.drawable.icon_flag_jscore);
        // Push settings are only offered for teams on the regular screen
        if (!isTeam || this.isFacade) {
            favoriteViewHolder.pushButton.setVisibility(View.GONE);
        } else {
            // A pushType that parses to any setting shows the "on" icon. An empty parsed set shows
            // the plain icon.
            favoriteViewHolder.pushImage.setImageDrawable(this.activity.getResources().getDrawable(ScoreUtils.parseSettingSet((String) map.get("pushType")).isEmpty() ? R.drawable.icon_push : R.drawable.icon_push_on));
            favoriteViewHolder.pushButton.setVisibility(View.VISIBLE);
            favoriteViewHolder.pushButton.setOnClickListener(new PushButtonClickListener(this, map, name, favoriteViewHolder));
        }
        String item = (String) map.get("favoriteItem");
        // Maps the sport item to its flag drawable. An unrecognised or missing item gives 0, and
        // then itemImage is left unchanged.
        int flagIcon = "soccer".equals(item) ? R.drawable.icon_soccer_flag : "basketball".equals(item) ? R.drawable.icon_basketball_flag : "baseball".equals(item) ? R.drawable.icon_baseball_flag : "amfootball".equals(item) ? R.drawable.icon_nfl_flag : "volleyball".equals(item) ? R.drawable.icon_volleyball_flag : "handball".equals(item) ? R.drawable.icon_handball_flag : "tennis".equals(item) ? R.drawable.icon_tennis_flag : "hockey".equals(item) ? R.drawable.icon_hockey_flag : 0;
        if (flagIcon != 0) {
            favoriteViewHolder.itemImage.setImageDrawable(this.activity.getResources().getDrawable(flagIcon));
        }
        // A new listener is set on every bind, so the click always refers to the map and holder of
        // the row currently bound.
        favoriteViewHolder.deleteButton.setOnClickListener(new DeleteButtonClickListener(this, isTeam, name, map, favoriteViewHolder));
        // The coach mark is tried only for the first team row on the regular screen, in portrait,
        // before it has been shown and while RateDialogPrefs reports flag 3 as unset. The listener
        // waits for layout so the push icon has a position to point at.
        if (!this.isFacade && isTeam && position == 0 && !this.coachMarkShown && !CryptoUtils.isLandscape(this.activity)) {
            RateDialogPrefs.getInstance();
            if (!RateDialogPrefs.isCmFlagSet(this.activity, 3)) {
                favoriteViewHolder.pushImage.getViewTreeObserver().addOnGlobalLayoutListener(new CoachMarkLayoutListener(this, favoriteViewHolder));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false because RecyclerView adds the row view itself.
        return new FavoriteViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.favorite_team_league_item, viewGroup, false));
    }
}
