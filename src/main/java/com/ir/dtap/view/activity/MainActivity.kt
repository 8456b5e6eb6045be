/*
 * Hosts the main fragment container and adapts the toolbar to whichever fragment is on top. A
 * back-stack listener calls updateToolbarState, which sets the title from the top entry, shows the
 * bottom navigation only on the home, reports and more screens, and tags the toolbar image as
 * options, calendar or back. A tap on that image reads the tag to run the fragment's action or to
 * act as back. onBackPressed cancels pending requests, then pops, steps the code screen back, or
 * asks for a second press to leave.
 */
package com.ir.dtap.view.activity

import app.account.OtpVerificationPresenter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import base.BaseFragment
import contract.ActivityContract
import app.databinding.MainBinding
import app.binding.MessageHelper
import app.binding.SettingsStore
import home.HomeFragment
import home.MoreFragment
import app.fragment.VehicleDetailFragment
import reports.ReportsFragment
import app.api.DtapRetrofit
import com.ir.dtap.bridge.FragmentTransactionable
import res.DrawableRes
import res.LayoutIds
import res.StringRes
import res.ViewIds
import ui.screens.CardSheetFragment
import ui.screens.SmsCodeFragment
import ui.screens.ViewFragment
import util.ViewUtils
import app.main.viewmodel.MainViewModel

