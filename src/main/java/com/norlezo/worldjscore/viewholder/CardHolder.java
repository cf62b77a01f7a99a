/*
 * Public view references for a card: a divider, a container with title, subtitle and value text,
 * and a footer container with its own three texts.
 */
package com.norlezo.worldjscore.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 본문 영역과 푸터 영역을 가진 뷰홀더
 */
public final class CardHolder {
    public View dividerView;
    public ViewGroup container;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;

    public ViewGroup footerContainer;
    public TextView footerTitle;
    public TextView footerSubtitle;
    public TextView footerValue;
}
