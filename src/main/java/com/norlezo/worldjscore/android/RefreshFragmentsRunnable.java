/*
 * Reloads data in every fragment held by the activity's support fragment manager;
 * DetailLoadListener posts this to the UI thread after a full update.
 */
package com.norlezo.worldjscore.android;

import android.support.v4.app.Fragment;

import com.norlezo.worldjscore.android.detail.BaseDetailFragment;

import java.util.Iterator;
import java.util.List;

final class RefreshFragmentsRunnable implements Runnable {
    final DetailLoadListener parent;

    RefreshFragmentsRunnable(DetailLoadListener detailLoadListener) {
        parent = detailLoadListener;
    }

    @Override
    public final void run() {
        List fragments = parent.activity.getSupportFragmentManager().getFragments();
        if (fragments != null) {
            Iterator it = fragments.iterator();
            while (it.hasNext()) {
                // Each entry is cast to BaseDetailFragment, so every fragment there must be that
                // type; null entries are skipped.
                BaseDetailFragment baseDetailFragment = (BaseDetailFragment) ((Fragment) it.next());
                if (baseDetailFragment != null) {
                    baseDetailFragment.loadData();
                }
            }
        }
    }
}
