/*
 * Plain enum of screen identifiers, with no fields or methods.
 */
package com.norlezo.worldjscore.android;

public enum ScreenType
{
    FACADE, 
    SETTINGS, 
    PREDICTION, 
    CHAT, 
    RANKING_OTHER, 
    PROFILE, 
    SIDE_MENU, 
    PICK_PROFILE, 
    PICK_PREDICT, 
    PICK_LIST, 
    FOLLOW, 
    PICKLIST
}
