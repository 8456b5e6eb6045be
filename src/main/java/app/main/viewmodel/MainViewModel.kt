/*
 * Drives the main screen: bottom-navigation tabs, a first-run tooltip tour, and the first data
 * load, whose results go out through AppRepository flows. bind stores the binding, installs the
 * tab listener and then calls loadInitialData. That method either shows ViewFragment or, on an IO
 * coroutine, reads cached menus, falls back to a network request when none are cached, and then
 * starts the trailer type, notification and report fetches. Menu delivery ends in
 * showHomeTutorial, which starts a tooltip chain: dismissing each tooltip calls showGuide with the
 * next id, going 1, 2, 3.
 */
package app.main.viewmodel

import android.graphics.Typeface
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.Menu
import com.ir.dtap.model.Reports
import com.ir.dtap.model.TrailerType
import com.ir.dtap.view.activity.MainActivity
import app.api.DtapApi
import callback.ApiCallback
import app.binding.AppUtils
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.databinding.MainBinding
import app.navigation.FragmentNavigator
import app.navigation.Navigator
import presenter.BasePresenter
import contract.ViewPresenter
import app.session.ResendSessionStore
import repository.AppRepository
import res.StringRes
import res.ViewIds
import fonts.FontLoader
import reports.ReportsFragment
import home.HomeFragment
import home.MoreFragment
import ui.screens.ViewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity

/**
 * Fetches start from bind, not construction, so binding is set before any tooltip needs the
 * bottom nav.
 */
