/*
 * Home-screen click handler that opens ResumeBuilderActivity and then finishes the home activity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.example.resumemaker.Home_Activity;
import com.example.resumemaker.ui.ResumeBuilderActivity;

public final class HomeButtonListener implements View.OnClickListener {
    public final Home_Activity homeActivity;

    public HomeButtonListener(Home_Activity home) {
        this.homeActivity = home;
    }

    @Override
    public final void onClick(View view) {
        homeActivity.startActivity(new Intent(homeActivity, ResumeBuilderActivity.class));
        // Finishing removes the home screen from the back stack, so Back from the builder does not
        // return to it.
        homeActivity.finish();
    }
}
