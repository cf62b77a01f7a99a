/*
 * Runs the signup exit from the facade screen in the same way as quick start. Further taps are
 * blocked, the start button slides 250 dp down in 200 ms, and the logo scales tenfold and fades
 * over 500 ms. Login opens when that animation ends.
 */
package com.norlezo.worldjscore.android;

import android.view.View;

import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;
import com.norlezo.worldjscore.display.DensityUtils;

final class FacadeSignupClickListener implements View.OnClickListener {

    final FacadeActivity activity;
    final View view;
    
    FacadeSignupClickListener(FacadeActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    
    @Override
    public final void onClick(View v) {
        // Removing both handlers first keeps a repeated tap from starting a second exit.
        activity.startButton.setOnClickListener(null);
        view.setOnClickListener(null);
        
        view.setVisibility(View.GONE);

        // 뷰가 화면에 사라질때 애니메이션이 진행되게 한다.
        activity.startButton.animate().y(activity.startButton.getY() + DensityUtils.dpToPx(activity, 250.0F))
                .setDuration(200).start();
        
        // 회원가입 버튼을 클릭하였을때 애니메이션이 동작되도록 한다. 
        activity.logoView = activity.findViewById(R.id.facade_logo);
        activity.logoView.animate().scaleX(10).scaleY(10).alpha(0).setDuration(500)
                .setListener(new FacadeSignupAnimationListener(this)).start();
        
        // One analytics event and two Facebook events fire at tap time: one Facebook event is
        // specific to the facade and the other is a general signup start.
        AnalyticsTracker.sendEvent(activity, "Account", "Open-Signup-Facade", null);
        FacebookTracker.sendEvent(activity, "SignupStart-Facade");
        FacebookTracker.sendEvent(activity, "SignupStart");  
    }
}
