// Stand-in for the tap-target prompt of the library Home_Activity uses on its empty list
// (outside code no reachable registry serves); written from Home_Activity's calls.
package ui.guide.tap.prompt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import ui.guide.tap.prompt.shape.TargetShape;
import ui.guide.tap.prompt.target.ViewTarget;

/**
 * A dimmed layer over the activity's window that rings the target and shows a description and a
 * button; the button removes it. With singleUse it is shown once per prefsManager id.
 */
public class TargetPrompt {
    public boolean singleUse;
    public PrefsManager prefsManager;
    public TargetShape shape;
    public ViewTarget target;
    public AnimationFactory animationFactory;
    public boolean alternateAnimation;
    public int shapePadding;

    private final Activity activity;
    private String positiveText;
    private String description;
    private int delay;

    public TargetPrompt(Activity activity) {
        this.activity = activity;
        this.shapePadding = (int) (12 * activity.getResources().getDisplayMetrics().density);
    }

    public void setTarget(ViewTarget target) {
        this.target = target;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setShape(TargetShape shape) {
        this.shape = shape;
    }

    public void setAnimationFactory(AnimationFactory animationFactory) {
        this.animationFactory = animationFactory;
    }

    public Context getContext() {
        return activity;
    }

    public void show(final Activity activity) {
        if (singleUse && prefsManager != null && prefsManager.isShown()) {
            return;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                PromptView view = new PromptView(activity);
                decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (animationFactory != null) {
                    animationFactory.animateIn(view);
                }
                if (singleUse && prefsManager != null) {
                    prefsManager.setShown();
                }
            }
        }, delay);
    }

    /**
     * Draws the dim layer with a hole for the shape, and places the text block above the shape
     * when the shape is in the lower half, else below it.
     */
    private class PromptView extends FrameLayout {
        private final LinearLayout content;
        private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private RectF hole = new RectF();

        PromptView(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            float density = getResources().getDisplayMetrics().density;
            dimPaint.setColor(0xCC000000);
            ringPaint.setColor(Color.WHITE);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(2 * density);

            content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (24 * density);
            content.setPadding(pad, pad, pad, pad);
            TextView text = new TextView(context);
            text.setText(description);
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            content.addView(text);
            Button button = new Button(context);
            button.setText(positiveText);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ViewGroup) PromptView.this.getParent()).removeView(PromptView.this);
                }
            });
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            buttonParams.gravity = Gravity.END;
            content.addView(button, buttonParams);
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            hole = shape.getBounds(this);
            int height = content.getMeasuredHeight();
            int y = hole.centerY() > getHeight() / 2f ? (int) hole.top - height : (int) hole.bottom;
            y = Math.max(0, Math.min(y, getHeight() - height));
            content.layout(0, y, content.getMeasuredWidth(), y + height);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            path.reset();
            path.setFillType(Path.FillType.EVEN_ODD);
            path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            path.addOval(hole, Path.Direction.CW);
            canvas.drawPath(path, dimPaint);
            canvas.drawOval(hole, ringPaint);
            super.dispatchDraw(canvas);
        }
    }
}
