/*
 * Stand-in for com.aghajari.rlottie.AXrLottieImageView (the rlottie animation view of a library
 * that no registry here serves). Written from the app's callers; it carries only the members they
 * call: setAutoRepeat(int), setLottieDrawable, playAnimation, stopAnimation and isAnimating. It
 * shows the stand-in AXrLottieDrawable, which draws a placeholder, and starts and stops it.
 */
package com.aghajari.rlottie;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that shows an AXrLottieDrawable and plays it. Playing starts the drawable's
 * running flag, stopping clears it; isAnimating() reports it.
 */
public class AXrLottieImageView extends AppCompatImageView {

    @Nullable
    private AXrLottieDrawable lottieDrawable;
    /** The repeat count set on this view, or null while none is set. */
    @Nullable
    private Integer autoRepeat;

    public AXrLottieImageView(@NonNull Context context) {
        super(context);
    }

    public AXrLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AXrLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets how many times the animation repeats. The count goes to the drawable shown now and to
     * each drawable set later, in place of the count its builder gave it.
     */
    public void setAutoRepeat(int repeatCount) {
        autoRepeat = repeatCount;
        if (lottieDrawable != null) {
            lottieDrawable.setAutoRepeat(repeatCount);
        }
    }

    /**
     * Shows the drawable. The drawable shown before is stopped. A drawable built with auto-start
     * starts running at once.
     */
    public void setLottieDrawable(@Nullable AXrLottieDrawable drawable) {
        if (lottieDrawable != null && lottieDrawable != drawable) {
            lottieDrawable.stop();
        }
        lottieDrawable = drawable;
        if (drawable != null) {
            if (autoRepeat != null) {
                drawable.setAutoRepeat(autoRepeat);
            }
            if (drawable.isAutoStart()) {
                drawable.start();
            }
        }
        setImageDrawable(drawable);
    }

    /** Starts the drawable shown. Does nothing while no drawable is set. */
    public void playAnimation() {
        if (lottieDrawable != null) {
            lottieDrawable.start();
        }
    }

    /** Stops the drawable shown. Does nothing while no drawable is set. */
    public void stopAnimation() {
        if (lottieDrawable != null) {
            lottieDrawable.stop();
        }
    }

    /** Returns true while the drawable shown is running. */
    public boolean isAnimating() {
        return lottieDrawable != null && lottieDrawable.isRunning();
    }
}
