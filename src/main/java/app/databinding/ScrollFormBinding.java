/*
 * Binds a scrollable login form to a LoginPresenter. Three views become click targets that forward
 * to the presenter, and the submit button and a heading get the form font. setModel stores the
 * presenter and sets dirty bit 0x1, while invalidateAll sets bit 0x2. executeBindings does work
 * only when 0x2 is set, attaching the listeners and fonts. Clicks reach _internalCallbackOnClick
 * with a source id and read the model at that moment, so a presenter set after binding is still
 * used.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.NextFocusEDT;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.TvBold;

import callback.ClickListener;
import app.account.LoginPresenter;
import app.binding.BindingAdapters;
import res.StringRes;
import res.ViewIds;

public class ScrollFormBinding extends BaseFormBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 5 to 8. Slots 0 to 4 hold the root, the login heading, and the
        // three views the base exposes as title, submit and subtitle.
        sViewsWithIds.put(ViewIds.phoneInput, 5);
        sViewsWithIds.put(ViewIds.nextInput, 6);
        sViewsWithIds.put(ViewIds.passwordInput, 7);
        sViewsWithIds.put(ViewIds.emailInput, 8);
    }

    // views
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TvBold loginTitleView;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;
    // variables
    private long dirtyFlags;

    public ScrollFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)
        );
    }

    private ScrollFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. For example, the password edit comes from slot
        // 8 and the username layout from slot 5.
        super((bindingComponent), (root), 0
                , (TvBold) bindings[2]
                , (NormalEDT) bindings[8]
                , (TextInputLayoutEDT) bindings[7]
                , (TvBold) bindings[4]
                , (Button) bindings[3]
                , (NextFocusEDT) bindings[6]
                , (TextInputLayoutEDT) bindings[5]
        );
        this.dirtyFlags = -1L;
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.submitButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.loginTitleView = (TvBold) bindings[1];
        this.loginTitleView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 3);
        this.mCallback4 = new ClickListener(this, 1);
        this.mCallback3 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit, which is the one that makes executeBindings attach
            // the listeners and fonts.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (16 == variableId) {
            setModel((LoginPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable LoginPresenter Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 0x1 makes the binding pending, but executeBindings has nothing that reads the
            // model, so no view is rebound for it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners and fonts are set only under 0x2, which the constructor's invalidateAll sets,
        // so they are in place after the first pass.
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setOnClickListener(mCallback4);
            this.subtitleView.setOnClickListener(mCallback1);
            BindingAdapters.setButtonTypeface(this.submitButton, submitButton.getResources().getString(StringRes.formFont));
            this.submitButton.setOnClickListener(mCallback3);
            BindingAdapters.setTypeface(this.loginTitleView, loginTitleView.getResources().getString(StringRes.formFont));
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        LoginPresenter model = this.model;
        // With no model set, a click does nothing.
        if (sourceId == 1) {
            if (model != null) {
                model.onRegisterClick(callbackArg);
            }
        } else if (sourceId == 2) {
            if (model != null) {
                model.onSignInClick(callbackArg);
            }
        } else if (sourceId == 3) {
            if (model != null) {
                model.onForgotPasswordClick(callbackArg);
            }
        }
    }
}
