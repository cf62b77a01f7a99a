/*
 * Binds interest rows from an InterestState to recycled interest_item rows, and three settings
 * fixed at construction decide the look: the interest kind, selectMode and favoritesMode. Sport
 * items outside favorites mode get bundled drawables, and other rows load an image from the row's
 * "imagePath" through ImageLoader. showFlags is computed once and used both when holders are
 * created and on every bind. Favourite state comes either from each row's "favorite" value or from
 * matching item plus league or team against data.favoriteKeys. setData swaps the state without
 * notifying the view.
 */
package com.norlezo.worldjscore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.android.InterestState;
import com.norlezo.worldjscore.android.InterestType;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.display.DensityUtils;

import java.util.Map;

public final class InterestAdapter extends RecyclerView.Adapter {
	private Context context;
	private boolean selectMode;
	private InterestType kind;
	private InterestState data           = new InterestState();
	private ImageLoader imageLoader;
	private int         placeholderRes;
	private boolean     favoritesMode;
	private boolean showFlags;

	public InterestAdapter(Context context, boolean selectMode, InterestType kind, boolean favoritesMode) {
		this.context = context;
		this.selectMode = selectMode;
		this.kind = kind;
		this.imageLoader = new ImageLoader(context);
		this.placeholderRes = R.drawable.icon_flag_jscore;
		this.favoritesMode = favoritesMode;
		// Flags are hidden only for the Item kind outside favorites mode.
		this.showFlags = (InterestType.Item != kind || favoritesMode);
	}

	public final InterestState getData() {
		return data;
	}
	
	/**
	 * Returns the raw row map; the caller must stay within 0 to getItemCount() - 1.
	 */
	public final Map getItemMap(int index) {
		return (Map) data.rows.get(index);
	}

	public final void setData(InterestState data) {
		this.data = data;
	}
	
	@Override
	public final int getItemCount() {
		return data.rows.size();
	}
	
	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		InterestViewHolder viewHolder = (InterestViewHolder) holder;

		Map<String, String> map = (Map<String, String>) data.rows.get(position);
		String item = map.get("item");

		if (!favoritesMode && InterestType.Item == this.kind) {
			int res = 0;
			if ("soccer".equals(item)){
				res = R.drawable.icon_soccer; 
			}else if ("basketball".equals(item)){
				res = R.drawable.icon_basketball; 
			}else if ("baseball".equals(item)){
				res = R.drawable.icon_baseball; 
			}else if ("amfootball".equals(item)){
				res = R.drawable.icon_nfl; 
			}else if ("volleyball".equals(item)){
				res = R.drawable.icon_volleyball; 
			}else if ("handball".equals(item)){
				res = R.drawable.icon_handball; 
			}else if ("tennis".equals(item)){
				res = R.drawable.icon_tennis; 
			}else if ("hockey".equals(item)){
				res = R.drawable.icon_hockey; 
			} 
			
			Drawable drawable = context.getResources().getDrawable(res != 0 ? res : placeholderRes);
			viewHolder.iconView.setImageDrawable(drawable);
			RelativeLayout.LayoutParams iconLP = (RelativeLayout.LayoutParams) viewHolder.iconArea.getLayoutParams();
			// A 3 dp right margin separates the sport icon from the label.
			iconLP.rightMargin = DensityUtils.dpToPx(context, 3.0f);
			viewHolder.iconArea.setLayoutParams(iconLP);
			
		} else {
			imageLoader.loadImage(map.get("imagePath"), viewHolder.iconView, placeholderRes);
		}
		
		if(showFlags){
			int imgRes = 0;
			if ("soccer".equals(item)){
				imgRes = R.drawable.icon_soccer_flag; 
			}else if ("basketball".equals(item)){
				imgRes = R.drawable.icon_basketball_flag; 
			}else if ("baseball".equals(item)){
				imgRes = R.drawable.icon_baseball_flag; 
			}else if ("amfootball".equals(item)){
				imgRes = R.drawable.icon_nfl_flag; 
			}else if ("volleyball".equals(item)){
				imgRes = R.drawable.icon_volleyball_flag; 
			}else if ("handball".equals(item)){
				imgRes = R.drawable.icon_handball_flag; 
			}else if ("tennis".equals(item)){
				imgRes = R.drawable.icon_tennis_flag; 
			}else if ("hockey".equals(item)){
				imgRes = R.drawable.icon_hockey_flag; 
			} 
			if(imgRes != 0)viewHolder.itemImage.setImageDrawable(context.getResources().getDrawable(imgRes));
		}else{
			// With no flag image, the icon is pinned to the left and centred vertically in its
			// FrameLayout.
			FrameLayout.LayoutParams iconLP = (FrameLayout.LayoutParams) viewHolder.iconView.getLayoutParams();
			iconLP.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			viewHolder.iconView.setLayoutParams(iconLP);
		}

		if (favoritesMode) {
			try {
				// A priority above 0 shows the popular marker and 0 or less hides it. A missing or
				// non-numeric value throws NumberFormatException, which is swallowed and leaves
				// the visibility as it was.
				viewHolder.popularView.setVisibility(Integer.parseInt(map.get("priority")) > 0 ? View.VISIBLE : View.GONE);
			} catch (NumberFormatException nfe) {
			}

			// Only "true", in any letter case, checks the box, and a missing value reads as false.
			viewHolder.checkBox.setChecked(Boolean.parseBoolean(map.get("favorite")));
		} else if ((selectMode && InterestType.League == kind) || (!selectMode && InterestType.Team == kind)) {
			// The favourite key joins item and league or team with no separator, so item "soccer"
			// with team "T1" gives "soccerT1".
			String key = InterestType.League == kind ? "league" : "team";
			viewHolder.checkBox.setChecked(data.favoriteKeys.contains(map.get("item") + map.get(key)));
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		}

		viewHolder.labelView.setText(map.get("name"));
		
		// The chevron marks rows that drill down: items, countries, and leagues outside select
		// mode, and never in favorites mode.
		if (!favoritesMode && (InterestType.Item == kind || InterestType.Country == kind || (InterestType.League == kind && !selectMode))) {
			viewHolder.chevronView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.chevronView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interest_item, parent, false);
		InterestViewHolder holder = new InterestViewHolder(view);
		// Both visibilities are set once per holder because showFlags and favoritesMode do not
		// change after construction.
		holder.itemImage.setVisibility(showFlags?View.VISIBLE:View.GONE);
		holder.checkBox.setVisibility(favoritesMode ? View.VISIBLE : View.GONE);
		return holder;
	}
}
