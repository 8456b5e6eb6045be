/*
 * Binds one Vehicle to a row of text views and a status badge. setVehicle stores the model, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads the plate, serial, card number,
 * activity and trailer names, and two codes from the model in one pass, and writes them to the
 * views. Activity code 2 picks one of two status strings, and final status 1 picks one of two
 * badge colours. Typefaces are set only on a full invalidation (bit 0x2), which the constructor
 * triggers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import res.Colors;
import res.StringRes;
import res.ViewIds;

public class VehicleInfoBinding extends VehicleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 8 to 10 come from these view ids and go to the superclass constructor. Slots 0 to
        // 7 are the root and the seven views that this class keeps privately.
        sViewsWithIds.put(ViewIds.statusIcon, 8);
        sViewsWithIds.put(ViewIds.arrowUp, 9);
        sViewsWithIds.put(ViewIds.actionDetails, 10);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final com.ir.dtap.customView.Tv serialText;
    @NonNull
    private final com.ir.dtap.customView.Tv plateText;
    @NonNull
    private final com.ir.dtap.customView.Tv cardNoText;
    @NonNull
    private final com.ir.dtap.customView.Tv activityText;
    @NonNull
    private final com.ir.dtap.customView.Tv statusText;
    @NonNull
    private final com.ir.dtap.customView.Tv trailerText;
    @NonNull
    private final com.ir.dtap.customView.TvBold statusBadge;

    /**
     * 0x1 marks a new vehicle and 0x2 a full invalidation. Bits 0x4 to 0x20 are set only on the
     * local copy in executeBindings, to record which branch each condition took.
     */
    private long mDirtyFlags = -1L;
    public VehicleInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, seven bound views and three views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private VehicleInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.Button) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.serialText = (com.ir.dtap.customView.Tv) bindings[1];
        this.serialText.setTag(null);
        this.plateText = (com.ir.dtap.customView.Tv) bindings[2];
        this.plateText.setTag(null);
        this.cardNoText = (com.ir.dtap.customView.Tv) bindings[3];
        this.cardNoText.setTag(null);
        this.activityText = (com.ir.dtap.customView.Tv) bindings[4];
        this.activityText.setTag(null);
        this.statusText = (com.ir.dtap.customView.Tv) bindings[5];
        this.statusText.setTag(null);
        this.trailerText = (com.ir.dtap.customView.Tv) bindings[6];
        this.trailerText.setTag(null);
        this.statusBadge = (com.ir.dtap.customView.TvBold) bindings[7];
        this.statusBadge.setTag(null);
        // Associates this binding with the root view; invalidateAll then schedules the first pass
        // with bit 0x2.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 8 is the binding id of the vehicle variable, the same id sent to notifyPropertyChanged.
        // Other ids return false without effect.
        if (8 == variableId) {
            setVehicle((com.ir.dtap.model.Vehicle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVehicle(@Nullable com.ir.dtap.model.Vehicle Vehicle) {
        this.mVehicle = Vehicle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a setter that runs during this pass marks
        // a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vehiclePlate = null;
        com.ir.dtap.model.Vehicle vehicle = mVehicle;
        java.lang.String statusTextString = null;
        boolean vehicleFinalStatusIdEqual1 = false;
        java.lang.String vehicleActivityTypeName = null;
        java.lang.Long vehicleVehicleCardNo = null;
        int statusBadgeColor = 0;
        java.lang.String vehicleTrailerTypeName = null;
        boolean vehicleActivityTypeCodeEqual2 = false;
        java.lang.Integer vehicleFinalStatusId = null;
        int vehicleFinalStatusIdInt1 = 0;
        int vehicleSerialNo = 0;
        int vehicleActivityTypeCode = 0;

        // 0x3 covers both a new vehicle and a full invalidation, so the first pass reads the model
        // even while it is still null.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null vehicle every value keeps its default: serial 0, null strings and
                // card number, and code 0. The status therefore falls to the other text and the
                // other colour.
                if (vehicle != null) {
                    // read vehicle.plateSerialNo
                    vehicleSerialNo = vehicle.getPlateSerialNo();
                    // read vehicle.generatePlate
                    vehiclePlate = vehicle.getGeneratePlate();
                    // read vehicle.activityTypeName
                    vehicleActivityTypeName = vehicle.getActivityTypeName();
                    // read vehicle.finalStatusId
                    vehicleFinalStatusId = vehicle.getFinalStatusId();
                    // read vehicle.trailerTypeName
                    vehicleTrailerTypeName = vehicle.getTrailerTypeName();
                    // read vehicle.vehicleCardNo
                    vehicleVehicleCardNo = vehicle.getVehicleCardNo();
                    // read vehicle.activityTypeCode
                    vehicleActivityTypeCode = vehicle.getActivityTypeCode();
                }

                // read vehicle.finalStatusId == 1
                vehicleFinalStatusIdInt1 = androidx.databinding.ViewDataBinding.safeUnbox(vehicleFinalStatusId);
                // safeUnbox turns a null status into 0, so for example null or 3 gives false and
                // only 1 gives true.
                vehicleFinalStatusIdEqual1 = (vehicleFinalStatusIdInt1) == (1);
            // read vehicle.activityTypeCode == 2
            vehicleActivityTypeCodeEqual2 = (vehicleActivityTypeCode) == (2);
            // Code 2 selects activityTypeCodeTwo, and any other code, such as 0 or 1, selects
            // activityTypeCodeOther. This block only records that branch in bit 0x8 or 0x4 of the
            // local flags, which nothing later in this method reads.
            if((dirtyFlags & 0x3L) != 0) {
                if(vehicleActivityTypeCodeEqual2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // status text depends on whether vehicle.activityTypeCode == 2
                statusTextString = ((vehicleActivityTypeCodeEqual2) ? (statusText.getResources().getString(StringRes.activityTypeCodeTwo)) : (statusText.getResources().getString(StringRes.activityTypeCodeOther)));
            // Likewise, bit 0x20 marks a final status of 1 and bit 0x10 any other status.
            if((dirtyFlags & 0x3L) != 0) {
                if(vehicleFinalStatusIdEqual1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // badge color depends on whether vehicle.finalStatusId == 1
                statusBadgeColor = androidx.databinding.ViewDataBinding.getColorFromResource(statusBadge, vehicleFinalStatusIdEqual1 ? Colors.finalStatusOne : Colors.finalStatusOther);
        }

        // Texts and badge colour are written only when the vehicle changed or everything was
        // invalidated, using the values computed above.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setIntText(this.serialText, vehicleSerialNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateText, vehiclePlate);
            // The card number is a nullable Long and is passed unchanged to the adapter.
            BindingAdapters.setLongText(this.cardNoText, vehicleVehicleCardNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityText, vehicleActivityTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trailerText, vehicleTrailerTypeName);
        // The background tint call is made only on API 21 or later, where
        // View.setBackgroundTintList exists; on earlier builds the badge keeps its own background.
        if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
            this.statusBadge.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(statusBadgeColor));
        }
        }
        // typefaces are applied only on a full invalidation
        if ((dirtyFlags & 0x2L) != 0) {
            // Each view looks up the same typeface name string from its own resources before the
            // adapter applies it.
            BindingAdapters.setTypeface(this.serialText, this.serialText.getResources().getString(StringRes.typefaceName));
            BindingAdapters.setTypeface(this.plateText, this.plateText.getResources().getString(StringRes.typefaceName));
            BindingAdapters.setTypeface(this.cardNoText, this.cardNoText.getResources().getString(StringRes.typefaceName));
            BindingAdapters.setTypeface(this.activityText, this.activityText.getResources().getString(StringRes.typefaceName));
            BindingAdapters.setTypeface(this.trailerText, this.trailerText.getResources().getString(StringRes.typefaceName));
        }
    }
}
