package app.fragment

import android.os.Bundle
import app.checklist.VehicleCheckListPresenter
import app.databinding.VehicleCheckListBinding
import base.BaseFragment
import res.LayoutIds

/**
 * Hosts VehicleCheckListPresenter on the fr_checklist layout: the inspection checklist of the
 * vehicle passed in the arguments, opened from the vehicle list. The title is empty.
 */
class VehicleDetailFragment : BaseFragment<VehicleCheckListBinding, VehicleCheckListPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.fr_checklist

    override fun getTitle(): String = ""

    override fun createPresenter(savedOrNull: Bundle?) {
        // The launchers are registered here, in onCreate, because the fragment may register them
        // only before it is started.
        setPresenter(activity?.let { VehicleCheckListPresenter(it, this).apply { initLaunchers() } })
    }

    override fun bindBinding(binding: VehicleCheckListBinding) {}
}
