/*
 * Pairs an Android Context with a label; both fields stay mutable after construction.
 */
package app.drag;

import android.content.Context;

public class NamedContext {
    public Context context;
    public String label = null;
    public NamedContext(Context context, String label) {
        this.context = context;
        this.label = label;
    }
}
