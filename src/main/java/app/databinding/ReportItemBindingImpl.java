/*
 * Binds one report row: it shows fields of a Report in text views, hides a detail section when the
 * report's company name is empty, and routes the action button's click to a ReportAdapter.
 * Variables arrive through setReport, setUser and setPlateSerial, or through setVariable with ids
 * 8, 16 and 27. Each of setReport and setUser ORs a dirty bit and requests a rebind;
 * executeBindings then copies and clears the bits and redraws only what they cover. The adapter
 * and report are read again at click time, so a new adapter needs no view update.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.ReportAdapter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.Report;

public class ReportItemBindingImpl extends ReportItemBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final Tv plateText;
    @NonNull
    private final Tv cardNoText;
    @NonNull
    private final LinearLayout detailLayout;
    @NonNull
    private final Tv companyNameText;
    @NonNull
    private final Tv statusText;
    @NonNull
    private final Tv expireDateText;
    @NonNull
    private final Tv serialText;
    @Nullable
    private final View.OnClickListener clickListener;
    /**
     * Bit 0x2 is the report, 0x4 the adapter and 0x8 the one-time setup from invalidateAll; -1
     * keeps hasPendingBindings true until the first pass.
     */
    private long dirtyFlags = -1L;

    public ReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots and no id map: root at 0, the seven text and layout views at 1 to 7 and the
        // action button at 8, all found by their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, sparseIntArray));
    }

    private ReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 , (Button) bindings[8]);
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.companyNameText = (Tv) bindings[1];
        this.companyNameText.setTag(null);
        this.plateText = (Tv) bindings[2];
        this.plateText.setTag(null);
        this.cardNoText = (Tv) bindings[3];
        this.cardNoText.setTag(null);
        this.detailLayout = (LinearLayout) bindings[4];
        this.detailLayout.setTag(null);
        this.expireDateText = (Tv) bindings[5];
        this.expireDateText.setTag(null);
        this.statusText = (Tv) bindings[6];
        this.statusText.setTag(null);
        this.serialText = (Tv) bindings[7];
        this.serialText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ReportAdapter user = this.user;
        Report report = this.report;

        // A click with no adapter set does nothing; with an adapter but no report, loadCheckList
        // receives null.
        if (user != null) {
            user.loadCheckList(report);
        }
    }

    @Override
    public void setReport(@Nullable Report report) {
        this.report = report;
        synchronized(this) {
            // 0x2 is part of the mask 0xa tested in executeBindings, so a new report redraws every
            // report-driven view.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setUser(@Nullable ReportAdapter user) {
        this.user = user;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so setting the adapter changes no view.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        Report report = this.report;
        // generated plate
        String plateText = null;
        // visibility of detailLayout
        int companyNameTextCompanyNameTextTypeEmptyIsEmptyReportCompanyNameCompanyNameTextIsEmptyReportCompanyNameTextIntgetVisibility = 0;
        String cardNoText = null;
        String expireDateText = null;
        int statusText = 0;
        // plate serial, boxed and unboxed
        Integer serialText = null;
        int plateSerial = 0;
        // company name
        String companyNameText1 = null;
        // true when the company name is empty
        boolean companyNameTextCompanyNameTextTypeEmpty = false;

        // 0xa is 0x8 | 0x2, so the report views are filled both on the first pass after
        // invalidateAll and whenever the report changes.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null report every value keeps its default: null texts, status 0 and a null
            // serial.
            if(report != null) {
                companyNameText1 = report.getCompanyName();
                plateText = report.getGeneratePlate();
                cardNoText = report.getVehicleCardNo();
                expireDateText = report.getExpireDate();
                statusText = report.getStatus();
                serialText = report.getPlateSerial();
            }


            // For example, a report whose company name is "" or null, or no report at all, gives
            // true here and the detail layout becomes GONE; a non-empty name makes it VISIBLE.
            companyNameTextCompanyNameTextTypeEmpty = TextUtils.isEmpty(companyNameText1);
            // safeUnbox turns a null serial into 0, so setIntText never receives null.
            plateSerial = ViewDataBinding.safeUnbox(serialText);
            if((dirtyFlags & 0xaL) != 0) {
                if(companyNameTextCompanyNameTextTypeEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // TextUtils.isEmpty(companyNameText1) ? View.GONE : View.VISIBLE
            companyNameTextCompanyNameTextTypeEmptyIsEmptyReportCompanyNameCompanyNameTextIsEmptyReportCompanyNameTextIntgetVisibility = ((companyNameTextCompanyNameTextTypeEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x8L is only set by invalidateAll: one-time setup of the listener and typefaces
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters.setButtonTypeface(this.actionButton, this.actionButton.getResources().getString(StringRes.fontName));
            this.actionButton.setOnClickListener(clickListener);
            BindingAdapters.setTypeface(this.companyNameText, this.companyNameText.getResources().getString(StringRes.fontName));
            BindingAdapters.setTypeface(this.plateText, this.plateText.getResources().getString(StringRes.fontName));
            BindingAdapters.setTypeface(this.cardNoText, this.cardNoText.getResources().getString(StringRes.fontName));
            BindingAdapters.setTypeface(this.expireDateText, this.expireDateText.getResources().getString(StringRes.fontName));
            BindingAdapters.setTypeface(this.statusText, this.statusText.getResources().getString(StringRes.fontName));
            BindingAdapters.setTypeface(this.serialText, this.serialText.getResources().getString(StringRes.fontName));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setIntText(this.companyNameText, plateSerial);
            TextViewBindingAdapter.setText(this.plateText, plateText);
            TextViewBindingAdapter.setText(this.cardNoText, cardNoText);
            this.detailLayout.setVisibility(companyNameTextCompanyNameTextTypeEmptyIsEmptyReportCompanyNameCompanyNameTextIsEmptyReportCompanyNameTextIntgetVisibility);
            TextViewBindingAdapter.setText(this.expireDateText, companyNameText1);
            // The status is passed as a raw int; with no report it is 0.
            BindingAdapters.setStatusText(this.statusText, statusText);
            TextViewBindingAdapter.setText(this.serialText, expireDateText);
        }
    }

    public void setPlateSerial(@Nullable Integer plateSerial) {
        this.position = plateSerial;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x8 only; because 0x8 lies in mask 0xa, this pass
                // also fills the report views, with a null report if none is set.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for ids 27, 8 and 16, and false for any other id, leaving every variable
        // unchanged.
        boolean variableSet = true;
        if (27 == variableId) {
            setPlateSerial((Integer) variable);
        }
        else if (8 == variableId) {
            setReport((Report) variable);
        }
        else if (16 == variableId) {
            setUser((ReportAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
