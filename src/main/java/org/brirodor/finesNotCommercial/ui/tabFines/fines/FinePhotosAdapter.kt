/*
 * Binds each photo URL to a thumbnail through Picasso and reports the tapped row's position.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import org.brirodor.finesNotCommercial.R

/** The photos of a fine as a grid of thumbnails (part_photo); a tap gives the photo's index. */
class FinePhotosAdapter(private val photos: List<String>, private val onClick: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder keeps no view references; the image is looked up on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.part_photo, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.photoView)?.let {
            // A failed load shows the gray drawable instead.
            Picasso.with(it.context).load(photos[position]).error(R.drawable.button_gray_with_corner).into(it)
        }
        // The position is read at tap time, so it stays current after the list changes.
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = photos.size
}
