/*
 * Base binding holding a RecyclerView for a report list and a bindable Report whose setter a
 * subclass supplies. It declares no getter, so the report is reachable only as the protected
 * field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ir.dtap.model.Report;

public abstract class ReportListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView reportList;

  @Bindable
  protected Report report;

  protected ReportListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView reportList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reportList = reportList;
  }

  public abstract void setReport(@Nullable Report report);
}
