/*
 * Shows a list of vehicles and lets the user open a vehicle's detail screen, delete it, or change
 * its trailer type through bottom sheets. The edit sheet and the trailer type picker are built
 * once in the constructor, and the picker's rows are drawn into a LinearLayout that a text watcher
 * filters. Each row's click handlers set selectedPosition before opening a sheet, and every sheet
 * action then reads the vehicle at that index. A server result of 0 is applied locally: an updated
 * row is redrawn and a deleted row is removed. When the adapter has no trailer types, tapping a
 * row's status view requests them from the API and hands them to AppRepository instead of opening
 * the editor.
 */
package adapters

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.DtapApi
import app.api.VehicleRequests
import base.BaseFragment
import app.binding.AppUtils
import app.binding.CustomBottomSheetDialog
import app.binding.MessageHelper
import app.binding.RequestBuilder
import callback.ApiCallback
import app.session.ResendSessionStore
import repository.AppRepository
import app.databinding.EditVehicleBinding
import app.databinding.EditFormBinding
import app.databinding.VehicleBinding
import app.fragment.VehicleDetailFragment
import app.function.Consumer
import app.model.PassengerType
import res.DrawableRes
import res.Colors
import res.StringRes
import app.search.SearchNormalizer
import util.ViewUtils
import com.ir.dtap.customView.Tv
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.DeleteVehicle
import com.ir.dtap.model.RequestGetCheckList
import com.ir.dtap.model.TrailerType
import com.ir.dtap.model.UpdateVehicle
import com.ir.dtap.model.Vehicle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The trailerTypes passed here feed the picker and the editor's name lookup; the property holding
 * them is a val, so later fetches never replace this reference.
 */
