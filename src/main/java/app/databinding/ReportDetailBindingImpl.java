/*
 * Fills a report detail screen from one Report: plain text fields, a plate serial shown through an
 * int adapter, a status shown through a status adapter, and four rows hidden when their text is
 * empty. setReport marks bit 0x1 and requests a rebind; executeBindings snapshots and clears the
 * mask, reads every getter once, derives the visibilities, and writes all views whenever the
 * report changed or a full rebind was requested. Fonts are applied only on a full rebind, and the
 * recycler is passed to the superclass without being bound here.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.BindingAdapters;
import res.StringRes;
import res.ViewIds;

public class ReportDetailBindingImpl extends ReportListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler is found by id, as slot 13; slots 0 to 12 are cast by the constructor,
        // so mapBindings needs 14 slots.
        sViewsWithIds.put(ViewIds.reportRecycler, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final com.ir.dtap.customView.Tv plateSerialView;
    @NonNull
    private final com.ir.dtap.customView.Tv expireDateView;
    @NonNull
    private final android.widget.LinearLayout traceCodeRow;
    @NonNull
    private final com.ir.dtap.customView.Tv traceCodeView;
    @NonNull
    private final com.ir.dtap.customView.Tv generatePlateView;
    @NonNull
    private final com.ir.dtap.customView.Tv vehicleCardNoView;
    @NonNull
    private final android.widget.LinearLayout vehicleCardRow;
    @NonNull
    private final com.ir.dtap.customView.Tv companyNameView;
    @NonNull
    private final com.ir.dtap.customView.Tv statusView;
    @NonNull
    private final android.widget.LinearLayout submitRow;
    @NonNull
    private final com.ir.dtap.customView.Tv submitDateView;
    @NonNull
    private final android.widget.LinearLayout expireRow;
    // 0x1: report changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public ReportDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ReportDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so no observable is watched and onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        );
        // Each slot is cast to its expected view type, so a layout change that moves a view fails
        // here with ClassCastException.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.plateSerialView = (com.ir.dtap.customView.Tv) bindings[1];
        this.plateSerialView.setTag(null);
        this.expireDateView = (com.ir.dtap.customView.Tv) bindings[10];
        this.expireDateView.setTag(null);
        // The rows in slots 4, 7, 9 and 11 are kept only so their visibility can be toggled.
        this.traceCodeRow = (android.widget.LinearLayout) bindings[11];
        this.traceCodeRow.setTag(null);
        this.traceCodeView = (com.ir.dtap.customView.Tv) bindings[12];
        this.traceCodeView.setTag(null);
        this.generatePlateView = (com.ir.dtap.customView.Tv) bindings[2];
        this.generatePlateView.setTag(null);
        this.vehicleCardNoView = (com.ir.dtap.customView.Tv) bindings[3];
        this.vehicleCardNoView.setTag(null);
        this.vehicleCardRow = (android.widget.LinearLayout) bindings[4];
        this.vehicleCardRow.setTag(null);
        this.companyNameView = (com.ir.dtap.customView.Tv) bindings[5];
        this.companyNameView.setTag(null);
        this.statusView = (com.ir.dtap.customView.Tv) bindings[6];
        this.statusView.setTag(null);
        this.submitRow = (android.widget.LinearLayout) bindings[7];
        this.submitRow.setTag(null);
        this.submitDateView = (com.ir.dtap.customView.Tv) bindings[8];
        this.submitDateView.setTag(null);
        this.expireRow = (android.widget.LinearLayout) bindings[9];
        this.expireRow.setTag(null);
        // The root is tagged after every view is assigned; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the initial -1 until the constructor's
        // invalidateAll replaces it.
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
                // Replaces the mask with 0x2; since executeBindings tests 0x3 for data, a full
                // rebind rewrites every text and visibility as well as the fonts.
                mDirtyFlags = 0x2L;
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
        // Id 8 is the only variable; a value that is not a Report makes the cast throw
        // ClassCastException.
        if (8 == variableId) {
            setReport((com.ir.dtap.model.Report) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReport(@Nullable com.ir.dtap.model.Report Report) {
        this.report = Report;
        synchronized(this) {
            // ORed in so a pending full-rebind bit survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with id 8, the same id setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock; a setReport arriving during the pass sets a fresh bit
            // and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one report even if setReport runs
        // meanwhile.
        com.ir.dtap.model.Report report = this.report;
        java.lang.String reportCompanyName = null;
        java.lang.Integer reportPlateSerial = null;
        java.lang.String reportGeneratePlate = null;
        java.lang.String reportExpireDate = null;
        int reportStatus = 0;
        java.lang.String reportSubmitDate = null;
        java.lang.String reportTraceCode = null;
        java.lang.String reportVehicleCardNo = null;
        int plateSerialValue = 0;
        int companyNameVisibility = 0;
        int expireDateVisibility = 0;
        int submitDateVisibility = 0;
        int traceCodeVisibility = 0;

        // 0x3 means report changed (0x1) or full rebind (0x2); after setReport alone the mask is
        // 0x1, so this block runs and the font block below does not.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null report every string stays null and status stays 0, so all four rows
                // end up GONE.
                if (report != null) {
                    // read com.ir.dtap.model.Report.getCompanyName()
                    reportCompanyName = report.getCompanyName();
                    // read com.ir.dtap.model.Report.getPlateSerial()
                    reportPlateSerial = report.getPlateSerial();
                    // read com.ir.dtap.model.Report.getGeneratePlate()
                    reportGeneratePlate = report.getGeneratePlate();
                    // read com.ir.dtap.model.Report.getExpireDate()
                    reportExpireDate = report.getExpireDate();
                    // read com.ir.dtap.model.Report.getStatus()
                    reportStatus = report.getStatus();
                    // read com.ir.dtap.model.Report.getSubmitDate()
                    reportSubmitDate = report.getSubmitDate();
                    // read com.ir.dtap.model.Report.getTraceCode()
                    reportTraceCode = report.getTraceCode();
                    // read com.ir.dtap.model.Report.getVehicleCardNo()
                    reportVehicleCardNo = report.getVehicleCardNo();
                }


                // TextUtils.isEmpty is true for null or zero-length text; safeUnbox on the next
                // line turns a null serial into 0.
                boolean companyNameEmpty = TextUtils.isEmpty(reportCompanyName);
                // read androidx.databinding.ViewDataBinding.safeUnbox(Integer)
                plateSerialValue = ViewDataBinding.safeUnbox(reportPlateSerial);
                boolean expireDateEmpty = TextUtils.isEmpty(reportExpireDate);
                boolean submitDateEmpty = TextUtils.isEmpty(reportSubmitDate);
                boolean traceCodeEmpty = TextUtils.isEmpty(reportTraceCode);
            // Bits 0x4 through 0x200 record which branch each emptiness test took; they are set on
            // the local copy only and are not read again in this method.
            if ((dirtyFlags & 0x3L) != 0) {
                if(companyNameEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(expireDateEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(submitDateEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(traceCodeEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Each row is GONE when its text is null or empty and VISIBLE otherwise; a null
                // expire date, for example, gives GONE for expireRow.
                expireDateVisibility = expireDateEmpty ? View.GONE : View.VISIBLE;
                submitDateVisibility = submitDateEmpty ? View.GONE : View.VISIBLE;
                companyNameVisibility = companyNameEmpty ? View.GONE : View.VISIBLE;
                traceCodeVisibility = traceCodeEmpty ? View.GONE : View.VISIBLE;
        }

        // Writes use the values computed above, so when the block above was skipped, this one is
        // skipped by the same mask.
        if ((dirtyFlags & 0x3L) != 0) {

            // The int serial goes through the setIntText adapter, which receives 0 when the report
            // or its serial is null.
            BindingAdapters.setIntText(this.plateSerialView, plateSerialValue);
            TextViewBindingAdapter.setText(this.expireDateView, reportExpireDate);
            this.traceCodeRow.setVisibility(traceCodeVisibility);
            TextViewBindingAdapter.setText(this.traceCodeView, reportTraceCode);
            TextViewBindingAdapter.setText(this.generatePlateView, reportGeneratePlate);
            TextViewBindingAdapter.setText(this.vehicleCardNoView, reportVehicleCardNo);
            // vehicleCardRow takes the company name's visibility; no visibility is derived from
            // the vehicle card number.
            this.vehicleCardRow.setVisibility(companyNameVisibility);
            TextViewBindingAdapter.setText(this.companyNameView, reportCompanyName);
            // The int status goes through setStatusText; a null report passes 0.
            BindingAdapters.setStatusText(this.statusView, reportStatus);
            this.submitRow.setVisibility(submitDateVisibility);
            TextViewBindingAdapter.setText(this.submitDateView, reportSubmitDate);
            this.expireRow.setVisibility(expireDateVisibility);
        }
        // Fonts change only on a full rebind, so a new report keeps the fonts already applied.
        if ((dirtyFlags & 0x2L) != 0) {

            // Each of the eight text views gets the font named by StringRes.fontName, read through
            // its own resources.
            com.ir.dtap.customView.Tv oldPlateSerialView = this.plateSerialView;

            // read android.content.res.Resources.getString(int)
            java.lang.String plateSerialViewFont = ((this.plateSerialView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldPlateSerialView, plateSerialViewFont);
            com.ir.dtap.customView.Tv oldExpireDateView = this.expireDateView;

            // read android.content.res.Resources.getString(int)
            java.lang.String expireDateViewFont = ((this.expireDateView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldExpireDateView, expireDateViewFont);
            com.ir.dtap.customView.Tv oldTraceCodeView = this.traceCodeView;

            // read android.content.res.Resources.getString(int)
            java.lang.String traceCodeViewFont = ((this.traceCodeView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldTraceCodeView, traceCodeViewFont);
            com.ir.dtap.customView.Tv oldGeneratePlateView = this.generatePlateView;

            // read android.content.res.Resources.getString(int)
            java.lang.String generatePlateViewFont = ((this.generatePlateView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldGeneratePlateView, generatePlateViewFont);
            com.ir.dtap.customView.Tv oldVehicleCardNoView = this.vehicleCardNoView;

            // read android.content.res.Resources.getString(int)
            java.lang.String vehicleCardNoViewFont = ((this.vehicleCardNoView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldVehicleCardNoView, vehicleCardNoViewFont);
            com.ir.dtap.customView.Tv oldCompanyNameView = this.companyNameView;

            // read android.content.res.Resources.getString(int)
            java.lang.String companyNameViewFont = ((this.companyNameView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldCompanyNameView, companyNameViewFont);
            com.ir.dtap.customView.Tv oldStatusView = this.statusView;

            // read android.content.res.Resources.getString(int)
            java.lang.String statusViewFont = ((this.statusView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldStatusView, statusViewFont);
            com.ir.dtap.customView.Tv oldSubmitDateView = this.submitDateView;

            // read android.content.res.Resources.getString(int)
            java.lang.String submitDateViewFont = ((this.submitDateView.getResources().getString(StringRes.fontName)));

            BindingAdapters.setTypeface(oldSubmitDateView, submitDateViewFont);
        }
    }
}
