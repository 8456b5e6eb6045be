package widgets;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Only subclasses can construct this view, since its sole constructor is protected.
 */
public class StyledTextView extends AppCompatTextView {
    protected StyledTextView(){
        super(null );
    }
}
