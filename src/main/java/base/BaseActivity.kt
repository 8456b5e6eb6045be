package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import contract.ViewPresenter

/**
 * Base of the app's activities. onCreate sets the layout named by getLayoutId as the content
 * view through DataBindingUtil, lets the subclass create its view-model in onInit, hands the
 * binding to bindLayout, and then binds the view-model to the same binding. The view-model is
 * released when the activity is destroyed.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewPresenter<B>> : AppCompatActivity() {

    /**
     * The activity's view-model, set by the subclass in onInit. It stays null until then.
     */
    var viewModel: VM? = null

    /**
     * The layout resource to show, such as LayoutIds.MAIN.
     */
    abstract fun getLayoutId(): Int

    /**
     * Runs once the content view is set and before the binding is handed on. Subclasses create
     * their view-model here.
     */
    abstract fun onInit(savedInstanceState: Bundle?)

    /**
     * Receives the binding of the content view, before the view-model is bound to it.
     */
    abstract fun bindLayout(binding: B)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: B = DataBindingUtil.setContentView(this, getLayoutId())
        onInit(savedInstanceState)
        bindLayout(binding)
        viewModel?.bind(binding)
    }

    override fun onDestroy() {
        viewModel?.release()
        super.onDestroy()
    }
}
