/*
 * Drives a checklist-detail list in which each row is one entry of checkLists.details, with its
 * uploaded images and a health switch. Tapping a row expands it, and the first expansion creates
 * and caches an ImageCheckAdapter for that row and fetches its images. A photo goes through these
 * steps in order: showPhotoSheet opens the fullscreen camera dialog, bindCamera binds preview and
 * capture, the close button saves to MediaStore, onPhotoCaptured shows a confirm sheet,
 * submitPhoto waits for a location, sendImageToServer compresses and builds a multipart request,
 * and uploadImage appends the result to the row's cached adapter. One camera dialog, confirm-sheet
 * builder, tire input view, ImageCapture and adapter cache are shared across all rows and
 * captures.
 */
package adapters

import android.Manifest
import android.app.Dialog
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ir.dtap.customView.Button
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.DetailsItem
import com.ir.dtap.model.DtaPCheckListsItem
import com.ir.dtap.model.ImageCheckList

import app.binding.AppUtils
import app.binding.CustomBottomSheetDialog
import app.binding.ImageType
import app.binding.LocationCallback
import app.binding.LocationFinder
import app.binding.LocationStatus
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.SettingsStore
import app.databinding.CameraScanBinding
import app.databinding.CheckListDetailBinding
import app.databinding.CheckListDetailsSheetBinding
import app.databinding.TireInputBinding
import app.model.DtapChecklistRequest

import app.api.DtapApi

import compression.ImageCompressor
import compression.compressAsync

import res.DrawableRes
import res.StringRes

import callback.ApiCallback

import base.BaseFragment

import retrofit2.Call

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import java.io.File

