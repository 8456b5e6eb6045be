package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import contract.ViewPresenter
import res.ViewIds

/**
 * Base of the app's screens. Each screen names its layout and title, creates its presenter in
 * createPresenter (called once, from onCreate), and gets its layout inflated through
 * DataBindingUtil. The binding goes to bindBinding and then to the presenter's bind; the
 * presenter is released when the view is destroyed.
 *
 * The navigation members put the next screen into MainActivity's fragment container
 * (ViewIds.FRAGMENT_CONTAINER) and add each transaction to the back stack, with the fragment's tag
 * equal to the back stack entry name (its class name), which MainActivity reads the toolbar title
 * by. Arguments, where given, become the next fragment's arguments.
 */
abstract class BaseFragment<B : ViewDataBinding, P : ViewPresenter<B>> : Fragment(), Navigator {

    private var presenterInstance: P? = null
    private var viewDataBinding: B? = null

    /**
     * The presenter given to setPresenter. Reading it while none is set throws a
     * NullPointerException.
     */
    val presenter: P
        get() = presenterInstance!!

    /**
     * The title MainActivity shows in its toolbar while this screen is on top.
     */
    val toolbarTitle: String
        get() = getTitle()

    /**
     * The layout resource this screen inflates.
     */
    abstract fun getLayoutId(): Int

    /**
     * The screen's title, which MainActivity shows through toolbarTitle.
     */
    abstract fun getTitle(): String

    /**
     * Called once from onCreate. Implementations create the presenter and pass it to setPresenter.
     */
    abstract fun createPresenter(savedOrNull: Bundle?)

    /**
     * Receives the inflated binding before the presenter is bound to it.
     */
    abstract fun bindBinding(binding: B)

    /**
     * Sets the presenter that is bound to every view this fragment inflates. Null leaves the
     * screen without one.
     */
    fun setPresenter(presenter: P?) {
        presenterInstance = presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createPresenter(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        viewDataBinding = binding
        bindBinding(binding)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding?.let { presenterInstance?.bind(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenterInstance?.release()
        viewDataBinding = null
    }

    /**
     * Replaces this screen with [fragment], which gets [args] as its arguments when they are given.
     */
    override fun navigateTo(fragment: Fragment, args: Bundle?) {
        showFragment(fragment, args, false, 0, 0)
    }

    /**
     * The same as navigateTo.
     */
    fun openFragment(fragment: Fragment, args: Bundle? = null) {
        showFragment(fragment, args, false, 0, 0)
    }

    /**
     * The same as navigateTo with arguments.
     */
    fun openFragmentWithArgs(fragment: Fragment, args: Bundle) {
        showFragment(fragment, args, false, 0, 0)
    }

    /**
     * The same as navigateTo with arguments.
     */
    fun navigateWithArgs(fragment: Fragment, args: Bundle) {
        showFragment(fragment, args, false, 0, 0)
    }

    /**
     * The same as navigateTo.
     */
    fun navigate(fragment: Fragment, args: Bundle? = null) {
        showFragment(fragment, args, false, 0, 0)
    }

    /**
     * Replaces this screen with [fragment], playing [enterAnim] on the new screen and [exitAnim]
     * on this one.
     */
    fun navigate(fragment: Fragment, enterAnim: Int, exitAnim: Int) {
        showFragment(fragment, null, false, enterAnim, exitAnim)
    }

    /**
     * The same as navigateTo. Callers use it after popBackStack or clearBackStack to put a new
     * screen in place of the ones removed.
     */
    fun replaceFragment(fragment: Fragment, args: Bundle? = null) {
        showFragment(fragment, args, false, 0, 0)
    }

    /**
     * Adds [fragment] on top of this screen, which stays in the container underneath.
     */
    fun addFragment(fragment: Fragment, args: Bundle? = null) {
        showFragment(fragment, args, true, 0, 0)
    }

    /**
     * Pops the top back stack entry, going back one screen. The pop runs asynchronously.
     */
    fun popBackStack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * The same as popBackStack.
     */
    fun navigateBack() {
        popBackStack()
    }

    /**
     * Pops every back stack entry, so the next screen shown becomes the only one.
     */
    fun clearBackStack() {
        requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Removes this screen by popping its own back stack entry and every entry above it. A screen
     * shown without a tag pops the top entry instead.
     */
    fun dismiss() {
        val manager = requireActivity().supportFragmentManager
        val entryName = tag
        if (entryName != null) {
            manager.popBackStack(entryName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            manager.popBackStack()
        }
    }

    private fun showFragment(fragment: Fragment, args: Bundle?, add: Boolean, enterAnim: Int, exitAnim: Int) {
        if (args != null) {
            fragment.arguments = args
        }
        val name = fragment.javaClass.name
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        if (enterAnim != 0 || exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }
        if (add) {
            transaction.add(ViewIds.FRAGMENT_CONTAINER, fragment, name)
        } else {
            transaction.replace(ViewIds.FRAGMENT_CONTAINER, fragment, name)
        }
        transaction.addToBackStack(name)
        transaction.commit()
    }
}
