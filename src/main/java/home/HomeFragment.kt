package home

import android.os.Bundle
import app.databinding.RecyclerBinding
import base.BaseFragment
import res.LayoutIds
import res.StringRes
import ui.home.HomeMenuPresenter

/**
 * The Home tab: hosts HomeMenuPresenter on the fr_home layout, which lists the menus.
 */
class HomeFragment : BaseFragment<RecyclerBinding, HomeMenuPresenter>() {
    override fun getLayoutId(): Int = LayoutIds.fr_home

    override fun getTitle(): String = getString(StringRes.menu)

    override fun createPresenter(savedOrNull: Bundle?) {
        // The presenter stays null when the fragment has no activity, because let is skipped on
        // null.
        setPresenter(activity?.let { HomeMenuPresenter(it, this) })
    }

    override fun bindBinding(binding: RecyclerBinding) {}

    /**
     * The presenter that holds this screen's bound list, for the home tutorial to point at its
     * first row.
     */
    fun viewBinding(): HomeMenuPresenter = presenter
}
