/*
 * Base binding for an FAQ row. It holds the expandable layout and its content layout and keeps the
 * bindable faq and expanded values, but leaves their setters to a subclass. The static inflate
 * methods build an instance from the faq_item layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.model.Faq;

import net.cachapa.expandablelayout.ExpandableLayout;

import res.LayoutIds;

public abstract class FaqItemBinding extends ViewDataBinding {
  @NonNull
  public final ExpandableLayout expandableLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @Bindable
  protected Faq faq;

  @Bindable
  protected Boolean expanded;

  /**
   * Only stores the views, which subclasses pass in already resolved from the layout.
   */
  protected FaqItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandableLayout, LinearLayout contentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandableLayout = expandableLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FaqItemBinding>inflateInternal(inflater, LayoutIds.faq_item, root, attachToRoot, component);
  }

  /**
   * Left to subclasses. getFaq only returns the stored field, which is null until a faq is set.
   */
  public abstract void setFaq(@Nullable Faq faq);
  @Nullable
  public Faq getFaq() { return faq; }

  public abstract void setExpanded(@Nullable Boolean expanded);
  @Nullable
  public Boolean getExpanded() { return expanded; }
}
