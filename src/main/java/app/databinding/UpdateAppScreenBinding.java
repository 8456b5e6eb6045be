/*
 * Builds the concrete update screen on UpdateAppBinding. Three dirty bits are kept under the
 * instance lock: 0x1 for the version name, 0x2 for the UpdateApp and 0x4 for a full rebind, and
 * each setter also notifies listeners of its variable id. executeBindings takes and clears the
 * bits, then updates only the views tied to the bits that were set. The base's message, version,
 * button and progress views are stored but never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.model.UpdateApp;

import app.binding.BindingAdapters;

import res.StringRes;
import res.ViewIds;

/**
 * Concrete update screen. The version name drives the Lottie view, the update comment goes to
 * commentText, and titleText gets a font.
 */
public class UpdateAppScreenBinding extends UpdateAppBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 9 are found by id. Slots 0 to 3, the scroll root, the Lottie view, the title
        // and the comment text, are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.update_message,4);
        sViewsWithIds.put(ViewIds.update_button,5);
        sViewsWithIds.put(ViewIds.cancel_button,6);
        sViewsWithIds.put(ViewIds.update_layout,7);
        sViewsWithIds.put(ViewIds.update_progress,8);
        sViewsWithIds.put(ViewIds.update_version,9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollRoot;
    @NonNull
    private final com.aghajari.rlottie.AXrLottieImageView lottieView;
    @NonNull
    private final com.ir.dtap.customView.Tv commentText;

    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1;
    public UpdateAppScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UpdateAppScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base messageText is slot 4 (update_message). The comment is shown in commentText,
        // slot 3.
        super(bindingComponent, root, 0
            , (com.ir.dtap.customView.Button) bindings[5]
            , (com.ir.dtap.customView.Button) bindings[6]
            , (com.ir.dtap.customView.Tv) bindings[9]
            , (com.ir.dtap.customView.Tv) bindings[2]
            , (com.ir.dtap.customView.Tv) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.scrollRoot = (android.widget.ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.lottieView = (com.aghajari.rlottie.AXrLottieImageView) bindings[1];
        this.lottieView.setTag(null);
        this.commentText = (com.ir.dtap.customView.Tv) bindings[3];
        this.commentText.setTag(null);
        // titleText comes from the base constructor as slot 2, so its tag is cleared here along
        // with the local views.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 31 sets the version name and id 8 the UpdateApp; any other id returns false.
        if (31 == variableId) {
            setVersionName((String) variable);
        }
        else if (8 == variableId) {
            setUpdateApp((UpdateApp) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVersionName(@Nullable String VersionName) {
        this.versionName = VersionName;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setUpdateApp(@Nullable UpdateApp UpdateApp) {
        this.updateApp = UpdateApp;
        synchronized(this) {
            // Bit 0x2 alone does not reach the Lottie view, since that view's mask 0x5 leaves it
            // out.
            dirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String versionName = this.versionName;
        com.ir.dtap.model.UpdateApp updateApp = this.updateApp;
        java.lang.String updateAppComment = null;
        // Mask 0x6 matches an UpdateApp change or a full rebind. A null UpdateApp leaves the
        // comment null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (updateApp != null) {
                    updateAppComment = updateApp.getComment();
                }
        }
        // Mask 0x5 matches a version-name change or a full rebind. Example: setVersionName alone
        // sets 0x1, so only the Lottie view is redone and the comment text is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setLottieRaw(this.lottieView, versionName, 3);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for any UpdateApp change, so replacing it with null passes null to commentText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentText, updateAppComment);
        }
        // The title font is set only on a full rebind, never after a single setter.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.setTypeface(this.titleText, this.titleText.getResources().getString(StringRes.lalezar_font));
        }
    }
}
