/*
 * Drives an add-vehicle form: it checks the card and plate fields, fills an InquiryVehicleRequest,
 * sends it through DtapApi and, on success, moves to the home screen. The trailer type is picked
 * in a bottom-sheet dialog whose rows are built by hand into a LinearLayout. Those rows come from
 * a MutableStateFlow that a collector, started in bind, watches. When the flow holds an empty
 * list, the collector asks the API for types, and a non-empty answer is emitted back into the same
 * flow, which renders the rows and wires a text filter. The constructor must run before bind,
 * since bind uses the dialog layout and the activity type code read there.
 */
package models

import android.content.DialogInterface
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
import com.ir.dtap.R
import app.api.DtapApi
import app.binding.AppUtils
import app.binding.CustomBottomSheetDialog
import app.binding.MessageHelper
import app.binding.RequestBuilder
import app.session.ResendSessionStore
import repository.AppRepository
import app.databinding.EditFormBinding
import app.databinding.UserFormBinding
import base.BaseFragment
import home.HomeFragment
import app.model.PassengerType
import callback.ApiCallback
import presenter.BasePresenter
import app.search.SearchNormalizer
import util.ViewUtils
import contract.ViewPresenter
import com.ir.dtap.customView.Tv
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.InquiryVehicleRequest
import com.ir.dtap.model.TrailerType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class AddVehicleVM : BasePresenter, ViewPresenter<UserFormBinding> {
    private var binding: UserFormBinding? = null
    /**
     * Read once from the session user in the constructor. When it equals PassengerType.Bari.code,
     * the titles, hints, icon and missing-trailer message use their _bari variants.
     */
    private var activityTypeCode: Int? = null
    /**
     * Filled in pieces: the trailer code on selection, the plate and card numbers on submit. It
     * lives as long as this object, so a repeated submit keeps the earlier trailer choice.
     */
    private val request = InquiryVehicleRequest()
    private lateinit var layoutBinding: EditFormBinding
    private val trailerTypeSearchCall: RequestBuilder<BaseResponse<List<TrailerType>>>
    /**
     * Copy of the last list the collector received. toggleTrailerTypeDialog and the filter watcher
     * read it, so it stays empty until the flow has delivered a list.
     */
    private var trailerTypes: List<TrailerType> = emptyList()
    private val trailerTypeFlow: MutableStateFlow<List<TrailerType>> = AppRepository.trailerTypesFlow()
    private lateinit var fragment: BaseFragment<*, *>

    /**
     * Holds one row per trailer type. renderTrailerTypes empties and refills it, and the collector
     * attaches it to the dialog layout's root.
     */
    private val trailerTypeContainer: LinearLayout

    private lateinit var activity: FragmentActivity

    private val trailerTypeDialog: CustomBottomSheetDialog


    private val addVehicleCall: RequestBuilder<BaseResponse<Any>>


    constructor(activity: FragmentActivity, fragment: BaseFragment<*, *>) : super(activity) {
        this.activity = activity
        this.fragment = fragment
        this.layoutBinding =
            EditFormBinding.inflate(LayoutInflater.from(activity), null, false)
        trailerTypeContainer = LinearLayout(activity)
        trailerTypeContainer.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        trailerTypeContainer.orientation = LinearLayout.VERTICAL
        // The two !! operators make construction throw if the session has no user or the user has
        // no info.
        this.activityTypeCode =
            ResendSessionStore.getInstance().getUser()!!.info!!
                .activityTypeCode


        // Built once with the inflated search layout as its custom view, so every show reuses the
        // same input and the same rendered rows.
        trailerTypeDialog =
            CustomBottomSheetDialog.Builder(activity)
                .setTitle(
                    if (activityTypeCode != null && activityTypeCode
                        == PassengerType.Bari.code
                    ) activity.getString(R.string.trailer_type_bari) else activity
                        .getString(R.string.trailer_type)
                )
                .setCustomView(layoutBinding.getRoot())
                .setNegativeButton(activity.getString(R.string.cancel),
                    DialogInterface.OnClickListener { dialog, id ->
                        dialog.dismiss()
                    }).build()

        // Both request builders run in the fragment's lifecycleScope. The trailer type collection
        // in bind uses the lifecycleScope of the fragment's view instead.
        this.trailerTypeSearchCall = RequestBuilder<BaseResponse<List<TrailerType>>>(
            activity,
            fragment.lifecycleScope
        )

        // A separate builder for the submit call, distinct from the one used for the trailer-type
        // load.
        this.addVehicleCall = RequestBuilder<BaseResponse<Any>>(activity, fragment.lifecycleScope)
    }


    override fun bind(viewBinding: UserFormBinding) {
        binding = viewBinding
        // The collector is started in the scope of the fragment's view, so it ends with the view
        // and the next bind starts another.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            trailerTypeFlow.collect(TrailerTypeCollector(this@AddVehicleVM))
        }

        // Shows the prompt text until a type is chosen; onTrailerTypeSelected then replaces it
        // with the chosen name.
        viewBinding.title.text = if (activityTypeCode != null && activityTypeCode
            == PassengerType.Bari.code
        ) activity.getString(R.string.trailer_type_bari) else activity.getString(R.string.trailer_type)
        layoutBinding.inputEdit.hint =
            if (activityTypeCode != null && activityTypeCode == PassengerType.Bari.code) activity
                .getString(R.string.trailer_type_search_hint_bari) else activity.getString(R.string.trailer_type_search_hint)
        viewBinding.avatar.setImageDrawable(
            ContextCompat.getDrawable(
                activity, if (activityTypeCode != null && activityTypeCode
                    == PassengerType.Bari.code
                ) R.drawable.ic_trailer_bari else R.drawable.ic_trailer
            )
        )

        // Tapping the field container opens or closes the dialog, or starts a load when no types
        // are known yet.
        viewBinding.container.setOnClickListener { view: View -> onSearchClick(view) }
        bindSubmitButton(viewBinding)
    }

    override fun release() {
    }

    private fun bindSubmitButton(binding: UserFormBinding?) {
        binding?.submitButton?.setOnClickListener { view: View -> onSubmitClick(binding, view) }
    }

    private fun onSearchClick(view: View?) {
        toggleTrailerTypeDialog()
    }

    private fun onSubmitClick(binding: UserFormBinding, view: View?) {
        ViewUtils.hideKeyboard(view)
        // validateInput stops at the first failing check and returns that check's message, which
        // the else branch shows.
        if (validateInput().first) {
            // The plate number joins its two parts with the fixed code 11 between them
            val plate: String
            // Example: inputs "12" and "345" give "1211345", which toInt turns into 1211345; with
            // the validated lengths of 2 and 3, the result always has seven characters.
            plate = String.format(
                "%s%s%s", binding.plateTwoDigitsInput.text, 11,
                binding.plateThreeDigitsInput.text
            )
            request.plateNo = plate.toInt()
            // The serial has exactly two characters, and toInt parses it as a number, so "07"
            // becomes 7.
            request.plateSerialNo =
                binding.plateSerialInput.text.toString().toInt()

            // The card number, checked to be seven characters, is parsed as a Long.
            request.vehicleCardNo =
                (binding.cardNoInput.text.toString().toLong())





            // The callback handles the loading state, the messages and the navigation; this method
            // returns as soon as the call is started.
            addVehicleCall.setObservable(DtapApi.addVehicle(request))
                .setListener(AddVehicleCallback(this)).execute()




        } else {
            MessageHelper.showInfo(activity, validateInput().second)
        }
    }

    /**
     * Public so the collector can call it. The listener shows loading at start and the message on
     * failure or error. A successful answer with data is emitted only when the list is non-empty,
     * so an empty answer leaves the flow unchanged and nothing is rendered.
     */
    fun loadTrailerTypes() {
        trailerTypeSearchCall
            .setObservable(DtapApi.getTrailerTypes())
            .setListener(object : ApiCallback<BaseResponse<List<TrailerType>>> {
                override fun onStart() {
                    MessageHelper.showLoading(activity)
                }

                override fun onFailure(response: BaseResponse<List<TrailerType>>) {
                    MessageHelper.showInfo(activity, response.message)
                }

                override fun onSuccess(response: BaseResponse<List<TrailerType>>) {
                    if (AppUtils.hasResponseData(response)) {
                        val items = response.data!!
                        if (items.isNotEmpty()) {
                            // A MutableStateFlow ignores a value equal to its current one, so
                            // reloading the same list does not reach the collector again.
                            activity.lifecycleScope.launch { trailerTypeFlow.emit(items) }
                        }
                    }
                }

                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(activity, e?.message)
                }
            }).execute()
    }

    /**
     * The query is normalized once, before the coroutine starts. The filter runs on
     * Dispatchers.Default. The view updates that follow run back in fragment.lifecycleScope,
     * whose dispatcher is the main thread.
     */
    private fun search(trailerTypes: List<TrailerType>, s: String) {
        val searchQuery = SearchNormalizer.normalize(s)
        fragment.lifecycleScope.launch {
            val list = withContext(Dispatchers.Default) {
                // Matching is a plain String.contains of the normalized query in the raw name, so
                // it is case-sensitive and the names themselves are not passed through
                // SearchNormalizer.
                return@withContext trailerTypes.filter { item: TrailerType ->
                    item.name.contains(
                        searchQuery
                    )
                }
            }
            // An empty result shows the no_result text in titleText in place of rows; a non-empty
            // result hides it.
            if (list.isNotEmpty()) {
                layoutBinding.titleText.visibility = View.GONE
            } else {
                layoutBinding.titleText.visibility = View.VISIBLE
                layoutBinding.titleText.text = activity.getString(R.string.no_result)
            }
            renderTrailerTypes(list)
        }
    }

    /**
     * Rebuilds the rows from scratch: old rows are removed first, so the container shows exactly
     * the given list in its order.
     */
    private fun renderTrailerTypes(items: List<TrailerType>) {
        trailerTypeContainer.removeAllViews()
        for (item in items) {
            val rowLayout = LinearLayout(activity)
            rowLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            rowLayout.orientation = LinearLayout.HORIZONTAL
            // Each row captures its own item, so a click selects that type whatever filter
            // produced the row.
            rowLayout.setOnClickListener { v: View ->
                onTrailerTypeSelected(
                    item,
                    v
                )
            }

            val tv = Tv(activity)
            tv.ellipsize = TextUtils.TruncateAt.MARQUEE
            tv.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            // These padding values are raw pixels.
            tv.setPadding(0, 10, 15, 10)
            tv.isSingleLine = true
            tv.text = item.name
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.trailer_type_text))
            rowLayout.addView(tv)
            trailerTypeContainer.addView(rowLayout)
        }
    }

    /**
     * Sets both the shown title and the request's trailer code; that code is what validateInput
     * checks, so this is the step that lets a submit pass.
     */
    private fun onTrailerTypeSelected(trailerType: TrailerType, view: View?) {
        binding!!.title.text = trailerType.name
        request.trailerTypeCode = trailerType.code.toLong()
        if (trailerTypeDialog.isShowing) {
            trailerTypeDialog.dismiss()
        }
    }

    private fun toggleTrailerTypeDialog() {
        // With no types known, a tap only starts loadTrailerTypes; the dialog opens on a later
        // tap, once the collector has stored the list.
        if (trailerTypes.isNotEmpty()) {
            if (!trailerTypeDialog.isShowing) {
                trailerTypeDialog.show()
            } else {
                trailerTypeDialog.dismiss()
            }
        } else {
            loadTrailerTypes()
        }
    }

    /**
     * Checks run in this order: card number present, card exactly 7 characters, all three plate
     * parts present, plate lengths 2, 3 and 2, then a trailer type chosen.
     */
    private fun validateInput(): Pair<Boolean, String> {
        if (binding!!.cardNoInput!!.text.isNullOrEmpty()) {
            return Pair(false, activity.getString(R.string.vehicle_card_required))
        }
        if (binding!!.cardNoInput!!.text!!.length != 7) {
            return Pair(false, activity.getString(R.string.vehicle_card_invalid))
        }
        if (binding!!.plateTwoDigitsInput!!.text.isNullOrEmpty()
            || binding!!.plateThreeDigitsInput!!.text.isNullOrEmpty()
            || binding!!.plateSerialInput!!.text.isNullOrEmpty()
        ) {
            return Pair(false, activity.getString(R.string.plate_invalid))
        }

        if (binding!!.plateTwoDigitsInput!!.text!!.length != 2
            || binding!!.plateThreeDigitsInput!!.text!!.length != 3
            || binding!!.plateSerialInput!!.text!!.length != 2
        ) {
            return Pair(false, activity.getString(R.string.plate_invalid))
        }
        // A code of -1 counts as no selection; onTrailerTypeSelected is the only place in this
        // class that assigns the code.
        if (request.trailerTypeCode == -1L) {
            return if (activityTypeCode != null && activityTypeCode
                == PassengerType.Bari.code
            ) {
                Pair(
                    false, activity
                        .getString(R.string.trailer_type_required_bari)
                )
            } else {
                Pair(
                    false, activity
                        .getString(R.string.trailer_type_required)
                )
            }
        }
        // On success the message is empty, and onSubmitClick reads it only on failure.
        return Pair(true, "")
    }

    /**
     * Called by the collector on every emission, including an empty one.
     */
    fun setTrailerTypes(trailerTypes: List<TrailerType>) {
        this.trailerTypes = trailerTypes
    }

    fun getActivity(): FragmentActivity {
        return activity
    }

    fun getFragment(): BaseFragment<*, *> {
        return fragment
    }

    fun getTrailerTypeContainer(): LinearLayout {
        return trailerTypeContainer
    }

    fun getTrailerTypes(): List<TrailerType> {
        return trailerTypes
    }

    fun getTrailerTypeFlow(): MutableStateFlow<List<TrailerType>> {
        return trailerTypeFlow
    }


    /**
     * Callback for the add-vehicle request; it navigates only on success and shows a message in
     * every other case.
     */
    class AddVehicleCallback(private val viewModel: AddVehicleVM) :
        ApiCallback<BaseResponse<Any>> {
        override fun onStart() {
            MessageHelper.showLoading(
                viewModel.getActivity()
            )
        }

        override fun onFailure(response: BaseResponse<Any>?) {
            MessageHelper.showInfo(viewModel.getActivity(), response?.message)
        }

        override fun onSuccess(response: BaseResponse<Any>?) {
            MessageHelper.showWarning(
                viewModel.getActivity(), viewModel.getActivity()
                    .getString(R.string.vehicle_added)
            )
            // Pops the current fragment first, then replaces it with a new HomeFragment.
            viewModel.getFragment().popBackStack()
            viewModel.getFragment().replaceFragment(HomeFragment())
        }

        override fun onError(e: Throwable?) {
            MessageHelper.showInfo(viewModel.getActivity(), e?.message)
        }
    }


    /**
     * Receives each trailer-type list from the flow inside the coroutine that bind launches.
     */
    class TrailerTypeCollector(private val viewModel: AddVehicleVM) :
        FlowCollector<List<TrailerType>> {
        override suspend fun emit(trailerTypes: List<TrailerType>) {
            viewModel.setTrailerTypes(trailerTypes)
            // An empty list, such as the flow's content before any load, starts a request whose
            // non-empty result comes back through this same method.
            if (trailerTypes.isEmpty()) {
                viewModel.loadTrailerTypes()
            } else {
                // Renders the full list and attaches the container to the dialog layout so the
                // rows appear in the sheet.
                viewModel.renderTrailerTypes(trailerTypes)
                (viewModel.layoutBinding.getRoot() as ViewGroup).addView(
                    viewModel
                        .getTrailerTypeContainer()
                )
            }
            // The filter watcher is attached after the list is stored, so its reads of
            // getTrailerTypes see this emission.
            viewModel.layoutBinding.inputEdit.addTextChangedListener(TrailerFilterWatcher(
                viewModel))

        }

        /**
         * Filters the dialog rows after each edit of the search input.
         */
        class TrailerFilterWatcher(
            private val viewModel: AddVehicleVM
        ) : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the text restores the full list and hides titleText directly, without
                // going through search.
                if (s.isNullOrEmpty()) {
                    viewModel.layoutBinding.titleText.visibility = View.GONE
                    viewModel.renderTrailerTypes(viewModel.getTrailerTypes())
                } else {
                    viewModel.search(viewModel.getTrailerTypes(), s.toString())
                }
            }
        }
    }
}
