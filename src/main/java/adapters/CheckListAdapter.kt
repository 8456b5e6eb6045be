package adapters

import android.Manifest
import android.app.Dialog
import android.app.PendingIntent
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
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
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.DtapApi
import app.binding.AppUtils
import app.binding.CustomBottomSheetDialog
import app.binding.ImageType
import app.binding.LocationFinder
import app.binding.LocationStatus
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.binding.ResultCode
import app.binding.SettingsStore
import app.databinding.CameraScanBinding
import app.databinding.CheckListBinding
import app.databinding.CheckListDetailSheetBinding
import app.databinding.CheckListDetailsSheetBinding
import app.model.ImageInfo
import base.BaseFragment
import callback.ApiCallback
import com.google.common.util.concurrent.ListenableFuture
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.CheckList
import com.ir.dtap.model.DtaPCheckListsItem
import com.ir.dtap.model.ImageCheckList
import compression.ImageCompressor
import compression.compressAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import res.DrawableRes
import res.StringRes
import java.io.File

/**
 * Rows of the vehicle checklist, one per checklist item. A row's button opens the item in a bottom
 * sheet: an item with details shows them through a CheckListDetailsAdapter, where each detail is
 * judged and photographed; an item without details shows its own health switch, description and
 * photos, taken with the camera dialog this adapter runs. Closing a sheet marks the item as
 * reviewed and refreshes its row.
 *
 * The camera parts (binding, full-screen dialog, provider, preview and capture use cases, the
 * MediaStore values and resolver) are given by the presenter and shared by every row, and so is
 * [imageInfo], which holds the latest photo. Sheets and image lists are cached per position in
 * the two maps given.
 */
