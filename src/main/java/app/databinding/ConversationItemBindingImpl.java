/*
 * Shows one Conversation as a message line and a creation date line. setConversation stores the
 * value and marks bit 0x1, and invalidateAll marks 0x2. On either bit, executeBindings reads both
 * strings and writes them to the two text views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.Conversation;

import res.ViewIds;

public class ConversationItemBindingImpl extends ConversationItemBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIds = new SparseIntArray();
  static {
    // conversation_bubble is found by id into slot 3 and handed to the base as container; slots 1
    // and 2 are the tagged message and date views.
    viewIds.put(ViewIds.conversation_bubble, 3);
  }
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final Tv messageView;

  @NonNull
  private final Tv dateView;

  private long dirtyFlags = -1L;

  public ConversationItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
  }

  private ConversationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[3]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.messageView = (Tv) bindings[1];
    this.messageView.setTag(null);
    this.dateView = (Tv) bindings[2];
    this.dateView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
    // Only id 8 is accepted; any other id returns false.
    if (8 == variableId) {
      setConversation((Conversation) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setConversation(@Nullable Conversation Conversation) {
    this.conversation = Conversation;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 8 before scheduling the rebind that draws the new texts.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags inside the lock lets a setConversation call that lands
      // during this pass schedule another pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String conversationMessage = null;
    Conversation conversation = this.conversation;
    String conversationDateCreation = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null conversation both strings stay null, and they are still passed to the text
        // views below.
        if (conversation != null) {
            // read conversation.message
            conversationMessage = conversation.getMessage();
            // read conversation.dateCreation
            conversationDateCreation = conversation.getDateCreation();
        }
    }
    // Example: invalidateAll gives 0x2 and setConversation gives 0x1; 0x3 matches either one, so
    // both paths redraw the same two texts.
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText(this.messageView, conversationMessage);
        TextViewBindingAdapter.setText(this.dateView, conversationDateCreation);
    }
  }
}
