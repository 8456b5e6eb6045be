/*
 * Binds an FAQ entry to a question text, a response text and an expand icon whose drawable follows
 * an expanded flag. Each setter stores its value, ORs in a dirty bit, notifies the property and
 * requests a rebind; executeBindings then snapshots and clears the mask under the lock and
 * refreshes only the views whose inputs changed. The text views follow the faq or a full rebind,
 * and the icon follows expanded or a full rebind.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import res.DrawableRes;
import res.ViewIds;

public class FaqItemBindingImpl extends FaqItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 4 and 5 are found by id here; the constructor casts slots 0 to 3 itself and
        // clears their tags.
        sViewsWithIds.put(ViewIds.faqHeader, 4);
        sViewsWithIds.put(ViewIds.faqExpandable, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.ir.dtap.customView.TvBold questionView;
    @NonNull
    private final android.widget.ImageView expandIcon;
    @NonNull
    private final com.ir.dtap.customView.Tv responseView;
    // 0x1: expanded changed, 0x2: faq changed, 0x4: full rebind requested
    private long mDirtyFlags = -1L;

    public FaqItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FaqItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (net.cachapa.expandablelayout.ExpandableLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
        );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.questionView = (com.ir.dtap.customView.TvBold) bindings[1];
        this.questionView.setTag(null);
        this.expandIcon = (android.widget.ImageView) bindings[2];
        this.expandIcon.setTag(null);
        this.responseView = (com.ir.dtap.customView.Tv) bindings[3];
        this.responseView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4, which both the 0x5 and 0x6 masks in executeBindings include,
                // so every view is refreshed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 routes to setExpanded and id 8 to setFaq; the casts throw ClassCastException if a
        // value of the wrong type is passed.
        if (1 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setFaq((com.ir.dtap.model.Faq) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        // ORed in so a pending faq change or full rebind is kept.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setFaq(@Nullable com.ir.dtap.model.Faq Faq) {
        this.faq = Faq;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so a setter running during this pass marks new
            // work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;
        com.ir.dtap.model.Faq faq = this.faq;
        boolean androidxDatabindingViewDataBindingSafeUnboxExpanded = false;
        java.lang.String faqResponse = null;
        java.lang.String faqQuestion = null;
        Drawable expandIconDrawable = null;

        // 0x5 covers expanded (0x1) and full rebind (0x4); after setFaq alone the mask is 0x2, so
        // this block is skipped and the icon keeps its drawable. safeUnbox turns a null Boolean
        // into false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(Boolean)
                androidxDatabindingViewDataBindingSafeUnboxExpanded = ViewDataBinding.safeUnbox(expanded);
            // Bits 0x10 and 0x8 record which branch of expanded was taken; they are set on the
            // local copy only and are not read later in this method.
            if ((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                Context expandIconContext;
                // A null or false expanded takes the else branch and loads collapsedIcon.
                if(androidxDatabindingViewDataBindingSafeUnboxExpanded) {
                    // read android.widget.ImageView.getContext()
                    expandIconContext = this.expandIcon.getContext();
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(android.content.Context,int)
                    expandIconDrawable = AppCompatResources.getDrawable(expandIconContext, DrawableRes.expandedIcon);
                }
                else {
                    // read android.widget.ImageView.getContext()
                    expandIconContext = this.expandIcon.getContext();
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(android.content.Context,int)
                    expandIconDrawable = AppCompatResources.getDrawable(expandIconContext, DrawableRes.collapsedIcon);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null faq both strings stay null, so both text views are set to null.
                if (faq != null) {
                    // read com.ir.dtap.model.Faq.getResponse()
                    faqResponse = faq.getResponse();
                    // read com.ir.dtap.model.Faq.getQuestion()
                    faqQuestion = faq.getQuestion();
                }
        }
        // Texts are written only when faq changed (0x2) or a full rebind was requested (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.questionView, faqQuestion);
            TextViewBindingAdapter.setText(this.responseView, faqResponse);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Applies the drawable chosen above for the current expanded value.
            ImageViewBindingAdapter.setImageDrawable(this.expandIcon, expandIconDrawable);
        }
    }
}
