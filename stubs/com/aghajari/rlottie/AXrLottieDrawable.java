/*
 * Stand-in for com.aghajari.rlottie.AXrLottieDrawable and its Builder (the rlottie animation
 * drawable of a library that no registry here serves; the app's first commit imported it under the
 * shortened name com.aghajari.rlottie.a_2, builder a_2.g_2). Written from the app's callers; it
 * carries only the members they call. No Lottie renderer is included: the drawable does not read
 * the animation file and shows one solid circle in a grey as a placeholder. "Playing" is a running
 * flag that start() sets and stop() clears.
 */
package com.aghajari.rlottie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A drawable built from the name of an animation in the app's assets. It draws a solid grey
 * circle centred in its bounds and keeps a running flag that start() and stop() change.
 */
public class AXrLottieDrawable extends Drawable implements Animatable {

    /** Repeat count that means "repeat until stopped". */
    public static final int AUTO_REPEAT_INFINITE = -1;
    /** Width and height used when the builder is given no size. */
    private static final int DEFAULT_SIZE = 200;
    private static final int PLACEHOLDER_COLOR = Color.rgb(0xBD, 0xBD, 0xBD);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private final boolean autoStart;
    private int autoRepeat;
    private boolean running;

    private AXrLottieDrawable(Builder builder) {
        width = builder.width;
        height = builder.height;
        autoStart = builder.autoStart;
        autoRepeat = builder.autoRepeat;
        paint.setColor(PLACEHOLDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Starts a builder for the animation named fileName in the assets of context. The stand-in
     * reads neither: the placeholder looks the same for every name.
     */
    public static Builder fromAssets(@NonNull Context context, @NonNull String fileName) {
        return new Builder();
    }

    /** Returns true when the builder asked for the animation to start as soon as it is shown. */
    boolean isAutoStart() {
        return autoStart;
    }

    /**
     * Sets how many times the animation repeats; AXrLottieImageView passes its own count on. The
     * count is kept with the drawable; the placeholder has a single frame, so it never runs out.
     */
    void setAutoRepeat(int repeatCount) {
        autoRepeat = repeatCount;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        if (radius > 0) {
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    /** Sets the running flag and redraws. */
    @Override
    public void start() {
        if (!running) {
            running = true;
            invalidateSelf();
        }
    }

    /** Clears the running flag and redraws. */
    @Override
    public void stop() {
        if (running) {
            running = false;
            invalidateSelf();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Collects the options of one drawable; build() makes it. */
    public static class Builder {

        private int width = DEFAULT_SIZE;
        private int height = DEFAULT_SIZE;
        private boolean autoStart;
        private int autoRepeat = AUTO_REPEAT_INFINITE;

        private Builder() {
        }

        /** Sets the drawable's width and height in pixels. Both must be above 0. */
        public Builder setSize(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("lottie width and height must be > 0");
            }
            this.width = width;
            this.height = height;
            return this;
        }

        /** When true, the drawable starts running as soon as a view shows it. */
        public Builder setAutoStart(boolean autoStart) {
            this.autoStart = autoStart;
            return this;
        }

        /** Sets how many times the animation repeats. */
        public Builder setAutoRepeat(int repeatCount) {
            this.autoRepeat = repeatCount;
            return this;
        }

        /** Makes the drawable with the options set so far. */
        public AXrLottieDrawable build() {
            return new AXrLottieDrawable(this);
        }
    }
}
