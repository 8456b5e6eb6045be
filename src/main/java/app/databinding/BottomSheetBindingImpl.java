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

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 10 is the container, which has an id but no bound expression. mapBindings only
        // records it so it can be handed to the super constructor.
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
        // 11 is the number of binding slots, indices 0 to 10. It must cover the highest index read
        // below, or the array lookups go out of range.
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
        // Clearing the tags removes the markers mapBindings used to find these views, so they are
        // not matched again.
        this.animation.setTag(null);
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
        setRootTag(root);
        // Schedules the first pass, so every view gets its values before it is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. Every mask in executeBindings includes 0x80, so
                // this bit alone refreshes all views. It also replaces the all-ones start value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids must match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (26 == variableId) {
            setImageUrl((String) variable);
        }
        else if (25 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (3 == variableId) {
            setEnabledFlag((Boolean) variable);
        }
        else if (28 == variableId) {
            setActionText((String) variable);
        }
        else if (24 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (2 == variableId) {
            setShowAction((Boolean) variable);
        }
        else if (30 == variableId) {
            setFooterText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores into the actionText field, which drives primaryButton's text and visibility and half
     * of the divider rule.
     */
    @Override
    public void setImageUrl(@Nullable String ImageUrl) {
        this.actionText = ImageUrl;
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Stores into the footerText field, which drives secondaryLabel.
     */
    @Override
    public void setSecondaryText(@Nullable String SecondaryText) {
        this.footerText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Stores into the showAction field, which drives the animation and the frame.
     */
    @Override
    public void setEnabledFlag(@Nullable Boolean EnabledFlag) {
        this.showAction = EnabledFlag;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Stores into the imageUrl field, which drives secondaryButton and the other half of the
     * divider rule.
     */
    @Override
    public void setActionText(@Nullable String ActionText) {
        this.imageUrl = ActionText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    /**
     * Stores into the secondaryText field, which drives primaryLabel.
     */
    @Override
    public void setPrimaryText(@Nullable String PrimaryText) {
        this.secondaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Stores into the enabledFlag field, which drives the avatar, and the frame while showAction
     * is false.
     */
    @Override
    public void setShowAction(@Nullable Boolean ShowAction) {
        this.enabledFlag = ShowAction;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Stores into the primaryText field, which drives titleView.
     */
    @Override
    public void setFooterText(@Nullable String FooterText) {
        this.primaryText = FooterText;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so a field change never needs a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock. A setter that runs during this pass
        // therefore marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one set of values.
        String actionText = this.actionText;
        String footerText = this.footerText;
        Boolean showAction = this.showAction;
        String imageUrl = this.imageUrl;
        String secondaryText = this.secondaryText;
        Boolean enabledFlag = this.enabledFlag;
        String primaryText = this.primaryText;

        // Visibility values are View constants: 0 is VISIBLE and 8 is GONE. A view stays at 0
        // unless its condition hides it.
        int dividerVisibility = 0;
        int secondaryButtonVisibility = 0;
        int primaryButtonVisibility = 0;
        int secondaryLabelVisibility = 0;
        boolean showActionValue = false;
        int animationVisibility = 0;
        int primaryLabelVisibility = 0;
        boolean enabledFlagValue = false;
        int avatarVisibility = 0;
        int titleVisibility = 0;
        int frameVisibility = 0;

        if ((dirtyFlags & 0x89L) != 0) {
                boolean hasActionText = StringUtils.hasText(actionText);
                boolean hasImageUrl = StringUtils.hasText(imageUrl);
            if((dirtyFlags & 0x81L) != 0) {
                if(hasActionText) {
                        // Bits from 0x100 upward exist only in this local copy and record which
                        // branch was taken. Only 0x1000 is read back later.
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x88L) != 0) {
                if(hasImageUrl) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // primaryButton stays visible when actionText has text. It becomes GONE when
            // actionText is empty or null.
            if ((dirtyFlags & 0x81L) != 0 && !hasActionText) {
                primaryButtonVisibility = View.GONE;
            }
            // The divider shows only when both actionText and imageUrl have text. For example, "A"
            // with an empty imageUrl gives 8.
            boolean hasActionTextAndImageUrl = hasActionText & hasImageUrl;
            if ((dirtyFlags & 0x89L) != 0) {
                if(hasActionTextAndImageUrl) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
                dividerVisibility = (hasActionTextAndImageUrl) ? (0) : (8);
            if ((dirtyFlags & 0x88L) != 0) {
                secondaryButtonVisibility = (hasImageUrl) ? (0) : (8);
            }
        }

        if ((dirtyFlags & 0x82L) != 0) {
                boolean hasFooterText = StringUtils.hasText(footerText);
            if ((dirtyFlags & 0x82L) != 0) {
                if(hasFooterText) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                secondaryLabelVisibility = (hasFooterText) ? (0) : (8);
        }

        if ((dirtyFlags & 0xa4L) != 0) {
                // safeUnbox turns a null Boolean into false, so an unset showAction hides the
                // animation.
                showActionValue = ViewDataBinding.safeUnbox(showAction);
            if ((dirtyFlags & 0xa4L) != 0) {
                if(showActionValue) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0) {
                if(showActionValue) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x84L) != 0) {
                animationVisibility = (showActionValue) ? (0) : (8);
            }
        }

        if ((dirtyFlags & 0x90L) != 0) {
                boolean hasSecondaryText = StringUtils.hasText(secondaryText);
            if ((dirtyFlags & 0x90L) != 0) {
                if(hasSecondaryText) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                primaryLabelVisibility = (hasSecondaryText) ? (0) : (8);
        }

        if ((dirtyFlags & 0xa0L) != 0) {
                enabledFlagValue = ViewDataBinding.safeUnbox(enabledFlag);
            if ((dirtyFlags & 0x10a0L) != 0) {
                if(enabledFlagValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                avatarVisibility = (enabledFlagValue) ? (0) : (8);
        }

        if ((dirtyFlags & 0xc0L) != 0) {
                boolean hasPrimaryText = StringUtils.hasText(primaryText);
            if ((dirtyFlags & 0xc0L) != 0) {
                if(hasPrimaryText) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                titleVisibility = (hasPrimaryText) ? (0) : (8);
        }

        // 0x1000 is set above when showAction is false; the avatar visibility is then needed for the frame
        if ((dirtyFlags & 0x1000L) != 0) {
                // enabledFlag is read again here. The 0xa0 block is skipped when only showAction
                // changed, which would leave avatarVisibility at its default of 0.
                enabledFlagValue = ViewDataBinding.safeUnbox(enabledFlag);
            if ((dirtyFlags & 0x10a0L) != 0) {
                if(enabledFlagValue) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                avatarVisibility = (enabledFlagValue) ? (0) : (8);
        }

        // the frame is visible while the animation shows, otherwise it follows the avatar
        if ((dirtyFlags & 0xa4L) != 0) {
                frameVisibility = (showActionValue) ? (0) : (avatarVisibility);
        }
        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {
            // Views are written only after all values are computed. Each write is guarded by the
            // bits of the variables it reads.
            this.animation.setVisibility(animationVisibility);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.mboundView1.setVisibility(frameVisibility);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.mboundView8.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            TextViewBindingAdapter.setText(this.primaryLabel, secondaryText);
            this.primaryLabel.setVisibility(primaryLabelVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryLabel, footerText);
            this.secondaryLabel.setVisibility(secondaryLabelVisibility);
        }
        // Fonts do not depend on any variable, so they are applied only on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            BindingAdapters.setButtonTypeface(this.primaryButton, this.primaryButton.getResources().getString(StringRes.FONT));
            BindingAdapters.setButtonTypeface(this.secondaryButton, this.secondaryButton.getResources().getString(StringRes.FONT));
            BindingAdapters.setTypeface(this.titleView, this.titleView.getResources().getString(StringRes.FONT));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, actionText);
            this.primaryButton.setVisibility(primaryButtonVisibility);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryButton, imageUrl);
            this.secondaryButton.setVisibility(secondaryButtonVisibility);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, primaryText);
            this.titleView.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.avatar.setVisibility(avatarVisibility);
        }
    }
    // dirty flags: 0x1 actionText, 0x2 footerText, 0x4 showAction, 0x8 imageUrl,
    // 0x10 secondaryText, 0x20 enabledFlag, 0x40 primaryText, 0x80 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