class CheckListDetailsAdapter(frActivity: FragmentActivity,
                              detailCheckListView: CheckListDetailsSheetBinding,
                              launcher: ActivityResultLauncher<IntentSenderRequest>,
                              detailBtm: CustomBottomSheetDialog,
                              mFragment: BaseFragment<*, *>):
    RecyclerView.Adapter<CheckListDetailsAdapter.CheckListViewHolder>()  {

    var activity = frActivity
        private set
    /**
     * Sheet binding that supplies the description for non-tire uploads and the overall health
     * switch, and whose root hosts messages from each ImageCheckAdapter.
     */
    private var detailView: CheckListDetailsSheetBinding = detailCheckListView
    var launcher = launcher
        private set
    var detailBtm = detailBtm
        private set
    private var fragment :BaseFragment<*, *> = mFragment
    private var useCaseGroup: UseCaseGroup? = null
    var checkLists: DtaPCheckListsItem
    /**
     * Camera layout inflated once and reused as the content of the fullscreen dialog for every
     * capture.
     */
    private var cameraBinding = CameraScanBinding.inflate(LayoutInflater.from(frActivity), null, false)
    var dialog =Dialog(frActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        private set
    /**
     * One ImageCapture instance is bound in bindCamera and used by takePhoto, so a capture only
     * works after bindCamera has bound it.
     */
    private var imageCapture = ImageCapture.Builder().
        setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        .build()

    /**
     * Tire description input, inflated once and reused as the custom view of the confirm sheet for
     * every tire photo.
     */
    private var detailBinding: TireInputBinding? = TireInputBinding.inflate(LayoutInflater.from(frActivity), null, false)
    private var locationHelper = LocationFinder(frActivity)
    /**
     * Confirm-sheet builder shared across captures; its binding's secondaryButton is the button
     * onPhotoCaptured enables and disables.
     */
    private var dialogBuilder = CustomBottomSheetDialog.Builder(frActivity)
    /**
     * Image adapters keyed by the row's layout position, created on a row's first expansion and
     * reused afterwards, so re-expanding a row makes no new request.
     */
    val viewAdapters = mutableMapOf<Int, ImageCheckAdapter>()
    private var cameraState = 2
    /**
     * Camera provider future; setupCamera adds a listener to it on each open of the camera sheet.
     */
    private var cameraProviderFuture = ProcessCameraProvider.getInstance(frActivity)
    private val preview = Preview.Builder().build()
    /**
     * Reused MediaStore values, cleared and refilled by takePhoto for each capture.
     */
    private var contentValues = ContentValues()
    /**
     * Compressed copy of the latest capture, written inside sendImageToServer's coroutine before
     * the File part reads it.
     */
    private var photoFile: File? = null
    /**
     * Row last tapped; stays -1 until the first tap and indexes details and viewAdapters in the
     * click listener.
     */
    private var selectedPosition = -1
    /**
     * Holds the detail id of the latest image-list request.
     */
    private val requestIdTracker = DtapChecklistRequest()
    /**
     * Result of the last health scan in the switch listener; keeps its value between scans.
     */
    private var allHealthy = false
    /**
     * One RequestBuilder shared by all image-list fetches, while uploadImage builds a new one for
     * each upload.
     */
    private val apiHandler =
        RequestBuilder<BaseResponse<List<ImageCheckList>>>(frActivity,fragment.lifecycleScope)
    var currentAdapter: ImageCheckAdapter? =null
        private set
    private val contentResolver = frActivity.contentResolver

    init {
        // getItemCount reads details with !!, so checkLists must be replaced by an item with a
        // non-null details list before the RecyclerView asks for a count.
        checkLists = DtaPCheckListsItem()

    }
    /**
     * Fetches a detail's existing images; the callback gets the holder, this adapter and the
     * detail. position.id must be non-null or the !! throws before any request is sent.
     */
    private fun requestImage(
        position: DetailsItem,
        requestCall:Call<BaseResponse<List<ImageCheckList>>>,
        holder: CheckListViewHolder
    ){
            requestIdTracker.dtapChecklistId = position.id!!
                apiHandler.setObservable(requestCall)
                    .setListener(ImageCheckCallback(holder,this,position))
                    .execute()

    }

    /**
     * Shows an action message, and tapping its action requests ACCESS_FINE_LOCATION with request
     * code 2001 whether or not a rationale is due.
     */
    private fun showLocationPermissionDialog(view:View){
        MessageHelper.showActionMessage(activity,
            activity.getString(StringRes.locationPermissionMessage),
            activity.getString(StringRes.actionButtonLabel),view){

            if (ActivityCompat.shouldShowRequestPermissionRationale
                    (activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    2001)
            } else {
                ActivityCompat.requestPermissions(activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    2001)
            }

        }
    }

    /**
     * True only when the tire input holds at least one character; a null binding counts as empty.
     */
    private fun hasDescriptionText(): Boolean {
        return !detailBinding?.descriptionInput?.text.isNullOrEmpty()
    }

    /**
     * Runs the compression and the request building in the activity's lifecycleScope, so they stop
     * with the activity; the upload itself is handed to uploadImage.
     */
    private fun sendImageToServer(
        view: View,
        results: ImageCapture. OutputFileResults,
        checkLists: DtaPCheckListsItem,
        location: Location,
        dialogInterface: DialogInterface,
        holder: CheckListViewHolder,
        detail: DetailsItem,
        button: Button) {
        activity.lifecycleScope.launch {
            // Compresses the captured image at quality 50 and stores the result in photoFile,
            // which the File part below reads once compression has finished.
            photoFile = ImageCompressor.compress(activity, results.savedUri!!)
                .quality(50)
                .compressAsync { }
                .await(Dispatchers.Main)
        // All text parts are plain text; checklist and detail ids are sent as their toString
        // forms, so a null id becomes the text null.
        val partMap = mutableMapOf<String, RequestBody>()
        val checkListId = toRequestBody(checkLists.id.toString())
        val detailId = toRequestBody(detail.id.toString())
        val latitude =  toRequestBody(location.latitude.toString())
        val longitude = toRequestBody(location.longitude.toString())

        // Tire photos take their description from the tire input in the confirm sheet, and every
        // other type from the sheet's own edit text.
        if (checkLists.code == ImageType.Tire.code){
            partMap["Description"] = toRequestBody(detailBinding?.descriptionInput?.text.toString())
        }else{
              partMap["Description"] = toRequestBody(detailView.editText.text.toString())
        }
        partMap["ChecklistId"] = checkListId
        partMap["DetailId"] = detailId
        partMap["Latitude"] = latitude
        partMap["Longitude"] = longitude

        // The file part is named File and typed image/jpeg, and is built from the compressed
        // photoFile rather than the original capture.
        val requestCall = DtapApi.uploadCheckListImage(
            MultipartBody.Part
                .createFormData("File", photoFile!!.name
                , RequestBody.create(
                    "image/jpeg".toMediaTypeOrNull(), photoFile!!)
            ),partMap)
        // savedUri is the MediaStore entry of the original capture, which uploadImage may delete
        // after a successful send.
        uploadImage(requestCall,view,dialogInterface,results.savedUri!!,
            holder,button)
        }

    }

    /**
     * Turns a possibly null string into a text/plain body, so every form part is present even
     * without a value.
     */
    private fun toRequestBody(string: String?): RequestBody {
        return if (string!=null){
            string.toRequestBody("text/plain".toMediaTypeOrNull())
        }else{
            "".toRequestBody("text/plain".toMediaTypeOrNull())
        }
    }


    inner class CheckListViewHolder(listItem: CheckListDetailBinding): RecyclerView.ViewHolder(listItem.root){
        var binding = listItem
            private set
    }

    /**
     * Rows show details by index; the whole checklist item and this adapter are also bound so the
     * layout can call back, for example to showPhotoSheet.
     */
    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {

        holder.binding.item = checkLists

        if (checkLists.details != null && checkLists.details!!.isNotEmpty()){
            // Bound only when details has entries, using adapterPosition; with a null or empty
            // list the row keeps no details.
            holder.binding.details = checkLists.details!![holder.adapterPosition]
        }
        holder.binding.viewModel = this
        holder.binding.listener = holder
        // The checked state mirrors whether the container is expanded, both at bind time and after
        // each tap.
        holder.binding.isChecked =holder.binding.checkListContainer.isExpanded

        holder.binding.checkListContainerLayout.setOnClickListener {
            // A new vertical LinearLayoutManager is set on each tap before the adapter is
            // attached.
            holder.binding.recycler.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL,false)
            selectedPosition = holder.layoutPosition
            holder.binding.checkListContainer.setExpanded(!holder.binding.checkListContainer.isExpanded)
            holder.binding.isChecked = holder.binding.checkListContainer.isExpanded

            // Only the first expansion of a row creates its adapter and fetches images; later taps
            // reuse the cached one.
            if(viewAdapters[selectedPosition] == null){
                currentAdapter = ImageCheckAdapter(activity,detailView.root,fragment)
                viewAdapters[selectedPosition] = currentAdapter!!
                // A new adapter starts with an empty delete code and no images, so the fetched
                // list fills it from scratch.
                viewAdapters[selectedPosition]!!.setDeleteCode("")
                viewAdapters[selectedPosition]!!.images.clear()

                holder.binding.recycler.adapter = viewAdapters[selectedPosition]
                // imgLink of the selected detail must be non-null or the !! throws before the
                // request is built.
                requestImage(checkLists.details!![selectedPosition],
                    DtapApi.getImageCheckLists(
                        checkLists.details!![selectedPosition].imgLink!!), holder)

            }else{
                holder.binding.recycler.adapter = viewAdapters[selectedPosition]
            }

        }

        // Stores the new state on the detail bound when the listener was created, then rescans
        // every detail to set the overall flag and the sheet's switch.
        holder.binding.cardDtaptitleSwitchenabled.setOnCheckedChangeListener{ _, isChecked ->
            checkLists.details!![position].isHealthy = isChecked
            val itemSize = checkLists.details!!.size
            // The scan stops at the first unhealthy detail; for states true, false, true it stops
            // at index 1 and the result is false, and only all true gives true.
            for (i in 0 until itemSize){
                val healthStatus = checkLists.details!![i].isHealthy
                if (!healthStatus){
                    allHealthy = false
                    break
                }else {
                    allHealthy = true
                }
            }
            detailView.switchButton.isChecked = allHealthy
            checkLists.isHealthy = allHealthy
        }

        // Set without firing the listener, so binding a row does not trigger a rescan or change
        // the overall switch.
        holder.binding.cardDtaptitleSwitchenabled.setCheckedNoEvent(checkLists.details!![position].isHealthy)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        val listItem = CheckListDetailBinding.inflate(LayoutInflater.from(activity),parent,false)
        return CheckListViewHolder(listItem)
    }

    /**
     * Sends one photo upload and reports on view: a loading message while it runs, a success
     * message on the sheet, or the server or exception message on failure. In every outcome the
     * confirm button is turned back on.
     */
    private fun uploadImage(
        call: Call<BaseResponse<ImageCheckList>>,
        view: View,
        dialogInterface: DialogInterface,
        uri: Uri,
        holder: CheckListViewHolder,
        button: Button) {

        val requestBuilder = RequestBuilder<BaseResponse<ImageCheckList>>(activity, fragment.lifecycleScope)
        requestBuilder.setObservable(call)
        requestBuilder.setListener(object : ApiCallback<BaseResponse<ImageCheckList>> {
            override fun onSuccess(response: BaseResponse<ImageCheckList>?) {
                val setting = SettingsStore.getInstance(activity)
                // When SettingsStore returns null, the local photo is kept.
                if (setting!= null && setting.isDeleteImageAfterSend()){
                    deleteImage(launcher,uri)
                }
                dialogInterface.dismiss()
                button.isEnabled = true
                // The uploaded image is appended to the row's cached adapter and announced at the
                // last index; with two images already shown the insert is reported at index 2.
                // response.data must be non-null or the !! throws.
                viewAdapters[holder.layoutPosition]
                    ?.images?.add(response?.data!!)
                viewAdapters[holder.layoutPosition]?.let { it.notifyItemInserted(it.images.size - 1) }
                MessageHelper.removeLoadingView(view)
                MessageHelper.showWarningOnView(activity, activity.getString(StringRes.uploadSuccessMessage), detailBtm.getView())

                // For a row flagged as short of images, the flags of the row and of the checklist
                // are cleared when errorImageUpload plus one equals errorMinImageItem; with 2 and
                // 3 this upload clears them and the row is rebound.
                if(checkLists.details!![holder.layoutPosition].errorIsImageLes){
                    if (checkLists.details!![holder.layoutPosition].errorImageUpload+1
                        ==checkLists.details!![holder.layoutPosition].errorMinImageItem){
                        checkLists.details!![holder.layoutPosition].errorIsImageLes = false
                        checkLists.errorIsImageLes = false
                        notifyItemChanged(holder.layoutPosition)
                    }
                }
            }

            // Shows the uploading message on the confirm sheet's root before the request runs.
            override fun onStart() {
                val title = activity.getString(StringRes.uploadingMessage)
                MessageHelper.showLoadingMessageOn(view, title, "upload.json")
            }

            // Shows the server's message and removes the loading view; the confirm sheet stays
            // open so the user can confirm again.
            override fun onFailure(response: BaseResponse<ImageCheckList>?) {
                button.isEnabled = true
                MessageHelper.showInfoOnView(activity, response?.message, view)
                MessageHelper.removeLoadingView(view)
            }

            override fun onError(e: Throwable?) {
                button.isEnabled = true
                MessageHelper.showInfoOnView(activity, e?.message, view)
                MessageHelper.removeLoadingView(view)
            }
        })
        requestBuilder.execute()
    }

    /**
     * Prepares the shared confirm sheet for a just-saved capture, showing the image, a title with
     * the detail's name and confirm and cancel buttons.
     */
    private fun onPhotoCaptured(
        results: ImageCapture. OutputFileResults,
        checkLists: DtaPCheckListsItem,
        holder: CheckListViewHolder,
        detail: DetailsItem) {

        // The sheet's secondaryButton stands in for the confirm button in all enabling and
        // disabling here and downstream.
        var button = dialogBuilder.getBinding().secondaryButton

        when(checkLists.code){
            // Tire photos need a description, so the input is cleared and focused and the button
            // starts disabled.
            ImageType.Tire.code->{
                detailBinding!!.descriptionInput.text?.clear()
                detailBinding!!.descriptionInput.requestFocus()
                button.isEnabled = false
                dialogBuilder.setCustomView(detailBinding?.root)
            }
            else->{
                // Other types show the sheet without the tire input, with the confirm button on.
                button.isEnabled = true
                dialogBuilder.setCustomView(null)
            }
        }

        // The title uses the format string with the name of the detail at the holder's layout
        // position.
        dialogBuilder.setImageUri(results.savedUri!!)
            .setTitle(String.format(activity.getString(StringRes.photoTitleFormat),
                        checkLists.details!![holder.layoutPosition].name))
            .setMessage(activity.getString(StringRes.photoDialogMessage))
            .setPositiveButton(activity.getString(StringRes.confirmButtonLabel)){ dialogInterface, _ ->
                button.isEnabled = false
                // Confirming disables the button first; submitPhoto and the upload turn it back on
                // on every failure path.
                if (checkLists.code == ImageType.Tire.code){
                    // Without a description a message is shown on the sheet and nothing is sent;
                    // the button stays disabled here.
                    if (hasDescriptionText()){
                        submitPhoto(results, checkLists, holder, detail, dialogInterface!!, button)
                    }else{
                        MessageHelper.showInfoOnView( activity,
                                        activity.getString(StringRes.descriptionRequiredMessage),
                                        dialogBuilder.getBinding().root)
                    }
                }else {
                    submitPhoto(results, checkLists, holder, detail, dialogInterface!!, button)
                }
            }
            .setNegativeButton(activity.getString(StringRes.cancelButtonLabel)){ dialogInterface, _ ->
                dialogInterface.dismiss()
            }

        // The text watcher is added after the sheet is shown, on the same reused input, so typing
        // drives the button's enabled state.
        dialogBuilder.show()

        detailBinding?.descriptionInput?.addTextChangedListener(PositiveButtonWatcher(button))

    }

    /**
     * Checks location readiness, then asks the LocationFinder for one location and uploads only
     * with an available one.
     */
    fun submitPhoto(
        results: ImageCapture. OutputFileResults,
        checkLists: DtaPCheckListsItem,
        holder: CheckListViewHolder,
        detail: DetailsItem,
        dialogInterface: DialogInterface,
        positiveBtn: Button) {
        // Location is requested only when checkLocationReady reports ready. Otherwise it has
        // already shown a permission or GPS prompt, and the confirm button is turned back on.
        if (checkLocationReady(dialogBuilder.getRoot())){
            MessageHelper.showLoadingMessageOn(dialogBuilder.getRoot(),
                activity.getString(StringRes.findingLocationMessage), "location.json")
            locationHelper.requestLocation(object : LocationCallback{
                override fun onResult(locationStatus: LocationStatus, location: Location?) {
                    // Only an available location leads to an upload, and mock locations are
                    // rejected. Every branch removes the loading view first, and every branch
                    // without an upload turns the confirm button back on for a retry.
                    when(locationStatus){
                        LocationStatus.Available->{
                            MessageHelper.removeLoadingView(dialogBuilder.getRoot())
                            // The confirm sheet's root is passed as the view that shows the
                            // upload's loading and failure messages.
                            sendImageToServer(
                                dialogBuilder.getRoot(),
                                results,
                                checkLists,
                                location!!,
                                dialogInterface,
                                holder,
                                detail,positiveBtn)
                        }
                        LocationStatus.IsMock->{
                            MessageHelper.removeLoadingView(dialogBuilder.getRoot())
                            positiveBtn.isEnabled = true
                            MessageHelper.showInfo(activity, activity.getString(StringRes.mockLocationMessage))
                        }
                        LocationStatus.NotAvailable->{
                            MessageHelper.removeLoadingView(dialogBuilder.getRoot())
                            positiveBtn.isEnabled = true
                            MessageHelper.showInfo(activity, activity.getString(StringRes.locationNotFoundMessage))
                        }
                        LocationStatus.GpsOnButNotFound->{
                            MessageHelper.removeLoadingView(dialogBuilder.getRoot())
                            positiveBtn.isEnabled = true
                            MessageHelper.showInfo(activity, activity.getString(StringRes.locationNotFoundMessage))
                        }
                        else->{
                            MessageHelper.removeLoadingView(dialogBuilder.getRoot())
                            positiveBtn.isEnabled = true
                            MessageHelper.showInfo(activity, activity.getString(StringRes.locationNotFoundMessage))
                        }
                    }
                }
            })
        } else {
            positiveBtn.isEnabled = true
        }
    }

    /**
     * Binding waits until the camera provider is ready, and its listener runs on the main thread.
     */
    private fun setupCamera(context: Context,
                            scanBinding: CameraScanBinding?,
                            checkLists: DtaPCheckListsItem,
                            holder: CheckListViewHolder,
                            detail: DetailsItem) {

        cameraProviderFuture.addListener({
            try {
                val cameraProvider = cameraProviderFuture.get()
                bindCamera(context,cameraProvider,scanBinding,checkLists,holder,detail)
            } catch (e: Exception) {

            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Binds preview and capture to the activity's lifecycle with the lens chosen by photo type,
     * and wires the capture and torch buttons.
     */
    private fun bindCamera(
        context: Context,
        cameraProvider: ProcessCameraProvider,
        scanBinding: CameraScanBinding?,
        checkLists: DtaPCheckListsItem,
        holder: CheckListViewHolder,
        detail: DetailsItem) {

        // Selfie photos use the front lens, and every other type uses the back lens.
        val cameraSelector = if (checkLists.code == ImageType.UserImageSelf.code){
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
        }else{
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        }
        var camera: Camera? = null
        preview.setSurfaceProvider(scanBinding?.previewView?.surfaceProvider)

        // Binding happens only when the preview view already has a viewport; otherwise no camera
        // is bound and camera stays null.
        scanBinding?.previewView?.viewPort?.also {
            useCaseGroup = UseCaseGroup.Builder()
                .addUseCase(preview)
                .setViewPort(it).build()

            // Previous bindings are released first, so each reopening of the sheet binds afresh.
            cameraProvider.unbindAll()

            camera = cameraProvider.bindToLifecycle(
                activity,
                cameraSelector,
                preview,
                imageCapture
            )
        }

        // The close button takes the photo.
        scanBinding?.closeButton?.setOnClickListener{
            takePhoto(context,checkLists,holder,detail)
        }
        scanBinding?.flashIcon?.setOnClickListener {
            // cameraState starts at 2, so the first tap switches the torch off and shows the off
            // icon, and the next tap switches it on. camera is set only when the binding above
            // ran; before that the torch is left alone.
            when(cameraState){
                1->{
                    scanBinding?.flashIcon?.setImageDrawable(ContextCompat
                        .getDrawable(context,DrawableRes.flashOnIcon))
                    cameraState = 2
                    camera?.cameraControl?.enableTorch(true)
                }
                2->{
                    cameraState = 1
                    scanBinding?.flashIcon?.
                    setImageDrawable(ContextCompat.getDrawable(context,DrawableRes.flashOffIcon))
                    camera?.cameraControl?.enableTorch(false)
                }
            }
        }
    }

    /**
     * Saves one JPEG into MediaStore named with the current millis, then closes the camera dialog
     * and opens the confirm sheet.
     */
    private fun takePhoto(
        context: Context,
        checkLists: DtaPCheckListsItem,
        holder: CheckListViewHolder,
        detail: DetailsItem) {
        val currentTimestamp = System.currentTimeMillis()
        // Cleared first, so no keys from a previous capture carry over into this one.
        contentValues.clear()
        contentValues.apply {
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.DISPLAY_NAME, "DtapImage$currentTimestamp")
        }

        // From Android 10 the file is placed under Pictures/DTAP through RELATIVE_PATH with
        // DATE_TAKEN set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.apply {
                put(MediaStore.Images.Media.DATE_TAKEN, currentTimestamp)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES+"/DTAP" )
            }
        }else{
            createPhotoDirectory()
            // Below Android 10 the DATA path, DTAP/DtapImage followed by the millis, names each
            // capture's own file.
            contentValues.put(MediaStore.Images.Media.DATA,
                "${Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES)}/DTAP/DtapImage$currentTimestamp")
        }

        // The output goes to external image storage through the content resolver, so
        // results.savedUri is a MediaStore uri.
        val photoFileOptions = ImageCapture.OutputFileOptions.Builder(
            context.contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ).build()

        // Callbacks run on the main thread; after saving, the fullscreen dialog is dismissed
        // before the confirm sheet is built.
        imageCapture?.takePicture(photoFileOptions, ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                }

                override fun onImageSaved(results: ImageCapture.OutputFileResults)
                {
                    dialog.dismiss()
                    onPhotoCaptured(results,checkLists,holder,detail)
                }
            })
    }

    /**
     * Acts as a toggle on the shared camera dialog: it shows it and sets up the camera when
     * hidden, and dismisses it when already showing.
     */
    fun showPhotoSheet(checkLists: DtaPCheckListsItem, holder: CheckListViewHolder, detail: DetailsItem){
        // Nothing happens unless AppUtils reports all permissions granted.
        if (AppUtils.hasAllPermissions(activity)){
         // The guide hint and icon are refreshed for this photo type before the dialog is shown.
         showPhotoGuide(activity, cameraBinding, checkLists.code)

            dialog.setContentView(cameraBinding.root)
            if (!dialog.isShowing){
                dialog.show()
                setupCamera(activity,cameraBinding,checkLists,holder,detail)
            }else{
                dialog.dismiss()
            }

        }

    }

    /**
     * Creates the DTAP folder under public Pictures only when absent; only used below Android 10,
     * where the DATA path points into it.
     */
    private fun createPhotoDirectory() {
        val dtapDirectory = File(Environment.
        getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath,"DTAP")
        if (!dtapDirectory.exists()){
            dtapDirectory.mkdir()
        }
    }

    /**
     * Returns false after showing a permission prompt or a GPS-settings action; Available and
     * every other status return true, so for those submitPhoto goes on to request a location.
     */
    private fun checkLocationReady(view: View):Boolean{
        var ready = true
        when(locationHelper.getLocationStatus()){

            LocationStatus.NotPermission ->{
                showLocationPermissionDialog(view)
                ready = false
            }
            // The action opens the system location settings; the photo has to be confirmed again
            // after GPS is on.
            LocationStatus.GpsOff ->{
                MessageHelper.showActionMessage(activity,
                    activity.getString(StringRes.gpsOffMessage),
                    activity.getString(StringRes.actionButtonLabel),view){
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS ))
                }
                ready = false
            }
            LocationStatus.Available ->{
                ready = true
            }
            else -> {}
        }
        return ready
    }

    /**
     * Throws when details is null, so checkLists must be set with a details list first.
     */
    override fun getItemCount(): Int {
       return checkLists.details!!.size
    }

    // Deletes the photo directly, or asks the user for consent when the system requires it.
    fun deleteImage(launcher: ActivityResultLauncher<IntentSenderRequest>, uri: Uri) {
        // The first try is a direct delete, which works when the app owns the entry.
        var intentSender: IntentSender? = null
        try {
            contentResolver.delete(uri, null, null)
        } catch (e: SecurityException) {
            // On a SecurityException, Android 11 and later build a system delete request for the
            // uri, and Android 10 uses the action of a RecoverableSecurityException; otherwise no
            // prompt is built.
            val intent: PendingIntent? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    MediaStore.createDeleteRequest(contentResolver,
                        arrayListOf(uri))
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException -> {
                    e.userAction.actionIntent
                }
                else -> null
            }
            intentSender = intent?.intentSender
            // The consent prompt is started through the given launcher; with no sender the photo
            // is left in place.
            if (intentSender != null) {
                launcher.launch(IntentSenderRequest.Builder(intentSender).build())
            }
        }
    }
}

