package reports

import android.os.Bundle
import app.databinding.ShimmerSwipeFormBinding
import base.BaseFragment
import report.ui.ReportVM
import res.LayoutIds
import res.StringRes

/**
 * The Reports tab: hosts ReportVM on the fr_report layout, the searchable list of reports.
 */
class ReportsFragment : BaseFragment<ShimmerSwipeFormBinding, ReportVM>() {
    override fun getLayoutId(): Int = LayoutIds.fr_report

    override fun getTitle(): String = getString(StringRes.report_history)

    override fun createPresenter(savedOrNull: Bundle?) {
        // The presenter stays null when the fragment has no activity, because let is skipped on
        // null.
        setPresenter(activity?.let { ReportVM(it, this) })
    }

    override fun bindBinding(binding: ShimmerSwipeFormBinding) {}

    /**
     * Releases the presenter's date picker, which lives as long as the presenter does.
     */
    override fun onDestroy() {
        presenter.releaseResources()
        super.onDestroy()
    }
}
