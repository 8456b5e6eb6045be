/*
 * Base binding for an app-update view. It exposes update and cancel buttons, version, title and
 * message texts, a progress bar and a layout, and keeps a bindable UpdateApp and version name
 * whose setters a subclass supplies. The static inflate methods build an instance from the
 * update_app layout, using the default component when none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.UpdateApp;

import res.LayoutIds;

public abstract class UpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final Button updateButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Tv versionText;

  @NonNull
  public final Tv titleText;

  @NonNull
  public final Tv messageText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Null until a subclass's setVersionName stores a value.
   */
  @Bindable
  protected String versionName;

  @Bindable
  protected UpdateApp updateApp;

  /**
   * Views are taken in a fixed order, so a subclass must pass them in that order for each field to
   * get the right view.
   */
  protected UpdateAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button updateButton, Button cancelButton, Tv versionText, Tv titleText, Tv messageText,
      ProgressBar progressBar, LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateButton = updateButton;
    this.cancelButton = cancelButton;
    this.versionText = versionText;
    this.titleText = titleText;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<UpdateAppBinding>inflateInternal(inflater, LayoutIds.update_app, root, attachToRoot, component);
  }

  public abstract void setUpdateApp(@Nullable UpdateApp updateApp);
  @Nullable
  public UpdateApp getUpdateApp() { return updateApp; }

  public abstract void setVersionName(@Nullable String versionName);
  @Nullable
  public String getVersionName() { return versionName; }
}
