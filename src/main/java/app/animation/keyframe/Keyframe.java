/*
 * Holds one animated span of a Lottie composition: a start and end value over a frame range, plus
 * either one interpolator or separate x and y interpolators. getStartProgress turns startFrame
 * into a fraction of the composition's frame count, measured from the composition's start frame.
 * getEndProgress adds the span's length, in the same units, to that start. containsProgress
 * compares a 0..1 progress value against both bounds to pick the span it belongs to. isStatic
 * reports whether no interpolator was supplied at all.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import app.util.ResumeUtils;

/**
 * A value span from startFrame to endFrame. getStartProgress() and getEndProgress() give its bounds;
 * each is computed on first use and cached in startProgress and endProgress.
 */
public class Keyframe<T> {
    public final LottieComposition composition;
    public final T startValue;
    /**
     * Not final, unlike startValue, so it can be replaced after construction.
     */
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    /**
     * Boxed so it can be null. It is also mutable, but getEndProgress caches its first result, so
     * a change made after that call is not reflected.
     */
    public Float endFrame;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public float startValueFloat = -3987645.8f;
    public float endValueFloat = -3987645.8f;
    public int startValueInt = 784923401;
    public int endValueInt = 784923401;
    /**
     * Float.MIN_VALUE marks "not computed yet" for both cached bounds; it is the smallest positive
     * float, not a negative number.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    /**
     * Single-interpolator form; both axis interpolators stay null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Per-axis form: interpolator stays null, so isStatic is false as long as either axis
     * interpolator is given.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets all three interpolators at once; any of them may be null.
     */
    public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe. With no composition, getStartProgress() is 0 and getEndProgress() is 1,
     * so containsProgress accepts any progress from 0 up to, but not including, 1.
     */
    public Keyframe(T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open: progress equal to getEndProgress() falls outside, so two keyframes
     * sharing a bound never both match.
     */
    public boolean containsProgress(float progress) {
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0f;
        }
        if (this.startProgress == Float.MIN_VALUE) {
            // Example: startFrame 30, composition start frame 10 and 200 duration frames give (30
            // - 10) / 200 = 0.1. With zero duration frames the float division yields Infinity or
            // NaN.
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
        }
        return this.startProgress;
    }

    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0f;
        }
        if (this.endProgress == Float.MIN_VALUE) {
            // A null endFrame extends the span to 1. Example: startFrame 10, endFrame 20, composition
            // start frame 0 and 100 duration frames give start progress 0.1 and end progress 0.2.
            this.endProgress = this.endFrame == null ? 1.0f : getStartProgress() + ((this.endFrame.floatValue() - this.startFrame) / this.composition.getDurationFrames());
        }
        return this.endProgress;
    }

    /**
     * True only when all three interpolators are null, as the constant-value constructor leaves
     * them.
     */
    public boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public String toString() {
        // The axis interpolators and the composition are left out of the text.
        StringBuilder sb = ResumeUtils.startBuilder("Keyframe{startValue=");
        sb.append(this.startValue);
        sb.append(", endValue=");
        sb.append(this.endValue);
        sb.append(", startFrame=");
        sb.append(this.startFrame);
        sb.append(", endFrame=");
        sb.append(this.endFrame);
        sb.append(", interpolator=");
        sb.append(this.interpolator);
        sb.append('}');
        return sb.toString();
    }
}
