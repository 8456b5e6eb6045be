/*
 * Binds a vehicle, a check list and an enabled flag into a detail screen, and routes submit-button
 * clicks to the presenter's showGpsDialog. Each setter ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings snapshots and clears the mask, then updates only the view
 * groups whose inputs changed, and bit 0x10 forces every group. Fonts and the click listener are
 * applied only on a full rebind. The presenter is read when a click happens, so setting it
 * triggers no view update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.BindingAdapters;
import callback.ClickListener;
import app.checklist.VehicleCheckListPresenter;
import res.StringRes;
import res.ViewIds;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.customView.TvBold;
import com.ir.dtap.model.CheckList;
import com.ir.dtap.model.Vehicle;

public class VehicleDetailBinding extends VehicleCheckListBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The refresh layout and recycler view carry no binding expressions, so they are found by
        // id and placed in slots 12 and 13.
        sViewsWithIds.put(ViewIds.refreshLayout, 12);
        sViewsWithIds.put(ViewIds.recyclerView, 13);
    }

    private final NestedScrollView mboundView1;
    private final LinearLayout mboundView2;
    private final Tv mboundView3;
    private final Tv mboundView4;
    private final Tv mboundView5;
    private final Tv mboundView6;
    private final Tv mboundView7;
    private final Tv mboundView8;
    private final Tv mboundView9;
    private final RelativeLayout mboundView0;
    private final TvBold mboundView10;
    private final View.OnClickListener mCallback1;
    // Bits: 0x1 vehicle, 0x2 handler, 0x4 checkList, 0x8 enabled, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public VehicleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 13: slots 0 to 11 are tagged views, and slots 12 and 13 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }

    private VehicleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 11 is the submit button, slot 13 the RecyclerView and slot 12 the
        // SwipeRefreshLayout, passed in the order the superclass constructor expects.
        super(bindingComponent, root, 0, (Button) bindings[11], (RecyclerView) bindings[13], (SwipeRefreshLayout) bindings[12]);
        this.submitButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TvBold) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Tv) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Tv) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Tv) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Tv) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Tv) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Tv) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Tv) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because every update group in executeBindings also tests this
            // bit.
            mDirtyFlags = 0x10L;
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
        // Variable ids: 8 is the vehicle, 16 the view model, 7 the check list and 12 the enabled
        // flag. Any other id returns false.
        if (8 == variableId) {
            setVehicle((Vehicle) variable);
        } else if (16 == variableId) {
            setViewModel((VehicleCheckListPresenter) variable);
        } else if (7 == variableId) {
            setCheckList((CheckList) variable);
        } else if (12 == variableId) {
            // A non-null value that is not a Boolean fails this cast with ClassCastException.
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVehicle(@Nullable Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setCheckList(@Nullable CheckList CheckList) {
        this.mCheckList = CheckList;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        this.mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable VehicleCheckListPresenter Handler) {
        this.mViewModel = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading each field once gives a consistent snapshot for this pass even if a setter runs
        // meanwhile.
        Vehicle vehicle = mVehicle;
        CheckList checkList = mCheckList;
        Boolean enabled = mEnabled;
        String activityTypeString = null;
        int vehiclePlateSerialNo = 0;
        String vehicleGeneratePlate = null;
        String vehicleActivityTypeName = null;
        String vehicleTrailerTypeName = null;
        Long vehicleVehicleCardNo = null;
        String checkListExpireDate = null;
        int expireDateVisibility = 0;
        int enabledVisibility = 0;

        // Mask 0x11 is the vehicle bit or the full-rebind bit. With a null vehicle, the serial
        // stays 0, the texts and card number stay null, and the activity code stays 0.
        if ((dirtyFlags & 0x11L) != 0) {
            int vehicleActivityTypeCode = 0;
            if (vehicle != null) {
                vehiclePlateSerialNo = vehicle.getPlateSerialNo();
                vehicleGeneratePlate = vehicle.getGeneratePlate();
                vehicleActivityTypeName = vehicle.getActivityTypeName();
                vehicleTrailerTypeName = vehicle.getTrailerTypeName();
                vehicleVehicleCardNo = vehicle.getVehicleCardNo();
                vehicleActivityTypeCode = vehicle.getActivityTypeCode();
            }
            // For example, code 2 selects activityTypeSpecial. Code 0, which includes a null
            // vehicle, or any other code selects activityTypeDefault.
            boolean activityTypeIsTwo = vehicleActivityTypeCode == 2;

            if ((dirtyFlags & 0x11L) != 0) {
                if (activityTypeIsTwo) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // mboundView7's resources are used because that is the view that receives this string.
            activityTypeString = mboundView7.getResources().getString(
                    activityTypeIsTwo ? StringRes.activityTypeSpecial : StringRes.activityTypeDefault);
        }

        // Mask 0x14 is the check-list bit or the full-rebind bit. A null check list and a null
        // expire date both count as missing.
        if ((dirtyFlags & 0x14L) != 0) {
            if (checkList != null) {
                checkListExpireDate = checkList.getExpireDate();
            }
            boolean expireDateMissing = checkListExpireDate == null;
            if ((dirtyFlags & 0x14L) != 0) {
                if (expireDateMissing) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // A missing expire date hides its text view, and a present one shows it.
            expireDateVisibility = expireDateMissing ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null Boolean into false, so a null enabled flag shows the content
            // just as false does.
            boolean enabledValue = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x18L) != 0) {
                if (enabledValue) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // The content is hidden while enabled is true
            enabledVisibility = enabledValue ? View.GONE : View.VISIBLE;
        }

        // Runs only after invalidateAll, including the constructor's call, so typefaces and the
        // click listener are set once per full rebind rather than on every variable change.
        if ((dirtyFlags & 0x10L) != 0) {
            BindingAdapters.setButtonTypeface(this.submitButton, this.submitButton.getResources().getString(StringRes.defaultFont));
            this.submitButton.setOnClickListener(mCallback1);
            BindingAdapters.setTypeface(this.mboundView10, this.mboundView10.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView3, this.mboundView3.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView4, this.mboundView4.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView5, this.mboundView5.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView6, this.mboundView6.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView8, this.mboundView8.getResources().getString(StringRes.defaultFont));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.submitButton.setVisibility(enabledVisibility);
            this.mboundView1.setVisibility(enabledVisibility);
            this.mboundView2.setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            BindingAdapters.setIntText(this.mboundView3, vehiclePlateSerialNo);
            TextViewBindingAdapter.setText(this.mboundView4, vehicleGeneratePlate);
            // The card number is passed as a Long that can be null when the vehicle is null.
            BindingAdapters.setLongText(this.mboundView5, vehicleVehicleCardNo);
            TextViewBindingAdapter.setText(this.mboundView6, vehicleActivityTypeName);
            TextViewBindingAdapter.setText(this.mboundView7, activityTypeString);
            TextViewBindingAdapter.setText(this.mboundView8, vehicleTrailerTypeName);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Visibility and text change together, so a missing date leaves the view hidden with
            // null text.
            this.mboundView9.setVisibility(expireDateVisibility);
            TextViewBindingAdapter.setText(this.mboundView9, checkListExpireDate);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        VehicleCheckListPresenter handler = mViewModel;
        if (handler != null) {
            handler.showGpsDialog();
        }
    }
}
