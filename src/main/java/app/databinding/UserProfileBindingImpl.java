/*
 * Shows a user's photo, full name and phone number on a profile screen. Setting the user sets bit
 * 0x1 and setting the view model sets bit 0x2, and each setter requests a rebind. invalidateAll
 * sets bit 0x4; under that bit, executeBindings applies the font to the text views and attaches
 * the seven click listeners. User fields are rebound when bit 0x1 or bit 0x4 is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickListener;
import app.binding.BindingAdapters;
import app.feedback.MoreViewModel;
import com.ir.dtap.model.UserInfo;
import res.StringRes;
import res.ViewIds;

/**
 * Binds the user and the view model to the profile screen. All seven clickable rows report back
 * through _internalCallbackOnClick by source id.
 */
public class UserProfileBindingImpl extends UserProfileBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_IDS = new SparseIntArray();

    static {
        // The animation and divider views are found by view id into slots 17 and 18. Slots 0 to 16
        // come from layout tags.
        SPARSE_IDS.put(ViewIds.animationView, 17);
        SPARSE_IDS.put(ViewIds.dividerView, 18);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final com.ir.dtap.customView.TvBold nameTitle;
    @NonNull
    private final com.ir.dtap.customView.TvBold phoneTitle;
    @NonNull
    private final com.ir.dtap.customView.TvBold logoutTitle;
    @NonNull
    private final com.ir.dtap.customView.TvBold fullNameTitle;
    @NonNull
    private final com.ir.dtap.customView.Tv phoneText;
    @NonNull
    private final LinearLayout profileLayout;
    @NonNull
    private final LinearLayout logoutLayout;
    @NonNull
    private final LinearLayout editLayout;
    @NonNull
    private final com.ir.dtap.customView.Tv emailText;
    @NonNull
    private final com.ir.dtap.customView.Tv firstNameText;
    @NonNull
    private final com.ir.dtap.customView.Tv lastNameText;

    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView profileImage;

    public UserProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nineteen slots are the highest index used, 18, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, SPARSE_IDS));
    }

    /**
     * Each listener gets a source id from 1 to 7. The ids must be distinct and must match a case
     * in _internalCallbackOnClick, or the click does nothing.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListenerA;
    @Nullable
    private final android.view.View.OnClickListener clickListenerB;
    @Nullable
    private final android.view.View.OnClickListener clickListenerC;
    @Nullable
    private final android.view.View.OnClickListener clickListenerD;
    @Nullable
    private final android.view.View.OnClickListener clickListenerE;
    @Nullable
    private final android.view.View.OnClickListener clickListenerF;
    @Nullable
    private final android.view.View.OnClickListener clickListenerG;
    // variables
    private long dirtyFlags = -1L;


    private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The base class receives the animation view, four of the clickable layouts and the
        // divider. The remaining slots are cast into this class's own fields below.
        super(bindingComponent, root, 0,
                (com.aghajari.rlottie.AXrLottieImageView) bindings[17]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[9]
                , (android.view.View) bindings[18]);
        this.scrollView = ((androidx.core.widget.NestedScrollView) bindings[0]);
        this.scrollView.setTag(null);
        this.nameTitle = ((com.ir.dtap.customView.TvBold) bindings[10]);
        this.nameTitle.setTag(null);
        this.profileLayout = ((LinearLayout) bindings[11]);
        this.profileLayout.setTag(null);
        this.phoneTitle = ((com.ir.dtap.customView.TvBold) bindings[12]);
        this.phoneTitle.setTag(null);
        this.firstNameText = ((com.ir.dtap.customView.Tv) bindings[14]);
        this.firstNameText.setTag(null);
        this.lastNameText = ((com.ir.dtap.customView.Tv) bindings[16]);
        this.lastNameText.setTag(null);
        this.profileImage = ((com.google.android.material.imageview.ShapeableImageView) bindings[2]);
        this.profileImage.setTag(null);
        this.fullNameTitle = ((com.ir.dtap.customView.TvBold) bindings[3]);
        this.fullNameTitle.setTag(null);
        this.phoneText = ((com.ir.dtap.customView.Tv) bindings[4]);
        this.phoneText.setTag(null);
        this.editLayout = ((LinearLayout) bindings[5]);
        this.editLayout.setTag(null);
        this.emailText = ((com.ir.dtap.customView.Tv) bindings[6]);
        this.emailText.setTag(null);
        this.logoutLayout = ((LinearLayout) bindings[7]);
        this.logoutLayout.setTag(null);
        this.logoutTitle = ((com.ir.dtap.customView.TvBold) bindings[8]);
        this.logoutTitle.setTag(null);
        topLayout.setTag(null);
        middleLayout.setTag(null);
        bottomLayout.setTag(null);
        footerLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListenerA = new ClickListener(this, 1);
        clickListenerB = new ClickListener(this, 7);
        clickListenerC = new ClickListener(this, 5);
        clickListenerD = new ClickListener(this, 3);
        clickListenerE = new ClickListener(this, 4);
        clickListenerF = new ClickListener(this, 6);
        clickListenerG = new ClickListener(this, 2);
        // Sets bit 0x4, so the first pass attaches these listeners. The listener fields are final,
        // so attaching them again on a later full invalidation changes nothing.
        invalidateAll();
    }

    @Override
    public void setUser(@Nullable UserInfo User) {
        this.user = User;
        synchronized (this) {
            // Bit 0x1 makes the next pass re-read every user field.
            dirtyFlags |= 0x1L;
        }
        // Ids 8 and 16 here match the ids that setVariable dispatches on.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MoreViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 is never tested in executeBindings. _internalCallbackOnClick reads the view model at
            // click time, so a new one takes effect on the next click.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String phoneNumber = null;
        String profileLink = null;
        String firstName = null;
        String lastName = null;
        String fullName;
        String phone;

        synchronized (this) {
            // The flags are copied and cleared under the lock, so setters that run during the pass
            // set fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserInfo user = this.user;

        if ((dirtyFlags & 0x5L) != 0) {
            if (user != null) {
                profileLink = user.getProfilePictureLink();
                phoneNumber = user.getPhoneNumber();
                firstName = user.getFirstName();
                lastName = user.getLastName();
            }
            // A zero is prefixed to the stored number, so "123" becomes "0123", and the first and
            // last names are joined with a single space.
            phone = "0" + phoneNumber;
            fullName = firstName + " " + lastName;
        } else {
            // When only bit 0x2 is set, these stay null but are never written, because the setters
            // below also require bit 0x1 or 0x4.
            phone = null;
            fullName = null;
        }

        // Fonts and listeners depend on no variable, so they are applied only on a full
        // invalidation, not on each user change.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTypeface(nameTitle, nameTitle.getResources().getString(StringRes.typefaceName));
            profileLayout.setOnClickListener(clickListenerC);
            BindingAdapters.setTypeface(phoneTitle, phoneTitle.getResources().getString(StringRes.typefaceName));
            BindingAdapters.setTypeface(firstNameText, firstNameText.getResources().getString(StringRes.typefaceName));
            BindingAdapters.setTypeface(lastNameText, lastNameText.getResources().getString(StringRes.typefaceName));
            BindingAdapters.setTypeface(fullNameTitle, fullNameTitle.getResources().getString(StringRes.typefaceName));
            editLayout.setOnClickListener(clickListenerG);
            BindingAdapters.setTypeface(emailText, emailText.getResources().getString(StringRes.typefaceName));
            logoutLayout.setOnClickListener(clickListenerD);
            BindingAdapters.setTypeface(logoutTitle, logoutTitle.getResources().getString(StringRes.typefaceName));
            topLayout.setOnClickListener(clickListenerF);
            middleLayout.setOnClickListener(clickListenerA);
            bottomLayout.setOnClickListener(clickListenerB);
            footerLayout.setOnClickListener(clickListenerE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Photo, full name and phone are set together. The image loader also receives the
            // animation view.
            BindingAdapters.loadImage(profileImage, profileLink, animationView);
            TextViewBindingAdapter.setText(fullNameTitle, fullName);
            TextViewBindingAdapter.setText(phoneText, phone);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment discards any pending 0x1 or 0x2 bit. Bit 0x4 rebinds the user fields
            // anyway, and the view model is read only when a row is tapped.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 8 or 16 is reported as not set.
        if (8 == variableId) {
            setUser((UserInfo) variable);
        } else if (16 == variableId) {
            setViewModel((MoreViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        MoreViewModel viewModel;
        // For example, a tap on bottomLayout arrives with id 7 and, if a model is set, calls
        // openAbout. A tap on profileLayout arrives with id 5 and calls openProfile.
        switch (sourceId) {
            case 7: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openAbout();
                }
                break;
            }
            case 5: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openProfile();
                }
                break;
            }
            case 3: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openHelp();
                }
                break;
            }
            case 4: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openSettings();
                }
                break;
            }
            case 6: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openTerms();
                }
                break;
            }
            case 1: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openNotifications();
                }
                break;
            }
            case 2: {
                viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.openFeedback();
                }
                break;
            }
        }
    }

}
