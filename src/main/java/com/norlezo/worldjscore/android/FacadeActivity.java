/*
 * Entry screen with an animated background and start and skip buttons. The background scales to
 * 1.2 times over 3 seconds, and FloatStepOneListener carries the animation on with 20dp and 40dp
 * pixel offsets. Both button listeners receive this activity and the skip view. startLogin opens
 * LoginActivity for a result under request code 2. On result -1 onActivityResult goes to interest
 * setup, and on 0 it restarts this screen with its original intent.
 */
package com.norlezo.worldjscore.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlezo.worldjscore.display.DensityUtils;
import com.norlezo.worldjscore.util.AnalyticsTracker;
import com.norlezo.worldjscore.util.FacebookTracker;

public class FacadeActivity extends JScoreActivity {
    View startButton;
    View skipButton;
    View logoView;

    final void animateBackground() {
        int density20 = DensityUtils.dpToPx(this, 20.0f);
        int density40 = DensityUtils.dpToPx(this, 40.0f);
        View facadeBg = findViewById(R.id.facade_bg);
        // The 20dp and 40dp values are converted to pixels first, then handed with the view to the
        // listener that runs when this scale step ends.
        facadeBg.animate().scaleX(1.2f).scaleY(1.2f).setDuration(3000).setListener(new FloatStepOneListener(this, facadeBg, density20, density40));
    }

    /**
     * Opens SetupInterestActivity for Item interests, not leagues, with the initial guide shown.
     * The caller is then finished, so it leaves the back stack.
     */
    public static void startInterestSetup(Activity activity) {
        Intent interestIntent = new Intent(activity, SetupInterestActivity.class);
        interestIntent.putExtra("interestType", InterestType.Item);
        interestIntent.putExtra("isLeague", false);
        interestIntent.putExtra("showInitGuide", true);
        activity.startActivity(interestIntent);
        activity.finish();
    }

    static void startLogin(FacadeActivity activity) {
        Intent loginIntent = new Intent(activity, LoginActivity.class);
        // The "from" extra carries the enum's name string, not the enum itself.
        loginIntent.putExtra("from", ScreenType.FACADE.name());
        activity.startActivityForResult(loginIntent, 2);
    }

    @Override
    protected void onActivityResult(int reqCode, int resultCode, Intent data) {
        new StringBuilder("onActivityResult req:").append(reqCode).append(" res:").append(resultCode);
        super.onActivityResult(reqCode, resultCode, data);
        // Request code 2 is the one startLogin uses. For that request, result codes other than -1
        // and 0 do nothing.
        if (2 == reqCode) {
            if (-1 == resultCode) {
                startInterestSetup(this);
            } else if (resultCode == 0) {
                // Login was cancelled: restart this screen
                Intent oldIntent = getIntent();
                // Finishing first, then starting the same intent, replaces this instance with a
                // fresh one.
                finish();
                startActivity(oldIntent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facade);
        animateBackground();

        TextView skipText = (TextView) findViewById(R.id.skip_button_text);
        skipText.setPaintFlags(skipText.getPaintFlags() | 8);

        startButton = findViewById(R.id.start_button);
        View skipButtonView = findViewById(R.id.skip_button);

        // The start button's listener also gets the skip view; so does the skip button's own
        // listener.
        startButton.setOnClickListener(new FacadeSignupClickListener(this, skipButtonView));
        skipButtonView.setOnClickListener(new FacadeQuickStartClickListener(this, skipButtonView));

        AnalyticsTracker.sendScreen(this, "Facade");
        FacebookTracker.sendEvent(this, "Facade-Screen");
    }
}
