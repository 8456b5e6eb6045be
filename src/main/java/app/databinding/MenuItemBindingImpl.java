/*
 * Concrete binding for MenuItemBinding. mapBindings fills three slots: the tagged container and
 * title view in 0 and 1, and the id-only icon in 2 through the static map. setMenu flags 0x1 and
 * requests a rebind. executeBindings then writes the menu's name into the title, and on the full
 * rebind from the constructor it also applies the app font. The icon is exposed to callers, but
 * this class never writes to it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.model.Menu;

import app.binding.BindingAdapters;
import res.StringRes;
import res.ViewIds;

public class MenuItemBindingImpl extends MenuItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray sparseIds = new android.util.SparseIntArray();
    // Views
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final com.ir.dtap.customView.TvBold titleView;
    // dirty flag: 0x1 menu changed, 0x2 full rebind
    private  long dirtyFlags = -1;
    static {
        sparseIds.put(ViewIds.menuIcon, 2);
    }

    public MenuItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sparseIds));
    }
    private MenuItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (com.ir.dtap.customView.TvBold) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMenu(@Nullable Menu Menu) {
        this.mMenu = Menu;
        synchronized(this) {
            // OR keeps a pending 0x2, so a menu set before the first pass still gets the font
            // applied in that pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
        Menu menu = mMenu;
        java.lang.String menuName = null;

        // 0x3 means a menu change or a full rebind. A null menu leaves the name null, and that
        // null is still written to the title.
        if ((dirtyFlags & 0x3L) != 0) {

                if (menu != null) {
                    // read menu.name
                    menuName = menu.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, menuName);
        }
        // The font is applied only on the 0x2 full rebind, after the text. A menu-only change,
        // with flags at 0x1, skips this step because the typeface set earlier stays on the view.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setTypeface(this.titleView, this.titleView.getResources().getString(StringRes.fontName));
        }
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
            dirtyFlags = 0x2L;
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
        // Id 8 is the only variable this binding accepts; any other id returns false so the caller
        // can tell it was ignored.
        if (8 == variableId) {
            setMenu((Menu) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
