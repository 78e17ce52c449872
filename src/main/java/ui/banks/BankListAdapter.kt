/*
 * Shows banks in a RecyclerView list whose diffing runs through AsyncDifferConfig with
 * BankDiffCallback. Each row holder binds the bank name, loads the logo with Glide with a letter
 * avatar as fallback, and reports taps through onBankClick.
 */
package ui.banks

import android.graphics.Color
import android.graphics.drawable.shapes.RectShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.core.LetterAvatarDrawable
import sbp.payments.sdk.R
import sbp.payments.sdk.entity.BankDictionary

class BankListAdapter(
    private val onBankClick: (BankDictionary) -> Unit
) : ListAdapter<BankDictionary, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(BankDiffCallback()).build()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates BankViewHolder, so this cast holds for every holder the
        // adapter receives.
        holder as BankItemHolder
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_bank, parent, false)
        return BankViewHolder(view)
    }

    private inner class BankViewHolder(itemView: View) : BankItemHolder(itemView) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while a row is being removed or not yet laid out;
                // skipping that case avoids reading an invalid index.
                if (adapterPosition != RecyclerView.NO_POSITION) getItem(adapterPosition)?.run(onBankClick)
            }
        }

        private val logoView = itemView.findViewById<ImageView>(R.id.logo)
        private val bankNameView = itemView.findViewById<TextView>(R.id.bankName)
        /**
         * Read once per holder as whole pixels for the RoundedCorners transform.
         */
        private val logoRadius = itemView.context.resources.getDimensionPixelSize(R.dimen.sbp_logo_radius)

        override fun bind(position: Int) {
            val item = getItem(position) ?: return
            bankNameView.text = item.bankName
            // The avatar letter is the name's first character, so "Alfa" gives "A".
            val initial = item.bankName.first()

            // Shown while the logo loads and when it fails to load
            val drawable = LetterAvatarDrawable(
                LetterAvatarDrawable.Builder()
                    .apply {
                        text = "$initial"
                        shape = RectShape()
                        color = Color.RED
                    }
            )

            // FitCenter scales the logo into the view before RoundedCorners rounds the result with
            // logoRadius pixels.
            Glide.with(logoView)
                .load(item.logoURL)
                .placeholder(drawable)
                .error(drawable)
                .transform(FitCenter(), RoundedCorners(logoRadius))
                .into(logoView)
        }
    }

}
