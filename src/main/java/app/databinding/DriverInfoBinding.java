/*
 * Abstract base for a driver-info binding: it holds the placeholder Lottie view and two bindable
 * variables, driverInfo and handler, while a subclass implements the setters that store them and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.model.DriverInfo;

import app.account.DriverInfoPresenter;

public abstract class DriverInfoBinding extends ViewDataBinding {

    @NonNull
    public final com.aghajari.rlottie.AXrLottieImageView placeholderLottie;

    @Bindable
    protected DriverInfo mDriverInfo;
    @Bindable
    protected DriverInfoPresenter mHandler;

    protected DriverInfoBinding(Object _bindingComponent, View _root
            , int _localFieldCount, com.aghajari.rlottie.AXrLottieImageView placeholderLottie
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass constructor passes this view in from its mapped views array.
        this.placeholderLottie = placeholderLottie;
    }

    public abstract void setDriverInfo(@Nullable DriverInfo DriverInfo);
    @Nullable
    public DriverInfo getDriverInfo() { return mDriverInfo; }

    public abstract void setHandler(@Nullable DriverInfoPresenter Handler);
    @Nullable
    public DriverInfoPresenter getHandler() { return mHandler; }

}
