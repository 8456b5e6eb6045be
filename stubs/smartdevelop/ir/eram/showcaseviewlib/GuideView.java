/*
 * Stand-in for smartdevelop.ir.eram.showcaseviewlib.GuideView (a guide-bubble library that no
 * registry here serves). Written from the app's one caller (MainViewModel.showTooltip); it carries
 * only the members that caller uses: the Builder's setters, build(), show() and GuideListener.
 * The bubble is a plain rounded box with two texts, drawn over a dimmed screen.
 */
package smartdevelop.ir.eram.showcaseviewlib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity;

/**
 * A guide shown over the whole window of an activity: the screen is dimmed except for the target
 * view, and a bubble with a title and a text sits beside the target, placed as its Gravity says.
 * It goes away as its DismissType says and then tells its GuideListener.
 */
public class GuideView extends FrameLayout {

    private static final int DIM_COLOR = Color.argb(0xB3, 0, 0, 0);
    private static final int BUBBLE_COLOR = Color.WHITE;
    private static final int TEXT_COLOR = Color.rgb(0x21, 0x21, 0x21);
    private static final int MARGIN_DP = 16;
    private static final int PADDING_DP = 12;
    private static final int CORNER_DP = 8;

    /** Told when a guide has been dismissed. */
    public interface GuideListener {
        /** Called after the guide left the screen, with the view it pointed at. */
        void onDismiss(View view);
    }

    private final View targetView;
    private final Gravity gravity;
    private final DismissType dismissType;
    @Nullable
    private final GuideListener guideListener;
    private final LinearLayout bubble;
    private final Paint dimPaint = new Paint();
    private final Rect targetRect = new Rect();
    private final int margin;

    private GuideView(Builder builder) {
        super(builder.context);
        targetView = builder.targetView;
        gravity = builder.gravity;
        dismissType = builder.dismissType;
        guideListener = builder.guideListener;
        margin = dp(MARGIN_DP);
        dimPaint.setColor(DIM_COLOR);
        setWillNotDraw(false);
        setClickable(true);

        bubble = new LinearLayout(builder.context);
        bubble.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(PADDING_DP);
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BUBBLE_COLOR);
        background.setCornerRadius(dp(CORNER_DP));
        bubble.setBackground(background);
        bubble.addView(text(builder.title, builder.titleTypeface, builder.titleTextSize));
        bubble.addView(text(builder.contentText, builder.contentTypeface, builder.contentTextSize));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        addView(bubble, params);
    }

    private TextView text(@Nullable String value, @Nullable Typeface typeface, int textSizeSp) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextColor(TEXT_COLOR);
        view.setTypeface(typeface);
        if (textSizeSp > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
        return view;
    }

    /** Puts the guide over the whole window of the activity it was built with. */
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity == null) {
            throw new IllegalStateException("GuideView needs an Activity context");
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.addView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (guideListener != null) {
            guideListener.onDismiss(targetView);
        }
    }

    /** Takes every touch, so nothing under the guide gets it; DismissType.anywhere dismisses. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && dismissType == DismissType.anywhere) {
            dismiss();
        }
        return true;
    }

    /** Places the bubble beside the target view once the guide's own size is known. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] targetLocation = new int[2];
        int[] ownLocation = new int[2];
        targetView.getLocationInWindow(targetLocation);
        getLocationInWindow(ownLocation);
        int targetLeft = targetLocation[0] - ownLocation[0];
        int targetTop = targetLocation[1] - ownLocation[1];
        targetRect.set(targetLeft, targetTop,
                targetLeft + targetView.getWidth(), targetTop + targetView.getHeight());

        int width = getWidth();
        int height = getHeight();
        int bubbleWidth = bubble.getMeasuredWidth();
        int bubbleHeight = bubble.getMeasuredHeight();

        int bubbleLeft = targetRect.centerX() - bubbleWidth / 2;
        bubbleLeft = Math.max(margin, Math.min(bubbleLeft, width - margin - bubbleWidth));

        int bubbleTop;
        if (gravity == Gravity.auto && targetRect.centerY() < height / 2) {
            bubbleTop = targetRect.bottom + margin;
        } else {
            bubbleTop = targetRect.top - margin - bubbleHeight;
        }
        bubbleTop = Math.max(0, Math.min(bubbleTop, height - bubbleHeight));

        bubble.layout(bubbleLeft, bubbleTop, bubbleLeft + bubbleWidth, bubbleTop + bubbleHeight);
    }

    /** Dims everything but the target view; the bubble is drawn on top. */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, targetRect.top, dimPaint);
        canvas.drawRect(0, targetRect.bottom, width, height, dimPaint);
        canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, dimPaint);
        canvas.drawRect(targetRect.right, targetRect.top, width, targetRect.bottom, dimPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Nullable
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Collects what one guide shows and how it behaves; build() makes it. */
    public static class Builder {

        private final Context context;
        private String title;
        private String contentText;
        @Nullable
        private Typeface titleTypeface;
        @Nullable
        private Typeface contentTypeface;
        private int titleTextSize;
        private int contentTextSize;
        private Gravity gravity = Gravity.auto;
        private DismissType dismissType = DismissType.anywhere;
        @Nullable
        private GuideListener guideListener;
        private View targetView;

        /** The context must be an activity (or wrap one): the guide covers its window. */
        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /** A null typeface keeps the default one. */
        public Builder setTitleTypeFace(@Nullable Typeface typeface) {
            this.titleTypeface = typeface;
            return this;
        }

        /** A null typeface keeps the default one. */
        public Builder setContentTypeFace(@Nullable Typeface typeface) {
            this.contentTypeface = typeface;
            return this;
        }

        public Builder setGravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDismissType(DismissType dismissType) {
            this.dismissType = dismissType;
            return this;
        }

        public Builder setGuideListener(@Nullable GuideListener guideListener) {
            this.guideListener = guideListener;
            return this;
        }

        /** The view the guide points at; required. */
        public Builder setTargetView(View targetView) {
            this.targetView = targetView;
            return this;
        }

        /** Size of the text, in sp. */
        public Builder setContentTextSize(int size) {
            this.contentTextSize = size;
            return this;
        }

        /** Size of the title, in sp. */
        public Builder setTitleTextSize(int size) {
            this.titleTextSize = size;
            return this;
        }

        /** Makes the guide; a missing target view is an error. */
        public GuideView build() {
            if (targetView == null) {
                throw new IllegalStateException("GuideView needs a target view");
            }
            return new GuideView(this);
        }
    }
}
