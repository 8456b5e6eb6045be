/*
 * Shows an app-update offer in a bottom sheet, downloads the APK with Ion while reporting
 * progress, and then hands the file to the system installer. The inner Builder inflates
 * UpdateAppBinding, fills in its fields, wires the buttons and returns a new dialog. It also
 * stores the binding and download address on the enclosing instance, whose onButtonClick the
 * cancel button calls. The cancel button's label serves as state: the download label starts a
 * download, and the install label starts an install. When the download finishes, startDownload
 * relabels the button and calls onButtonClick again, so the install follows at once.
 */
package app.binding

import android.Manifest.permission
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ir.dtap.R
import com.ir.dtap.model.UpdateApp
import com.koushikdutta.ion.Ion
import java.io.File
import util.ViewUtils
import app.databinding.UpdateAppBinding

class UpdateDialog(context: Context, private val updateApp: UpdateApp) :
    BottomSheetDialog(context) {
    /**
     * Set by setView and only applied in onCreate, so it must be set before the dialog is first
     * shown.
     */
    private var contentView: View? = null
    /**
     * Download URL read by onButtonClick's download branch; Builder.build fills it from
     * updateApp.address.
     */
    private var address: String? = null
    /**
     * Shared view binding; onButtonClick dereferences it with !!, so setBinding must run before
     * any click reaches it.
     */
    private var binding: UpdateAppBinding? = null
    /**
     * Kept so it can be cast to Activity for the permission calls; that cast throws if the dialog
     * was built from a non-Activity context.
     */
    private val ownerContext: Context = context

    /**
     * Writes the APK to Dtap.apk in a folder chosen by API level and updates the progress bar and
     * text as bytes arrive.
     */
    fun startDownload(address: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q the target is the app's own external Downloads folder, which needs no storage
            // permission.
            Ion.with(context).load(address).progressBar(binding?.progressBar)
                .progressHandler { downloaded, total ->
                    val percentage = ((downloaded.toDouble() / total.toDouble()) * 100).toInt()
                    // For example, 512 of 2048 bytes gives 0.25 × 100 = 25, shown as "25 %".
                    binding?.versionText?.text = "$percentage %"
                    binding?.progressBar?.progress = percentage
                }.write(File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Dtap.apk"))
                .setCallback { e, file ->
                    if (e != null) {
                        // The error path shows the exception's own message only when it has one,
                        // then restores the button, still labelled for download, so the user can
                        // try again.
                        if (e.message != null)
                            Toast.makeText(
                                context.applicationContext,
                                e.message,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        // Hides the progress layout and shows the button again, undoing what
                        // onButtonClick did when the download started.
                        binding?.rootLayout?.visibility = View.GONE
                        binding?.cancelButton?.visibility = View.VISIBLE
                        return@setCallback
                    } else {

                        binding?.rootLayout?.visibility = View.GONE
                        binding?.cancelButton?.visibility = View.VISIBLE
                        Toast.makeText(
                            context,
                            context.getString(R.string.download_completed),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Relabelling is what sends the next onButtonClick into the install branch
                        // instead of downloading again.
                        binding?.cancelButton?.text = context.getString(R.string.install)
                        binding?.cancelButton?.isEnabled = true
                        // Called right away so the installer opens without a second tap.
                        onButtonClick(this.address)

                    }
                }
        } else {
            // Below Q the target is the shared public Downloads folder, the same file the install
            // branch reads for those versions.
            Ion.with(context).load(address).progressBar(binding?.progressBar)
                .progressHandler { downloaded, total ->
                    val percentage = ((downloaded.toDouble() / total.toDouble()) * 100).toInt()
                    binding?.versionText?.text = "$percentage %"
                    binding?.progressBar?.progress = percentage
                }.write(
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        "Dtap.apk"
                    )
                )
                .setCallback { e, file ->
                    if (e != null) {

                        // This branch shows a fixed failure string rather than the exception's
                        // message.
                        if (e.message != null)
                            Toast.makeText(
                                context,
                                context.getString(R.string.download_failed),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                        binding?.rootLayout?.visibility = View.GONE
                        binding?.cancelButton?.visibility = View.VISIBLE
                        return@setCallback
                    } else {
                        binding?.rootLayout?.visibility = View.GONE
                        binding?.cancelButton?.visibility = View.VISIBLE
                        Toast.makeText(
                            context,
                            context.getString(R.string.download_completed),
                            Toast.LENGTH_SHORT
                        ).show()
                        binding?.cancelButton?.text = context.getString(R.string.install)
                        binding?.cancelButton?.isEnabled = true
                        onButtonClick(this.address)
                    }
                }
        }
    }

    fun getUpdateApp(): UpdateApp {
        return updateApp
    }

    /**
     * Called by Builder.build so this instance's onButtonClick and download callbacks update the
     * inflated layout.
     */
    fun setBinding(binding: UpdateAppBinding?) {
        this.binding = binding
    }

    fun setAddress(address: String?) {
        this.address = address
    }

    // Starts the download or installs the downloaded APK, depending on the button's label
    fun onButtonClick(address: String?) {
        // Compares the current label with the download string; any label other than download or
        // install does nothing.
        if (binding?.cancelButton?.text!! == context.getString(R.string.download)) {
            // Below Q the APK goes to the shared Downloads folder, which needs the storage
            // permissions; from Q it goes to the app's own folder, which needs none.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                    context,
                    permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        (ownerContext as Activity),
                        permission.READ_EXTERNAL_STORAGE
                    )
                ) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            ownerContext,

                            permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        return
                    }
                }
                // Uses request code 1001; this dialog does not start the download itself after the
                // request, so the download begins on a later click once permission is granted.
                ActivityCompat.requestPermissions(
                    (ownerContext),
                    arrayOf(
                        permission.READ_EXTERNAL_STORAGE,
                        permission.WRITE_EXTERNAL_STORAGE, ), 1001
                )
            } else {
                // The download itself uses the stored address rather than the argument.
                startDownload(this.address)
                // Shows progress and hides the button for the whole download; the Ion callback
                // reverses both.
                binding?.rootLayout?.visibility = View.VISIBLE
                binding?.cancelButton?.visibility = View.GONE
            }

        } else if (binding!!.cancelButton.text == context.getString(R.string.install)) {
            // Shared Downloads path, used only by the pre-Q install branches.
            val file =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "Dtap.apk"
                )


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val contentUri: Uri?

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val appFile =
                        File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "Dtap.apk")
                    contentUri =
                        FileProvider.getUriForFile(context, "com.ir.dtap.provider", appFile)
                    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                    intent.data = contentUri
                    // Assigning flags replaces any others with only the read grant, which lets the
                    // installer open the content URI.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    context.startActivity(intent)

                } else {

                    contentUri = FileProvider.getUriForFile(
                        context,
                        "ir.com.dtap.provider",
                        file
                    )
                    val intent = Intent(Intent.ACTION_INSTALL_PACKAGE)
                    intent.data = contentUri
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    context.startActivity(intent)

                }
            } else {
                // Below N a plain file URI is allowed, sent with the APK MIME type so the package
                // installer handles it.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setDataAndType(
                    Uri.fromFile(file),
                    "application/vnd.android.package-archive"
                )
                // Starting from a Context that may not be an Activity needs a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns on debug logging for the shared Ion instance under the given tag before any
        // request runs.
        Ion.getDefault(context).configure().setLogging("ion-sample", Log.DEBUG)
        super.onCreate(savedInstanceState)
        // Window features must be requested before content is set, which is why this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With no view passed to setView, the dialog shows no custom layout.
        contentView?.let {
            setContentView(it)
        }
    }

    fun setView(view: View) {
        contentView = view
    }
    /**
     * Declared inner so build can read the enclosing dialog's updateApp and store the binding on
     * it.
     */
    inner class Builder(private val context: Context) {

        private var message: String? = null
        private var positiveListener: DialogInterface.OnClickListener? = null
        private var negativeListener: DialogInterface.OnClickListener? = null
        private var buttonText: String? = null
        private var title: String? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null

        fun setMessage(
            message: String?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.message = message
            this.negativeListener = listener
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }
        fun setButtonText(text: String?): Builder {
            this.buttonText = text
            return this
        }

        /**
         * Sets the button text and the listener the cancel button runs with BUTTON_POSITIVE.
         */
        fun setPositiveButton(
            text: String?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            this.buttonText = text
            this.positiveListener = listener
            return this
        }

        fun build(): UpdateDialog {
            val dialog =
                UpdateDialog(context, updateApp)
            // Inflated with no parent and not attached; setView and onCreate attach it later.
            val binding: UpdateAppBinding = UpdateAppBinding.inflate(
                ViewUtils.layoutInflater(context),
                null,
                false
            )
            // Fills the layout's data-binding variables.
            binding.versionName = "update"
            binding.updateApp = updateApp
            // On dismissal, cancels Ion requests grouped under the builder's context, which stops
            // a download in progress, and hides the loading indicator.
            dialog.setOnDismissListener {

                Ion.getDefault(context).cancelAll(context)
                MessageHelper.hideLoading((context as Activity))
            }
            // Opens the update address with any ACTION_VIEW handler, separate from the in-app
            // download.
            binding.updateButton.setOnClickListener {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(updateApp.address))
                context.startActivity(intent)
            }
            if (positiveListener == null) {
                binding.cancelButton.setOnClickListener {
                    if(!dialog.isShowing)
                    dialog.dismiss()
                }
            } else {
                binding.cancelButton.setOnClickListener {
                    positiveListener!!.onClick(dialog, DialogInterface.BUTTON_POSITIVE)

                }
            }
            // Throws if required is null; a required update cannot be dismissed by back or by
            // touching outside.
            dialog.setCancelable(!updateApp.required!!)
            dialog.setCanceledOnTouchOutside(!updateApp.required!!)
            if (dismissListener != null)
                dialog.setOnDismissListener(dismissListener)
            dialog.setView(binding.root)
            // The enclosing dialog keeps the binding and handles the button's download and install steps
            this@UpdateDialog.setBinding(binding)
            this@UpdateDialog.setAddress(updateApp.address)
            // Routes the button to onButtonClick, which chooses download or install from the
            // button's label.
            binding.cancelButton.setOnClickListener {
                this@UpdateDialog.onButtonClick(updateApp.address)
            }
            return dialog

        }

    }

}
