package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A Navigator over the container [containerId] of [fragmentManager]. Each navigation is one
 * transaction that goes on the back stack. The fragment is tagged with its class name and the
 * back stack entry carries the same name, as BaseFragment's navigation does, because MainActivity
 * finds the top screen's title by the name of the top entry and recomputes its toolbar and bottom
 * bar whenever the back stack changes.
 */
class FragmentNavigator(private val containerId: Int, private val fragmentManager: FragmentManager) :
    Navigator {

    override fun navigate(fragment: Fragment, mode: Navigator.NavigateMode) {
        val name = fragment.javaClass.name
        val transaction = fragmentManager.beginTransaction()
        when (mode) {
            Navigator.NavigateMode.ADD -> transaction.add(containerId, fragment, name)
            Navigator.NavigateMode.REPLACE -> transaction.replace(containerId, fragment, name)
        }
        transaction.addToBackStack(name)
        transaction.commit()
    }
}
