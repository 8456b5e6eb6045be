/*
 * Holds the about-us binding and exposes this presenter to its layout through the item variable;
 * release clears the binding.
 */
package app.feedback

import androidx.fragment.app.FragmentActivity
import app.databinding.AboutUsBinding
import presenter.BasePresenter
import contract.ViewPresenter
import base.Navigator

class ViewBindingHolder(activity: FragmentActivity?, private val fragment: Navigator) : BasePresenter(activity), ViewPresenter<AboutUsBinding> {

    private var binding: AboutUsBinding? = null

    override fun release() {
        binding = null
    }

    override fun bind(binding: AboutUsBinding) {
        this.binding = binding
        binding?.item = this
    }
}
