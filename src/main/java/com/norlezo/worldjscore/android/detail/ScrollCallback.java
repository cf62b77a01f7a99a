/*
 * Receives the list's first visible position, visible count and total item count.
 */
package com.norlezo.worldjscore.android.detail;

public interface ScrollCallback {

    void onScrolled(int vscroll,int vheight, int theight);
}
