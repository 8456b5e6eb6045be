/*
 * Concrete binding for FormInputBinding's layout. mapBindings fills an eight-slot array: slots 0
 * to 3 hold tagged views, and the static map places the four input views, found by id only, in
 * slots 4 to 7. Two ClickListeners are built once in the constructor and attached to the submit
 * button and the title view on the first full rebind. Their clicks arrive in
 * _internalCallbackOnClick, which looks up mActions at that moment. Nothing in executeBindings
 * reads mActions, so setActions only flags 0x1 and never changes what is drawn.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.account.CardSheetPresenter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import res.ViewIds;

public class FormInputBindingImpl extends FormInputBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each id-only view to its slot in the bindings array; the slot numbers must agree with
     * the casts in the private constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();
    // Views
    @NonNull
    private final android.widget.ScrollView rootScroll;
    @NonNull
    private final com.ir.dtap.customView.TvBold inquiryTitleView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstListener;
    @Nullable
    private final android.view.View.OnClickListener secondListener;
    // dirty flag: 0x1 actions changed, 0x2 full rebind
    private  long dirtyFlags = -1;
    static {
        sparseIds.put(ViewIds.emailLayout, 4);
        sparseIds.put(ViewIds.emailInput, 5);
        sparseIds.put(ViewIds.nameLayout, 6);
        sparseIds.put(ViewIds.nameInput, 7);
    }

    public FormInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, sparseIds));
    }
    private FormInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: slot 7 is
        // nameInput, 6 nameLayout, 2 submitButton, 3 titleView, 5 emailInput and 4 emailLayout.
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.NextFocusEDT) bindings[7]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[6]
            , (com.ir.dtap.customView.Button) bindings[2]
            , (com.ir.dtap.customView.TvBold) bindings[3]
            , (com.ir.dtap.customView.NextFocusEDT) bindings[5]
            , (com.ir.dtap.customView.TextInputLayoutEDT) bindings[4]
            );
        this.submitButton.setTag(null);
        this.titleView.setTag(null);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        this.inquiryTitleView = (com.ir.dtap.customView.TvBold) bindings[1];
        this.inquiryTitleView.setTag(null);
        setRootTag(root);
        // listeners
        firstListener = new ClickListener(this, 2);
        // Each ClickListener reports its number back as sourceId: this one, 1, reaches
        // onSubmitClick and the one above, 2, reaches onTitleClick once both are attached in
        // executeBindings.
        secondListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // 1: submit button, 2: title view
        switch(sourceId) {
            // The presenter is read at click time, not captured when the listener was attached, so
            // the latest setActions value wins; a null presenter drops the click.
            case 1: {
                // actions
                CardSheetPresenter actions1 = mActions;
                // actions != null
                boolean actionsJavaLangObjectNull1 = false;



                actionsJavaLangObjectNull1 = (actions1) != (null);
                if (actionsJavaLangObjectNull1) {


                    actions1.onSubmitClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // actions
                CardSheetPresenter actions2 = mActions;
                // actions != null
                boolean actionsJavaLangObjectNull2 = false;



                actionsJavaLangObjectNull2 = (actions2) != (null);
                if (actionsJavaLangObjectNull2) {


                    actions2.onTitleClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    public void setActions(@Nullable CardSheetPresenter Actions) {
        this.mActions = Actions;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind requested earlier still applies the font
            // and attaches the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return false;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (16 == variableId) {
            setActions((CardSheetPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;

    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        // Only a full rebind sets the fonts and attaches the listeners. A later setActions leaves
        // the flags at 0x1, which skips this block, and clicks still reach the new presenter
        // because the callback reads mActions directly.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setButtonTypeface(this.submitButton, this.submitButton.getResources().getString(StringRes.fontName));
            this.submitButton.setOnClickListener(secondListener);
            this.titleView.setOnClickListener(firstListener);
            BindingAdapters.setTypeface(this.inquiryTitleView, this.inquiryTitleView.getResources().getString(StringRes.fontName));
        }
    }
}
