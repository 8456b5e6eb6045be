/*
 * Stand-in for com.mukesh.OtpView (a one-time-code input library that no registry here serves).
 * Written from the app's callers, which use it only through EditText's own members (text, error,
 * setText, addTextChangedListener, requestFocus), so it adds no members of its own. It is a plain
 * digit field, without the library's boxed look.
 */
package com.mukesh;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a code of a set number of digits: it opens the number keyboard, takes at most
 * ITEM_COUNT characters, and writes them left to right and centred.
 */
public class OtpView extends AppCompatEditText {

    /** Digits in a code. The app's codes have six (its callers check for a length of 6). */
    private static final int ITEM_COUNT = 6;

    public OtpView(@NonNull Context context) {
        super(context);
        init();
    }

    public OtpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OtpView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
        setMaxLines(1);
        setGravity(Gravity.CENTER);
        setTextDirection(View.TEXT_DIRECTION_LTR);
    }
}
