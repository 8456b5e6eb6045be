/*
 * Binds a UserInfo to the profile screen's text and image views and sends clicks from three views
 * to a ProfilePresenter. Each setter stores its value, sets a dirty bit under the lock and
 * requests a rebind. executeBindings takes and clears the bits, then applies only the groups whose
 * bits are set: 0x4 sets typefaces and listeners, and 0x1 or 0x4 refreshes texts and the avatar.
 * Each ClickListener is built with this object and a source id, and _internalCallbackOnClick
 * switches on that id to open the matching presenter dialog.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.ProfilePresenter;
import app.binding.BindingAdapters;
import callback.ClickListener;
import res.StringRes;
import res.ViewIds;
import com.aghajari.rlottie.AXrLottieImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.TvBold;
import com.ir.dtap.model.UserInfo;

/**
 * Binds user info and a presenter to the profile screen. Three click sources are told apart by
 * callback id.
 */
public class UserInfoBindingImpl extends UserInfoBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts, so mapBindings gets null for includes.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 12 and 13 have no binding expressions, so they are found by id and passed to the
        // base constructor.
        sViewsWithIds.put(ViewIds.profileFrame, 12);
        sViewsWithIds.put(ViewIds.loadingAnimation, 13);
    }

    /**
     * These views carry expressions but are not exposed by the base class. The constructor takes
     * each from its slot and clears its tag.
     */
    private final ScrollView mboundView0;
    private final Button mboundView10;
    private final TvBold mboundView2;
    private final TvBold mboundView3;
    private final TvBold mboundView4;
    private final TvBold mboundView5;
    private final ImageView mboundView6;
    private final TvBold mboundView7;
    private final TvBold mboundView8;
    private final TvBold mboundView9;
    /**
     * The source ids are fixed: 1 goes to mboundView6 (phone dialog), 2 to mboundView10 (password
     * dialog) and 3 to actionButton (logout dialog), matching the cases in
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback2;
    // Bits: 0x1 userInfo, 0x2 presenter, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public UserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: 0 to 11 come from the layout's bound views, and 12 and 13 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, sViewsWithIds));
    }

    private UserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 13, 11, 1 and 12 become animationView, actionButton, avatarView and the frame,
        // in the base constructor's parameter order.
        super(bindingComponent, root, 0, (AXrLottieImageView) bindings[13], (Button) bindings[11], (ShapeableImageView) bindings[1], (FrameLayout) bindings[12]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (TvBold) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TvBold) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TvBold) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TvBold) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TvBold) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TvBold) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TvBold) bindings[9];
        this.mboundView9.setTag(null);
        this.actionButton.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        // The listeners are created before invalidateAll, so the first executeBindings attaches
        // non-null listeners.
        mCallback1 = new ClickListener(this, 1);
        // This replaces the initial -1 with only the full-rebind bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and is included in both masks used in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so a presenter-only change (0x2) reports pending work even
            // though it updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only ids 8 and 16 are accepted. Any other id returns false.
        if (8 == variableId) {
            // A value of the wrong type throws ClassCastException. A null value is stored and
            // later clears the texts.
            setUserInfo((UserInfo) variable);
        } else if (16 == variableId) {
            setPresenter((ProfilePresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable UserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized (this) {
            // The bit is OR-ed in, so it adds to bits already pending until the next
            // executeBindings clears them all.
            mDirtyFlags |= 0x1L;
        }
        // Property id 8 is the same id that setVariable maps to the user info.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable ProfilePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // The presenter is read only when a click happens, so its bit (0x2) triggers no view
            // update in executeBindings.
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
        // Copying and clearing under the lock means that a setter running during this pass sets a
        // fresh bit and schedules another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one UserInfo even if
        // setUserInfo runs meanwhile.
        UserInfo userInfo = mUserInfo;
        String userInfoFirstName = null;
        String userInfoLastName = null;
        String userInfoCertificateNumber = null;
        String userInfoUsername = null;
        String userInfoActivityTypeName = null;
        String userInfoProfilePictureLink = null;
        String phoneNumberText = null;
        String org = null;

        // 0x5 means the user info changed or a full rebind is pending.
        if ((dirtyFlags & 0x5L) != 0) {
            String userInfoPhoneNumber = null;
            boolean userInfoActiveOrg = false;
            // With null user info every string stays null and userInfoActiveOrg stays false.
            if (userInfo != null) {
                userInfoProfilePictureLink = userInfo.getProfilePictureLink();
                userInfoCertificateNumber = userInfo.getCertificateNumber();
                userInfoUsername = userInfo.getUsername();
                userInfoActivityTypeName = userInfo.getActivityTypeName();
                userInfoPhoneNumber = userInfo.getPhoneNumber();
                userInfoFirstName = userInfo.getFirstName();
                userInfoActiveOrg = userInfo.isActiveOrg();
                userInfoLastName = userInfo.getLastName();
            }

            if ((dirtyFlags & 0x5L) != 0) {
                if (userInfoActiveOrg) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Adds a leading zero to the stored number, for example "123456" becomes "0123456".
            phoneNumberText = "0" + userInfoPhoneNumber;
            // isActiveOrg stays false when the user info is null, so the inactive-organization
            // string is shown.
            org = this.mboundView8.getResources().getString(userInfoActiveOrg ? StringRes.orgActive : StringRes.orgInactive);
        }

        // Bit 0x4 comes only from invalidateAll. Typefaces and listeners do not depend on the user
        // info, so setUserInfo alone does not reapply them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView10.setOnClickListener(mCallback2);
            // Each text view gets the font named by StringRes.defaultFont, looked up through that
            // view's own resources.
            BindingAdapters.setTypeface(this.mboundView2, this.mboundView2.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView3, this.mboundView3.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView4, this.mboundView4.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView5, this.mboundView5.getResources().getString(StringRes.defaultFont));
            // The avatar-area image view sends source id 1, which toggles the phone dialog.
            this.mboundView6.setOnClickListener(mCallback1);
            BindingAdapters.setTypeface(this.mboundView7, this.mboundView7.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView8, this.mboundView8.getResources().getString(StringRes.defaultFont));
            BindingAdapters.setTypeface(this.mboundView9, this.mboundView9.getResources().getString(StringRes.defaultFont));
            // actionButton sends source id 3, which shows the logout dialog.
            this.actionButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // First name, username and last name go to slots 2, 3 and 4. The formatted phone goes
            // to slot 5.
            TextViewBindingAdapter.setText(this.mboundView2, userInfoFirstName);
            TextViewBindingAdapter.setText(this.mboundView3, userInfoUsername);
            TextViewBindingAdapter.setText(this.mboundView4, userInfoLastName);
            TextViewBindingAdapter.setText(this.mboundView5, phoneNumberText);
            // Slot 7 shows the certificate number, slot 8 the organization status string and slot
            // 9 the activity type name.
            TextViewBindingAdapter.setText(this.mboundView7, userInfoCertificateNumber);
            TextViewBindingAdapter.setText(this.mboundView8, org);
            TextViewBindingAdapter.setText(this.mboundView9, userInfoActivityTypeName);
            // The loading animation view is passed along with the link. The link is null when no
            // user info is set.
            BindingAdapters.loadImage(this.avatarView, userInfoProfilePictureLink, this.animationView);
        }
    }

    /**
     * Each ClickListener calls this with the id it was built with, so the id alone tells which
     * view was tapped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // The presenter is read once per click. A null presenter or an unmatched sourceId does
        // nothing.
        ProfilePresenter presenter = mPresenter;

        // For example, a tap on actionButton arrives with sourceId 3 and calls showLogoutDialog if
        // a presenter is set.
        switch (sourceId) {
            case 3: {
                if (presenter != null) {
                    presenter.showLogoutDialog();
                }
                break;
            }
            case 1: {
                if (presenter != null) {
                    presenter.togglePhoneDialog();
                }
                break;
            }
            case 2: {
                if (presenter != null) {
                    presenter.togglePasswordDialog();
                }
                break;
            }
        }
    }
}
