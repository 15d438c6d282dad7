/*
 * Applies HomeViewModel's loading and error streams to HomeFragment. Kind 0 casts the value to a
 * Boolean and shows or hides the progress bar. Any other kind casts it to a CustomError. The kind
 * is fixed per instance, and a payload of the wrong type fails the cast.
 */
package app.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import app.dialog.InfoDialog
import app.ui.FragmentClickListener
import app.ui2.ActivationDialog
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.data.network.model.CustomError

class HomeUiObserver(
    private val fragment: HomeFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val loading = value as Boolean
                (fragment.binding.loadingBar as ProgressBar).visibility = if (loading) View.VISIBLE else View.GONE
            }
            else -> {
                val customError = value as CustomError
                // Codes 400, 502 and 9999 build an InfoDialog, and 403 shows an ActivationDialog
                // with listener kind 7. Any other code shows a short toast, which uses "Error..!"
                // when the message is null.
                when (customError.code) {
                    400 -> {
                        InfoDialog(fragment.requireActivity(), fragment.getString(R.string.oops), customError.message ?: "")
                    }
                    403 -> {
                        ActivationDialog(fragment.requireActivity(), customError.message ?: "",
                            FragmentClickListener(fragment, 7)).show()
                    }
                    502 -> {
                        InfoDialog(fragment.requireActivity(), customError.message ?: "")
                    }
                    9999 -> {
                        InfoDialog(fragment.requireActivity(), fragment.getString(R.string.title_need_password),
                            fragment.getString(R.string.content_need_password))
                    }
                    else -> Toast.makeText(fragment.context, customError.message ?: "Error..!", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
