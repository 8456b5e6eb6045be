/*
 * Turns seven bindable fields into view text and visibility through a dirty-bit protocol. Each
 * setter stores its value, ORs its bit into mDirtyFlags under the instance lock, notifies
 * listeners and asks for a rebind. executeBindings later takes and clears all bits at once,
 * derives every visibility as 0 (VISIBLE) or 8 (GONE), and then writes only the views whose mask
 * matches. The constructor gets its views from mapBindings as an eleven-slot array and passes
 * eight of them to the superclass. It ends with invalidateAll, so the first pass sets every view.
 * setVariable is the ID-keyed route into the same setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import util.StringUtils;
import res.StringRes;
import res.ViewIds;

/**
 * Binds seven string and Boolean variables to the text and visibility of the btm_root layout. Each
 * variable owns one dirty bit, and 0x80 forces every view to refresh.
 */
public class BottomSheetBindingImpl extends BottomSheetBinding  {

    /**
     * Null, so mapBindings resolves no included layouts for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only CONTAINER is looked up by id, landing in slot 10. mapBindings fills the other slots
        // from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.CONTAINER, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final android.view.View mboundView8;

    public BottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the length of the bindings array: slots 0 to 9 hold bound views and slot 10 holds
        // CONTAINER, so every index used in the private constructor must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private BottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parameter order of the BottomSheetBinding constructor.
        super(bindingComponent, root, 0
            , (com.aghajari.rlottie.AXrLottieImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[10]
            , (com.ir.dtap.customView.Tv) bindings[5]
            , (com.ir.dtap.customView.Tv) bindings[6]
            , (com.ir.dtap.customView.Button) bindings[7]
            , (com.ir.dtap.customView.Button) bindings[9]
            , (com.ir.dtap.customView.TvBold) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            );
        // Each bound view's tag is reset to null once mapBindings has found it. bindings[10] keeps
        // its tag because it was found by id.
        this.animation.setTag(null);
        // Slots 0, 1 and 8 stay private to this class: 1 receives frameVisibility and 8 receives
        // dividerVisibility in executeBindings, while 0 only has its tag cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.primaryLabel.setTag(null);
        this.secondaryLabel.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleView.setTag(null);
        this.avatar.setTag(null);
        // Stores this binding on the root view so the library can find the binding from that view
        // later.
        setRootTag(root);
        // Must come last, after every view field is assigned, because it sets the full-rebind bit
        // and schedules the first pass that touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x80 is contained in every mask executeBindings tests,
                // so any per-variable bits already pending add nothing.
                mDirtyFlags = 0x80L;
        }
        // Schedules a pass instead of running it here, so several setters called in a row are
        // handled together in one pass that sees all their bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each ID here matches the one its setter passes to notifyPropertyChanged, for example 26
        // for setNegativeButtonText. A value of the wrong type makes the cast throw
        // ClassCastException, while null passes through.
        if (26 == variableId) {
            setNegativeButtonText((String) variable);
        }
        else if (25 == variableId) {
            setMessageRight((String) variable);
        }
        else if (3 == variableId) {
            setIsRawLottie((Boolean) variable);
        }
        else if (28 == variableId) {
            setPositiveButtonText((String) variable);
        }
        else if (24 == variableId) {
            setMessage((String) variable);
        }
        else if (2 == variableId) {
            setIsImage((Boolean) variable);
        }
        else if (30 == variableId) {
            setTitle((String) variable);
        }
        else {
            // Returning false tells the caller this binding has no variable with that ID.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores into the negativeButtonText field, which drives primaryButton's text and visibility
     * and half of the divider rule.
     */
    @Override
    public void setNegativeButtonText(@Nullable String NegativeButtonText) {
        this.negativeButtonText = NegativeButtonText;
        // The lock pairs with the read-and-clear in executeBindings, so a bit set while a pass is
        // running survives for the next pass instead of being wiped.
        synchronized(this) {
            // Bit 0x1 sits in both 0x81 and 0x89, so a change here also recomputes the divider.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Stores into the messageRight field, which drives secondaryLabel.
     */
    @Override
    public void setMessageRight(@Nullable String MessageRight) {
        this.messageRight = MessageRight;
        synchronized(this) {
            // Bit 0x2 is only in the 0x82 masks, so only secondaryLabel is rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Stores into the isRawLottie field, which drives the animation and the frame.
     */
    @Override
    public void setIsRawLottie(@Nullable Boolean IsRawLottie) {
        this.isRawLottie = IsRawLottie;
        synchronized(this) {
            // Bit 0x4 sits in 0x84 for the animation and 0xa4 for the frame.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores into the positiveButtonText field, which drives secondaryButton and the other half of
     * the divider rule.
     */
    @Override
    public void setPositiveButtonText(@Nullable String PositiveButtonText) {
        this.positiveButtonText = PositiveButtonText;
        synchronized(this) {
            // Bit 0x8 sits in 0x88 and 0x89, so the divider is recomputed along with
            // secondaryButton.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Stores into the message field, which drives primaryLabel.
     */
    @Override
    public void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized(this) {
            // Bit 0x10 is only in 0x90, which covers primaryLabel.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Stores into the isImage field, which drives the avatar, and the frame while isRawLottie
     * is false.
     */
    @Override
    public void setIsImage(@Nullable Boolean IsImage) {
        this.isImage = IsImage;
        synchronized(this) {
            // Bit 0x20 sits in 0xa0 and 0xa4, so the frame is recomputed along with the avatar.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores into the title field, which drives titleView.
     */
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 0x40 is only in 0xc0, which covers titleView.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: the superclass was given 0 local fields, so there is no observed field to
        // report on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so each pending bit is handled by exactly
            // one pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass works from this single read of each field.
        String negativeButtonText = this.negativeButtonText;
        String messageRight = this.messageRight;
        Boolean isRawLottie = this.isRawLottie;
        String positiveButtonText = this.positiveButtonText;
        String message = this.message;
        Boolean isImage = this.isImage;
        String title = this.title;

        // A default of 0 equals View.VISIBLE. Each value is overwritten only when its block runs,
        // and it is applied only under the same mask.
        int dividerVisibility = 0;
        int secondaryButtonVisibility = 0;
        int primaryButtonVisibility = 0;
        int secondaryLabelVisibility = 0;
        boolean isRawLottieValue = false;
        int animationVisibility = 0;
        int primaryLabelVisibility = 0;
        boolean isImageValue = false;
        int avatarVisibility = 0;
        int titleVisibility = 0;
        int frameVisibility = 0;

        // Mask 0x89 means negativeButtonText, positiveButtonText or a full rebind. Both presence
        // checks run here because the divider needs both texts.
        if ((dirtyFlags & 0x89L) != 0) {
                boolean hasNegativeButtonText = StringUtils.hasText(negativeButtonText);
                boolean hasPositiveButtonText = StringUtils.hasText(positiveButtonText);
            if((dirtyFlags & 0x81L) != 0) {
                if(hasNegativeButtonText) {
                        // Bits above 0x80 are set only in this local copy, never in mDirtyFlags,
                        // so they just record which branch this pass took.
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(hasPositiveButtonText) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // primaryButton stays visible when negativeButtonText has text. It becomes GONE when
            // negativeButtonText is empty or null.
            if ((dirtyFlags & 0x81L) != 0 && !hasNegativeButtonText) {
                primaryButtonVisibility = View.GONE;
            }
            // The divider shows only when both negativeButtonText and positiveButtonText have text.
            // For example, "A" with an empty positiveButtonText gives 8.
            boolean hasBothButtonTexts = hasNegativeButtonText & hasPositiveButtonText;
            if ((dirtyFlags & 0x89L) != 0) {
                if(hasBothButtonTexts) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                // Recomputed whenever this block runs: a change to positiveButtonText alone (0x8)
                // still lands here, and the result is applied under the same 0x89 mask.
                dividerVisibility = (hasBothButtonTexts) ? (0) : (8);
            if ((dirtyFlags & 0x88L) != 0) {
                // 8 is View.GONE, so secondaryButton drops out of the layout rather than leaving a
                // blank gap.
                secondaryButtonVisibility = (hasPositiveButtonText) ? (0) : (8);
            }
        }

        if ((dirtyFlags & 0x82L) != 0) {
                boolean hasMessageRight = StringUtils.hasText(messageRight);
            if ((dirtyFlags & 0x82L) != 0) {
                if(hasMessageRight) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                // For example, a null or empty messageRight gives 8 and hides secondaryLabel.
                secondaryLabelVisibility = (hasMessageRight) ? (0) : (8);
        }

        // Mask 0xa4 includes isImage's 0x20 because the frame needs isRawLottieValue even when
        // only isImage changed.
        if ((dirtyFlags & 0xa4L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset isRawLottie hides the
                // animation.
                isRawLottieValue = ViewDataBinding.safeUnbox(isRawLottie);
            if ((dirtyFlags & 0xa4L) != 0) {
                if(isRawLottieValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        // 0x1000 means isRawLottie is false in this pass. It is the derived bit
                        // tested again below, where the frame falls back to the avatar's
                        // visibility.
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0) {
                if(isRawLottieValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0) {
                // Applied only under 0x84, so an isImage-only change computes isRawLottieValue but
                // leaves the animation untouched.
                animationVisibility = (isRawLottieValue) ? (0) : (8);
            }
        }

        if ((dirtyFlags & 0x90L) != 0) {
                boolean hasMessage = StringUtils.hasText(message);
            if ((dirtyFlags & 0x90L) != 0) {
                if(hasMessage) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                primaryLabelVisibility = (hasMessage) ? (0) : (8);
        }

        if ((dirtyFlags & 0xa0L) != 0) {
                // safeUnbox maps null to false, so an unset isImage gives the avatar 8.
                isImageValue = ViewDataBinding.safeUnbox(isImage);
            if ((dirtyFlags & 0x10a0L) != 0) {
                if(isImageValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                avatarVisibility = (isImageValue) ? (0) : (8);
        }

        if ((dirtyFlags & 0xc0L) != 0) {
                boolean hasTitle = StringUtils.hasText(title);
            if ((dirtyFlags & 0xc0L) != 0) {
                if(hasTitle) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                titleVisibility = (hasTitle) ? (0) : (8);
        }

        // 0x1000 is set above when isRawLottie is false; the avatar visibility is then needed for
        // the frame
        if ((dirtyFlags & 0x1000L) != 0) {
                // isImage is read again here. The 0xa0 block is skipped when only isRawLottie
                // changed, which would leave avatarVisibility at its default of 0.
                isImageValue = ViewDataBinding.safeUnbox(isImage);
            if ((dirtyFlags & 0x10a0L) != 0) {
                if(isImageValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // Example: only isRawLottie changes to false while isImage is true. dirtyFlags is
                // 0x4, so the 0xa0 block is skipped; this branch gives avatarVisibility 0, and the
                // frame below becomes 0.
                avatarVisibility = (isImageValue) ? (0) : (8);
        }

        // the frame is visible while the animation shows, otherwise it follows the avatar
        if ((dirtyFlags & 0xa4L) != 0) {
                // With isRawLottie true the frame is 0 whatever isImage holds. With isRawLottie
                // false and isImage false or null, the frame is 8.
                frameVisibility = (isRawLottieValue) ? (0) : (avatarVisibility);
        }
        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {
            // Writes start only after every value is derived, because the frame needs both flags
            // settled first.
            this.animation.setVisibility(animationVisibility);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.mboundView1.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.mboundView8.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.primaryLabel, message);
            this.primaryLabel.setVisibility(primaryLabelVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryLabel, messageRight);
            this.secondaryLabel.setVisibility(secondaryLabelVisibility);
        }
        // Typefaces are set only on a full rebind, that is after construction or invalidateAll,
        // since they depend on the FONT resource and on no variable.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setButtonTypeface(this.primaryButton, this.primaryButton.getResources().getString(StringRes.FONT));
            BindingAdapters.setButtonTypeface(this.secondaryButton, this.secondaryButton.getResources().getString(StringRes.FONT));
            BindingAdapters.setTypeface(this.titleView, this.titleView.getResources().getString(StringRes.FONT));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, negativeButtonText);
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, positiveButtonText);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
            this.titleView.setVisibility(titleVisibility);
        }
        // The avatar is written only under 0xa0. In the isRawLottie-only case above,
        // avatarVisibility feeds the frame while the avatar view keeps its earlier value.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.avatar.setVisibility(avatarVisibility);
        }
    }
    // dirty flags: 0x1 negativeButtonText, 0x2 messageRight, 0x4 isRawLottie,
    // 0x8 positiveButtonText, 0x10 message, 0x20 isImage, 0x40 title, 0x80 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
