package app.ui;

import android.content.Intent;
import android.view.View;

import com.example.resumemaker.Home_Activity;
import com.example.resumemaker.ui.ResumeBuilderActivity;

import java.util.Objects;

public final class HomeButtonListener implements View.OnClickListener {
    public final Home_Activity homeActivity;

    public HomeButtonListener(Home_Activity home) {
        this.homeActivity = home;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Home_Activity home = this.homeActivity;
        Objects.requireNonNull(home);
        // Finishing after the start removes Home from the back stack, so Back from the builder
        // does not return here.
        home.startActivity(new Intent(home, ResumeBuilderActivity.class));
        home.finish();
    }
}
