/*
 * Shows a pull-to-refresh list of notifications. All list content arrives through a shared
 * notification emitter in AppRepository. bind starts a collector on that emitter. A refresh reads
 * the repository and emits the result back into the same emitter, so the refresh path and other
 * emitters all feed the one collector.
 */
package app.feedback

import adapters.NotificationAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ListRefreshBinding
import presenter.BasePresenter
import contract.ViewPresenter
import repository.AppRepository
import res.StringRes
import kotlinx.coroutines.launch

class NotificationViewModel(frActivity: FragmentActivity) : BasePresenter(frActivity),
    ViewPresenter<ListRefreshBinding> {
    private var binding: ListRefreshBinding? = null
    private val activity = frActivity
    /**
     * Made once per presenter and keeps its own list. The collector clears and refills that list
     * instead of replacing it.
     */
    private val adapter = NotificationAdapter(frActivity, this)


    override fun release() {
        binding = null
    }

    override fun bind(binding: ListRefreshBinding) {
        this.binding = binding
        this.binding?.recyclerView?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        this.binding?.recyclerView?.adapter = adapter

        // The collector lives as long as the activity. A non-empty emission replaces the list, and
        // an empty one empties it and shows the empty-state text.
        activity.lifecycleScope.launch {
            AppRepository.getNotificationEmitter().collect {
                if (it.isNotEmpty()) {
                    adapter.getNotifications().clear()
                    adapter.getNotifications().addAll(it)
                    adapter.notifyDataSetChanged()

                } else {
                    adapter.getNotifications().clear()
                    adapter.notifyDataSetChanged()
                    showEmptyState()
                }
            }
        }

        this.binding!!.refreshLayout.setOnRefreshListener {
            onRefresh()
        }


    }

    private fun onRefresh() {
        // The spinner is hidden at once, before the read starts, so no indicator shows while it
        // runs.
        binding?.refreshLayout?.isRefreshing = false
        activity.lifecycleScope.launch {
            getNotificationList()
        }
    }

    /**
     * Leaves the adapter alone. The result reaches the screen only if a collector started in bind
     * is active.
     */
    private suspend fun getNotificationList() {
        val emitter = AppRepository.getNotificationEmitter()
        val repository = AppRepository.getNotificationRepository()

        emitter.emit(repository.getNotifications())
    }

    /**
     * Does nothing after release, because binding is then null.
     */
    fun showEmptyState() {
        binding?.primaryText = getString(StringRes.no_notifications_title)
        binding?.secondaryText = getString(StringRes.no_notifications_message)
    }
}
