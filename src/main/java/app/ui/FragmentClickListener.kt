/*
 * Sends a click to one of eleven actions chosen by index, casting target to the type that action
 * needs. The actions are: counting taps toward a code dialog, opening a drawer, leaving an
 * activity, submitting a user code, completing verification, or reloading a fragment's data.
 * Indices 0 to 9 each have their own branch, and any other value, including a negative one, treats
 * target as NewsFragment. If target and index do not match, the click fails with
 * ClassCastException.
 */
package app.ui

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewModelScope
import app.callback.ActivityCallback
import app.dialog.DialogDismissListener
import app.fragment.CategoriesFragment
import app.fragment.EventsTabsFragment
import app.fragment.FavoritesFragment
import app.fragment.HomeFragment
import app.fragment.NewsFragment
import app.imageloader.CodeSubmitListener
import app.viewmodel.AddUserDeviceJob
import app.viewmodel.UserErrorHandler
import cn.bradanix.krakentv.R
import cn.bradanix.krakentv.ui.activities.HomeActivity
import cn.bradanix.krakentv.ui.activities.NewsActivity
import cn.bradanix.krakentv.ui.activities.ProfileActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity
import cn.bradanix.krakentv.ui.activities.WebPlayerActivity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click handler shared by several screens; [index] selects the action performed on [target].
class FragmentClickListener(
    val target: Any,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> (target as HomeActivity).run {
                HomeActivity.DEFAULT_TAB
                // Five taps open the code input dialog.
                if (++tapCount == 5) {
                    val callback = ActivityCallback(this, 1)
                    val dialog = Dialog(this)
                    dialog.setContentView(R.layout.custom_dialog)
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height, so the
                    // dialog sizes itself to its content.
                    dialog.window?.setLayout(-2, -2)
                    // Back presses and outside taps do not dismiss the dialog, which is why the
                    // cancel button gets its own dismiss listener below.
                    dialog.setCancelable(false)
                    // Each !! assumes custom_dialog contains that id; a missing view throws
                    // NullPointerException before the dialog is shown.
                    val okButton = dialog.findViewById<Button>(R.id.btn_ok)!!
                    val cancelButton = dialog.findViewById<Button>(R.id.btn_cancel)!!
                    val messageView = dialog.findViewById<TextView>(R.id.dialog_message)!!
                    val progressLayout = dialog.findViewById<RelativeLayout>(R.id.code_progress)!!
                    val codeInput = dialog.findViewById<EditText>(R.id.edt_code)!!
                    codeInput.visibility = View.VISIBLE
                    codeInput.requestFocus()
                    messageView.text = getString(R.string.enter_code)
                    okButton.visibility = View.VISIBLE
                    cancelButton.visibility = View.VISIBLE
                    cancelButton.setOnClickListener(DialogDismissListener(dialog, 1))
                    okButton.text = "OK"
                    // The typed code reaches the activity through CodeSubmitListener, which gets
                    // the input field, the dialog and the ActivityCallback built above.
                    okButton.setOnClickListener(CodeSubmitListener(callback, codeInput, dialog))
                    // The progress area starts hidden each time the dialog is built.
                    progressLayout.visibility = View.GONE
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation
                    dialog.show()
                    tapCount = 0
                }
            }

            // Gravity.START is the left edge in left-to-right layouts and the right edge in
            // right-to-left ones.
            1 -> (target as DrawerLayout).run {
                HomeActivity.DEFAULT_TAB
                openDrawer(Gravity.START)
            }

            2 -> (target as NewsActivity).run {
                NewsActivity.DEFAULT_INDEX
                finish()
            }

            3 -> (target as ProfileActivity).run {
                ProfileActivity.DEFAULT_INDEX
                navigateHome()
            }

            4 -> (target as UserCodeActivity).run {
                UserCodeActivity.DEFAULT_INDEX
                // The enabled state of submitView gates the request. When it is disabled, only a
                // toast asking for the six-digit code appears and nothing is sent.
                if (binding.submitView.isEnabled) {
                    val userCode = binding.edtUserCode.text.toString()
                    val model = viewModel
                    // The job runs on the IO dispatcher inside viewModelScope, so it is cancelled
                    // when the ViewModel is cleared. UserErrorHandler, given the model, sits in
                    // the same coroutine context.
                    model.viewModelScope.launch(
                        Dispatchers.IO + UserErrorHandler(CoroutineExceptionHandler.Key, model)
                    ) { AddUserDeviceJob(model, userCode, null).invoke(this, null) }
                } else {
                    Toast.makeText(
                        this, "Por favor, introduzca el codigo de 6 d\u00edgitos",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            5 -> (target as WebPlayerActivity).run {
                WebPlayerActivity.DEFAULT_INDEX
                val item = this.item
                // item is read once into a local, so the null check and the id read see the same
                // value. With no item, the click does nothing.
                if (item != null) {
                    viewModel.completeVerification(item.id)
                }
            }

            6 -> (target as CategoriesFragment).run {
                CategoriesFragment.selectedPosition
                loadCategories()
            }

            7 -> (target as HomeFragment).run {
                HomeFragment.defaultIndex
                loadHomeData()
            }

            8 -> (target as EventsTabsFragment).run {
                EventsTabsFragment.defaultIndex
                // Unlike the other reload branches, this one goes through the fragment's
                // ViewModel, always with the fixed "events" category.
                viewModel.loadCategory("events")
            }

            9 -> (target as FavoritesFragment).run {
                FavoritesFragment.defaultPage
                loadFavorites()
            }

            else -> (target as NewsFragment).run {
                // Reached for every index outside 0 to 9, so target must be a NewsFragment in that
                // case.
                NewsFragment.defaultPage
                loadNews()
            }
        }
    }
}