class CheckListAdapter(
    frActivity: FragmentActivity,
    launcher: ActivityResultLauncher<IntentSenderRequest>,
    mFragment: BaseFragment<*, *>,
    private val cameraBinding: CameraScanBinding,
    private val cameraDialog: Dialog,
    private val itemBinding: CheckListDetailSheetBinding,
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val imageAdapters: LinkedHashMap<Int, ImageCheckAdapter>,
    private val locationFinder: LocationFinder,
    private val imageCapture: ImageCapture,
    private val detailSheets: LinkedHashMap<Int, CustomBottomSheetDialog>,
    private val preview: Preview,
    private val contentValues: ContentValues,
    private val contentResolver: ContentResolver,
    private val imageInfo: ImageInfo
) : RecyclerView.Adapter<CheckListAdapter.CheckListViewHolder>() {

    var activity: FragmentActivity = frActivity
        private set
    var launcher: ActivityResultLauncher<IntentSenderRequest> = launcher
        private set
    private val fragment: BaseFragment<*, *> = mFragment

    /**
     * The loaded checklist. Setting a new one drops the sheets and image lists cached for the old
     * one; the RecyclerView shows it once the adapter is set on it again.
     */
    var checkList: CheckList = CheckList()
        set(value) {
            field = value
            detailSheets.clear()
            imageAdapters.clear()
        }

    /**
     * Position of the item the item sheet shows, or -1 while it is being switched to another item.
     */
    private var sheetPosition = -1

    /**
     * Torch state of the flash button: 2 while the torch may be switched off, 1 while it is off.
     */
    private var cameraState = 2
    private var camera: Camera? = null

    /**
     * The sheet for items without details. It shows [itemBinding], which is rebound to the tapped
     * item every time it opens.
     */
    private val itemSheet: CustomBottomSheetDialog = CustomBottomSheetDialog.Builder(frActivity)
        .setCustomView(itemBinding.root)
        .setPositiveButton(frActivity.getString(StringRes.close), null)
        .build()

    init {
        itemBinding.listView.layoutManager = LinearLayoutManager(frActivity, RecyclerView.VERTICAL, false)
        itemBinding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            sheetItem()?.isHealthy = isChecked
        }
        itemBinding.inputEdit.doAfterTextChanged { text ->
            sheetItem()?.description = text?.toString()
        }
        itemSheet.setOnDismissListener {
            if (sheetPosition >= 0) markReviewed(sheetPosition)
        }
    }

    inner class CheckListViewHolder(val binding: CheckListBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckListViewHolder {
        return CheckListViewHolder(CheckListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: CheckListViewHolder, position: Int) {
        holder.binding.setCheckListItem(checkList.dtaPCheckLists[position])
        holder.binding.setViewModel(this)
        // The position is read at click time, so a row that moved opens the item it shows now.
        holder.binding.actionButton.setOnClickListener { openItem(holder.layoutPosition) }
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int {
        return checkList.dtaPCheckLists.size
    }

    private fun sheetItem(): DtaPCheckListsItem? {
        return if (sheetPosition >= 0) checkList.dtaPCheckLists.getOrNull(sheetPosition) else null
    }

    /**
     * Marks the item as reviewed (checklistState 0, the state the mark-all actions also set) and
     * refreshes its row.
     */
    private fun markReviewed(position: Int) {
        checkList.dtaPCheckLists.getOrNull(position)?.checklistState = 0
        notifyItemChanged(position)
    }

    /**
     * Opens the sheet of the item at [position]; tapping again while it shows closes it.
     */
    fun openItem(position: Int) {
        val item = checkList.dtaPCheckLists.getOrNull(position) ?: return
        val sheet = if (!item.details.isNullOrEmpty()) detailSheet(position, item) else itemSheet(position, item)
        if (sheet.isShowing) sheet.dismiss() else sheet.show()
    }

    /**
     * The sheet of an item with details, built on first use and then kept for its position. Its
     * switch and description belong to the item; its list hands the item's details to a
     * CheckListDetailsAdapter.
     */
    private fun detailSheet(position: Int, item: DtaPCheckListsItem): CustomBottomSheetDialog {
        detailSheets[position]?.let { return it }

        val detailView = CheckListDetailsSheetBinding.inflate(LayoutInflater.from(activity), null, false)
        detailView.setItem(item)
        detailView.switchButton.setCheckedNoEvent(item.isHealthy)
        detailView.switchButton.setOnCheckedChangeListener { _, isChecked -> item.isHealthy = isChecked }
        detailView.editText.setText(item.description)
        detailView.editText.doAfterTextChanged { item.description = it?.toString() }

        val sheet = CustomBottomSheetDialog.Builder(activity)
            .setCustomView(detailView.root)
            .setPositiveButton(activity.getString(StringRes.close), null)
            .build()
        sheet.setOnDismissListener { markReviewed(position) }

        val detailsAdapter = CheckListDetailsAdapter(activity, detailView, launcher, sheet, fragment)
        detailsAdapter.checkLists = item
        detailView.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        detailView.recyclerView.adapter = detailsAdapter
        detailView.executePendingBindings()

        detailSheets[position] = sheet
        return sheet
    }

    /**
     * Rebinds the shared item sheet to the item at [position]. The item's photos are fetched the
     * first time it opens and kept for its position afterwards.
     */
    private fun itemSheet(position: Int, item: DtaPCheckListsItem): CustomBottomSheetDialog {
        // While switching, sheetPosition is -1, so the listeners below do not write the values
        // that are being restored into any item.
        sheetPosition = -1
        itemBinding.setCheckList(item)
        itemBinding.setPosition(position)
        itemBinding.setViewModel(this)
        itemBinding.switchButton.setCheckedNoEvent(item.isHealthy)
        itemBinding.inputEdit.setText(item.description)
        itemBinding.executePendingBindings()
        sheetPosition = position

        val images = imageAdapters[position]
        if (images != null) {
            itemBinding.listView.adapter = images
        } else if (item.isImage == true && !item.imgLink.isNullOrEmpty()) {
            val imageAdapter = ImageCheckAdapter(activity, itemBinding.root, fragment)
            imageAdapters[position] = imageAdapter
            itemBinding.listView.adapter = imageAdapter
            loadImages(imageAdapter, item.imgLink!!)
        } else {
            itemBinding.listView.adapter = null
        }
        return itemSheet
    }

    private fun loadImages(imageAdapter: ImageCheckAdapter, imgLink: String) {
        RequestBuilder<BaseResponse<List<ImageCheckList>>>(activity, fragment.lifecycleScope)
            .setObservable(DtapApi.getImageCheckLists(imgLink))
            .setListener(object : ApiCallback<BaseResponse<List<ImageCheckList>>> {
                override fun onStart() {
                    itemBinding.listView.showShimmer()
                }

                override fun onSuccess(response: BaseResponse<List<ImageCheckList>>?) {
                    itemBinding.listView.hideShimmer()
                    if (!response?.data.isNullOrEmpty()) {
                        imageAdapter.images.addAll(response!!.data!!)
                        imageAdapter.notifyDataSetChanged()
                    }
                }

                override fun onFailure(response: BaseResponse<List<ImageCheckList>>?) {
                    itemBinding.listView.hideShimmer()
                    // An item without photos is reported as NotFoundItem, which is not an error.
                    if (response != null && response.status != ResultCode.NotFoundItem.code) {
                        MessageHelper.showInfoOnView(activity, response.message, itemSheet.getView())
                    }
                }

                override fun onError(e: Throwable?) {
                    itemBinding.listView.hideShimmer()
                    MessageHelper.showInfoOnView(activity, e?.message, itemSheet.getView())
                }
            })
            .execute()
    }

    /**
     * Opens the full-screen camera for [checkList], the item shown at [position]. Nothing happens
     * unless every permission the checklist needs is granted, or when either value is null.
     * Tapping again while the camera shows closes it.
     */
    fun showCameraDialog(checkList: DtaPCheckListsItem?, position: Int?) {
        if (checkList == null || position == null) return
        if (!AppUtils.hasAllPermissions(activity)) return

        // The hint and guide picture depend on what is photographed. Other types show neither.
        showPhotoGuide(activity, cameraBinding, checkList.code)

        cameraDialog.setContentView(cameraBinding.root)
        if (cameraDialog.isShowing) {
            cameraDialog.dismiss()
        } else {
            imageInfo.position = position
            cameraDialog.show()
            startCamera(checkList)
        }
    }

    private fun startCamera(item: DtaPCheckListsItem) {
        cameraProviderFuture.addListener({
            try {
                bindCamera(cameraProviderFuture.get(), item)
            } catch (e: Exception) {
                cameraDialog.dismiss()
                MessageHelper.showInfo(activity, e.message)
            }
        }, ContextCompat.getMainExecutor(activity))
    }

    /**
     * Binds the preview and the capture use case to the activity, with the front lens for a selfie
     * and the back lens otherwise. The close button takes the photo; the flash button toggles the
     * torch.
     */
    private fun bindCamera(cameraProvider: ProcessCameraProvider, item: DtaPCheckListsItem) {
        val lens = if (item.code == ImageType.UserImageSelf.code) CameraSelector.LENS_FACING_FRONT
        else CameraSelector.LENS_FACING_BACK
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lens).build()
        preview.setSurfaceProvider(cameraBinding.previewView.surfaceProvider)

        val useCases = UseCaseGroup.Builder().addUseCase(preview).addUseCase(imageCapture)
        cameraBinding.previewView.viewPort?.let { useCases.setViewPort(it) }
        // Use cases bound for an earlier photo are released first, so the lens can be bound again.
        cameraProvider.unbindAll()
        camera = cameraProvider.bindToLifecycle(activity, cameraSelector, useCases.build())

        cameraBinding.closeButton.setOnClickListener { takePhoto(item) }
        cameraBinding.flashIcon.setOnClickListener {
            when (cameraState) {
                1 -> {
                    cameraState = 2
                    cameraBinding.flashIcon.setImageDrawable(ContextCompat.getDrawable(activity, DrawableRes.flashOnIcon))
                    camera?.cameraControl?.enableTorch(true)
                }
                2 -> {
                    cameraState = 1
                    cameraBinding.flashIcon.setImageDrawable(ContextCompat.getDrawable(activity, DrawableRes.flashOffIcon))
                    camera?.cameraControl?.enableTorch(false)
                }
            }
        }
    }

    /**
     * Saves a photo to Pictures/DTAP through MediaStore, named "DtapImage" plus the time in
     * milliseconds, then closes the camera and asks for confirmation.
     */
    private fun takePhoto(item: DtaPCheckListsItem) {
        val timestamp = System.currentTimeMillis()
        // The same ContentValues serve every capture, so the keys of the previous one are dropped.
        contentValues.clear()
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "DtapImage$timestamp")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.Images.Media.DATE_TAKEN, timestamp)
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/DTAP")
        } else {
            // Before Android 10 the file path is given directly, so the folder must exist.
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DTAP")
            if (!directory.exists()) directory.mkdirs()
            contentValues.put(MediaStore.Images.Media.DATA, File(directory, "DtapImage$timestamp.jpg").absolutePath)
        }

        val options = ImageCapture.OutputFileOptions.Builder(
            contentResolver,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            contentValues
        ).build()

        imageCapture.takePicture(options, ContextCompat.getMainExecutor(activity),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exception: ImageCaptureException) {
                    MessageHelper.showInfo(activity, exception.message)
                }

                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                    cameraDialog.dismiss()
                    imageInfo.uri = outputFileResults.savedUri
                    confirmPhoto(item)
                }
            })
    }

    /**
     * Shows the photo in a sheet. Confirming locates the device and uploads the photo; cancelling
     * only closes the sheet.
     */
    private fun confirmPhoto(item: DtaPCheckListsItem) {
        val builder = CustomBottomSheetDialog.Builder(activity)
        builder.setImageUri(imageInfo.uri)
            .setTitle(String.format(activity.getString(StringRes.photoTitleFormat), item.name))
            .setMessage(activity.getString(StringRes.photoDialogMessage))
            .setPositiveButton(activity.getString(StringRes.confirmButtonLabel)) { dialog, _ ->
                // Disabled until the upload ends, so the photo is not sent twice.
                builder.getBinding().secondaryButton.isEnabled = false
                locateAndUpload(item, dialog, builder)
            }
            .setNegativeButton(activity.getString(StringRes.cancelButtonLabel)) { dialog, _ ->
                dialog.dismiss()
            }
        builder.build().show()
    }

    /**
     * Uploads only with location permission, location on and a real (not mock) location. Every
     * other outcome shows why and enables the confirm button again.
     */
    private fun locateAndUpload(item: DtaPCheckListsItem, dialog: DialogInterface, builder: CustomBottomSheetDialog.Builder) {
        val sheetView = builder.getRoot()
        val button = builder.getBinding().secondaryButton
        when (locationFinder.getLocationStatus()) {
            LocationStatus.NotPermission -> {
                button.isEnabled = true
                MessageHelper.showActionMessage(activity,
                    activity.getString(StringRes.locationPermissionMessage),
                    activity.getString(StringRes.actionButtonLabel), sheetView) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2001)
                }
                return
            }
            LocationStatus.GpsOff -> {
                button.isEnabled = true
                MessageHelper.showActionMessage(activity,
                    activity.getString(StringRes.gpsOffMessage),
                    activity.getString(StringRes.actionButtonLabel), sheetView) {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }
                return
            }
            else -> {}
        }

        MessageHelper.showLoadingMessageOn(sheetView, activity.getString(StringRes.findingLocationMessage), "location.json")
        locationFinder.requestLocation { status, location ->
            MessageHelper.removeLoadingView(sheetView)
            when (status) {
                LocationStatus.Available -> uploadPhoto(item, location!!, dialog, builder)
                LocationStatus.IsMock -> {
                    button.isEnabled = true
                    MessageHelper.showInfo(activity, activity.getString(StringRes.mockLocationMessage))
                }
                else -> {
                    button.isEnabled = true
                    MessageHelper.showInfo(activity, activity.getString(StringRes.locationNotFoundMessage))
                }
            }
        }
    }

    /**
     * Compresses the latest photo to JPEG quality 50 and sends it with the item id, the location
     * and the item's description. An item photo belongs to no detail, so DetailId is empty.
     */
    private fun uploadPhoto(item: DtaPCheckListsItem, location: Location, dialog: DialogInterface, builder: CustomBottomSheetDialog.Builder) {
        val uri = imageInfo.uri ?: return
        val position = imageInfo.position
        val sheetView = builder.getRoot()
        val button = builder.getBinding().secondaryButton

        fragment.lifecycleScope.launch {
            val photo = try {
                ImageCompressor.compress(activity, uri).quality(50).compressAsync { }.await(Dispatchers.Main)
            } catch (e: Exception) {
                button.isEnabled = true
                MessageHelper.showInfoOnView(activity, e.message, sheetView)
                return@launch
            }

            val parts = mutableMapOf<String, RequestBody>(
                "ChecklistId" to AppUtils.toRequestBody(item.id ?: ""),
                "DetailId" to AppUtils.toRequestBody(""),
                "Latitude" to AppUtils.toRequestBody(location.latitude.toString()),
                "Longitude" to AppUtils.toRequestBody(location.longitude.toString()),
                "Description" to AppUtils.toRequestBody(item.description ?: "")
            )
            val file = MultipartBody.Part.createFormData("File", photo.name,
                photo.asRequestBody("image/jpeg".toMediaTypeOrNull()))

            RequestBuilder<BaseResponse<ImageCheckList>>(activity, fragment.lifecycleScope)
                .setObservable(DtapApi.uploadCheckListImage(file, parts))
                .setListener(object : ApiCallback<BaseResponse<ImageCheckList>> {
                    override fun onStart() {
                        MessageHelper.showLoadingMessageOn(sheetView, activity.getString(StringRes.uploadingMessage), "upload.json")
                    }

                    override fun onSuccess(response: BaseResponse<ImageCheckList>?) {
                        MessageHelper.removeLoadingView(sheetView)
                        button.isEnabled = true
                        dialog.dismiss()
                        // The local copy is removed only when the setting asks for it.
                        if (SettingsStore.getInstance(activity)?.isDeleteImageAfterSend() == true) {
                            deleteImage(uri)
                        }
                        response?.data?.let { addUploadedImage(position, it) }
                        MessageHelper.showWarningOnView(activity, activity.getString(StringRes.uploadSuccessMessage), itemSheet.getView())
                    }

                    override fun onFailure(response: BaseResponse<ImageCheckList>?) {
                        MessageHelper.removeLoadingView(sheetView)
                        button.isEnabled = true
                        MessageHelper.showInfoOnView(activity, response?.message, sheetView)
                    }

                    override fun onError(e: Throwable?) {
                        MessageHelper.removeLoadingView(sheetView)
                        button.isEnabled = true
                        MessageHelper.showInfoOnView(activity, e?.message, sheetView)
                    }
                })
                .execute()
        }
    }

    /**
     * Adds an uploaded photo to the image list of the item at [position]. When that upload brings
     * the item up to the number of photos the server asked for, its image-count error is cleared.
     */
    private fun addUploadedImage(position: Int, image: ImageCheckList) {
        val imageAdapter = imageAdapters.getOrPut(position) { ImageCheckAdapter(activity, itemBinding.root, fragment) }
        imageAdapter.images.add(image)
        imageAdapter.notifyItemInserted(imageAdapter.images.size - 1)
        if (sheetPosition == position) itemBinding.listView.adapter = imageAdapter

        val item = checkList.dtaPCheckLists.getOrNull(position) ?: return
        if (item.errorIsImageLes) {
            item.errorImageUpload += 1
            if (item.errorImageUpload >= item.errorMinImageItem) {
                item.errorIsImageLes = false
                notifyItemChanged(position)
            }
        }
    }

    /**
     * Deletes the local photo, or asks the user through [launcher] where the system requires
     * consent to delete it.
     */
    private fun deleteImage(uri: Uri) {
        try {
            contentResolver.delete(uri, null, null)
        } catch (e: SecurityException) {
            val intent: PendingIntent? = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> MediaStore.createDeleteRequest(contentResolver, arrayListOf(uri))
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is RecoverableSecurityException -> e.userAction.actionIntent
                else -> null
            }
            intent?.intentSender?.let { launcher.launch(IntentSenderRequest.Builder(it).build()) }
        }
    }
}
