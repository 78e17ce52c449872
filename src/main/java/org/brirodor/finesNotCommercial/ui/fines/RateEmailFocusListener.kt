/*
 * Remembers the email typed into the rating banner once its field loses focus.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.view.View
import android.widget.EditText

import org.brirodor.finesNotCommercial.utils.ApplicationContext

/**
 * Слушает потерю фокуса полем ввода email
 */
class RateEmailFocusListener(val emailText: EditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (!hasFocus) {
            // The trim drops all leading and trailing characters up to the space, control
            // characters included; a field left blank does not overwrite the stored email.
            val email = emailText.text.toString().trim { it <= ' ' }
            if (email.isNotEmpty()) {
                ApplicationContext.setLastEmail(email)
            }
        }
    }
}
