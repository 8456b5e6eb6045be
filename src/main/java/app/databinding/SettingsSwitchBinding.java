/*
 * Abstract binding for a settings layout with two SwitchButtons, three LinearLayouts and a bold
 * label, plus a bindable SettingsActions view model. The constructor only stores the views it
 * receives; subclasses supply setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.TvBold;
import com.kyleduo.switchbutton.SwitchButton;

import app.feedback.SettingsActions;

public abstract class SettingsSwitchBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutMiddle;
    @NonNull
    public final SwitchButton switchPrimary;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final SwitchButton switchSecondary;
    @NonNull
    public final TvBold labelText;

    /**
     * Declared for subclasses to fill through setViewModel; this class never reads it.
     */
    @Bindable
    protected SettingsActions mViewModel;

    /**
     * Each view arrives already looked up and is kept in a final field, so none can be swapped
     * after construction.
     */
    protected SettingsSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layoutTop
        , LinearLayout layoutMiddle
        , SwitchButton switchPrimary
        , LinearLayout layoutBottom
        , SwitchButton switchSecondary
        , TvBold labelText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.switchPrimary = switchPrimary;
        this.layoutBottom = layoutBottom;
        this.switchSecondary = switchSecondary;
        this.labelText = labelText;
    }
    public abstract void setViewModel(@Nullable SettingsActions ViewModel);

}
