/*
 * Posted by LogoutSuccessListener; it rebuilds the settings items of the SetupActivity reached
 * through three parent links.
 */
package com.norlezo.worldjscore.android;

final class RefreshSettingsRunnable implements Runnable {
    final LogoutSuccessListener parent;

    RefreshSettingsRunnable(LogoutSuccessListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.parent.activity.buildItems();
    }
}
