/*
 * Reads the text before dismissing, then calls back once the dialog is closed. An empty field
 * still calls back, with an empty string.
 */
package app.imageloader

import android.app.Dialog
import android.view.View
import android.widget.EditText

/** OK del diálogo de código: lo cierra y entrega el texto escrito al callback. **/
class CodeSubmitListener(
    private val callback: (String) -> Unit,
    private val codeInput: EditText,
    private val dialog: Dialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val code = codeInput.text.toString()
        dialog.dismiss()
        callback(code)
    }
}
