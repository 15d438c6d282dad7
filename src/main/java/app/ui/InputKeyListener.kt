/*
 * Handles key presses for two screens, with actionId choosing which. A value of 0 treats the host
 * as PlayerActivity and turns D-pad left into a rewind that moves the time bar while the key is
 * held and seeks the player on release. Any other value treats the host as UserCodeActivity and
 * hides the soft keyboard when Enter is released.
 */
package app.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import cn.bradanix.krakentv.ui.activities.PlayerActivity
import cn.bradanix.krakentv.ui.activities.UserCodeActivity

class InputKeyListener(private val host: AppCompatActivity, private val actionId: Int) :
    View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        when (actionId) {
            0 -> {
                val activity = host as PlayerActivity
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        // Holding the key rewinds further with each repeat
                        val step = if (event.repeatCount > 0) {
                            10000 * event.repeatCount
                        } else {
                            10000
                        }
                        // The step is subtracted from the player's current position, which doesn't
                        // change until release, so repeats don't stack: at 60000 ms, repeat 2
                        // gives a step of 20000 and a target of 40000.
                        val targetPosition = activity.exoPlayer.currentPosition - step
                        activity.seekPosition = targetPosition
                        activity.timeBar.setPosition(targetPosition)
                    } else if (event.action == KeyEvent.ACTION_UP) {
                        activity.timeBar.setPosition(activity.seekPosition)
                        // Only the release commits the last previewed seekPosition to the player.
                        activity.exoPlayer.seekTo(activity.seekPosition)
                    }
                }
                return true
            }

            else -> {
                val activity = host as UserCodeActivity
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    val imm =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                    return true
                }
                // Other keys, and Enter on press, return false so the view keeps its normal
                // handling.
                return false
            }
        }
    }
}
