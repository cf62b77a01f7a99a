/*
 * Declares the two notifications around a snap: one when it begins, one when it ends.
 */
package com.norlezo.worldjscore.view;

public interface SnapCallback {
    void onSnapStart();
    
    void onSnapEnd();
}
