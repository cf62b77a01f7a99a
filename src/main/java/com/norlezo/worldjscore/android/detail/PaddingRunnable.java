/*
 * Posted by PickFragment.onCreateView, in portrait only, to call attachRecyclerHeaderScroll on
 * that fragment's recyclerView.
 */
package com.norlezo.worldjscore.android.detail;

final class PaddingRunnable implements Runnable {
            PaddingRunnable(PickFragment pickfragment) {
                owner = pickfragment;
            }
            @Override
            public final void run() {
                owner.attachRecyclerHeaderScroll(owner.recyclerView);
            }

            final PickFragment owner;
        }