class VehicleAdapter(
    frActivity: FragmentActivity,
    mFragment: BaseFragment<*, *>,
    trailerTypes: List<TrailerType>
) : RecyclerView.Adapter<VehicleAdapter.VehicleViewHolder>() {

    val activity = frActivity
    private val fragment = mFragment
    val trailerTypes: List<TrailerType>
    /**
     * Read once from the session at construction and null when there is no user or info; it only
     * picks the edit sheet's icon.
     */
    private val activityTypeCode: Int?
    private val editDialog: CustomBottomSheetDialog
    private val trailerTypeDialog: CustomBottomSheetDialog
    private val rootBinding: EditFormBinding
    private val dialogBinding: EditVehicleBinding
    private val apiCaller: RequestBuilder<BaseResponse<List<TrailerType>>>
    private var deleteDialog: CustomBottomSheetDialog? = null
    /**
     * Stays -1 until a row is tapped; the sheet handlers index vehicles with it, so they are only
     * reached after a row click has set it.
     */
    private var selectedPosition = -1
    /**
     * The trailer type picked in the sheet since the edit dialog opened, or null when none was.
     */
    private var pickedTrailerType: TrailerType? = null
    private var trailerSearchWatcher: TextWatcher? = null
    /**
     * Only its vehicleCardNo is ever set, by openVehicleDetail; the bundle below is shared and
     * cleared before each navigation.
     */
    private val vehicleRequest = RequestGetCheckList()
    private val arguments = Bundle()
    /**
     * Holds the picker rows; it is attached to the picker's root view once in init, and
     * renderTrailerTypes rebuilds its children.
     */
    private val container: LinearLayout
    /**
     * Backing list for getItemCount and binding; it is a plain var, so assigning a new list does
     * not notify the adapter by itself.
     */
    var vehicles: MutableList<Vehicle> = ArrayList()

    init {
        this.trailerTypes = trailerTypes
        activityTypeCode = ResendSessionStore.getInstance().getUser()?.info?.activityTypeCode
        rootBinding =
            EditFormBinding.inflate(ViewUtils.layoutInflater(activity), null, false)
        dialogBinding = EditVehicleBinding.inflate(
            LayoutInflater.from(activity), null, false
        )
        // The picker's only button closes it; a type is chosen by tapping one of the rows drawn
        // into container.
        trailerTypeDialog = CustomBottomSheetDialog.Builder(this.activity)
            .setTitle(this.activity.getString(StringRes.trailerTypeTitle))
            .setCustomView(rootBinding.root)
            .setNegativeButton(this.activity.getString(StringRes.trailerTypeDismiss)) { dialog, _ -> dialog.dismiss() }
            .build()
        apiCaller = RequestBuilder(this.activity, fragment.lifecycleScope)
        container = LinearLayout(this.activity)
        editDialog = CustomBottomSheetDialog.Builder(this.activity)
            .setTitle(this.activity.getString(StringRes.editVehicleTitle))
            .setCustomView(dialogBinding.root)
            .setPositiveButton(this.activity.getString(StringRes.confirm)) { dialog, _ ->
                dialog.dismiss()

                // This throws if the selected vehicle lacks a card number. With no type picked the
                // vehicle's own type is sent again, and with neither nothing is sent.
                val vehicle = vehicles[selectedPosition]
                val picked = pickedTrailerType
                val vehicleCardNo = vehicle.vehicleCardNo!!
                // Example: with no type picked and the vehicle's trailerTypeCode at 3, the request
                // sends 3; if a type was picked, its code converted to Long wins.
                val trailerTypeCode = picked?.code?.toLong() ?: vehicle.trailerTypeCode ?: return@setPositiveButton
                val request = UpdateVehicle(
                    vehicleCardNo = vehicleCardNo, trailerTypeId = trailerTypeCode
                )

                // The callback gets an Int result or null; a null or non-zero result leaves the
                // vehicle and its row as they were.
                VehicleRequests.updateVehicle(
                    this.activity, request, dialog, fragment.lifecycleScope
                ) { message ->
                    message?.let { msg ->
                        if (msg == 0) {
                            // The picked type is written into the vehicle only once the server has
                            // taken it. The row is redrawn only on a 0 result. Rebinding also
                            // recomputes the plate text from the updated vehicle.
                            picked?.let { vehicle.trailerTypeCode = it.code.toLong(); vehicle.trailerTypeName = it.name }
                            notifyItemChanged(selectedPosition)
                        }
                    }
                }
            }
            .setNegativeButton(this.activity.getString(StringRes.cancel)) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)
            .build()

        // The Bari code gets the Bari icon; any other code, and a null code, get the default icon.
        dialogBinding.icon.setImageDrawable(
            if (activityTypeCode == null || activityTypeCode != PassengerType.Bari.code) ContextCompat.getDrawable(
                activity,
                DrawableRes.defaultVehicleIcon
            )
            else ContextCompat.getDrawable(
                activity,
                DrawableRes.bariVehicleIcon
            )
        )

        container.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        container.orientation = LinearLayout.VERTICAL
        // The first render uses the constructor list; the container is then attached to the picker
        // sheet's root.
        renderTrailerTypes(trailerTypes)
        (rootBinding.root as ViewGroup).addView(container)
    }

    /**
     * Clears the container and adds one tappable row per type, so calling it again with search
     * results or the full list replaces what was shown; each row's listener captures its own
     * TrailerType.
     */
    private fun renderTrailerTypes(list: List<TrailerType>) {
        container.removeAllViews()
        for (data in list) {
            val row = LinearLayout(activity)
            row.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            row.orientation = LinearLayout.HORIZONTAL
            row.setOnClickListener {
                dialogBinding.titleText.text = data.name
                // The chosen type is kept aside. The edit dialog's confirm button sends it, and
                // the vehicle takes it once the server has accepted it.
                pickedTrailerType = data
                if (trailerTypeDialog.isShowing) {
                    trailerTypeDialog.dismiss()
                }
            }
            val label = Tv(activity)
            label.ellipsize = TextUtils.TruncateAt.MARQUEE
            label.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            label.setPadding(0, 10, 15, 10)
            label.isSingleLine = true
            label.text = data.name
            label.setTextColor(ContextCompat.getColor(label.context, Colors.trailerTypeText))
            row.addView(label)
            container.addView(row)
        }
    }

    /**
     * Only non-empty data is handled, first emitted to the repository flow and then saved, both on
     * the IO dispatcher; this adapter's own list is not changed, and null or empty data does
     * nothing.
     */
    private fun fetchTrailerTypes() {
        requestTrailerTypes(Consumer { response ->
            response.data?.let { trailerTypes ->
                if (!trailerTypes.isEmpty()) {
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        AppRepository.trailerTypesFlow().emit(response.data!!)
                        AppRepository.trailerTypeStore().save(response.data!!)
                    }
                }
            }
        })
    }

    /**
     * onStart shows the loading indicator. Success and failure both pass the response to the
     * callback, with failure also showing its message. onError only shows the error text and skips
     * the callback. An exception thrown by the callback, including the one from a null response,
     * is printed and not rethrown.
     */
    private fun requestTrailerTypes(callback: Consumer<BaseResponse<List<TrailerType>>>) {
        apiCaller.setObservable(DtapApi.getTrailerTypes())
            .setListener(object : ApiCallback<BaseResponse<List<TrailerType>>> {
                override fun onStart() {
                    MessageHelper.showLoading(activity)
                }
                override fun onSuccess(response: BaseResponse<List<TrailerType>>?) {
                    try {
                        callback.accept(response!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(activity, e?.message)
                }
                override fun onFailure(response: BaseResponse<List<TrailerType>>?) {
                    MessageHelper.showInfo(activity, response?.message)
                    try {
                        callback.accept(response!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }).execute()
    }

    /**
     * The index is that of the first element equal to the selected vehicle; notifyItemRemoved
     * makes the rows after it shift up, and their listeners read layoutPosition, so they follow
     * the shift.
     */
    private fun removeVehicle() {
        val index = vehicles.indexOf(vehicles[selectedPosition])
        vehicles.removeAt(index)
        notifyItemRemoved(index)
    }

    /**
     * Only the keyword is normalized, and String.contains matches case-sensitively against each
     * name as stored. Example: a keyword "ab" over names "abc" and "xyz" draws one row and hides
     * the title text.
     */
    private fun searchTrailerTypes(list: List<TrailerType>, text: String) {
        val keyword = SearchNormalizer.normalize(text)
        // The filter runs on the Default dispatcher; the view updates after it run back on the
        // fragment's scope.
        fragment.lifecycleScope.launch {
            val results = withContext(Dispatchers.Default) {
                list.filter { it.name.contains(keyword!!) }
            }
            if (results.isNotEmpty()) {
                rootBinding.titleText.visibility = View.GONE
            } else {
                rootBinding.titleText.visibility = View.VISIBLE
                rootBinding.titleText.text = activity.getString(StringRes.noResults)
            }
            renderTrailerTypes(results)
        }
    }

    /**
     * The sheet is built on first use and reused; its confirm handler reads selectedPosition when
     * clicked, so it acts on the most recently tapped row.
     */
    private fun showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = CustomBottomSheetDialog.Builder(activity)
                .setTitle(activity.getString(StringRes.deleteVehicleTitle))
                .setMessage(activity.getString(StringRes.deleteVehicleMessage))
                .setAnimation("delete", 1)
                .setPositiveButton(activity.getString(StringRes.confirm)) { dialog, _ ->
                    dialog.dismiss()

                    val vehicleCardNo = vehicles[selectedPosition].vehicleCardNo!!
                    val request = DeleteVehicle(vehicleCardNo = vehicleCardNo)

                    VehicleRequests.deleteVehicle(
                        this.activity, request, fragment.lifecycleScope
                    ) { message ->
                        if (message != null && message == 0) {
                            removeVehicle()
                        }
                    }
                }
                .setNegativeButton(activity.getString(StringRes.cancel)) { dialog, _ -> dialog.dismiss() }
                .build()
        }
        deleteDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * The editor state is reset on every call; if the sheet is already showing, this call closes
     * it instead of showing it again.
     */
    private fun showEditDialog() {
        setupEditView(trailerTypes)
        if (!editDialog.isShowing) {
            editDialog.show()
        } else {
            editDialog.dismiss()
        }
    }

    @SuppressLint("CheckResult")
    private fun setupEditView(list: List<TrailerType>) {
        // Cleared so that confirming without a new pick falls back to the vehicle's current
        // trailer type.
        pickedTrailerType = null
        // The search watcher of an earlier opening is replaced, so each keystroke searches once.
        rootBinding.inputEdit.removeTextChangedListener(trailerSearchWatcher)
        trailerSearchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(text: Editable?) {
                if (text != null && text.isNotEmpty()) searchTrailerTypes(trailerTypes, text.toString())
                else {
                    rootBinding.titleText.visibility = View.GONE
                    renderTrailerTypes(trailerTypes)
                }
            }
        }
        rootBinding.inputEdit.addTextChangedListener(trailerSearchWatcher)

        // Tapping the edit sheet's trailer field opens the picker sheet.
        dialogBinding.rootContainer.setOnClickListener { showTrailerDialog() }
        // Look up the selected vehicle's trailer type off the main thread, then show its name.
        // The vehicle is read here, on the main thread; a vehicle without a type shows no name.
        val trailerTypeCode = vehicles[selectedPosition].trailerTypeCode
        activity.lifecycleScope.launch(Dispatchers.IO) {
            val selectedTrailer = list.firstOrNull { it.code.toLong() == trailerTypeCode }
            withContext(Dispatchers.Main) {
                dialogBinding.titleText.text = selectedTrailer?.name ?: ""
            }
        }
    }

    private fun showTrailerDialog() {
        if (!trailerTypeDialog.isShowing) {
            trailerTypeDialog.show()
        }
    }

    /**
     * The shared bundle is cleared and then holds only the vehicle under the vehicle key; the call
     * throws if the vehicle has no card number.
     */
    fun openVehicleDetail(index: Int) {
        arguments.clear()
        vehicleRequest.vehicleCardNo = vehicles[index].vehicleCardNo!!
        arguments.putParcelable(this.activity.getString(StringRes.vehicleKey), vehicles[index])
        fragment.navigate(VehicleDetailFragment(), arguments)
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {
        // The formatted plate is stored on the vehicle before it is bound, so the layout reads the
        // plate from the model.
        vehicles[holder.layoutPosition].generatePlate = AppUtils.formatPlateNumber(vehicles[holder.layoutPosition].plateNo).toString()
        holder.binding.vehicle = vehicles[holder.layoutPosition]
        // Each listener reads layoutPosition at click time, not the position passed to this call,
        // so it targets the row's current index after removals.
        holder.binding.button.setOnClickListener { openVehicleDetail(holder.layoutPosition) }
        holder.binding.icon.setOnClickListener { selectedPosition = holder.layoutPosition; showDeleteDialog() }
        holder.binding.statusColor.setOnClickListener {
            selectedPosition = holder.layoutPosition
            // With trailer types known, the editor opens; otherwise this tap only starts the
            // fetch, and the editor stays closed.
            if (trailerTypes.isNotEmpty()) showEditDialog()
            else fetchTrailerTypes()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = VehicleBinding.inflate(LayoutInflater.from(activity), parent, false)
        return VehicleViewHolder(binding)
    }

    override fun getItemCount(): Int = vehicles.size

    /**
     * Keeps the row's binding so onBindViewHolder can set the vehicle and the click listeners on
     * its views.
     */
    class VehicleViewHolder(itemViewBinding: VehicleBinding) : RecyclerView.ViewHolder(
        itemViewBinding.root
    ) {
        val binding: VehicleBinding = itemViewBinding
    }
}
