/*
 * Holder for the four decrypted social login values filled by loadSnsAccount.
 */
package com.norlezo.worldjscore.android;

public final class SnsAccount {

    public String profileName;
    public String snsName;
    public String snsId;
    public String snsToken;

}
