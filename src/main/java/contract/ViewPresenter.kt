package contract

import androidx.databinding.ViewDataBinding

/**
 * The view side of a presenter. The screen that hosts the presenter (a BaseFragment or a
 * BaseActivity) calls bind with its inflated binding once the view exists, and release when the
 * view goes away. A presenter may take its binding as nullable (ViewPresenter<SomeBinding?>); it
 * still accepts the host's non-null binding.
 */
interface ViewPresenter<in B : ViewDataBinding?> {

    /**
     * Receives the host's binding after the layout has been inflated.
     */
    fun bind(binding: B)

    /**
     * Runs when the host's view is destroyed. The binding passed to bind must not be used after
     * this call.
     */
    fun release()
}