class MainActivity : BaseActivity<MainBinding, MainViewModel>(), ActivityContract,
    FragmentTransactionable {

    /**
     * Stays true for 2000 ms after a first exit press, and a second press inside that window
     * finishes the activity.
     */
    private var exitPending = false
    /**
     * Set in bindLayout. onNavigationClick dereferences it with !!, so it must be set before the
     * toolbar image is tapped.
     */
    private var binding: MainBinding? = null

    /**
     * The BaseFragment the container holds, or null when it is empty (as after clearBackStack) or
     * holds another fragment type.
     */
    fun currentFragment(): BaseFragment<*, *>? {
        return supportFragmentManager.findFragmentById(ViewIds.FRAGMENT_CONTAINER) as? BaseFragment<*, *>
    }

    /**
     * Follows the same steps as SplashActivity: the window draws a transparent status bar and the
     * content is laid out beneath it.
     */
    private fun applyTransparentStatusBar() {
        val window = this.window
        val sdk = Build.VERSION.SDK_INT

        // let the window draw the status bar background itself
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // dark status bar icons from API 23 on
        val decorView = window.decorView
        if (sdk >= Build.VERSION_CODES.M) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Runs the action for the icon that updateToolbarState set: the info dialog on the vehicle
     * detail screen, the calendar on the reports screen, and nothing otherwise.
     */
    private fun performToolbarAction() {
        val fragment = currentFragment()

        if (fragment is VehicleDetailFragment) {
            fragment.presenter.toggleInfoDialog()
            return
        }

        if (fragment is ReportsFragment) {
            fragment.presenter.showCalendar()
        }
    }

    private fun handleExitPress() {
        if (!exitPending) {
            exitPending = true
            MessageHelper.showInfo(this, getString(StringRes.EXIT_PRESS_AGAIN))

            // Posted on the main looper, so the flag reset runs on the UI thread.
            Handler(Looper.getMainLooper()).postDelayed({ resetExitFlag(this) }, 2000)
            return
        }

        finish()
    }

    override fun restart() {
        // Recreates the main screen by starting a fresh instance and finishing this one.
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    /**
     * Pops every entry off the fragment back stack, as BaseFragment.clearBackStack does.
     */
    override fun clearBackStack() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun getLayoutId(): Int = LayoutIds.MAIN

    override fun onInit(savedInstanceState: Bundle?) {
        this.viewModel = MainViewModel(this)
    }

    override fun getContext(): Context {
        return this
    }

    override fun onBackPressed() {
        // Pending requests tied to this activity are cancelled on every back press, before any
        // branch runs.
        DtapRetrofit.instance.cancelRequest(this)
        val fragment = currentFragment()

        if (fragment is ViewFragment) {
            handleExitPress()
            return
        }
        if (fragment is HomeFragment || fragment is MoreFragment || fragment is ReportsFragment) {
            handleExitPress()
            return
        }
        if (fragment is SmsCodeFragment) {
            // The cast expects the code screen to use OtpVerificationPresenter with a bound
            // layout; otherwise this line throws.
            val presenter = fragment.presenter as OtpVerificationPresenter
            val binding = presenter.binding!!

            // The first back press while the pin field is active switches the screen to its resend
            // state and hides the keyboard. Only a press after that leaves the screen.
            if (binding.pinInput.isEnabled) {
                binding.submitButton.text = getString(StringRes.RESEND_CODE)
                binding.pinInput.isEnabled = false
                ViewUtils.hideKeyboard(binding.root)
                binding.progressContainer.visibility = View.VISIBLE
            } else {
                super.onBackPressed()
            }
            return
        }
        if (currentFragment() is CardSheetFragment) {
            super.onBackPressed()
            return
        }
        // With one entry or none left, back goes through the two-press exit instead of popping.
        if (supportFragmentManager.backStackEntryCount > 1) {
            super.onBackPressed()
            return
        }

        handleExitPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Night mode is saved through SettingsStore whenever the activity is destroyed, and that
        // includes after restart finishes it.
        SettingsStore.getInstance(this)?.saveNightMode(this)
    }

    override fun setTitle(title: CharSequence?) {
        if (title != null) viewModel?.title?.set(title.toString())
    }

    override fun bindLayout(binding: MainBinding) {
        this.binding = binding

        binding.logoImage?.setOnClickListener { view -> onNavigationClick(this, view) }

        applyTransparentStatusBar()

        // Registered in bindLayout, so it refreshes the title, bottom navigation and toolbar icon
        // each time the back stack changes.
        supportFragmentManager.addOnBackStackChangedListener { refreshToolbar(this, binding) }
    }

    companion object {
        fun refreshToolbar(activity: MainActivity, binding: MainBinding) {
            updateToolbarState(activity, binding)
        }

        private fun onNavigationClick(activity: MainActivity, view: View) {
            // The tag set in updateToolbarState decides the click. "OptionMenu" or "CalendarMenu"
            // runs performToolbarAction, and any other value, such as "back", acts like a back
            // press.
            if (activity.binding!!.logoImage.tag == "OptionMenu" || activity.binding!!.logoImage.tag == "CalendarMenu") {
                activity.performToolbarAction()
                return
            }

            activity.onBackPressed()
        }

        private fun resetExitFlag(activity: MainActivity) {
            activity.exitPending = false
        }

        private fun updateToolbarState(activity: MainActivity, binding: MainBinding) {
            val fragment = activity.currentFragment()

            // The title comes from the fragment whose tag equals the name of the top back-stack
            // entry, so a fragment must be added with the same string as its tag and its entry
            // name for its title to show.
            if (activity.supportFragmentManager.backStackEntryCount != 0) {
                val entry =
                    activity.supportFragmentManager.getBackStackEntryAt(activity.supportFragmentManager.backStackEntryCount - 1)

                val frag = activity.supportFragmentManager.findFragmentByTag(entry.name)

                if (frag is BaseFragment<*, *>) {
                    activity.title = frag.toolbarTitle
                }
            }

            if (fragment !is HomeFragment && fragment !is ReportsFragment && fragment !is MoreFragment) {
                binding.bottomNav.visibility = View.GONE
            } else {
                binding.bottomNav.visibility = View.VISIBLE
            }

            if (fragment is VehicleDetailFragment) {
                binding.logoImage.setImageResource(DrawableRes.OPTIONS_MENU_ICON)
                binding.logoImage.tag = "OptionMenu"
            } else if (fragment is ReportsFragment) {
                binding.logoImage.setImageResource(DrawableRes.CALENDAR_MENU_ICON)
                binding.logoImage.tag = "CalendarMenu"
            } else {
                binding.logoImage.setImageResource(DrawableRes.BACK_ICON)
                binding.logoImage.tag = "back"
            }
        }
    }
}
