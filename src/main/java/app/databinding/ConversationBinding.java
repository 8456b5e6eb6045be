/*
 * Abstract binding for the conversation layout: it holds the root layout and title view that a
 * concrete subclass passes in, stores a Conversation variable behind an abstract setter, and
 * offers static inflate methods that load the layout through the data binding runtime and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ConversationBinding extends ViewDataBinding {

    /**
     * Both views arrive already looked up; the base constructor gets the local field count, which
     * sizes its table of observed fields.
     */
    protected ConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull android.widget.LinearLayout rootLayout, @NonNull com.ir.dtap.customView.Tv titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    // fields
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.ir.dtap.customView.Tv titleView;
    // variables
    @Bindable
    protected com.ir.dtap.model.Conversation mConversation;
    // methods
    public abstract void setConversation(@Nullable com.ir.dtap.model.Conversation Conversation);
    @Nullable
    public com.ir.dtap.model.Conversation getConversation() { return mConversation; }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ConversationBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, res.LayoutIds.conversation, root, attachToRoot, bindingComponent);
    }
}
