package startup

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Starts the libraries that must be running before any screen or service of the process opens.
 */
object Bootstrap {

    /**
     * Initializes the default FirebaseApp from the options in the app's string resources, so the
     * messaging service and the token requests find it. A packaged app has this done by Firebase's
     * own start-up provider, which this app's manifest does not declare. When a default app exists
     * already, Firebase keeps it and nothing is created again.
     */
    @JvmStatic
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}
