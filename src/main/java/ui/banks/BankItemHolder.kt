/*
 * Base holder whose bind does nothing unless a subclass overrides it.
 */
package ui.banks

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BankItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(position: Int) {}
}
