/*
 * Reacts to loading and error LiveData for CategoriesFragment, chosen by kind. Kind 0 treats the
 * value as a Boolean that shows or hides the progress bar. Any other kind treats it as a
 * CustomError and picks a dialog or toast by its code.
 */
package app.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.dialog.InfoDialog
import app.ui2.ActivationDialog
import app.ui.FragmentClickListener
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError

/** Observador (LiveData) de estados de carga/error. **/
internal class ViewStateObserver(private val kind: Int, private val fragment: CategoriesFragment) :
    (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val loading = value as Boolean
                (fragment.binding.config as ProgressBar).visibility = if (!loading) View.GONE else View.VISIBLE
            }
            else -> {
                val customError = value as CustomError
                // 400 builds an InfoDialog with the error title, 403 shows an ActivationDialog
                // wired to a FragmentClickListener, 502 builds an InfoDialog with the message
                // alone, and 9999 builds a warning with fixed strings. Any other code shows a
                // short toast, using "Error..!" when the message is null.
                when (customError.code) {
                    400 -> {
                        InfoDialog(fragment.requireActivity(),
                            fragment.getString(R.string.dialog_title_on_error),
                            customError.message ?: "")
                    }
                    403 -> {
                        val dialog = ActivationDialog(fragment.requireActivity(), customError.message ?: "",
                            FragmentClickListener(fragment, 6))
                        dialog.show()
                    }
                    502 -> {
                        InfoDialog(fragment.requireActivity(), customError.message ?: "")
                    }
                    9999 -> {
                        InfoDialog(fragment.requireActivity(),
                            fragment.getString(R.string.dialog_title_warning),
                            fragment.getString(R.string.dialog_message_limit_warning))
                    }
                    else -> {
                        Toast.makeText(fragment.context, customError.message ?: "Error..!", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }
}
