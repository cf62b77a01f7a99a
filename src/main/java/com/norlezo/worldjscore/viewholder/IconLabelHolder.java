/*
 * Public references to an icon image, a title text and a badge image, all null until assigned.
 */
package com.norlezo.worldjscore.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 아이콘+타이틀 행 뷰홀더
 */
public final class IconLabelHolder {
    public ImageView icon;
    public TextView title;
    public ImageView badge;
}
