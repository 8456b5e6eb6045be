package app.navigation

import androidx.fragment.app.Fragment

/**
 * Moves MainActivity's fragment container on to another screen. MainViewModel drives the bottom
 * navigation through it.
 */
interface Navigator {

    /**
     * How a screen is put into the container.
     */
    enum class NavigateMode {
        /**
         * The screen is added on top of the screens already in the container. A fragment that is
         * already added cannot be added again.
         */
        ADD,

        /**
         * The screen replaces every screen in the container. A fragment that is already in the
         * container stays and the others are removed.
         */
        REPLACE
    }

    /**
     * Shows [fragment] in the container in the given [mode], which is ADD unless given.
     */
    fun navigate(fragment: Fragment, mode: NavigateMode = NavigateMode.ADD)
}
