/*
 * Abstract base for the conversation_item layout. It exposes its container LinearLayout and holds
 * the Conversation being shown, while the concrete subclass implements setConversation and draws
 * from it.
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

import com.ir.dtap.model.Conversation;

import res.LayoutIds;

public abstract class ConversationItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  /**
   * Written by the subclass's setConversation and read back by getConversation.
   */
  @Bindable
  protected Conversation conversation;

  protected ConversationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setConversation(@Nullable Conversation conversation);
  /**
   * Returns the last value given to setConversation, or null before any call.
   */
  @Nullable
  public Conversation getConversation() { return conversation; }

  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates LayoutIds.conversation_item. The cast holds only if the binding generated for that
    // layout is a ConversationItemBinding.
    return ViewDataBinding.<ConversationItemBinding>inflateInternal(inflater, LayoutIds.conversation_item, root, attachToRoot, component);
  }
}
