/*
 * Runs the vehicle checklist screen. bind() stores the view binding and, when the arguments carry
 * a vehicle, loads its checklist, sorts items and details by priority and hands them to the
 * adapter. initLaunchers() creates that adapter and the result launchers, so it must run before a
 * list is bound or permissions are requested. Submitting goes showGpsDialog(), then confirm, then
 * checkLocationStatus(), then sendCheckList(). The confirm button stays disabled during an attempt
 * and is re-enabled on every path that does not succeed. A server rejection for too few images is
 * written back onto the matching items and details.
 */
package app.checklist

import android.Manifest
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ImageCheckListError
import app.model.ImageInfo
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.CheckList
import com.ir.dtap.model.SendChecklistItem
import com.ir.dtap.model.SendDetailCheckList
import com.ir.dtap.model.SendSetCheckList
import com.ir.dtap.model.Vehicle
import app.api.DtapApi
import app.binding.AppUtils
import app.binding.CustomBottomSheetDialog
import app.binding.ImageType
import app.binding.LocationFinder
import app.binding.LocationStatus
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.ResultCode
import home.HomeFragment
import presenter.BasePresenter
import res.StringRes
import adapters.CheckListAdapter
import adapters.ImageCheckAdapter
import callback.ApiCallback
import base.BaseFragment
import app.databinding.ButtonPairBinding
import app.databinding.CameraScanBinding
import app.databinding.CheckListDetailSheetBinding
import app.databinding.VehicleCheckListBinding
import contract.ViewPresenter
import java.util.LinkedHashMap

