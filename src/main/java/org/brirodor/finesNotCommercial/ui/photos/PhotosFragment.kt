/*
 * Builds a full-screen photo viewer entirely in code. A black FrameLayout holds a horizontal
 * RecyclerView of full-size ImageViews loaded by Picasso, with a white page label pinned at the
 * bottom center. PagerSnapHelper makes each swipe settle on one photo, and a scroll listener
 * rewrites the label when scrolling changes state. Blank links are dropped before anything else
 * reads them, so positions, the count and the start index all refer to the filtered list.
 */
package org.brirodor.finesNotCommercial.ui.photos

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

/**
 * The photos of a fine, one a page, swiped sideways, with "n / count" below. [newInstance] takes
 * the links and the page to open.
 * Built in code: fragment_photos' gallery view comes from a library no registry serves.
 */
class PhotosFragment : Fragment() {

    /**
     * requireArguments throws if the fragment was created without newInstance; a missing array
     * gives an empty, label-less viewer.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val photos = requireArguments().getStringArray(PARAM_PHOTOS).orEmpty().filter { it.isNotBlank() }
        val root = FrameLayout(requireContext()).apply { setBackgroundColor(Color.BLACK) }
        val pageNumber = TextView(requireContext()).apply { setTextColor(Color.WHITE) }
        val list = RecyclerView(requireContext())
        list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                    // MATCH_PARENT both ways makes each item as large as the list, so one photo
                    // fills one page; FIT_CENTER keeps its aspect ratio inside it.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.FIT_CENTER
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // itemView is always the ImageView made in onCreateViewHolder, so the cast holds;
                // Picasso replaces any earlier load into a recycled view.
                Picasso.with(holder.itemView.context).load(photos[position]).into(holder.itemView as ImageView)
            }

            override fun getItemCount() = photos.size
        }
        // Snaps to the nearest item after each scroll or fling, which turns the plain list into
        // page-by-page swiping.
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Returns -1 while no item is fully on screen, as in mid-swipe, and the label then
                // keeps its last value. Settling on the third of 5 photos gives index 2 and the
                // label "3 / 5".
                val index = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (index >= 0) pageNumber.text = "${index + 1} / ${photos.size}"
            }
        })
        // Clamps the page into the list. With 5 photos, an index of 7 opens page 5 and -2 opens
        // page 1. With no photos the range is 0..0, so start is 0.
        val start = requireArguments().getInt(PARAM_INDEX).coerceIn(0, maxOf(photos.size - 1, 0))
        // Jumps without animation, so the viewer opens straight on that photo.
        list.scrollToPosition(start)
        // Set by hand because this jump changes no scroll state, so the listener doesn't fire; an
        // empty list shows no label rather than "1 / 0".
        pageNumber.text = if (photos.isEmpty()) "" else "${start + 1} / ${photos.size}"
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        root.addView(pageNumber, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return root
    }

    companion object {
        private const val PARAM_PHOTOS = "PARAM_PHOTOS"
        private const val PARAM_INDEX = "PARAM_INDEX"

        @JvmStatic
        @JvmOverloads
        fun newInstance(photos: Array<String>, index: Int = 0) = PhotosFragment().apply {
            arguments = Bundle().apply {
                putStringArray(PARAM_PHOTOS, photos)
                putInt(PARAM_INDEX, index)
            }
        }
    }
}
