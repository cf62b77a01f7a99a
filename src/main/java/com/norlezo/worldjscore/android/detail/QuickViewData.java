/*
 * Pairs an item list with a lookup map, both created empty and publicly assignable.
 */
package com.norlezo.worldjscore.android.detail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class QuickViewData {
    public List items = new ArrayList();
    public Map lookup = new HashMap();
}
