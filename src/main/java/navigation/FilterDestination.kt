package navigation

import android.os.Bundle
import app.databinding.UserFormBinding
import base.BaseFragment
import com.ir.dtap.R
import models.AddVehicleVM
import res.LayoutIds

/**
 * The add-vehicle screen. The vehicle list's add button (VehiclesViewModel.openFilters) opens it;
 * it hosts AddVehicleVM on the fr_add_vehicle layout.
 */
class FilterDestination : BaseFragment<UserFormBinding, AddVehicleVM>() {
    override fun getLayoutId(): Int = LayoutIds.fr_add_vehicle

    override fun getTitle(): String = getString(R.string.layout_add_vehicle)

    override fun createPresenter(savedOrNull: Bundle?) {
        // The presenter stays null when the fragment has no activity, because let is skipped on
        // null.
        setPresenter(activity?.let { AddVehicleVM(it, this) })
    }

    override fun bindBinding(binding: UserFormBinding) {}
}
