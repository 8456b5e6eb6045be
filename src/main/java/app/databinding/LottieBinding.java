/*
 * Abstract base for the lottie_view layout that exposes the frame container, the rlottie image
 * view and a bold title view. The two inflate overloads differ only in the binding component. The
 * short one passes the default component from DataBindingUtil, and both inflate
 * LayoutIds.lottie_view through inflateInternal, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aghajari.rlottie.AXrLottieImageView;
import com.ir.dtap.customView.TvBold;

import res.LayoutIds;

public abstract class LottieBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AXrLottieImageView animationView;

  @NonNull
  public final TvBold titleView;

  /**
   * Stores the three views exactly as passed; no animation or text is set here.
   */
  protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, AXrLottieImageView animationView, TvBold titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.animationView = animationView;
    this.titleView = titleView;
  }

  @NonNull
  public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LottieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LottieBinding>inflateInternal(inflater, LayoutIds.lottie_view, root, attachToRoot, component);
  }
}
