package app.feedback

import androidx.fragment.app.FragmentActivity
import app.databinding.FilterBinding
import presenter.BasePresenter
import contract.ViewPresenter
import base.Navigator

class ViewBindingHolder(activity: FragmentActivity?, private val fragment: Navigator) : BasePresenter(activity), ViewPresenter<FilterBinding> {

    private var binding: FilterBinding? = null

    override fun release() {
        // Drops the reference so the presenter does not keep the destroyed view alive.
        binding = null
    }

    override fun bind(binding: FilterBinding) {
        this.binding = binding
        // Exposes this holder to the layout as its item variable.
        binding?.item = this
    }
}
