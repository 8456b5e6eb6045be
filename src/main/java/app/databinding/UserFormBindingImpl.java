/*
 * Looks up the user form's views and hands them to UserFormBinding, but binds no data, because
 * executeBindings only clears the pending bits. Eleven slots are filled: slot 0 is the root
 * RelativeLayout, and slots 1 to 10 come from view ids. hasPendingBindings stays false after a
 * pass until invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import res.ViewIds;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.User;

public class UserFormBindingImpl extends UserFormBinding
{
    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    private long dirtyFlags;
    @NonNull
    private final RelativeLayout userLayout;
    
    static {
        includes = null;
        viewIds = new SparseIntArray();
        // The view ids do not match the field names. The view found by ViewIds.address (slot 2)
        // becomes plateSerialInput, and the one found by email_layout (slot 1) becomes
        // cardNoLayout.
        UserFormBindingImpl.viewIds.put(ViewIds.email_layout, 1);
        UserFormBindingImpl.viewIds.put(ViewIds.address, 2);
        UserFormBindingImpl.viewIds.put(ViewIds.email_layout_container, 3);
        UserFormBindingImpl.viewIds.put(ViewIds.user_name, 4);
        UserFormBindingImpl.viewIds.put(ViewIds.phone_number, 5);
        UserFormBindingImpl.viewIds.put(ViewIds.password, 6);
        UserFormBindingImpl.viewIds.put(ViewIds.address_input_container, 7);
        UserFormBindingImpl.viewIds.put(ViewIds.title, 8);
        UserFormBindingImpl.viewIds.put(ViewIds.avatar, 9);
        UserFormBindingImpl.viewIds.put(ViewIds.submit_button, 10);
    }
    
    public UserFormBindingImpl(@Nullable final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 11, UserFormBindingImpl.includes, UserFormBindingImpl.viewIds));
    }
    
    private UserFormBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // Arguments follow UserFormBinding's parameter order, not index order: for example,
        // array[7] is container and array[4] is cardNoInput.
        super(dataBindingComponent, view, 0, (LinearLayout)array[7], (ImageView)array[9], (Tv)array[8], (Button)array[10], (NormalEDT)array[2], (TextInputLayoutEDT)array[1], (LinearLayout)array[3], (NormalEDT)array[6], (NormalEDT)array[5], (NormalEDT)array[4]);
        // invalidateAll below overwrites this value with 0x2, and no other code here sets a bit.
        this.dirtyFlags = -1L;
        this.userLayout = (RelativeLayout)array[0];
        this.userLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    /**
     * This only stores the value. No dirty bit, property notification or rebind follows, and
     * executeBindings never reads user.
     */
    public void setUser(@Nullable final User user) {
        this.user = user;
    }
    
    @Override
    protected void executeBindings() {
        // Clearing the bits without touching any view is all that a pass does here.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 only marks work as pending, so hasPendingBindings reports true until the next
            // pass.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = false;
        // Only id 32 is accepted. A value that is not a User throws ClassCastException.
        if (32 == variableId) {
            this.setUser((User)variable);
            variableSet = true;
        }
        return variableSet;
    }
}
