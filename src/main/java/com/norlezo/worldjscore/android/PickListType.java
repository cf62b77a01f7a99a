/*
 * Kind of list a pick list page shows: PURCHASE for the purchased tab and SELL for the sold tab.
 */
package com.norlezo.worldjscore.android;

public enum PickListType {
    PURCHASE,
    SELL
}
