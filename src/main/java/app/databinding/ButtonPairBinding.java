/*
 * Binds the buttonPair layout with view binding rather than data binding. inflate builds the view
 * tree, and bind looks up the two required buttons by id and wraps them with the root in an
 * immutable holder. There are no variables and no rebinds; the object only gives typed access to
 * the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ir.dtap.customView.Button;

import res.LayoutIds;
import res.ViewIds;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private ButtonPairBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so LayoutInflater returns the layout's own root and not the
    // parent; attaching is then done by hand, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(LayoutIds.buttonPair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path while id still holds
    // the id that was not found, so the message names the first missing view.
    missingId: {
      id = ViewIds.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ViewIds.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new ButtonPairBinding((LinearLayout) rootView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
