/*
 * Two constants, Followers and Following, that select between the two follow lists.
 */
package com.norlezo.worldjscore.android;

public enum FollowType {
   Followers,
   Following;
}
