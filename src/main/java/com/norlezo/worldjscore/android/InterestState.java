/*
 * Mutable holder for one interest list: the favorite count, the keys, the favorite row maps and
 * all rows.
 */
package com.norlezo.worldjscore.android;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class InterestState {
    public int favoriteCount;
    public Set favoriteKeys = new HashSet();
    public List favoriteItems = new ArrayList();
    public List rows = new ArrayList();
}
