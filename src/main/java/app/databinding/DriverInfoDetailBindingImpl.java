/*
 * Fills a scrolling driver profile screen from one DriverInfo object and routes two button clicks
 * to a DriverInfoPresenter. Setters mark bit 0x1 for driverInfo or 0x2 for handler under the
 * instance lock and request a rebind. executeBindings then takes the bits, reads each DriverInfo
 * getter once, turns the two numbers and the active flag into text, and writes all seven fields
 * together. Typefaces and click listeners are attached only on a full rebind (0x4), which the
 * constructor triggers. The handler is read when a click arrives, so bit 0x2 alone rewrites no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.ir.dtap.model.DriverInfo;

import app.account.DriverInfoPresenter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import res.ViewIds;

public class DriverInfoDetailBindingImpl extends DriverInfoBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only PLACEHOLDER_LOTTIE is found by id, in slot 10. It is the one mapped view whose tag
        // the constructor leaves untouched.
        sViewsWithIds.put(ViewIds.PLACEHOLDER_LOTTIE, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView1;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView2;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView3;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView4;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView5;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView6;
    @NonNull
    private final com.ir.dtap.customView.Tv mboundView7;
    @NonNull
    private final com.ir.dtap.customView.Button mboundView8;
    @NonNull
    private final com.ir.dtap.customView.Button mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public DriverInfoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: 0 to 9 hold the bound views and 10 holds the placeholder.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DriverInfoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no fields are observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (com.aghajari.rlottie.AXrLottieImageView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.imageview.ShapeableImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ir.dtap.customView.Tv) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ir.dtap.customView.Tv) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ir.dtap.customView.Tv) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ir.dtap.customView.Tv) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ir.dtap.customView.Tv) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ir.dtap.customView.Tv) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ir.dtap.customView.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.ir.dtap.customView.Button) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        // Both listeners exist before invalidateAll schedules the first pass that attaches them.
        mCallback1 = new ClickListener(this, 1);
        // Sets only 0x4. Because 0x4 is inside the 0x5 mask, the first pass writes the texts from
        // the current driverInfo, which may still be null, and also attaches fonts and listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 matches both the 0x5 mask for the data and the 0x4 mask for the one-time
                // setup.
                mDirtyFlags = 0x4L;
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
        // 8 and 16 match the IDs the setters notify. A value of any other type makes the cast
        // throw ClassCastException.
        if (8 == variableId) {
            setDriverInfo((com.ir.dtap.model.DriverInfo) variable);
        }
        else if (16 == variableId) {
            setHandler((DriverInfoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDriverInfo(@Nullable com.ir.dtap.model.DriverInfo DriverInfo) {
        this.mDriverInfo = DriverInfo;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so a new DriverInfo rewrites all seven data views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable DriverInfoPresenter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings: clicks read mHandler directly, so no
            // view needs rewriting.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared in the same locked step as the read, so a setter that runs during this pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        DriverInfo driverInfo = mDriverInfo;

        // These defaults stand for a null driverInfo: both numbers 0, every string null and the
        // status inactive.
        int driverInfoCardNo = 0;
        java.lang.String driverInfoImgURL = null;
        long driverInfoLicenceNo = 0L;
        java.lang.String driverInfoNationalCode = null;
        java.lang.String driverInfoFirstName = null;
        boolean driverInfoIsActiveOrg = false;
        java.lang.String driverInfoLastName = null;
        boolean driverInfoCardNoEqualsV0 = false;
        boolean driverInfoLicenceNoEqualsV0 = false;
        java.lang.String driverInfoActiveOrgText = null;
        java.lang.String strCardNumber = null;
        java.lang.String strLicenseNo = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (driverInfo != null) {
                    // read driverInfo.cardNo
                    driverInfoCardNo = driverInfo.getCardNo();
                    // read driverInfo.imgURL
                    driverInfoImgURL = driverInfo.getImgURL();
                    // read driverInfo.drivingLicenceNo
                    driverInfoLicenceNo = driverInfo.getDrivingLicenceNo();
                    // read driverInfo.nationalCode
                    driverInfoNationalCode = driverInfo.getNationalCode();
                    // read driverInfo.firstName
                    driverInfoFirstName = driverInfo.getFirstName();
                    // read driverInfo.activeOrg
                    driverInfoIsActiveOrg = driverInfo.isActiveOrg();
                    // read driverInfo.lastName
                    driverInfoLastName = driverInfo.getLastName();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if(driverInfoIsActiveOrg) {
                            // Bits above 0x4 live only in this local copy; 0x8 and 0x80 are tested
                            // below to decide whether to format the numbers.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                driverInfoCardNoEqualsV0 = (driverInfoCardNo) == (0);
                driverInfoLicenceNoEqualsV0 = (driverInfoLicenceNo) == (0L);
                // Both status strings are read from mboundView7's resources, the view that shows
                // the result.
                driverInfoActiveOrgText = driverInfoIsActiveOrg ? this.mboundView7.getResources().getString(StringRes.ACTIVE) : this.mboundView7.getResources().getString(StringRes.INACTIVE);
            if ((dirtyFlags & 0x5L) != 0) {
                if(driverInfoCardNoEqualsV0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        // 0x8 marks cardNo as non-zero, so it gets formatted below.
                        dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if(driverInfoLicenceNoEqualsV0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // the numbers are only turned into text when they are not zero
        if ((dirtyFlags & 0x8L) != 0) {
                // Example: cardNo 1234 sets 0x8 and gives "1234", while cardNo 0 sets 0x10
                // instead, skips this step, and the text stays null.
                strCardNumber = java.lang.String.valueOf(driverInfoCardNo);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                strLicenseNo = java.lang.String.valueOf(driverInfoLicenceNo);
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // Zero becomes null here, and a TextView shows null as empty text.
                strCardNumber = driverInfoCardNoEqualsV0 ? null : strCardNumber;
                strLicenseNo = driverInfoLicenceNoEqualsV0 ? null : strLicenseNo;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // loadImage receives placeholderLottie along with the URL; the URL is null when
            // driverInfo is null.
            BindingAdapters.loadImage(this.mboundView1, driverInfoImgURL, placeholderLottie);
            TextViewBindingAdapter.setText(this.mboundView2, driverInfoFirstName);
            TextViewBindingAdapter.setText(this.mboundView3, driverInfoLastName);
            TextViewBindingAdapter.setText(this.mboundView4, strCardNumber);
            TextViewBindingAdapter.setText(this.mboundView5, driverInfoNationalCode);
            TextViewBindingAdapter.setText(this.mboundView6, strLicenseNo);
            TextViewBindingAdapter.setText(this.mboundView7, driverInfoActiveOrgText);
        }
        // Only a full rebind gets here: fonts come from the FONT resource and the listeners never
        // change, so later driverInfo updates skip this block.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTypeface(this.mboundView2, this.mboundView2.getResources().getString(StringRes.FONT));
            BindingAdapters.setTypeface(this.mboundView3, this.mboundView3.getResources().getString(StringRes.FONT));
            BindingAdapters.setTypeface(this.mboundView4, this.mboundView4.getResources().getString(StringRes.FONT));
            BindingAdapters.setTypeface(this.mboundView5, this.mboundView5.getResources().getString(StringRes.FONT));
            BindingAdapters.setTypeface(this.mboundView6, this.mboundView6.getResources().getString(StringRes.FONT));
            BindingAdapters.setTypeface(this.mboundView7, this.mboundView7.getResources().getString(StringRes.FONT));
            BindingAdapters.setButtonTypeface(this.mboundView8, this.mboundView8.getResources().getString(StringRes.FONT));
            // mCallback1 on mboundView8 and mCallback2 on mboundView9 match IDs 1 and 2 in
            // _internalCallbackOnClick.
            this.mboundView8.setOnClickListener(mCallback1);
            BindingAdapters.setButtonTypeface(this.mboundView9, this.mboundView9.getResources().getString(StringRes.FONT));
            this.mboundView9.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        DriverInfoPresenter handler = mHandler;

        // mHandler is read once into a local, so a click before any setHandler call, or after
        // setHandler(null), does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            switch(callbackArg_0) {
                // ID 1 passes the clicked view to onBackClick, ID 2 calls onNextClick without it,
                // and any other ID matches no case.
                case 1: {
                    // handler.onBackClick
                    handler.onBackClick(callbackArg_1);
                    break;
                }
                case 2: {
                    // handler.onNextClick
                    handler.onNextClick();
                    break;
                }
            }
        }
    }
    // dirty flags: 0x1 driverInfo, 0x2 handler, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
