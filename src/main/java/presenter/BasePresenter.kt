package presenter

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's presenters. It holds the activity the presenter was created with and reads
 * strings and the context from it. Every member reads the activity, so each throws a
 * NullPointerException on a presenter that was created without one.
 */
abstract class BasePresenter(activity: FragmentActivity?) {

    private val hostActivity: FragmentActivity? = activity

    /**
     * The activity given to the constructor.
     */
    val fragmentActivity: FragmentActivity
        get() = hostActivity!!

    /**
     * The same activity. Presenters read it under this name where it serves as their context,
     * including the helpers that need an Activity, such as MessageHelper.
     */
    val context: FragmentActivity
        get() = fragmentActivity

    /**
     * Returns the string resource [id] in the activity's current locale.
     */
    fun getString(@StringRes id: Int): String {
        return fragmentActivity.getString(id)
    }
}
