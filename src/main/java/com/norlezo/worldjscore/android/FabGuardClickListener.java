/*
 * Click handler for the guard view shown while the floating menu is open. A tap toggles the menu
 * closed, and the collapse callback then hides the guard.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionsMenu;

final class FabGuardClickListener implements View.OnClickListener {
    final DetailFabMainButtonListener parent;

    FabGuardClickListener(DetailFabMainButtonListener detailFabMainButtonListener) {
        parent = detailFabMainButtonListener;
    }

    @Override
    public final void onClick(View view) {
        FloatingActionsMenu menu = parent.activity.getFloatingActionsMenu();
        // Nothing happens if the activity has no menu.
        if (menu != null) {
            menu.toggle();
        }
    }
}
