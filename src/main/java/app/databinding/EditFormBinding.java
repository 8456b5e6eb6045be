/*
 * Abstract binding for the LayoutIds.EDIT_FORM layout. It exposes that layout's input field, input
 * layout and title text, has no bindable variables, and offers static inflate helpers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;

import res.LayoutIds;

public abstract class EditFormBinding extends ViewDataBinding {

    @NonNull
    public final NormalEDT inputEdit;
    @NonNull
    public final TextInputLayoutEDT inputLayout;
    @NonNull
    public final Tv titleText;

    protected EditFormBinding(Object _bindingComponent, View _root
            , int _localFieldCount, NormalEDT inputEdit, TextInputLayoutEDT inputLayout
            , Tv titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EditFormBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates LayoutIds.EDIT_FORM and returns its binding typed as
        // EditFormBinding. With attachToRoot true, the inflated view is also added to root.
        return ViewDataBinding.<EditFormBinding>inflateInternal(inflater, LayoutIds.EDIT_FORM, root, attachToRoot, bindingComponent);
    }

}
