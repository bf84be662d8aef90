package app.ui;

import android.content.Intent;

import com.atif.resumemaker.R;
import com.example.resumemaker.Home_Activity;
import com.example.resumemaker.MainActivity;

import java.util.Objects;

public final class SplashTransition implements Runnable {
    public final MainActivity activity;

    public SplashTransition(MainActivity main) {
        this.activity = main;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity main = this.activity;
        Objects.requireNonNull(main);
        main.startActivity(new Intent(main.getApplicationContext(), Home_Activity.class));
        // The fade pair applies to the activity start just above. Finishing afterwards keeps Back
        // from reopening the splash.
        main.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        main.finish();
    }
}
