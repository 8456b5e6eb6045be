/*
 * Binds one Conversation's message text into a title view using a two-bit dirty mask: 0x1 marks a
 * new conversation and 0x2 marks a full rebind. setConversation and invalidateAll set bits and
 * request a rebind. executeBindings then takes and clears the mask under the lock and writes the
 * text when either bit is set. setVariable accepts only variable id 8.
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

public class ConversationMessageBinding extends ConversationBinding {

    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings finds only the two tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 marks every bit dirty until the constructor's invalidateAll replaces it with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ConversationMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots hold the root LinearLayout at index 0 and the Tv at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
    }

    private ConversationMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (Tv) bindings[1]);
        // Clearing the binding tags after mapping leaves the views' tag slots free for other use.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces the first pass to write the text even before any conversation is set, and that
        // pass writes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because a full rebind covers the
            // conversation bit too.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing.
        if (8 == variableId) {
            setConversation((Conversation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConversation(@Nullable Conversation Conversation) {
        this.mConversation = Conversation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding before scheduling the
        // rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the mask under the same lock the setters use keeps a concurrent
        // setter's bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String conversationMessage = null;
        Conversation conversation = mConversation;

        // Mask 0x3 covers both bits. After setConversation the mask is 0x1, so the message is
        // read; a null conversation leaves the text null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (conversation != null) {
                conversationMessage = conversation.getMessage();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text is always written when dirty, so a null conversation or null message clears
            // the view.
            TextViewBindingAdapter.setText(this.titleView, conversationMessage);
        }
    }
}