class VehicleCheckListPresenter(frActivity: FragmentActivity, fragment: BaseFragment<*, *>) :
    BasePresenter(frActivity),
    ViewPresenter<VehicleCheckListBinding> {

    var activity: FragmentActivity = frActivity
        private set
    var fragment: BaseFragment<*, *> = fragment
        private set
    /**
     * Nullable because release() clears it, so request callbacks reach views only through
     * binding?.
     */
    var binding: VehicleCheckListBinding? = null
        private set
    private val submitRequest
            : RequestBuilder<BaseResponse<List<ImageCheckListError>>> =
        RequestBuilder(activity, fragment.lifecycleScope)
    private var vehicle: Vehicle? = null
    private var loadRequest: RequestBuilder<BaseResponse<CheckList>> =
        RequestBuilder(activity, fragment.lifecycleScope)
    /**
     * Captured once at construction; bind() reads the read-only and vehicle keys from this
     * snapshot.
     */
    private var arguments: Bundle? = fragment.arguments
    private lateinit var getLocationCameraPermission: ActivityResultLauncher<Array<String>>
    private lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Created in initLaunchers(). Until then it is null, bindCheckList() leaves the list empty and
     * the mark-all buttons change nothing.
     */
    var checkListAdapter: CheckListAdapter? = null
        private set
    /**
     * One payload object reused for every submit: sendCheckList() overwrites its items, card
     * number and coordinates before each send.
     */
    private var sendCheckList =
        SendSetCheckList()
    /**
     * Two-button layout shown inside infoDialog; setupListeners() wires its buttons to mark all
     * items healthy or unhealthy.
     */
    private val viewBinding = ButtonPairBinding.inflate(LayoutInflater.from(activity), null, false)
    private val infoDialog: CustomBottomSheetDialog
    private var gpsDialog: CustomBottomSheetDialog
    /**
     * Kept as a field because its binding's secondaryButton (the confirm button) is disabled and
     * re-enabled across the submit flow, after gpsDialog has been built from it.
     */
    private var dialogBuilder: CustomBottomSheetDialog.Builder =
        CustomBottomSheetDialog.Builder(activity)
    /**
     * Used for the submit location check only; release() stops its updates.
     */
    private var locationProvider = LocationFinder(activity)

    /**
     * Builds both dialogs once per presenter. The confirm dialog's yes starts onSubmitConfirmed(),
     * and its no only dismisses it.
     */
    init {
        dialogBuilder
            .setTitle(activity.getString(StringRes.confirm_checklist_title))
            .setMessage(activity.getString(StringRes.confirm_checklist_message))
            .setAnimation("setchecklist", 2)
            .setPositiveButton(activity.getString(StringRes.yes)) { dialog, which -> onSubmitConfirmed(this, dialog, which) }
            .setNegativeButton(activity.getString(StringRes.no)) { dialog, which -> onCancelDialog(dialog, which) }


        // Confirming this dialog disables secondaryButton and starts the location check. Every path
        // that does not end in a successful submit re-enables the button.
        gpsDialog = dialogBuilder.build()

        // Hosts viewBinding's button pair; the dialog's own close button only dismisses it.
        infoDialog = CustomBottomSheetDialog.Builder(activity)
            .setPositiveButton(activity.getString(StringRes.close)) { dialog, which ->
                dismissInfoDialog(dialog, which)
            }
            .setCustomView(viewBinding.root)
            .build()

    }

    /**
     * A missing permission or GPS being off re-enables the confirm button, shows an action message
     * and returns without asking for a location. Otherwise a loading message covers the location
     * request. Only an Available result goes on to sendCheckList(), and it leaves the button
     * disabled. Every other status hides the loading, re-enables the button and shows why.
     */
    private fun checkLocationStatus() {
        when (locationProvider.getLocationStatus()) {
            LocationStatus.NotPermission -> {
                dialogBuilder.getBinding().secondaryButton.isEnabled = true
                showPermissionDialog(binding?.root)
                return
            }

            LocationStatus.GpsOff -> {
                dialogBuilder.getBinding().secondaryButton.isEnabled = true
                MessageHelper.showActionMessage(activity, activity.getString(StringRes.gps_off_message), activity.getString(StringRes.action_settings), binding?.root) {
                    openLocationSettings(it)
                }
                return
            }

            else -> {}
        }

        // Hidden in every requestLocation branch. The Available branch hides it before the submit
        // request shows its own loading.
        MessageHelper.showLoadingMessage(activity, activity.getString(StringRes.getting_location), "location.json")
        locationProvider.requestLocation { status, location ->
            when (status) {
                LocationStatus.Available -> {
                    MessageHelper.hideLoading(activity)
                    // Assumes an Available status always carries a location; a null here throws.
                    sendCheckList(location!!)
                }

                // A mock location is refused, so the user must turn it off and confirm again.
                LocationStatus.IsMock -> {
                    dialogBuilder.getBinding().secondaryButton.isEnabled = true
                    MessageHelper.hideLoading(activity)
                    MessageHelper.showInfo(
                        activity,
                        activity.getString(StringRes.mock_location_error)
                    )
                }

                LocationStatus.NotAvailable -> {
                    dialogBuilder.getBinding().secondaryButton.isEnabled = true
                    MessageHelper.hideLoading(activity)
                    MessageHelper.showInfo(activity, activity.getString(StringRes.location_not_found))
                }

                LocationStatus.GpsOnButNotFound -> {
                    dialogBuilder.getBinding().secondaryButton.isEnabled = true
                    MessageHelper.hideLoading(activity)
                    MessageHelper.showInfo(activity, activity.getString(StringRes.location_not_found))
                }

                else -> {
                    dialogBuilder.getBinding().secondaryButton.isEnabled = true
                    MessageHelper.hideLoading(activity)
                    MessageHelper.showInfo(activity, activity.getString(StringRes.location_not_found))
                }

            }

        }
    }

    /**
     * Opens the system location settings. Nothing resumes the submit afterwards, so the user
     * confirms again once GPS is on.
     */
    private fun openLocationSettings(view: View) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        fragmentActivity.startActivity(intent)
    }

    /**
     * Shows a message whose settings action asks for fine location permission.
     */
    private fun showPermissionDialog(view: View?) {
        MessageHelper.showActionMessage(
            activity,
            activity.getString(StringRes.location_permission_required),
            activity.getString(StringRes.action_settings),
            view
        ) {
            requestLocationPermission(it)
        }
    }

    /**
     * Both branches ask only for ACCESS_FINE_LOCATION with request code 2001. They go through
     * ActivityCompat, not getLocationCameraPermission, so the answer arrives in the activity's
     * onRequestPermissionsResult, and the submit is not continued from here.
     */
    private fun requestLocationPermission(view: View?) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                2001
            )
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION
                ),
                2001
            )
        }
    }


    /**
     * Called from bind() only after vehicle has been read from the arguments, so the refresh
     * listener is installed only in that case. It also shows a permission dialog when AppUtils
     * reports a missing permission. Confirming that dialog launches getLocationCameraPermission,
     * so initLaunchers() must already have run.
     */
    private fun setupListeners() {

        binding?.apply {

            refreshLayout?.setOnRefreshListener {
                loadCheckLists()
            }

        }

        if (AppUtils.isPermissionMissing(activity)) {

            val permissionDialog = CustomBottomSheetDialog.Builder(activity)
                .setAnimation("permission", 2)
                .setMessage(activity.getString(StringRes.permission_message))
                .setPositiveButton(activity.getString(StringRes.grant_permission)) { dialog, which ->
                    onPermissionDialogConfirmed(this, dialog, which)
                }
                .build()

            when (permissionDialog.isShowing) {
                true -> permissionDialog.dismiss()
                false -> permissionDialog.show()
            }

        }

        // secondButton marks everything healthy and firstButton everything unhealthy; both close
        // the info dialog.
        viewBinding.secondButton.setOnClickListener {
            markAllHealthy(this, it)
        }

        viewBinding.firstButton.setOnClickListener {
            markAllUnhealthy(this, it)
        }
    }


    /**
     * Sets every item and every detail healthy, resets each item's checklistState to 0 and
     * refreshes each row. With an empty list nothing changes, but the info dialog is still closed.
     */
    private fun markAllHealthy(self: VehicleCheckListPresenter, view: View) {
        if (self.checkListAdapter?.checkList != null && self.checkListAdapter?.checkList?.dtaPCheckLists?.size!! > 0) {
            self.checkListAdapter?.checkList?.dtaPCheckLists?.forEachIndexed { index, item ->
                item.isHealthy = true
                item.checklistState = 0
                if (!item.details.isNullOrEmpty()) {
                    item.details!!.forEach { detail ->
                        detail.isHealthy = true

                    }
                }
                self.checkListAdapter?.notifyItemChanged(index)
            }
        }
        self.infoDialog.dismiss()
    }


    /**
     * Details are left untouched here, unlike in markAllHealthy(). Items whose code is one of the
     * three image types keep their healthy flag, but checklistState is reset to 0 on every item,
     * the image ones included.
     */
    private fun markAllUnhealthy(self: VehicleCheckListPresenter, view: View) {
        if (self.checkListAdapter?.checkList != null && self.checkListAdapter?.checkList?.dtaPCheckLists?.size!! > 0) {
            self.checkListAdapter?.checkList?.dtaPCheckLists?.forEachIndexed { index, item ->
                //if there is image element selected dont set it as unhealthy
                if (item.code != ImageType.UserImageSelf.code && item.code != ImageType.TechnicalDiagnosisImage.code && item.code != ImageType.VehicleFrontPicture.code)
                    item.isHealthy = false

                item.checklistState = 0
                self.checkListAdapter?.notifyItemChanged(index)
            }
        }
        self.infoDialog.dismiss()
    }

    /**
     * Requests camera, both location permissions and image storage access in one prompt. From
     * Android 13 (TIRAMISU) it asks for READ_MEDIA_IMAGES, before that for WRITE_EXTERNAL_STORAGE.
     * The launcher's callback is empty, so the outcome only shows when permissions are checked
     * again, as showGpsDialog() does.
     */
    private fun requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getLocationCameraPermission.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            )
        } else {
            getLocationCameraPermission.launch(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Builds the payload from the adapter's in-memory items, so every healthy flag and description
     * the user changed is sent as is. Items and details keep their server ids, and an item with
     * null details sends null details. Throws if no checklist has been bound to the adapter.
     */
    private fun sendCheckList(location: Location) {
        sendCheckList.sendChecklistItem = checkListAdapter?.checkList?.dtaPCheckLists?.map { item ->
            SendChecklistItem().apply {
                id = item.id
                healthy = item.isHealthy
                description = item.description
                details = item.details?.map { detail ->
                    SendDetailCheckList().apply {
                        id = detail.id
                        healthy = detail.isHealthy
                        description = detail.description
                    }
                }
            }
        }!!.toList()

        // The card number comes from the loaded checklist, not from vehicle. The coordinates come
        // from the fix that passed checkLocationStatus().
        sendCheckList.vehicleCardNo = checkListAdapter?.checkList?.vehicleCardNo!!
        sendCheckList.latitude = location.latitude
        sendCheckList.longitude = location.longitude
        submitRequest.setListener(object : ApiCallback<BaseResponse<List<ImageCheckListError>>> {
            override fun onStart() {
                MessageHelper.showLoading(activity)
            }

            // Re-enables confirm so the user can correct the checklist and resubmit. Image errors
            // are applied only when the status equals SetCheckListError and data holds at least
            // one entry.
            override fun onFailure(response: BaseResponse<List<ImageCheckListError>>?) {
                dialogBuilder.getBinding().secondaryButton.isEnabled = true
                MessageHelper.showInfo(activity, response?.message)
                if (response != null && response.status == ResultCode.SetCheckListError.code &&
                    response.data != null && response.data!!.isNotEmpty()
                ) {
                    // Each error is compared with every item by id. Example: an error with
                    // checklistId 7, minImagesCount 3 and currentImagesCount 1 sets item 7's
                    // errorIsImageLes. It also stores minimum 3 and uploaded 1, builds the message
                    // with AppUtils.formatCount() and refreshes that row.
                    val errors = response.data!!
                    for (errorIndex in 0 until errors.size) {
                        for (itemIndex in 0 until checkListAdapter!!.checkList.dtaPCheckLists.size) {
                            val error = errors[errorIndex]
                            val item = checkListAdapter!!.checkList.dtaPCheckLists[itemIndex]
                            if (error.checklistId == item.id) {
                                item.errorIsImageLes = true
                                item.errorMinImageItem = error.minImagesCount
                                item.errorImageUpload = error.currentImagesCount
                                item.errorMessage = AppUtils.formatCount(
                                    activity,
                                    error.minImagesCount,
                                    error.currentImagesCount
                                )
                                checkListAdapter!!.notifyItemChanged(itemIndex)
                            }
                            // mark the details of this item that have too few images
                            if (!error.detailErrors.isNullOrEmpty()) {
                                // Runs for every item, not only the one whose id matched. A detail
                                // error is therefore applied to any detail with that id in any
                                // item, and each match refreshes the row of the enclosing item.
                                for (detailErrorIndex in 0 until error.detailErrors!!.size) {
                                    if (!item.details.isNullOrEmpty()) {
                                        for (detailIndex in 0 until item.details!!.size) {
                                            if (item.details != null) {
                                                val detailError = error.detailErrors?.get(detailErrorIndex)!!
                                                val detail = item.details!![detailIndex]
                                                if (detailError.detailId == detail.id) {
                                                    detail.errorIsImageLes = true
                                                    detail.errorMinImageItem = detailError.minImagesCount
                                                    detail.errorImageUpload = detailError.currentImagesCount
                                                    detail.errorMessage = AppUtils.formatCount(
                                                        activity,
                                                        detailError.minImagesCount,
                                                        detailError.currentImagesCount
                                                    )
                                                    checkListAdapter!!.notifyItemChanged(itemIndex)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The response body is ignored. The back stack is cleared and HomeFragment replaces
            // this screen, so the confirm button is left disabled.
            override fun onSuccess(response: BaseResponse<List<ImageCheckListError>>?) {
                MessageHelper.showInfo(activity, activity.getString(StringRes.checklist_submitted))
                fragment.clearBackStack()
                fragment.replaceFragment(HomeFragment())
            }

            // A thrown error only shows its message and re-enables confirm; no item is marked.
            override fun onError(e: Throwable?) {
                dialogBuilder.getBinding().secondaryButton.isEnabled = true
                MessageHelper.showInfo(activity, e?.message)
            }

        }).setObservable(
            DtapApi.submitCheckList(sendCheckList)
        ).execute()
    }

    /**
     * Disables the confirm button before anything else, so repeated taps cannot start a second
     * location request and submit. The paths that do not end in a successful submit re-enable it.
     */
    private fun onSubmitConfirmed(
        self: VehicleCheckListPresenter,
        dialog: DialogInterface,
        which: Int
    ) {
        dialogBuilder.getBinding().secondaryButton.isEnabled = false
        dialog.dismiss()
        checkLocationStatus()
    }

    private fun onCancelDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

    /**
     * Dismisses first, then launches the multi-permission request, which needs
     * getLocationCameraPermission from initLaunchers().
     */
    private fun onPermissionDialogConfirmed(
        self: VehicleCheckListPresenter,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        requestPermissions()
    }

    private fun dismissInfoDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Fetches the checklist for vehicle's card number and throws if vehicle is null. onStart
     * starts the refresh spinner and loading message. Each callback sets the binding's enabled
     * variable: false only after a successful load, true otherwise.
     */
    private fun loadCheckLists() {
        loadRequest.setObservable(DtapApi.getCheckList(vehicle?.vehicleCardNo!!)).setListener(object

            : ApiCallback<BaseResponse<CheckList>> {
            override fun onStart() {
                MessageHelper.showLoading(activity)
                binding?.setEnabled(true)
                binding?.refreshLayout?.isRefreshing = true
            }

            override fun onFailure(response: BaseResponse<CheckList>?) {
                MessageHelper.showInfo(activity, response?.message.toString())
                binding?.setEnabled(true)
                binding?.refreshLayout?.isRefreshing = false
                binding?.refreshLayout?.setProgressViewEndTarget(true, 200)
            }

            override fun onSuccess(response: BaseResponse<CheckList>?) {

                if (response != null) {
                    // Leaves items in ascending priority, because the comparator puts the higher
                    // priority first and reversed() flips that. Example: priorities 3, 1, 2 sort
                    // to 3, 2, 1, reverse to 1, 2, 3, and get localPriority "1", "2", "3". Equal
                    // priorities end up in reverse of their sorted order.
                    response.data?.dtaPCheckLists =
                        response.data!!.dtaPCheckLists.sortedWith(CheckListPriorityComparator()).reversed()
                            .toMutableList()

                    for (i in 0 until response.data!!.dtaPCheckLists.size) {
                        //assign local priority based on index, starting from 1
                        response.data!!.dtaPCheckLists[i].localPriority = (i + 1).toString()

                        // Details are sorted ascending the same way; null or empty detail lists
                        // are left as they are.
                        if (!response.data!!.dtaPCheckLists[i].details.isNullOrEmpty()) {
                            response.data!!.dtaPCheckLists[i].details =
                                response.data!!.dtaPCheckLists[i].details!!.sortedWith(DetailPriorityComparator())
                                    .reversed().toMutableList()
                        }
                    }

                    bindCheckList(response)
                    binding?.setEnabled(false)
                    binding?.refreshLayout?.isRefreshing = false
                    binding?.checkList = response.data
                }
                // SwipeRefreshLayout's setProgressViewEndTarget(true, 200) scales the spinner and
                // sets its end offset to 200 px, where bind() set (false, 0).
                binding?.refreshLayout?.setProgressViewEndTarget(true, 200)
            }

            override fun onError(e: Throwable?) {
                MessageHelper.showInfo(activity, e?.message.toString())
                binding?.refreshLayout?.isRefreshing = false
                binding?.refreshLayout?.setProgressViewEndTarget(true, 200)
                binding?.setEnabled(true)
            }

        }).execute()
    }


    /**
     * Throws when data is null. Assigning the adapter to the RecyclerView again makes it rebuild
     * its rows from checkList.
     */
    fun bindCheckList(checkList: BaseResponse<CheckList>) {
        checkListAdapter?.checkList = checkList.data!!
        binding?.recyclerView?.adapter = checkListAdapter
    }

    /**
     * registerForActivityResult must be called before the fragment is started, so this belongs
     * early in the fragment lifecycle and ahead of bind(). Both launchers ignore their results.
     * The adapter gets the IntentSender launcher plus its own camera use cases, dialog, bindings,
     * maps and LocationFinder.
     */
    fun initLaunchers() {
        launcher =
            fragment.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }

        checkListAdapter =
            CheckListAdapter(
                activity,
                launcher,
                fragment,
                CameraScanBinding.inflate(LayoutInflater.from(fragmentActivity), null, false),
                Dialog(fragmentActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen),
                CheckListDetailSheetBinding.inflate(LayoutInflater.from(fragmentActivity), null, false),
                ProcessCameraProvider.getInstance(fragmentActivity),
                LinkedHashMap<Int, ImageCheckAdapter>(),
                LocationFinder(fragmentActivity),
                ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MAXIMIZE_QUALITY).build(),
                LinkedHashMap<Int, CustomBottomSheetDialog>(),
                Preview.Builder().build(),
                ContentValues(),
                fragmentActivity.contentResolver,
                ImageInfo()
            )

        getLocationCameraPermission =
            fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }

    }

    /**
     * Shows the info dialog, or hides it if it is already showing.
     */
    fun toggleInfoDialog() {
        if (infoDialog.isShowing)
            infoDialog.dismiss()
        else
            infoDialog.show()
    }

    /**
     * Without every permission AppUtils checks, nothing happens and no message appears; otherwise
     * the confirm dialog is toggled.
     */
    fun showGpsDialog() {
        val activity = fragmentActivity

        if (AppUtils.hasAllPermissions(activity)) {

            if (gpsDialog.isShowing) {
                gpsDialog.dismiss()
            } else {
                gpsDialog.show()
            }
        }
    }

    /**
     * Callbacks that arrive later find binding null and skip their view updates. The location
     * provider stops its updates.
     */
    override fun release() {
        binding = null
        locationProvider.stopUpdates()
    }

    /**
     * Read-only arguments only disable pull-to-refresh: no vehicle is read, no listeners are set
     * and nothing is loaded here. Arguments with neither key, or no arguments at all, load nothing
     * either.
     */
    override fun bind(dataBinding: VehicleCheckListBinding) {
        this.binding = dataBinding
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding?.refreshLayout?.setProgressViewEndTarget(false, 0)


        // Exposes the presenter to the layout as viewModel. binding was assigned just above, so
        // the !! cannot fail.
        binding!!.viewModel = this

        arguments?.let {
            if (it.containsKey(activity.getString(StringRes.key_read_only))) {
                binding?.refreshLayout?.isEnabled = false
            } else if (it.containsKey(activity.getString(StringRes.vehicleKey))) {
                vehicle = it.getParcelable(activity.getString(StringRes.vehicleKey))
                binding?.vehicle = vehicle
                setupListeners()
                loadCheckLists()

            }
        }

    }

}
