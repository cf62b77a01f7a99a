/*
 * Runs the quick-start exit from the facade screen. The start button slides down 250 dp in 200 ms,
 * and the logo grows tenfold and fades over 500 ms. Interest setup begins when the logo animation
 * ends.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.display.DensityUtils;

final class FacadeQuickStartClickListener implements View.OnClickListener {

    final FacadeActivity activity;
    final View view;
    
    FacadeQuickStartClickListener(FacadeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {       
        // Both click handlers are removed first so a second tap during the animations cannot start
        // the flow twice.
        activity.startButton.setOnClickListener(null);
        view.setOnClickListener(null);

        // 버튼이 선택되었을때 자동으로 화면에서 사라지도록 View를 안보이도록한다.
        view.setVisibility(View.GONE);

        // 누르기 버튼들의 화면이 사라질때 애니메이션이 진행되도록 한다. 
        activity.startButton.animate().y(activity.startButton.getY() + DensityUtils.dpToPx(activity, 250.0F))
                .setDuration(200).start();

        // bottomView의 애니메이션이 진행되면 상단의 로고 또한 애니메이션 되도록 한다. 
        View logoView = activity.findViewById(R.id.facade_logo);
        
        logoView.animate().scaleX(10).scaleY(10).alpha(0).setDuration(500)
                .setListener(new FacadeQuickStartAnimationListener(this)).start();
        
        // Logged at tap time, before the animations finish.
        AnalyticsTracker.sendEvent(activity, "Facade", "QuickStart", null);
    }
}
