package app.feedback

import androidx.fragment.app.FragmentActivity
import app.databinding.FilterBinding
import base.BasePresenter
import presenter.ViewPresenter
import ui.NavigationController

class ViewBindingHolder(activity: FragmentActivity?, private val fragment: NavigationController) : BasePresenter(activity), ViewPresenter<FilterBinding> {

    private var binding: FilterBinding? = null

    override fun onDestroyView() {
        // Drops the reference so the presenter does not keep the destroyed view alive.
        binding = null
    }

    override fun onBind(binding: FilterBinding?) {
        this.binding = binding
        // Exposes this holder to the layout as its item variable.
        binding?.item = this
    }
}
