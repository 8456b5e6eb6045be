package ui.home

import adapters.MenuAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import presenter.BasePresenter
import base.BaseFragment
import contract.ViewPresenter
import com.ir.dtap.model.Menu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.AppRepository

class HomeMenuPresenter(frActivity: FragmentActivity, private var fragment: BaseFragment<*, *>) :
    BasePresenter(frActivity), ViewPresenter<RecyclerBinding> {

    private var activity = frActivity
    private val adapter = MenuAdapter(frActivity, fragment)

    var binding: RecyclerBinding? = null
        private set

    private fun initView() {
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Launched in the scope of the fragment's view, so collection ends with the view and each
        // bind call starts one collector for its view.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            AppRepository.menuFlow().collect(MenuFlowCollector())
        }
        binding?.recyclerView?.adapter = adapter
    }

    /**
     * The bound list layout, or null before bind.
     */
    fun recyclerBinding(): RecyclerBinding? = binding

    override fun release() {
    }

    override fun bind(binding: RecyclerBinding) {
        // Stored before initView, which reads binding through this property; a null binding makes
        // the view steps no-ops.
        this.binding = binding
        initView()
    }

    /**
     * Inner so emit can reach the presenter's adapter.
     */
    private inner class MenuFlowCollector : FlowCollector<List<Menu>> {

        override suspend fun emit(value: List<Menu>) {
            // The collector runs on IO, so the rows are replaced on the main thread, and the
            // adapter is told of them, as MenuAdapter leaves to its caller.
            withContext(Dispatchers.Main) {
                adapter.menus = value
                adapter.notifyDataSetChanged()
            }
        }
    }
}
