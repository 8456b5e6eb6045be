/*
 * Holds view references for a user form with a card number field and a row of plate inputs, plus a
 * bindable user. The views are fixed at construction and exposed as public final fields. No view
 * in the shown code reads the user.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ir.dtap.customView.Button;
import com.ir.dtap.customView.NormalEDT;
import com.ir.dtap.customView.TextInputLayoutEDT;
import com.ir.dtap.customView.Tv;
import com.ir.dtap.model.User;

public abstract class UserFormBinding extends ViewDataBinding
{
    /**
     * There is no getter here. The implementation's setUser (variable id 32) writes this field,
     * but it neither marks a dirty bit nor requests a rebind.
     */
    @Bindable
    protected User user;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final Tv title;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final NormalEDT plateSerialInput;
    @NonNull
    public final TextInputLayoutEDT cardNoLayout;
    @NonNull
    public final LinearLayout plateRow;
    @NonNull
    public final NormalEDT plateTwoDigitsInput;
    @NonNull
    public final NormalEDT plateThreeDigitsInput;
    @NonNull
    public final NormalEDT cardNoInput;
    
    /**
     * Each view argument is stored exactly as given. localFieldCount is passed on to
     * ViewDataBinding as the count of observed local fields.
     */
    protected UserFormBinding(final Object bindingComponent, final View root, final int localFieldCount, final LinearLayout container, final ImageView avatar, final Tv title, final Button submitButton, final NormalEDT plateSerialInput, final TextInputLayoutEDT cardNoLayout, final LinearLayout plateRow, final NormalEDT plateTwoDigitsInput, final NormalEDT plateThreeDigitsInput, final NormalEDT cardNoInput) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.title = title;
        this.submitButton = submitButton;
        this.plateSerialInput = plateSerialInput;
        this.cardNoLayout = cardNoLayout;
        this.plateRow = plateRow;
        this.plateTwoDigitsInput = plateTwoDigitsInput;
        this.plateThreeDigitsInput = plateThreeDigitsInput;
        this.cardNoInput = cardNoInput;
    }
}
