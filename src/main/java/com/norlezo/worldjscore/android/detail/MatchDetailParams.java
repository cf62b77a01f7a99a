/*
 * Serializable holder whose position, label, date, title and subtitle go to openHighlightVideo on
 * click.
 */
package com.norlezo.worldjscore.android.detail;

import java.io.Serializable;

public final class MatchDetailParams implements Serializable {
    public int position;
    public String label;
    public String date;
    public String title;
    public String subtitle;
}
