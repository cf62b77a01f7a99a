/*
 * Feeds prediction cards to a SwipeFlingAdapterView. Each getView call inflates a new card and
 * fills in teams, league, start time, a randomly picked sport background, the question, the answer
 * labels with their reward points and the favorite image. Only the card at position 0 gets click
 * listeners; those listener classes read this adapter's activity, items and swipeView fields to
 * answer, skip, favorite or open the detail screen for that card. The items list is the shared
 * state, locked by the list methods here and by SkipClickListener.
 */
package com.norlezo.worldjscore.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.norlezo.worldjscore.android.R;
import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.ScoreUtils;
import com.norlezo.worldjscore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class PredictionCardAdapter extends BaseAdapter {
    /**
     * Host activity; the answer and skip listeners cast it to PredictionCardActivity, so it must
     * be one for those clicks to work.
     */
    Activity activity;
    /**
     * Cards in display order, index 0 being the top card; the list itself is the lock object of
     * the synchronized blocks over it.
     */
    List<PredictionItem> items;
    /**
     * The view this adapter feeds; the left and right listeners select through its top-card
     * listener, and FavoriteClickListener redraws its children.
     */
    SwipeFlingAdapterView swipeView;
    private LayoutInflater inflater;
    private int layoutResId;
    private int buttonMargin;
    private int buttonSize;
    private int questionPaddingTop;
    private int questionPaddingBottom;
    
    private final float scaleFactor = 0.9f;
    
    public PredictionCardAdapter( Activity activity, SwipeFlingAdapterView swipeView ) {
        items = new ArrayList<PredictionItem>();
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        layoutResId = R.layout.prediction_card;
        this.swipeView = swipeView;
        // Dimensions are converted from dp to pixels once: a 6 dp button margin, a 60 dp draw
        // button and 6 and 10 dp question padding used by win-draw-lose cards.
        buttonMargin = DensityUtils.dpToPx( activity, 6.0f );
        buttonSize = DensityUtils.dpToPx( activity, 60.0f );
        questionPaddingTop = DensityUtils.dpToPx( activity, 6.0f );
        questionPaddingBottom = DensityUtils.dpToPx( activity, 10.0f );
    }
    
    /**
     * Clears without notifying; the swipe view redraws only after notifyDataSetChanged.
     */
    public void clearItems() {
        synchronized ( items ) {
            items.clear();
        }
    }
    
    /**
     * Appends in order and keeps duplicates; a null list throws from addAll.
     */
    public void addItems( List<PredictionItem> newItems ) {
        synchronized ( items ) {
            items.addAll( newItems );
        }
    }
    
    /**
     * Drops the top card; on an empty list this is a no-op, so extra calls are harmless.
     */
    public void removeFirstItem() {
        synchronized ( items ) {
            if ( !items.isEmpty() ) {
                items.remove( 0 );
            }
        }
    }
    
	@Override
    public int getCount() {
	    synchronized ( items ) {
	        return items.size();
	    }
    }

	@Override
    public Object getItem( int position ) {
	    // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
	    synchronized ( items ) {
	        return items.get( position );
	    }
    }

	/**
	 * Ids are positions, so they are not stable: after removeFirstItem the next card takes id 0.
	 */
	@Override
    public long getItemId( int position ) {
	    return position;
    }

	@Override
    public View getView( int position, View convertView, ViewGroup parent ) {
		
		View rowView = null;
		// A new card is inflated on every call and convertView is never reused, so each bind
		// starts from the layout's default texts, visibility and listeners.
		rowView = inflater.inflate( layoutResId, parent, false );
		
		PredictionItem item = items.get( position );
		// The tag is a Boolean holding hasDraw; anything reading the tag must cast it to Boolean.
		rowView.setTag( Boolean.valueOf( item.hasDraw ) );
		
		ImageView centerImage = (ImageView)rowView.findViewById( R.id.prediction_card_bg );
		TextView homeTeamName = (TextView)rowView.findViewById( R.id.home_team_name );
		TextView awayTeamName = (TextView)rowView.findViewById( R.id.away_team_name );
		TextView league = (TextView)rowView.findViewById( R.id.league );
		TextView startDateTime = (TextView)rowView.findViewById( R.id.start_date_time );
		ImageView itemIcon = (ImageView)rowView.findViewById( R.id.item_icon );
		
		View favButton = rowView.findViewById( R.id.favorite_button );
		View infoButton = rowView.findViewById( R.id.info_button );
		ImageView favButtonImg = (ImageView)rowView.findViewById( R.id.favorite_button_img );
		TextView descriptionText = (TextView)rowView.findViewById( R.id.point_description );
		
		View skipCard = rowView.findViewById( R.id.skip_card );
		TextView skipText = (TextView)rowView.findViewById( R.id.skip_text );
		View cardShadow = rowView.findViewById( R.id.prediction_card_shadow );

		homeTeamName.setText( StringUtils.nullToEmpty( item.homeTeamName ) );
		awayTeamName.setText( StringUtils.nullToEmpty( item.awayTeamName ) );
		league.setText( StringUtils.nullToEmpty( item.league ) );
		startDateTime.setText( StringUtils.nullToEmpty( item.startDateTime ) );


		// Picks one of four backgrounds with equal odds from Math.random in [0, 1): for example
		// 0.6 falls in [0.5, 0.75) and gives type 3. The pick repeats on each bind, so a redraw
		// can change a card's background.
		int cardType = 1;
		double rand = Math.random();
		if ( 0 <= rand && 0.25 > rand ) {
			cardType = 1;
		} else if ( 0.25 <= rand && 0.5 > rand ){
			cardType = 2;
		} else if ( 0.5 <= rand && 0.75 > rand ){
			cardType = 3;
		} else {
			cardType = 4;
		}


		// A null sport becomes empty, which takes the fallback branch below and hands the
		// listeners a non-null string.
		String sport = StringUtils.nullToEmpty( item.item );

		// Each known sport maps card type 1 to 4 onto its own four backgrounds and sets its sport
		// icon.
		if ( sport.equals( "soccer" ) ) {

			int bgRes = R.drawable.img_bg_soccer_01;;

			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_soccer_01; break;
				case 2 : bgRes = R.drawable.img_bg_soccer_02; break;
				case 3 : bgRes = R.drawable.img_bg_soccer_03; break;
				case 4 : bgRes = R.drawable.img_bg_soccer_04; break;
				default : bgRes = R.drawable.img_bg_soccer_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_soccer );
		} else if ( sport.equals( "basketball" ) ) {

			int bgRes = R.drawable.img_bg_basketball_01;
			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_basketball_01; break;
				case 2 : bgRes = R.drawable.img_bg_basketball_02; break;
				case 3 : bgRes = R.drawable.img_bg_basketball_03; break;
				case 4 : bgRes = R.drawable.img_bg_basketball_04; break;
				default : bgRes = R.drawable.img_bg_basketball_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_basketball );
		} else if ( sport.equals( "baseball" ) ) {

			int bgRes = R.drawable.img_bg_baseball_01;
			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_baseball_01; break;
				case 2 : bgRes = R.drawable.img_bg_baseball_02; break;
				case 3 : bgRes = R.drawable.img_bg_baseball_03; break;
				case 4 : bgRes = R.drawable.img_bg_baseball_04; break;
				default : bgRes = R.drawable.img_bg_baseball_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_baseball );
		} else if ( sport.equals( "amfootball" ) ) {

			int bgRes = R.drawable.img_bg_amfootball_01;
			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_amfootball_01; break;
				case 2 : bgRes = R.drawable.img_bg_amfootball_02; break;
				case 3 : bgRes = R.drawable.img_bg_amfootball_03; break;
				case 4 : bgRes = R.drawable.img_bg_amfootball_04; break;
				default : bgRes = R.drawable.img_bg_amfootball_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_amfootball );
		} else if ( sport.equals( "volleyball" ) ) {

			int bgRes = R.drawable.img_bg_volleyball_01;
			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_volleyball_01; break;
				case 2 : bgRes = R.drawable.img_bg_volleyball_02; break;
				case 3 : bgRes = R.drawable.img_bg_volleyball_03; break;
				case 4 : bgRes = R.drawable.img_bg_volleyball_04; break;
				default : bgRes = R.drawable.img_bg_volleyball_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_volleyball );
		} else if ( sport.equals( "handball" ) ) {

			int bgRes = R.drawable.img_bg_handball_01;
			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_handball_01; break;
				case 2 : bgRes = R.drawable.img_bg_handball_02; break;
				case 3 : bgRes = R.drawable.img_bg_handball_03; break;
				case 4 : bgRes = R.drawable.img_bg_handball_04; break;
				default : bgRes = R.drawable.img_bg_handball_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_handball );
		} else if ( sport.equals( "tennis" ) ) {

			int bgRes = R.drawable.img_bg_tennis_01;
			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_tennis_01; break;
				case 2 : bgRes = R.drawable.img_bg_tennis_02; break;
				case 3 : bgRes = R.drawable.img_bg_tennis_03; break;
				case 4 : bgRes = R.drawable.img_bg_tennis_04; break;
				default : bgRes = R.drawable.img_bg_tennis_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_tennis );

		} else if ( sport.equals( "hockey" ) ) {

			// The hockey branch uses the icehockey backgrounds but the hockey icon.
			int bgRes = R.drawable.img_bg_icehockey_01;
			switch(cardType){
				case 1 : bgRes = R.drawable.img_bg_icehockey_01; break;
				case 2 : bgRes = R.drawable.img_bg_icehockey_02; break;
				case 3 : bgRes = R.drawable.img_bg_icehockey_03; break;
				case 4 : bgRes = R.drawable.img_bg_icehockey_04; break;
				default : bgRes = R.drawable.img_bg_icehockey_01; break;
			}

			centerImage.setImageResource( bgRes );
			itemIcon.setImageResource( R.drawable.img_prediction_hockey );

		} else {
			// Any other sport, including an empty one, gets the first soccer background and the
			// generic app icon, with no random pick.
			centerImage.setImageResource( R.drawable.img_bg_soccer_01 );
			itemIcon.setImageResource( R.drawable.jscore_icon );
		}

		TextView question = (TextView)rowView.findViewById( R.id.question );
		question.setText( StringUtils.nullToEmpty( item.question ) );
		
		TextView questionInfo = (TextView)rowView.findViewById( R.id.question_info );

		View leftButton = rowView.findViewById( R.id.left_button );
		View centerButton = rowView.findViewById( R.id.center_button );
		View rightButton = rowView.findViewById( R.id.right_button );
		
		// Left and right buttons are placed relative to the center button, so when the center
		// collapses they close in around the middle.
		RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams)leftButton.getLayoutParams();
		leftParams.addRule( RelativeLayout.CENTER_VERTICAL );
		leftParams.addRule( RelativeLayout.LEFT_OF, R.id.center_button );
		leftParams.rightMargin = buttonMargin;
		leftButton.setLayoutParams( leftParams );
		
		RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams)centerButton.getLayoutParams();
		centerParams.addRule( RelativeLayout.CENTER_IN_PARENT );
		centerParams.leftMargin = buttonMargin;
		centerParams.rightMargin = buttonMargin;
		centerButton.setLayoutParams( centerParams );
		
		RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams)rightButton.getLayoutParams();
		rightParams.addRule( RelativeLayout.CENTER_VERTICAL );
		rightParams.addRule( RelativeLayout.RIGHT_OF, R.id.center_button );
		rightParams.leftMargin = buttonMargin;
		rightButton.setLayoutParams( rightParams );
		
		TextView leftText = (TextView)leftButton.findViewById( R.id.button_text );
		TextView leftReward = (TextView)leftButton.findViewById( R.id.button_reward );
		TextView centerText = (TextView)centerButton.findViewById( R.id.button_text );
		TextView centerReward = (TextView)centerButton.findViewById( R.id.button_reward );
		TextView rightText = (TextView)rightButton.findViewById( R.id.button_text );
		TextView rightReward = (TextView)rightButton.findViewById( R.id.button_reward );

		leftReward.setText( StringUtils.nullToEmpty( item.winPoint ) );
		centerReward.setText( StringUtils.nullToEmpty( item.drawPoint ) );
		rightReward.setText( StringUtils.nullToEmpty( item.losePoint ) );
		
		// Each odds type sets the question spacing and the three answer labels; win-draw-lose
		// hides the question info and gives the question its own padding, while the other two show
		// the info line and drop the padding.
		switch ( item.oddsType ) {
			case WIN_DRAW_LOSE : {
				// 승무패
				questionInfo.setVisibility( View.GONE );
				question.setPadding( 0, questionPaddingTop, 0, questionPaddingBottom );
				
				leftText.setText( ScoreUtils.localizeOutcome( "1" ) );
				centerText.setText( ScoreUtils.localizeOutcome( "X" ) );
				rightText.setText( ScoreUtils.localizeOutcome( "2" ) );
				
	        	break;
	        }
	        case OVER_UNDER : {
	        	// 오버언더
	        	questionInfo.setText( "O/U  " + StringUtils.nullToEmpty( item.criteria ) );
	        	// Shows, for example, "O/U  2.5" for a criteria of "2.5". A null line shows only
	        	// the prefix.
	        	questionInfo.setVisibility( View.VISIBLE );
	        	question.setPadding( 0, 0, 0, 0 );

				// Over and Under go on the outer buttons; the center label is blank, but the
				// center button still shows and takes clicks when hasDraw is true.
				leftText.setText( ScoreUtils.localizeOutcome( "Over" ) );
				centerText.setText( "" );
				rightText.setText( ScoreUtils.localizeOutcome( "Under" ) );
	        	
	    		break;
	        }
	        case HANDICAP : {
	        	// 핸디캡
	        	questionInfo.setText( "HDC  " + StringUtils.nullToEmpty( item.criteria ) );
	        	questionInfo.setVisibility( View.VISIBLE );
	        	question.setPadding( 0, 0, 0, 0 );
	        	
				leftText.setText( ScoreUtils.localizeOutcome( "1" ) );
				centerText.setText( ScoreUtils.localizeOutcome( "X" ) );
				rightText.setText( ScoreUtils.localizeOutcome( "2" ) );
	            
	            break;
	        }
		}
		
		// hasDraw alone decides whether the center button takes space: with it the button is 60 dp
		// square with 6 dp margins; without it width, height and margins become 0, leaving the
		// left and right buttons 12 dp apart from their own margins.
		RelativeLayout.LayoutParams centerParams_new = (RelativeLayout.LayoutParams)centerButton.getLayoutParams();
		// 무승부 버튼 배팅 제한
		centerParams_new.width = item.hasDraw ? buttonSize : 0;
		centerParams_new.height = item.hasDraw ? buttonSize : 0;
		centerParams_new.leftMargin = item.hasDraw ? buttonMargin : 0;
		centerParams_new.rightMargin = item.hasDraw ? buttonMargin : 0;
		
		centerButton.setLayoutParams( centerParams_new );
		// 설명 텍스트
		descriptionText.setText( String.format( (String)descriptionText.getText(), item.point ) );
		// The image follows the item's flag, which FavoriteClickListener and FavoriteErrorListener
		// keep in step across entries of one game.
		favButtonImg.setImageResource( item.favorite ? R.drawable.img_favorite_on : R.drawable.img_favorite_off );
		
		// Only position 0, the top card, gets listeners, the skip overlay and a visible shadow, so
		// every listener acts on the top card.
		if ( position == 0 ) {
			// 현재 카드만 클릭 기능 부여
			final String number = StringUtils.nullToEmpty( item.number );
			
			// Each answer listener gets this card's skip overlay and shadow so it can hide them
			// before the card leaves.
			leftButton.setOnClickListener( new LeftButtonClickListener( this, skipCard, cardShadow ) );
            
            // 무승부 버튼 배팅 제한
            if ( item.hasDraw ) {
                // Without hasDraw, the center button gets no listener at all, matching its
                // collapsed size.
                centerButton.setOnClickListener( new CenterButtonClickListener( this, skipCard, cardShadow ) );
            }
			
			rightButton.setOnClickListener( new RightButtonClickListener( this, skipCard, cardShadow ) );

            // Receives this card's image view so it can redraw it directly, in addition to the
            // matching entries.
            favButton.setOnClickListener( new FavoriteClickListener( this, sport, number, item, favButtonImg ) );

            infoButton.setOnClickListener( new DetailClickListener( this, sport, number, item ) );
			
			// ORs the underline flag into the existing paint flags so the other flags are kept.
			skipText.setPaintFlags( skipText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
			
			skipCard.setVisibility( View.VISIBLE );
			skipCard.setOnClickListener( new SkipClickListener( this, skipCard, cardShadow ) );
			
			cardShadow.setVisibility( View.VISIBLE );
		} else {
			// 다른 카드들은 클릭 기능 없음
			leftButton.setClickable( false );
			// Cards below the top get no listeners here and their buttons are set unclickable.
			centerButton.setClickable( false );
			rightButton.setClickable( false );
			
			favButton.setClickable( false );
			infoButton.setClickable( false );
			
			skipCard.setVisibility( View.GONE );
			// INVISIBLE keeps the shadow's space in the layout, unlike the GONE used for the skip
			// overlay.
			cardShadow.setVisibility( View.INVISIBLE );
		}
		
		// Returns the new card without keeping a reference, so later changes go through items and
		// notifyDataSetChanged or through the views the listeners captured.
		return rowView;
	}
}
