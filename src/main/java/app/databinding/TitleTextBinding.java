/*
 * Abstract data-binding base exposing one Tv and two @Bindable fields, a TermsPresenter and a
 * title string. Only the presenter has an abstract setter here, while the implementation adds
 * setTitleText and routes both through setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Tv;

import app.account.TermsPresenter;

public abstract class TitleTextBinding extends ViewDataBinding {

    @Bindable
    protected TermsPresenter mTitleModel;
    @Bindable
    protected java.lang.String mTitleText;
    @NonNull
    public final Tv titleView;

    protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.ir.dtap.customView.Tv titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTitleModel(@Nullable TermsPresenter TitleModel);
}
