package checklist

import android.os.Bundle
import adapters.ReportCheckAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ReportListBinding
import base.BaseFragment
import com.ir.dtap.model.Report
import com.ir.dtap.model.ReportCheckList
import contract.ViewPresenter
import res.LayoutIds
import res.StringRes

/**
 * One report in detail: the report's header (company, plate, dates, status) and its checklist
 * results, each row expanding to its detail entries or photos. The reports list opens it with the
 * Report under StringRes.report_key and its checklist results under
 * StringRes.report_check_list_key. Nothing here is loaded from the server: the rows come from the
 * arguments and ReportCheckAdapter fetches the photos. The screen has no presenter.
 */
class ReportCheckListFragment : BaseFragment<ReportListBinding, ViewPresenter<ReportListBinding>>() {
    override fun getLayoutId(): Int = LayoutIds.fr_report_detail

    override fun getTitle(): String = getString(StringRes.report_history)

    override fun createPresenter(savedOrNull: Bundle?) {
        setPresenter(null)
    }

    override fun bindBinding(binding: ReportListBinding) {
        val args = requireArguments()
        binding.setReport(args.getParcelable<Report>(getString(StringRes.report_key)))
        val adapter = ReportCheckAdapter(requireActivity(), this)
        adapter.reportList =
            args.getParcelableArrayList<ReportCheckList>(getString(StringRes.report_check_list_key)) ?: emptyList()
        binding.reportList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.reportList.adapter = adapter
    }
}
