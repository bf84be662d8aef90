/*
 * Sets the constant defaultValue to 0 in a static initializer that also builds a Paint when the
 * class loads.
 */
package app.ui.paint;

import android.graphics.Paint;

public class PaintDefaults {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        new Paint();
    }
}
