package com.norlezo.worldjscore.viewholder;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 레이아웃 두 개와 텍스트 두 개를 담는 뷰홀더
 */
public final class RowPairHolder {
    /**
     * Fields start null and are assigned by the code that creates the row.
     */
    public LinearLayout topRow;
    public LinearLayout bottomRow;
    public TextView topLabel;
    public TextView bottomLabel;
}
