// Stand-in for the tap-target prompt library's preferences manager used by Home_Activity
// (outside code no reachable registry serves); written from Home_Activity's calls.
package ui.guide.tap.prompt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers in SharedPreferences whether the prompt with this id has been shown.
 */
public class PrefsManager {
    private final SharedPreferences prefs;
    private final String id;

    public PrefsManager(Context context, String id) {
        this.prefs = context.getSharedPreferences("tap_target_prompt", Context.MODE_PRIVATE);
        this.id = id;
    }

    public boolean isShown() {
        return prefs.getBoolean(id, false);
    }

    public void setShown() {
        prefs.edit().putBoolean(id, true).apply();
    }
}