/**
 * Picks the hint text and guide icon of the camera sheet for the photo type. Unknown types clear
 * both.
 */
internal fun showPhotoGuide(activity: Context, cameraBinding: CameraScanBinding, code: Int) {
    when (code) {
        ImageType.UserImageSelf.code->{
            cameraBinding.hint = activity.getString(StringRes.selfieHint)
            cameraBinding.icon = ContextCompat.getDrawable(activity,DrawableRes.selfieGuide)
        }
        ImageType.VehicleFrontPicture.code->{
            cameraBinding.hint = activity.getString(StringRes.vehicleFrontHint)
            cameraBinding.icon = ContextCompat.getDrawable(activity,DrawableRes.vehicleGuide)
        }
        ImageType.TechnicalDiagnosisImage.code->{
            cameraBinding.hint = activity.getString(StringRes.technicalDiagnosisHint)
            // Technical diagnosis photos show their own hint but reuse the vehicle guide icon.
            cameraBinding.icon = ContextCompat.getDrawable(activity,DrawableRes.vehicleGuide)
        }
        ImageType.Tire.code->{
            cameraBinding.hint = activity.getString(StringRes.tireHint)
            cameraBinding.icon = ContextCompat.getDrawable(activity,DrawableRes.tireGuide)
        }
        else->{
            cameraBinding.hint = null
            cameraBinding.icon = null
        }
    }
}
