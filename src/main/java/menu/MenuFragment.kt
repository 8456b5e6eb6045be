package menu

import android.os.Bundle
import app.databinding.VehicleListBinding
import base.BaseFragment
import models.VehiclesViewModel
import res.LayoutIds
import res.StringRes

/**
 * The screen a home menu row of type 4 opens: hosts VehiclesViewModel on the fr_vehicles layout,
 * the driver's vehicle list.
 */
class MenuFragment : BaseFragment<VehicleListBinding, VehiclesViewModel>() {
    override fun getLayoutId(): Int = LayoutIds.fr_vehicles

    override fun getTitle(): String = getString(StringRes.list)

    override fun createPresenter(savedOrNull: Bundle?) {
        // The presenter stays null when the fragment has no activity, because let is skipped on
        // null.
        setPresenter(activity?.let { VehiclesViewModel(it, this) })
    }

    override fun bindBinding(binding: VehicleListBinding) {}
}
