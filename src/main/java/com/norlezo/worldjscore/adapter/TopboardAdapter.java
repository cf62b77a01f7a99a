/*
 * Binds a JSON array of top-board cards to a RecyclerView, choosing one card layout per CardType
 * named in each item's "type" field. getItemViewType turns that name into an ordinal.
 * onCreateViewHolder, through createCard, inflates a shared wrapper plus the type's content layout
 * and rounds its background corners. onBindViewHolder then fills the views from the item's nested
 * "json" object, starts image loads and attaches click listeners. Pick and analysis cards whose
 * "userType" is OFFICIAL_PARTNER get their own styling, which the other branch undoes for recycled
 * holders.
 */
package com.norlezo.worldjscore.adapter;

import static com.norlezo.worldjscore.util.JsonUtils.getBoolean;
import static com.norlezo.worldjscore.util.JsonUtils.getInt;
import static com.norlezo.worldjscore.util.JsonUtils.getJSONArray;
import static com.norlezo.worldjscore.util.JsonUtils.getJSONObject;
import static com.norlezo.worldjscore.util.JsonUtils.getJSONObjectAt;
import static com.norlezo.worldjscore.util.JsonUtils.getSafeString;
import static com.norlezo.worldjscore.util.JsonUtils.putBoolean;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.ImageLoader;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TopboardAdapter extends RecyclerView.Adapter {
	/**
	 * Starts as an empty array so getItemCount returns 0 until setItems is called.
	 */
	private JSONArray items = new JSONArray();
	Activity activity;
	private ImageLoader imageLoader;
	/**
	 * Parses the concatenated "startDate" and "start" fields; it has no time zone set, so it uses
	 * the device default, which getLeftTimeText corrects for.
	 */
	private SimpleDateFormat dateFormat;
	private TimeZone timeZone;
	/**
	 * Reused by every call to getLeftTimeText instead of being created per bind; only its epoch
	 * millis are read back.
	 */
	private Calendar calendar;
	private int redColor;
	private int greenColor;
	/**
	 * Chooses between the longer and shorter weekly or monthly labels on ranking cards.
	 */
	private boolean isKorean;

	/**
	 * Pixel sizes computed once in the constructor from dp values and reused on every bind.
	 */
	int emblemWidth, emblemHeight, topPadding;
	private int smallRadius, largeRadius;

	/**
	 * Builds an identifier from the item's "seq" field with a "topboard:" prefix, e.g. seq 17
	 * gives "topboard:17".
	 */
	public static String getTopboardKey(final JSONObject item) {
		return "topboard:" + getSafeString(item, "seq");
	}

	/**
	 * Returns the value under key, or the value under defaultKey when the first is blank.
	 */
	private static String getStringOrDefault(JSONObject json, String key, String defaultKey) {
		String result = getSafeString(json, key);
		if (StringUtils.isBlank(result)) {
			result = getSafeString(json, defaultKey);
		}
		return result;
	}
	/**
	 * Picks the home or away team label, preferring the ...AcName field and falling back to the
	 * ...TeamName field when that is blank.
	 */
	private static String getTeamName(JSONObject json, boolean isHome) {
		String result = getSafeString(json, isHome ? "homeTeamAcName" : "awayTeamAcName");
		if (StringUtils.isBlank(result)) {
			result = getSafeString(json, isHome ? "homeTeamName" : "awayTeamName");
		}
		return result;
	}

	/**
	 * Rounds the corners of a view's pressable background. On Lollipop and later it expects a
	 * RippleDrawable whose layer 0 is a StateListDrawable; on earlier versions it expects the
	 * StateListDrawable itself. Any other background is left unchanged.
	 */
	private static void applyCornerRadii(float[] cornerRadii, View view) {
		Drawable bg = view.getBackground();
		StateListDrawable stateDrawable = null;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			if (bg instanceof RippleDrawable) {
				stateDrawable = (StateListDrawable) ((RippleDrawable) bg).getDrawable(0);
			}
		} else if (bg instanceof StateListDrawable) {
			stateDrawable = (StateListDrawable) bg;
		}
		if (stateDrawable != null) {
			try {
				// getStateDrawable is called by reflection; any exception from the lookup or the
				// invoke is swallowed, so the corners simply keep their previous radii.
				final Method getStateDrawable = StateListDrawable.class.getMethod("getStateDrawable", int.class);
				if (getStateDrawable != null) {
					// Indexes 0 and 1 are the first two state entries of the list; only entries
					// that are GradientDrawables are changed.
					Drawable normalDrawable = (Drawable) getStateDrawable.invoke(stateDrawable, 0);
					if (normalDrawable instanceof GradientDrawable) {
						// mutate() detaches this drawable from the shared constant state, so the
						// new radii do not spread to other views inflated from the same resource.
						GradientDrawable gradient = (GradientDrawable) normalDrawable.mutate();
						gradient.setCornerRadii(cornerRadii);
					}
					Drawable pressedDrawable = (Drawable) getStateDrawable.invoke(stateDrawable, 1);
					if (pressedDrawable instanceof GradientDrawable) {
						GradientDrawable gradient = (GradientDrawable) pressedDrawable.mutate();
						gradient.setCornerRadii(cornerRadii);
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Joins eight game fields, in a fixed order, into one label through
	 * AnalyticsTracker.joinParts.
	 */
	static String getGameLabel(JSONObject json) {
		return AnalyticsTracker.joinParts(new String[] {getSafeString(json, "item"), getSafeString(json, "number"), getSafeString(json, "league"),
				getSafeString(json, "leagueName"), getSafeString(json, "homeTeam"), getSafeString(json, "awayTeam"),
				getSafeString(json, "homeTeamName"), getSafeString(json, "awayTeamName")});
	}

	public TopboardAdapter(final Activity activity) {
		this.activity = activity;
		imageLoader = new ImageLoader(activity);
		// The pattern matches a yyyyMMdd date directly followed by an HH:mm time.
		dateFormat = new SimpleDateFormat("yyyyMMddHH:mm");
		timeZone = TimeZone.getTimeZone("Asia/Seoul");
		calendar = Calendar.getInstance(timeZone);
		redColor = Color.parseColor("#f51f02");
		greenColor = Color.parseColor("#22a91f");
		// Compared once here, so a language change while the adapter exists is not picked up.
		isKorean = "ko".equals(ScoreUtils.getDisplayLanguage());

		emblemWidth = DensityUtils.dpToPx(activity, 55);
		emblemHeight = DensityUtils.dpToPx(activity, 37);
		topPadding = DensityUtils.dpToPx(activity, 11);
		smallRadius = DensityUtils.dpToPx(activity, 2);
		largeRadius = DensityUtils.dpToPx(activity, 4);
	}

	/**
	 * Returns a localized countdown to the game start in the largest whole unit: days, then hours,
	 * then minutes. A gap of under a minute still shows "1 minute", and a start that is now or
	 * past gives "". TimeUnit.convert truncates, so 90 minutes gives 0 days, then 1 hour and
	 * left_hour. Two days and five hours gives 2 and left_days.
	 */
	private String getLeftTimeText(final JSONObject json) {
		String leftTimeText = "";
		try {
			final int m = R.string.left_minute;
			final String startDate = getSafeString(json, "startDate");
			final String start = getSafeString(json, "start");
			long now = System.currentTimeMillis();
			String format = startDate + start;
			// A missing or malformed date or time throws ParseException, which is caught below and
			// leaves the text empty.
			Date df = dateFormat.parse(format);
			calendar.setTime(df);
			// The parsed instant treats the wall-clock string as device-local time. Adding the
			// device offset and subtracting the Seoul offset makes diff the time left until that
			// wall-clock time in Seoul.
			long diff = calendar.getTimeInMillis() - (now - TimeZone.getDefault().getOffset(now)) - timeZone.getOffset(now);
			long d = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
			if (0 < d) {
				leftTimeText = String.format(activity.getString(1 < d ? R.string.left_days : R.string.left_day), d);
			} else {
				long h = TimeUnit.HOURS.convert(diff, TimeUnit.MILLISECONDS);
				if (0 < h) {
					leftTimeText = String.format(activity.getString(1 < h ? R.string.left_hours : R.string.left_hour), h);
				} else {
					long i = TimeUnit.MINUTES.convert(diff, TimeUnit.MILLISECONDS);
					if (0 < i) {
						leftTimeText = String.format(activity.getString(1 < i ? R.string.left_minutes : m), i);
					} else {
						long s = TimeUnit.SECONDS.convert(diff, TimeUnit.MILLISECONDS);
						if (0 < s) {
							// Any positive gap shorter than a minute is rounded up to a count of 1
							// with the singular minute string.
							leftTimeText = String.format(activity.getString(m), 1);
						} else {
							leftTimeText = "";
						}
					}
				}
			}
		} catch (ParseException ignore) {
		}
		return leftTimeText;
	}

	/**
	 * Replaces the backing array by reference, without notifying observers. The RecyclerView sees
	 * the change only after a notify call, and the "alphaAni" flags cleared during binding are
	 * written into the caller's array.
	 */
	public final void setItems(JSONArray jsonArray) {
		items = jsonArray;
	}

	@Override
	public final int getItemCount() {
		return items.length();
	}

	@Override
	public final int getItemViewType(int position) {
		// A missing, null or unknown "type" makes valueOf throw; the catch maps every such case to
		// UNKNOWN, so the method always returns a valid CardType ordinal.
		final JSONObject json = getJSONObjectAt(items, position);
		final String typeName = getSafeString(json, "type");
		CardType type;
		try {
			type = CardType.valueOf(typeName);
		} catch (Exception e) {
			type = CardType.UNKNOWN;
		}
		return type.ordinal();
	}

	/**
	 * Inflates the shared card wrapper, then adds the type's content layout into its R.id.layout
	 * container. UNKNOWN and any other unlisted type leave the container empty.
	 */
	private CardViewHolder createCard(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		View view = inflater.inflate(R.layout.topboard_card_layout, parent, false);
		// viewType is the ordinal returned by getItemViewType, so the lookup maps it back to the
		// same constant.
		CardType type = CardType.values()[viewType];
		ViewGroup layout = (ViewGroup) view.findViewById(R.id.layout);
		int layoutId = 0;
		float[] cornerRadii = null;
		switch (type) {
			case PICK_RECOMMEND:
				layoutId = R.layout.topboard_card_1;
				break;
			case POPULAR_GAME:
				layoutId = R.layout.topboard_card_2;
				// GradientDrawable reads radii as four x/y pairs in the order top-left, top-right,
				// bottom-right, bottom-left, so this makes only the top-right corner the larger
				// radius.
				cornerRadii = new float[] {smallRadius, smallRadius, largeRadius, largeRadius, smallRadius, smallRadius, smallRadius, smallRadius};
				break;
			case RANKING:
				layoutId = R.layout.topboard_card_3;
				cornerRadii = new float[] {smallRadius, smallRadius, largeRadius, largeRadius, smallRadius, smallRadius, smallRadius, smallRadius};
				break;
			case ANALYSIS_RECOMMEND:
				layoutId = R.layout.topboard_card_4;
				break;
			case IMAGE:
			case PROFILE:
			case NOTICE:
				layoutId = R.layout.topboard_card_img;
				// Image-style cards use the large radius on all four corners.
				cornerRadii = new float[] {largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius};
				break;
			default:
				break;
		}
		if (layoutId != 0) {
			// Inflated with a null parent and then added, so the child gets the container's
			// default layout params rather than those from its own root element.
			layout.addView(inflater.inflate(layoutId, null, false));
			if (cornerRadii != null) {
				applyCornerRadii(cornerRadii, layout);
			}
		}
		return new CardViewHolder(this, view, type);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder vh, int pos) {
		// Holders always come from createCard, so the cast holds for every view type.
		final CardViewHolder viewHolder = (CardViewHolder) vh;
		final JSONObject topboard = getJSONObjectAt(items, pos);
		final JSONObject json = getJSONObject(topboard, "json");
		final String userType = getSafeString(topboard, "userType");
		PickSource pickSource = null;
		try {
			pickSource = PickSource.valueOf(userType);
		} catch (final Exception ignore) {
		}
		// The item's seq is kept on the holder; the background load for partner cards uses it as
		// its key, and ViewHolderTagMatcher receives this holder.
		viewHolder.tag = getSafeString(topboard, "seq");
		int position = pos;
		// When "alphaAni" is set, the card starts fully transparent and fades in at the end of
		// binding.
		boolean alphaAnimate = getBoolean(topboard, "alphaAni");
		if (alphaAnimate) {
			viewHolder.itemView.setAlpha(0);
		}

		// Recomputed from the item rather than read from the holder, so an item whose type is not
		// a known constant binds as UNKNOWN and only has its layout click listener cleared.
		final int ordinal = getItemViewType(position);
		final CardType type = CardType.values()[ordinal];
		SpannableString ss;
		switch (type) {
			case PICK_RECOMMEND:
				String item = getSafeString(json, "item");
				String number = getSafeString(json, "number");
				final JSONObject ranking = getJSONObject(json, "userRanking");
				// The default image is set before the load starts, so a recycled holder does not
				// show the previous card's profile picture while the new one loads.
				viewHolder.profileImage.setImageResource(R.drawable.img_profile_default_60);
				// The match number is the load key; TopboardImageTagMatcher accepts only a result
				// carrying that same key.
				imageLoader.loadImageWithCallback(getSafeString(ranking, "profileImagePath"), viewHolder.profileImage, new TopboardImageTagMatcher(this, number), false, R.drawable.img_profile_default_60, number);
				viewHolder.homeTeamName.setText(getTeamName(json, true));
				viewHolder.awayTeamName.setText(getTeamName(json, false));
				viewHolder.time.setText(getLeftTimeText(json));
				viewHolder.nameText.setText(getSafeString(ranking, "name"));
				viewHolder.leagueName.setText(getStringOrDefault(json, "leagueAcName", "leagueName"));
				// Partner cards use the theme's main text color and other cards use a fixed gray;
				// the same choice returns below for the preview gradient.
				viewHolder.leagueName.setTextColor(PickSource.OFFICIAL_PARTNER == pickSource ? ContextCompat.getColor(activity, R.color.mainText) : Color.parseColor("#666666"));
				viewHolder.leagueName.requestLayout();
				String type_ = getSafeString(json, "type");
				// "PERCENT" shows the ranking accuracy and "POINT" shows the point total. Any
				// other value clears both stat views, so a recycled holder shows no stale number.
				if ("PERCENT".equals(type_)) {
					viewHolder.statLabel.setText("");
					String safeString = ScoreUtils.getAccuracyPercent(ranking);
					if (PickSource.OFFICIAL_PARTNER == pickSource) {
						viewHolder.statText.setText(safeString);
						viewHolder.statText.getTypeface();
						viewHolder.statText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						viewHolder.statText.setTextColor(ContextCompat.getColor(activity, R.color.mainText));
					} else {
						ss = new SpannableString(safeString);
						ss.setSpan(new StyleSpan(Typeface.BOLD), 0, safeString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(redColor), 0, safeString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						viewHolder.statText.setText(ss);
					}
				} else if ("POINT".equals(type_)) {
					viewHolder.statLabel.setText("");
					String safeString = getSafeString(ranking, "point");
					// For point 120 this gives "120 P"; the spans below make "120" bold green and
					// the "P" at index 4 normal gray.
					safeString += " P";
					if (PickSource.OFFICIAL_PARTNER == pickSource) {
						viewHolder.statText.setText(safeString);
						viewHolder.statText.getTypeface();
						viewHolder.statText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
						viewHolder.statText.setTextColor(ContextCompat.getColor(activity, R.color.mainText));
					} else {
						ss = new SpannableString(safeString);
						String point = getSafeString(ranking, "point");
						// The point text starts the combined string, so s is normally 0 and the
						// span covers exactly the digits.
						int s = safeString.indexOf(point);
						ss.setSpan(new StyleSpan(Typeface.BOLD), s, s + point.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(greenColor), s, s + point.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						// The first "P" in the string marks the suffix that gets the lighter gray
						// color.
						s = safeString.indexOf("P");
						ss.setSpan(new StyleSpan(Typeface.NORMAL), s, s + "P".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), s, s + "P".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
						viewHolder.statText.setText(ss);
					}
				} else {
					viewHolder.statLabel.setText("");
					viewHolder.statText.setText("");
				}
				viewHolder.layout.setOnClickListener(new PickRecommendClickListener(this, item, number, json, pickSource, topboard, position, ranking));
				break;
			case POPULAR_GAME:
				item = getSafeString(json, "item");
				number = getSafeString(json, "number");
				final String homeImagePath = getSafeString(json, "homeTopboardImagePath");
				final String awayImagePath = getSafeString(json, "awayTopboardImagePath");
				// If either emblem path is blank, both sides show the default red and blue emblems
				// at a fixed 55 by 37 dp with an 11 dp top padding, so the two sides stay matched.
				if (StringUtils.isBlank(homeImagePath) || StringUtils.isBlank(awayImagePath)) {
					viewHolder.homeLogo.setImageResource(R.drawable.img_emblem_red);
					viewHolder.awayLogo.setImageResource(R.drawable.img_emblem_blue);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewHolder.homeLogo.getLayoutParams();
					LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) viewHolder.awayLogo.getLayoutParams();
					lp.width = emblemWidth;
					lp.height = emblemHeight;
					lp2.width = emblemWidth;
					lp2.height = emblemHeight;
					viewHolder.homeLogoLayout.setPadding(0, topPadding, 0, 0);
					viewHolder.awayLogoLayout.setPadding(0, topPadding, 0, 0);

				} else {
					// Both loads use the match number as their key, with the default emblems as
					// placeholders.
					imageLoader.loadImageWithCallback(homeImagePath, viewHolder.homeLogo, new HomeEmblemCallback(this, number, viewHolder), false, R.drawable.img_emblem_red, number);
					imageLoader.loadImageWithCallback(awayImagePath, viewHolder.awayLogo, new AwayEmblemCallback(this, number, viewHolder), false, R.drawable.img_emblem_blue, number);
				}
				viewHolder.homeTeamName.setText(getTeamName(json, true));
				viewHolder.awayTeamName.setText(getTeamName(json, false));
				viewHolder.time.setText(getLeftTimeText(json));
				int count = getInt(json, "count");
				String countText = Integer.toString(count);
				// The count is formatted into the localized sentence and then found again in the
				// result so only its digits are bold. For a count of 42, the span covers the two
				// characters where "42" first appears.
				String text = String.format(activity.getString(R.string.predict_count), count);
				ss = new SpannableString(text);
				int s = text.indexOf(countText);
				ss.setSpan(new StyleSpan(Typeface.BOLD), s, s + countText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				viewHolder.predictCount.setText(ss);
				viewHolder.layout.setOnClickListener(new PopularGameClickListener(this, item, number, json, position));
				break;
			case RANKING:
				final JSONObject league = getJSONObject(json, "league");
				item = getSafeString(league, "item");
				String leagueCode = getSafeString(league, "league");
				final String leagueName = getStringOrDefault(league, "nameAc", "name");
				String fullName = getSafeString(league, "name");
				// A blank league code means the ranking covers all leagues, so the generic label
				// replaces the league name.
				viewHolder.leagueName.setText(StringUtils.isBlank(leagueCode) ? activity.getString(R.string.all_league) : leagueName);
				final View rank1 = viewHolder.itemView.findViewById(R.id.ranking_1);
				final View rank2 = viewHolder.itemView.findViewById(R.id.ranking_2);
				final View rank3 = viewHolder.itemView.findViewById(R.id.ranking_3);
				int i = 0;
				// The three fixed rows are filled from the first three entries, in order, and
				// labeled 1 to 3.
				final JSONArray users = getJSONArray(json, "rankings");
				final JSONObject user1 = getJSONObjectAt(users, i++);
				final JSONObject user2 = getJSONObjectAt(users, i++);
				final JSONObject user3 = getJSONObjectAt(users, i++);
				((TextView) rank1.findViewById(R.id.ranking)).setText("1");
				((TextView) rank1.findViewById(R.id.name)).setText(getSafeString(user1, "name"));
				((TextView) rank1.findViewById(R.id.point)).setText(getSafeString(user1, "point"));
				((TextView) rank2.findViewById(R.id.ranking)).setText("2");
				((TextView) rank2.findViewById(R.id.name)).setText(getSafeString(user2, "name"));
				((TextView) rank2.findViewById(R.id.point)).setText(getSafeString(user2, "point"));
				((TextView) rank3.findViewById(R.id.ranking)).setText("3");
				((TextView) rank3.findViewById(R.id.name)).setText(getSafeString(user3, "name"));
				((TextView) rank3.findViewById(R.id.point)).setText(getSafeString(user3, "point"));
				// The period is read from the first user only: a "week" of 0 marks a monthly
				// ranking, and any other value a weekly one.
				final boolean monthly = 0 == getInt(user1, "week");
				viewHolder.gotoText.setText(monthly ? activity.getString(isKorean ? R.string.monthly_ranking : R.string.monthly) : activity.getString(isKorean ? R.string.weekly_ranking : R.string.weekly));
				viewHolder.layout.setOnClickListener(new RankingClickListener(this, item, leagueCode, fullName, monthly, position));
				break;
			case ANALYSIS_RECOMMEND:
				item = getSafeString(json, "item");
				final String number2 = getSafeString(json, "number");
				final JSONObject ranking2 = getJSONObject(json, "userRanking");
				viewHolder.profileImage.setImageResource(R.drawable.img_profile_default_60);
				imageLoader.loadImageWithCallback(getSafeString(ranking2, "profileImagePath"), viewHolder.profileImage, new StringTagMatcher(this, number2), false, R.drawable.img_profile_default_60, number2);
				viewHolder.homeTeamName.setText(getTeamName(json, true));
				viewHolder.awayTeamName.setText(getTeamName(json, false));
				viewHolder.time.setText(getLeftTimeText(json));
				viewHolder.nameText.setText(getSafeString(ranking2, "name"));
				viewHolder.preview.setText(getSafeString(json, "preview"));
				viewHolder.layout.setOnClickListener(new AnalysisClickListener(this, item, number2, json, pickSource, topboard, position, ranking2));
				final int color = PickSource.OFFICIAL_PARTNER == pickSource ? ContextCompat.getColor(activity, R.color.mainText) : Color.parseColor("#666666");
				// The shader paints the preview text in a solid color up to 80 dp, fades it to
				// transparent by 140 dp, and CLAMP keeps everything past 140 dp transparent.
				viewHolder.preview.getPaint().setShader(new LinearGradient(DensityUtils.dpToPx(activity, 80), 0, DensityUtils.dpToPx(activity, 140), 0, color, ContextCompat.getColor(activity, android.R.color.transparent), Shader.TileMode.CLAMP));
				break;
			case PROFILE:
			case NOTICE:
			case IMAGE:
				String imageId = getSafeString(json, "imageId");
				String url = getSafeString(json, "imageUrl");
				// Placeholder 0 means no default image; the image id is the load key.
				imageLoader.loadImageWithCallback(url, viewHolder.image, new EmptyImageCallback(this, imageId, viewHolder), false, 0, imageId);
				// These card types take taps on the image_tap view instead of the whole card
				// layout.
				viewHolder.itemView.findViewById(R.id.image_tap).setOnClickListener(new TopBoardItemClickListener(this, type, json, position, url, topboard));
				break;
			default:
				// Clears any listener left from an earlier binding of this recycled holder.
				viewHolder.layout.setOnClickListener(null);
		}
		// Pick and analysis cards share the tag label, background image and profile views, so
		// their partner or regular styling is applied here after the type-specific binding.
		if (CardType.PICK_RECOMMEND == type || CardType.ANALYSIS_RECOMMEND == type) {
			final View tagLabel = viewHolder.itemView.findViewById(R.id.tag_label);
			GradientDrawable shape = (GradientDrawable) tagLabel.getBackground().mutate();
			ImageView background = (ImageView) viewHolder.itemView.findViewById(R.id.background);
			ViewGroup layout = (ViewGroup) viewHolder.itemView.findViewById(R.id.layout);
			if (PickSource.OFFICIAL_PARTNER == pickSource) {
				// Partner cards keep a small top-left corner and use the large radius on the other
				// three.
				float[] cornerRadii = new float[] {smallRadius, smallRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius, largeRadius};
				applyCornerRadii(cornerRadii, layout);

				int radius = DensityUtils.dpToPx(activity, 2);
				shape.setCornerRadii(new float[] {radius, radius, radius, radius, radius, radius, radius, radius});
				shape.setColor(Color.parseColor("#f6c744"));
				tagLabel.setVisibility(View.VISIBLE);
				// The background load is keyed by the holder's tag, which is the item's seq set
				// above.
				imageLoader.loadImageWithCallback(getSafeString(topboard, "background"), background, new ViewHolderTagMatcher(this, viewHolder), false, 0, viewHolder.tag);
				viewHolder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.mainText));
				viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(activity, 12));
				viewHolder.profileImage.setVisibility(View.INVISIBLE);
				viewHolder.itemView.findViewById(R.id.profile_img_layer).setVisibility(View.INVISIBLE);
				viewHolder.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(activity, 9));
			} else {
				// The regular branch sets each visible property the partner branch changes: corner
				// radii, tag label, background image, name style, profile visibility and time
				// size. A holder recycled from a partner card therefore loses that styling.
				float[] cornerRadii = new float[] {smallRadius, smallRadius, largeRadius, largeRadius, smallRadius, smallRadius, smallRadius, smallRadius};
				applyCornerRadii(cornerRadii, layout);

				tagLabel.setVisibility(View.GONE);
				background.setImageDrawable(null);
				viewHolder.nameText.setTextColor(ContextCompat.getColor(activity, R.color.blackColor));
				viewHolder.nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(activity, 13));
				viewHolder.profileImage.setVisibility(View.VISIBLE);
				viewHolder.itemView.findViewById(R.id.profile_img_layer).setVisibility(View.VISIBLE);
				viewHolder.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(activity, 10));
			}
		}
		// The fade runs for 500 ms. The flag is then cleared in the item itself, so later rebinds
		// of the same item appear at once, without fading again.
		if (alphaAnimate) {
			viewHolder.itemView.animate().alpha(1).setDuration(500).start();
			putBoolean(topboard, "alphaAni", false);
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Holder creation is delegated to createCard, which picks the content layout from
		// viewType.
		return createCard(parent, viewType);
	}
}
