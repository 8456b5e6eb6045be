/*
 * AppCompatTextView whose single constructor is protected and takes just a Context.
 */
package widgets;

import android.content.Context;
import androidx.appcompat.widget.AppCompatTextView;

public class StyledTextView extends AppCompatTextView {
    protected StyledTextView(Context context){
        super(context);
    }
}
