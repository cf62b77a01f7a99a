/*
 * Holds the child views of one top-board card, looking up only those that the given card kind
 * uses. Every kind looks up the root "layout" view. Every other field stays null unless the
 * constructor's case for that kind assigns it, so binding code must read only the fields its kind
 * fills. The tag field is what ViewHolderTagMatcher compares incoming image-load tags against.
 */
package com.norlezo.worldjscore.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlezo.worldjscore.android.R;

final class CardViewHolder extends RecyclerView.ViewHolder {
    
    /**
     * Adapter this holder belongs to; fixed at construction.
     */
    final TopboardAdapter owner;
    
    View            layout;
    
    TextView        homeTeamName;
    TextView        awayTeamName;
    TextView        time;
    ImageView       profileImage;
    TextView        nameText;
    TextView        leagueName;
    ImageView       homeLogo;
    ImageView       awayLogo;
    TextView        predictCount;
    TextView        statLabel;
    TextView        statText;
    View            homeLogoLayout;
    View            awayLogoLayout;
    ImageView       image;
    /**
     * Tag of the image load this holder currently expects. Nothing in this class assigns it, and
     * ViewHolderTagMatcher reads it on every callback.
     */
    String          tag;
    TextView        gotoText;
    TextView        preview;
    
    public CardViewHolder(final TopboardAdapter owner,
                          final View view, 
                          final CardType cardType) {
        super(view);
        this.owner      = owner;
        // Looked up for every card kind, so for UNKNOWN it is the only view set.
        this.layout     = view.findViewById(R.id.layout);
        
        // findViewById returns null for an id missing from the inflated layout. A holder built
        // with a kind that does not match its layout therefore ends up with null fields instead of
        // failing here.
        switch (cardType) {
            case PICK_RECOMMEND:
                this.homeTeamName   = (TextView)view.findViewById(R.id.home_team_name);
                this.awayTeamName   = (TextView)view.findViewById(R.id.away_team_name);
                this.time           = (TextView)view.findViewById(R.id.time);
                this.profileImage   = (ImageView)view.findViewById(R.id.profile_img);
                this.nameText       = (TextView)view.findViewById(R.id.name);
                this.leagueName     = (TextView)view.findViewById(R.id.league_name);
                this.statLabel      = (TextView)view.findViewById(R.id.stat_label);
                this.statText       = (TextView)view.findViewById(R.id.stat);
                break;
            // Only this kind fills the emblem image views and their wrapping layouts, which
            // HomeEmblemCallback and AwayEmblemCallback resize and pad.
            case POPULAR_GAME:
                this.homeLogo       = (ImageView)view.findViewById(R.id.home_logo);
                this.awayLogo       = (ImageView)view.findViewById(R.id.away_logo);
                this.homeTeamName   = (TextView)view.findViewById(R.id.home_team_name);
                this.awayTeamName   = (TextView)view.findViewById(R.id.away_team_name);
                this.time           = (TextView)view.findViewById(R.id.time);
                this.predictCount   = (TextView)view.findViewById(R.id.predict_count);
                this.homeLogoLayout = view.findViewById(R.id.home_logo_layout);
                this.awayLogoLayout = view.findViewById(R.id.away_logo_layout);
                break;
            case RANKING:
                this.leagueName     = (TextView)view.findViewById(R.id.league_name);
                this.gotoText       = (TextView)view.findViewById(R.id.goto_text);
                break;
            case ANALYSIS_RECOMMEND:
                this.homeTeamName   = (TextView)view.findViewById(R.id.home_team_name);
                this.awayTeamName   = (TextView)view.findViewById(R.id.away_team_name);
                this.time           = (TextView)view.findViewById(R.id.time);
                this.profileImage   = (ImageView)view.findViewById(R.id.profile_img);
                this.nameText       = (TextView)view.findViewById(R.id.name);
                this.preview        = (TextView)view.findViewById(R.id.preview);
                break;
            // These three kinds share one image view and nothing else.
            case IMAGE:
            case NOTICE:
            case PROFILE:
                this.image          = (ImageView)view.findViewById(R.id.image);
                break;
            // No child views beyond the root layout.
            case UNKNOWN:
            default:
                break;
        }
    }

}
