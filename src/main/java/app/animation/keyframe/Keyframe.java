package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

import app.util.ResumeUtils;

/**
 * A value span from startFrame to endFrame. c() and b() give its bounds; each is computed on first
 * use and cached in m and n.
 */
public class Keyframe<T> {
    public final LottieComposition a;
    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final float startFrame;
    public Float endFrame;
    public final Interpolator e;
    public final Interpolator f;
    public float i = -3987645.8f;
    public float j = -3987645.8f;
    public int k = 784923401;
    public int l = 784923401;
    public float m = Float.MIN_VALUE;
    public float n = Float.MIN_VALUE;
    public PointF o = null;
    public PointF p = null;

    public Keyframe(LottieComposition composition, T t, T t2, Interpolator interpolator, float f, Float f2) {
        this.a = composition;
        this.startValue = t;
        this.endValue = t2;
        this.interpolator = interpolator;
        this.e = null;
        this.f = null;
        this.startFrame = f;
        this.endFrame = f2;
    }

    public Keyframe(LottieComposition composition, T t, T t2, Interpolator interpolator, Interpolator interpolator2, float f, Float f2) {
        this.a = composition;
        this.startValue = t;
        this.endValue = t2;
        this.interpolator = null;
        this.e = interpolator;
        this.f = interpolator2;
        this.startFrame = f;
        this.endFrame = f2;
    }

    public Keyframe(LottieComposition composition, T t, T t2, Interpolator interpolator, Interpolator interpolator2, Interpolator interpolator3, float f, Float f2) {
        this.a = composition;
        this.startValue = t;
        this.endValue = t2;
        this.interpolator = interpolator;
        this.e = interpolator2;
        this.f = interpolator3;
        this.startFrame = f;
        this.endFrame = f2;
    }

    /**
     * Constant keyframe. With no composition, c() is 0 and b() is 1, so a() accepts any f from 0
     * up to, but not including, 1.
     */
    public Keyframe(T t) {
        this.a = null;
        this.startValue = t;
        this.endValue = t;
        this.interpolator = null;
        this.e = null;
        this.f = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * The range is half-open: f equal to b() falls outside, so two keyframes sharing a bound never
     * both match.
     */
    public boolean a(float f) {
        return f >= c() && f < b();
    }

    public float c() {
        if (this.a == null) {
            return 0.0f;
        }
        // Float.MIN_VALUE marks the cache as not yet computed.
        if (this.m == Float.MIN_VALUE) {
            this.m = (this.startFrame - this.a.getStartFrame()) / this.a.getDurationFrames();
        }
        return this.m;
    }

    public float b() {
        if (this.a == null) {
            return 1.0f;
        }
        if (this.n == Float.MIN_VALUE) {
            // A null endFrame extends the span to 1. Example: startFrame 10, endFrame 20, composition
            // start frame 0 and 100 duration frames give c() 0.1 and b() 0.2.
            this.n = this.endFrame == null ? 1.0f : c() + ((this.endFrame.floatValue() - this.startFrame) / this.a.getDurationFrames());
        }
        return this.n;
    }

    /**
     * True only when none of the three interpolators is set.
     */
    public boolean d() {
        return this.interpolator == null && this.e == null && this.f == null;
    }

    @Override
    public String toString() {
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
