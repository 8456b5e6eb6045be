/*
 * Concrete binding for the bold-title layout. The constructor resolves the root LinearLayout and
 * the TvBold from the inflated view tree, then marks everything dirty so that a first pass runs.
 * It has no variables and no observed fields, so a binding pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.TvBold;

import res.ViewIds;

public class BoldTextBindingImpl extends BoldTextBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // Views found by id rather than by binding tag are listed here; bold_title fills slot 1 of the
    // two-slot array that mapBindings returns, and slot 0 is the root.
    viewIds.put(ViewIds.bold_title, 1);
  }
  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1L;

  public BoldTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
  }

  private BoldTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TvBold) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag, and hasPendingBindings reports it until executeBindings clears
      // it.
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
