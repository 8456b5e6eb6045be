/*
 * Shows reports in data-bound rows and, when asked, fetches a report's checklist from the API.
 * When the checklist arrives it opens ReportCheckListFragment with the report and the checklist in
 * a Bundle. Each row's binding receives the adapter itself as its user variable. One
 * RequestBuilder per adapter is reused for every checklist request, with its observable and
 * listener replaced each time.
 */
package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.api.DtapApi
import base.BaseFragment
import checklist.ReportCheckListFragment
import com.ir.dtap.model.BaseResponse
import com.ir.dtap.model.Report
import com.ir.dtap.model.ReportCheckList
import app.databinding.ReportItemBinding
import callback.ApiCallback
import res.StringRes
import app.binding.AppUtils
import app.binding.MessageHelper
import app.binding.RequestBuilder

class ReportAdapter(val activity: FragmentActivity, val fragment: BaseFragment<*,*>) : RecyclerView.Adapter<ReportAdapter.ReportViewHolder>() {
    /**
     * Holds whichever binding was inflated or bound most recently; each call overwrites it, so it
     * is not kept per row.
     */
    private var binding: ReportItemBinding? = null
    var reports: MutableList<Report> = ArrayList()
    private val checkListLoader= RequestBuilder<BaseResponse<List<ReportCheckList>>>(activity, fragment.lifecycleScope)

    fun loadCheckList(report: Report){
        // The report id is sent as a string. A loading message shows at the start, and a failure
        // or an error shows the server or exception message as info.
        checkListLoader.setObservable(DtapApi.getReportCheckLists(report.id.toString()))
            .setListener(object : ApiCallback<BaseResponse<List<ReportCheckList>>>{
                override fun onStart() {
                    MessageHelper.showLoading(activity)
                }

                override fun onFailure(response: BaseResponse<List<ReportCheckList>>?) {
                    MessageHelper.showInfo(activity, response?.message)
                }

                override fun onError(e: Throwable?) {
                    MessageHelper.showInfo(activity, e?.message)
                }

                override fun onSuccess(response: BaseResponse<List<ReportCheckList>>?) {
                    // Navigation happens only when the response carries data; a success with null
                    // data shows nothing.
                    response?.data?.let {
                        val bundle= Bundle()
                        bundle.putParcelable(activity.getString(StringRes.report_key), report)
                        bundle.putParcelableArrayList(activity.getString(StringRes.report_check_list_key), ArrayList(it))
                        fragment.navigateTo( ReportCheckListFragment(), bundle)
                    }
                }
            })
            .execute()
    }

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        // Recycled holders must be bound through their own binding
        binding= DataBindingUtil.getBinding(holder.itemView)
        binding!!.user= this
        // The formatted plate is written back into the Report held in the list, and it is
        // recomputed every time the row is bound.
        reports[holder.adapterPosition].generatePlate= AppUtils.formatPlateNumber(reports[holder.adapterPosition].vehiclePlate)
        binding!!.report= reports[holder.adapterPosition]
    }

    override fun getItemCount()= reports.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportViewHolder{
        binding= ReportItemBinding.inflate(LayoutInflater.from(activity),parent,false)
        return ReportViewHolder(binding!!.root)
    }

    inner class ReportViewHolder(viewItem: View): RecyclerView.ViewHolder(viewItem){
    }


}
