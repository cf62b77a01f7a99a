/*
 * Social login sources; SnsLoginResponseListener stores a constant's name as the provider.
 */
package com.norlezo.worldjscore.android;

public enum SnsProvider 
{
    FACEBOOK, 
    KAKAO, 
    LINE, 
    GOOGLE
}
