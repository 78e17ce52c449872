/*
 * Text watcher that clears a TextInputLayout's error and calls gone() on a separate error view as
 * soon as the user edits the field.
 */
package org.brirodor.finesNotCommercial.ui.payment.checkoutNew

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import org.brirodor.finesNotCommercial.extention.gone

class RequiredFieldsErrorTextWatcher(private val layout: TextInputLayout?, private val errorView: View?): TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Acts only while an error is set, so keystrokes after the first leave the layout and view
        // untouched.
        if ( layout != null && layout.error != null) {
            layout.error = null
            if (errorView != null) errorView.gone()
        }
    }

    /**
     * The empty before and after callbacks are still required by TextWatcher.
     */
    override fun afterTextChanged(s: Editable) {

    }
}
