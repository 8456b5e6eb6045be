/*
 * Binds one checklist entry to a row: title, priority, error text, a status line and an action
 * button label, with the row background chosen by the entry's error flag. Setting the item sets
 * bit 0x1, and invalidateAll sets bit 0x4. executeBindings takes and clears these bits under the
 * lock, derives every value from the item, and then pushes the values to the views in one block.
 * The status line's text and color depend on the checklist state and on health, and its visibility
 * depends on the function code. The title typeface is applied only on a full invalidation.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import adapters.CheckListAdapter;
import app.binding.BindingAdapters;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.customView.TvBold;
import com.ir.dtap.model.DtaPCheckListsItem;
import res.DrawableRes;
import res.Colors;
import res.StringRes;

public class CheckListItemBinding extends CheckListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = null;

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final TvBold priorityText;
    @NonNull
    private final Tv localPriorityText;
    @NonNull
    private final Tv errorText;


    public CheckListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills six slots, indexed 0 to 5, which the private constructor casts. With
        // no sparse id table, every bound view is found through its layout tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_IDS));
    }

    // variables
    private long dirtyFlags = -1L;

    private CheckListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0
                , (Button) bindings[3],
                (Tv) bindings[2]);

        // Clearing each tag removes the binding marker that mapBindings matched on.
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.root = ((LinearLayout) bindings[0]);
        this.root.setTag(null);
        this.priorityText = ((com.ir.dtap.customView.TvBold) bindings[1]);
        this.priorityText.setTag(null);
        this.localPriorityText = ((com.ir.dtap.customView.Tv) bindings[4]);
        this.localPriorityText.setTag(null);
        this.errorText = ((Tv) bindings[5]);
        this.errorText.setTag(null);
        setRootTag(root);
        // Sets bit 0x4, so the first executeBindings fills every view and also applies the
        // typeface.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 8 and 16 are the same ids the setters pass to notifyPropertyChanged. Any other id is
        // left unhandled and reported as false.
        if (8 == variableId) {
            setCheckListItem((DtaPCheckListsItem) variable);
        } else if (16 == variableId) {
            setViewModel((CheckListAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCheckListItem(@Nullable DtaPCheckListsItem CheckListItem) {
        this.checkListItem = CheckListItem;
        synchronized (this) {
            // Bit 0x1 makes the next executeBindings re-read every field of the item. The lock
            // pairs with the snapshot taken in executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CheckListAdapter ViewModel) {
        // Only stores the adapter. No dirty bit is set, and executeBindings does not read it.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String name = null;
        String actionButtonText = null;
        String errorMessage = null;
        String localPriorityMessage = null;
        int code = 0;
        int localPriorityTextColor = 0;
        int errorVisibility = 0;
        int localPriorityVisibility = 0;

        synchronized (this) {
            // The flags are copied and zeroed together, so a setter that runs during the rest of
            // the pass sets fresh bits and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DtaPCheckListsItem CheckListItem = this.checkListItem;
        String localPriority = null;

        boolean errorIsImageLes = false;
        boolean hasInventoryValue = false;
        boolean isHealthy = false;
        int checklistState = 0;
        boolean functionCodeText2 = false;
        boolean functionCodeText = false;
        Drawable resId = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // A null item leaves code 0, state 0 and the error flag false. The row then shows the
            // default background, hidden error text, and a visible unhealthy status line.
            if (CheckListItem != null) {
                code = CheckListItem.getCode();
                errorIsImageLes = CheckListItem.getErrorIsImageLes();
                localPriority = CheckListItem.getLocalPriority();
                name = CheckListItem.getName();
                errorMessage = CheckListItem.getErrorMessage();
                checklistState = CheckListItem.getChecklistState();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (errorIsImageLes) {
                    dirtyFlags |= 0x11000L;
                } else {
                    dirtyFlags |= 0x8800L;
                }
            }
            functionCodeText = (code == 1);

            errorVisibility = errorIsImageLes ? View.VISIBLE : View.GONE;
            resId = errorIsImageLes ? AppCompatResources.getDrawable(root.getContext(), DrawableRes.imageLessBackground) : AppCompatResources.getDrawable(root.getContext(), DrawableRes.defaultBackground);
            // A state of -1 selects the negative action label here and, further down, the negative
            // status text and color. The bits set just below send any other state through the
            // health check.
            hasInventoryValue = checklistState == -1;
            if ((dirtyFlags & 0x5L) != 0) {
                if (functionCodeText) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (hasInventoryValue) {
                    // Of the two values, only 0x20280 contains bits 0x200 and 0x80, which gate the
                    // health color and the health message.
                    dirtyFlags |= 0x40500L;
                } else {
                    dirtyFlags |= 0x20280L;
                }
            }
            actionButtonText = actionButton.getResources().getString(hasInventoryValue ? StringRes.actionStateNegative : StringRes.actionStateDefault);
        }
        // Bit 0x2000 is set only when the code is not 1, so this is true exactly when the code is
        // 2.
        functionCodeText2 = (dirtyFlags & 0x2000L) != 0 && code == 2;

        // health status text and color are only needed when the state is not -1
        if ((dirtyFlags & 0x280L) != 0) {
            if (CheckListItem != null) {
                // Health is read only when the state is not -1. For example, state 2 with
                // isHealthy true yields the healthy string in the healthy color.
                isHealthy = CheckListItem.isHealthy();
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if (isHealthy) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (isHealthy) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }

            // Bit 0x200 is clear only when the state is -1, and the block below then sets the
            // negative color, so the 0 fallback is replaced.
            localPriorityTextColor = (dirtyFlags & 0x200L) != 0 ? getColorFromResource(localPriorityText, isHealthy ? Colors.healthyColor : Colors.unhealthyColor) : 0;
            if ((dirtyFlags & 0x80L) != 0) {
                localPriorityMessage = isHealthy ? localPriorityText.getResources().getString(StringRes.statusHealthy) : localPriorityText.getResources().getString(StringRes.statusUnhealthy);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (hasInventoryValue) {
                // For state -1 the health block did not run, so the status shows the negative
                // string in the negative color.
                localPriorityMessage = localPriorityText.getResources().getString(StringRes.statusStateNegative);
            }
            if (hasInventoryValue) {
                localPriorityTextColor = getColorFromResource(localPriorityText, Colors.stateNegativeColor);
            }
            if (functionCodeText) {
                functionCodeText2 = true;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (functionCodeText2) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Bit 0x8 means the code is neither 1 nor 2, so code 3 is checked only then. The same
            // flag is reused to hold that result.
            functionCodeText = (code == 3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            functionCodeText2 = functionCodeText2 ? true : functionCodeText;

            if ((dirtyFlags & 0x5L) != 0) {
                if (functionCodeText2) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // Codes 1, 2 and 3 hide the status line, and any other code shows it. Trace for code
            // 3: false at the code-2 check, bit 0x8 set, true at the code-3 check, so GONE.
            localPriorityVisibility = functionCodeText2 ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(actionButton, actionButtonText);
            TextViewBindingAdapter.setText(titleText, name);
            // The background was resolved earlier from the root's context: the image-less drawable
            // when the error flag is true, otherwise the default one. The same flag also shows or
            // hides the error text.
            ViewBindingAdapter.setBackground(root, resId);
            TextViewBindingAdapter.setText(priorityText, localPriority);
            TextViewBindingAdapter.setText(localPriorityText, localPriorityMessage);
            localPriorityText.setTextColor(localPriorityTextColor);
            localPriorityText.setVisibility(localPriorityVisibility);
            TextViewBindingAdapter.setText(errorText, errorMessage);
            errorText.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Setting the item never sets bit 0x4, so the title font is applied only after
            // invalidateAll.
            BindingAdapters.setTypeface(titleText, titleText.getResources().getString(StringRes.typefaceName));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one set but not yet consumed by a pass, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops pending bits. This is harmless because bit 0x4
            // alone passes the 0x5 mask and rebinds every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields to the base class, so there is nothing observed to
        // react to.
        return false;
    }
}
