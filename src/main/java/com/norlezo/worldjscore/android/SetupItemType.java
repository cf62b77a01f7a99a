/*
 * Two kinds of setup-list entry: a GMT entry and a push-notification item.
 */
package com.norlezo.worldjscore.android;

public enum SetupItemType {
    GMT,
    PUSH_ITEM
}
