/*
 * Runnable that leaves MainActivity for Home_Activity with a fade animation and then finishes
 * MainActivity.
 */
package app.ui;

import android.content.Intent;

import com.atif.resumemaker.R;
import com.example.resumemaker.Home_Activity;
import com.example.resumemaker.MainActivity;

public final class SplashTransition implements Runnable {
    public final MainActivity activity;

    public SplashTransition(MainActivity main) {
        this.activity = main;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity.getApplicationContext(), Home_Activity.class));
        // Must come right after startActivity for the fade to apply to that transition.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        activity.finish();
    }
}