class MainViewModel(frActivity: MainActivity) : BasePresenter(frActivity),
    ViewPresenter<MainBinding> {

    val activity: MainActivity = frActivity
    /**
     * Null until bind runs; showGuide and showHomeTutorial dereference it with !!, so they must
     * only run after bind.
     */
    private var binding: MainBinding? = null
    private val navigator: Navigator = FragmentNavigator(ViewIds.main_container, frActivity.supportFragmentManager)
    /**
     * Handed to the layout in bind through setTitle.
     */
    val title: ObservableField<String> = ObservableField("")
    /**
     * One typeface, possibly null, shared by every tooltip title and body.
     */
    private val typeface: Typeface? = FontLoader.getInstance().getTypeFace(activity, activity.getString(StringRes.font_rubik))

    /**
     * Each builder runs on the activity's lifecycleScope and is reused on later calls to its fetch
     * method.
     */
    private val menuRequest = RequestBuilder<BaseResponse<List<Menu>>>(activity, activity.lifecycleScope)
    private val reportsRequest = RequestBuilder<BaseResponse<Reports>>(activity, activity.lifecycleScope)
    private val trailerTypesRequest = RequestBuilder<BaseResponse<List<TrailerType>>>(activity, activity.lifecycleScope)

    /**
     * Filled by fetchMenuList from the local store; if it stays empty, the menus are requested
     * from the API instead.
     */
    private var menuList: List<Menu> = emptyList()

    /**
     * Reused by showHomeTutorial, whereas the Home tab listener creates a new HomeFragment on each
     * selection.
     */
    private val homeFragment = HomeFragment()
    private val moreFragment = MoreFragment()

    private fun loadInitialData() {
        // Data loads only when the resend session holds a non-empty token. Otherwise
        // ViewFragment is shown and nothing is fetched.
        if (!ResendSessionStore.getInstance().getToken().isNullOrEmpty()) {
            // Steps run in order: fetchMenuList awaits its read, so the emptiness check sees the
            // cached result, and the other fetches start only after the menu branch.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                fetchMenuList()
                if (menuList.isEmpty()) {
                    requestMenuList()
                } else {
                    // Emitting and showing the tutorial switch to Main because showHomeTutorial
                    // navigates fragments and builds views.
                    withContext(Dispatchers.Main) {
                        AppRepository.menuFlow().emit(menuList)
                        showHomeTutorial()
                    }
                }
                fetchTrailerTypes()
                fetchNotifications()
                fetchReports()
            }
        } else {
            navigator.navigate(ViewFragment())
        }
    }

    private fun showGuide(id: Int) {
        when (id) {
            1 -> {
                // Step 1 applies only while HomeFragment is the fragment in the container;
                // otherwise the chain ends silently.
                val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.main_container)
                if (fragment is HomeFragment) {
                    val title = activity.getString(StringRes.list)
                    val desc = activity.getString(StringRes.vehicle)
                    val rv = fragment.viewBinding().recyclerBinding()?.recyclerView
                    // Null when the list has no laid-out rows yet, for example while its data is
                    // still empty.
                    val targetView = rv?.getChildAt(0) // Target first item
                    // With no first row to point at, the chain stops here as well.
                    if (targetView != null) showTooltip(title, desc, targetView, 2)
                }
            }
            2 -> {
                // Switch to More tab programmatically
                binding?.bottomNav?.let {
                    // Setting selectedItemId runs the listener from bind, so the tab's
                    // fragment is navigated to before its tooltip appears.
                    it.selectedItemId = ViewIds.more_tab
                }
                // Points at the More tab's view inside bottomNav and chains to step 3 on dismiss.
                showTooltip(
                    activity.getString(StringRes.languages),
                    activity.getString(StringRes.notifications),
                    binding!!.bottomNav.findViewById(ViewIds.more_tab),
                    3
                )
            }
            3 -> {
                // Switch to Reports tab programmatically
                binding?.bottomNav?.let {
                    it.selectedItemId = ViewIds.reports_tab
                }
                showTooltip(
                    activity.getString(StringRes.report_history),
                    activity.getString(StringRes.scan_trailer),
                    binding!!.bottomNav.findViewById(ViewIds.reports_tab),
                    4
                )
                // The intro is marked shown as soon as step 3's tooltip appears, so later calls to
                // showHomeTutorial skip the tour. If the chain stops earlier, the tour runs again
                // next time.
                AppUtils.markIntroShown(activity)
            }
        }
    }

    /**
     * Dismissing the tooltip by a tap anywhere calls showGuide(nextId). Step 3 passes 4, which
     * matches no branch, so the chain ends there.
     */
    private fun showTooltip(title: String, desc: String, view: View?, nextId: Int) {
        GuideView.Builder(activity)
            .setTitle(title)
            .setContentText(desc)
            .setTitleTypeFace(typeface)
            .setContentTypeFace(typeface)
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.anywhere)
            .setGuideListener { showGuide(nextId) }
            .setTargetView(view)
            .setContentTextSize(12)
            .setTitleTextSize(14)
            .build()
            .show()
    }

    /**
     * async plus await suspends the caller until menuList is assigned from the store.
     */
    private suspend fun fetchMenuList() {
        activity.lifecycleScope.async(Dispatchers.IO) {
            menuList = AppRepository.menuStore().fetchMenus()
        }.await()
    }

    /**
     * Only a non-empty menu list is saved and emitted. Failures and errors only show their message
     * to the user.
     */
    private suspend fun requestMenuList() {
        menuRequest.setObservable(DtapApi.getMenus()).setListener(object : ApiCallback<BaseResponse<List<Menu>>> {
            override fun onStart() {}
            override fun onFailure(response: BaseResponse<List<Menu>>?) {
                MessageHelper.showInfo(activity, response?.message)
            }
            override fun onError(e: Throwable?) {
                MessageHelper.showInfo(activity, e?.message)
            }

            override fun onSuccess(response: BaseResponse<List<Menu>>?) {
                // Assumes onSuccess always gets a response. With empty data, nothing is emitted
                // and the tutorial is not shown.
                if (!response!!.data.isNullOrEmpty()) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        saveMenu(response.data!!)
                        withContext(Dispatchers.Main) {
                            AppRepository.menuFlow().emit(response.data!!)
                            showHomeTutorial()
                        }
                    }
                }
            }
        }).execute()
    }

    private suspend fun fetchNotifications() {
        // Reads the stored notifications and pushes them to the shared emitter in one step.
        AppRepository.getNotificationEmitter().emit(AppRepository.getNotificationRepository().getNotifications())
    }

    private suspend fun fetchReports() {
        // The shared request object is reset to page 1 before the call is built from it, so the
        // first load always starts at the first page.
        AppRepository.reportsRequest().paginatedRequest.pageIndex = 1
        reportsRequest
            .setObservable(DtapApi.getVehicleReports(AppRepository.reportsRequest()))
            .setListener(object : ApiCallback<BaseResponse<Reports>> {
                override fun onStart() {}
                // Failure responses are emitted on reportFlow just as successes are, so observers
                // see both. Thrown errors are dropped.
                override fun onFailure(response: BaseResponse<Reports>) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        AppRepository.reportFlow().emit(response)
                    }
                }
                override fun onError(e: Throwable?) {}
                override fun onSuccess(response: BaseResponse<Reports>) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        AppRepository.reportFlow().emit(response)
                    }
                }
            })?.execute()
    }

    private suspend fun fetchTrailerTypes() {
        trailerTypesRequest.setObservable(DtapApi.getTrailerTypes()).setListener(object : ApiCallback<BaseResponse<List<TrailerType>>> {
            override fun onStart() {}
            override fun onFailure(response: BaseResponse<List<TrailerType>>?) {}
            override fun onError(e: Throwable?) {}

            // A null data list is skipped. Otherwise types are saved first and then emitted, in
            // the same coroutine.
            override fun onSuccess(response: BaseResponse<List<TrailerType>>?) {
                if (response?.data != null) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        AppRepository.trailerTypeStore().save(response.data!!)
                        AppRepository.trailerTypesFlow().emit(response.data!!)
                    }
                }
            }
        }).execute()
    }

    /* ------------------- Save API Responses --------------------- */

    suspend fun saveMenu(menuList: List<Menu>) {
        // launch returns at once, so saveMenu finishes before the save does, and the caller at
        // onSuccess emits the menus while the write may still be running.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            AppRepository.menuStore().saveMenus(menuList)
        }
    }

    override fun release() {}

    override fun bind(view: MainBinding) {
        view?.setTitle(title)
        binding = view

        // Set before the listener is installed, so this call selects the tab without navigating.
        // The home fragment is shown later by showHomeTutorial.
        binding?.bottomNav?.selectedItemId = ViewIds.home_tab

        binding?.bottomNav?.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                ViewIds.home_tab -> {
                    navigator.navigate(HomeFragment())
                    true
                }
                ViewIds.reports_tab -> {
                    navigator.navigate(ReportsFragment())
                    true
                }
                ViewIds.more_tab -> {
                    // An already added moreFragment is navigated with REPLACE mode; otherwise the
                    // default mode is used.
                    if (moreFragment.isAdded) {
                        navigator.navigate(moreFragment, Navigator.NavigateMode.REPLACE)
                    } else {
                        navigator.navigate(moreFragment)
                    }
                    true
                }
                else -> false
            }
        }

        // Called last so that binding and the tab listener exist before any tooltip needs
        // bottomNav.
        loadInitialData()
    }

    /**
     * Always shows homeFragment. The tooltip on the Home tab starts the chain at step 1 only until
     * the intro is marked shown.
     */
    fun showHomeTutorial() {
        navigator.navigate(homeFragment)

        if (!AppUtils.isIntroShown(activity)) {
            showTooltip(
                activity.getString(StringRes.menu),
                activity.getString(StringRes.vehicle),
                binding!!.bottomNav.findViewById(ViewIds.home_tab),
                1
            )
        }
    }
}
