/*
 * Concrete data binding for a ScrollView layout with switch rows, built on SettingsSwitchBinding.
 * mapBindings fills seven slots: the root and one tagged LinearLayout in 0 and 1, and five id-only
 * views in 2 to 6 through the static map. One ClickListener, created in the constructor, is
 * attached to layoutTop on the first full rebind. It forwards clicks to the SettingsActions in
 * mViewModel, looked up at click time. Setting the view model only flags 0x1; no binding reads it,
 * so nothing is redrawn.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import app.feedback.SettingsActions;
import res.ViewIds;

public class SwitchSettingsBindingImpl extends SettingsSwitchBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();
    // Views
    @NonNull
    private final android.widget.ScrollView rootScroll;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag: 0x1 view model changed, 0x2 full rebind
    private  long dirtyFlags = -1;
    static {
        sparseIds.put(ViewIds.firstSwitchRow, 2);
        sparseIds.put(ViewIds.firstSwitch, 3);
        sparseIds.put(ViewIds.secondSwitch, 4);
        sparseIds.put(ViewIds.secondSwitchRow, 5);
        sparseIds.put(ViewIds.settingsTitle, 6);
    }

    public SwitchSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sparseIds));
    }
    private SwitchSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order, so slot 5 comes before
        // slot 4; each cast must match the view mapBindings found in that slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[4]
            , (com.ir.dtap.customView.TvBold) bindings[6]
            );
        this.layoutTop.setTag(null);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * sourceId is not checked because only one listener feeds this callback; a null view model
     * drops the click.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // viewModel
        SettingsActions viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onTopLayoutClick();
        }
    }

    @Override
    public void setViewModel(@Nullable SettingsActions ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so the listener is still attached on the first pass.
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
            setViewModel((SettingsActions) variable);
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
        // The listener is attached only on a full rebind. It reads mViewModel on each click, so a
        // later setViewModel, flagging 0x1, needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {
            this.layoutTop.setOnClickListener(clickCallback);
        }
    }
}
