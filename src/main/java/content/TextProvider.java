/*
 * Supplies text both as a nullable current value and as a Task for the live value, with a settable
 * Observer.
 */
package content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;

public interface TextProvider {
    interface Observer{
    }

    @Nullable
    String getCurrentText();

    @NonNull
    Task<String> getLiveText( );

    void setObserver(Observer watcher);
}
