/*
 * Actions an image card can trigger. TopBoardItemClickListener maps the card's "operation" name to
 * one of these constants.
 */
package com.norlezo.worldjscore.adapter;

public enum ClickOperation {
    UNKNOWN,
    WEB_INTERNAL,
    WEB_EXTERNAL,
    DETAIL
}
