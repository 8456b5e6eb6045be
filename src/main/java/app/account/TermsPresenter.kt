/*
 * Shows terms text read from the term.txt asset. bind keeps the binding and sets this presenter as
 * its title model. showTerms puts termsText into titleView, and it needs bind to have run first
 * because binding is lateinit. termsText reads the asset line by line, parses it as HTML and keeps
 * only the plain text, using the mode-taking fromHtml from Android N onward.
 */
package app.account

import android.os.Build
import android.text.Html
import androidx.fragment.app.FragmentActivity
import app.databinding.TitleTextBinding
import presenter.BasePresenter
import contract.ViewPresenter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

class TermsPresenter(activity: FragmentActivity?) :
    BasePresenter(activity), ViewPresenter<TitleTextBinding?> {

    private val activity: FragmentActivity?
    lateinit var binding: TitleTextBinding

    init {
        this.activity = activity
    }

    override fun release() {}

    override fun bind(viewDataBinding: TitleTextBinding?) {
        binding = viewDataBinding!!
        viewDataBinding.setTitleModel(this)
    }

    private fun readTermsFromAssets(): String? {
        val text = StringBuilder()
        try {
            val inputStream = activity?.assets?.open("term.txt")

            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)

            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                text.append(line)
            }
            bufferedReader.close()
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        return text.toString()
    }

    val termsText: String
        get() {
            val termsHtml = readTermsFromAssets()
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(termsHtml, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(termsHtml).toString()
            }
        }

    fun showTerms() {
        binding.titleView.text = termsText
    }
}
