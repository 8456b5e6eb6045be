/*
 * Abstract base for a screen binding. It exposes a container, a coordinator and an animation view,
 * and keeps two bindable variables, a title and a view model. Subclasses supply setTitle, while
 * getTitle returns the stored title.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.aghajari.rlottie.AXrLottieImageView;
import res.BuildConfig;

public abstract class ScreenBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RelativeLayout container;
  @NonNull
  public final CoordinatorLayout coordinator;
  @NonNull
  public final AXrLottieImageView animationView;
  // variables
  @Bindable
  protected BuildConfig viewModel;
  @Bindable
  protected String title;

  protected ScreenBinding(final Object bindingComponent, final View root,
                              final int localFieldCount, final RelativeLayout container,
                              final CoordinatorLayout coordinator,
                              final AXrLottieImageView animationView) {
    // The local field count goes straight to the base binding. The three views are stored exactly
    // as given.
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.coordinator = coordinator;
    this.animationView = animationView;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return title;
  }

}
