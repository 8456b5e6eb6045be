package base

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Something that can move the app on to another screen. BaseFragment implements it, so adapters
 * take the hosting screen as their Navigator.
 */
interface Navigator {

    /**
     * Shows [fragment] in place of the current screen, with [args] as its arguments when they are
     * given.
     */
    fun navigateTo(fragment: Fragment, args: Bundle? = null)
}
