/*
 * Loads a fine's photos one at a time. Each Picasso load result calls initPhoto for the next
 * index, so the next load starts only after this one finishes. A loaded photo joins the current
 * row and opens the full image on tap. A failed photo is skipped.
 */
package org.brirodor.finesNotCommercial.ui.fines

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.androidquery.AQuery
import com.squareup.picasso.Callback

import org.brirodor.finesNotCommercial.R

class PhotoCallback(private val fragment: OneFineFragment, private val finalRowPhoto: LinearLayout, private val view: View, private val aqView: AQuery, private val fullIndex: Int, private val finalRowIndex: Int, private val photosLayout: LinearLayout, private val inflater: LayoutInflater) : Callback {

    override fun onSuccess() {
        finalRowPhoto.addView(view)
        aqView.id(R.id.photoView).clicked(object : View.OnClickListener {
            override fun onClick(v: View) {
                fragment.showImage(fullIndex)
            }
        })

        // Both counters advance. For example, photo 2 in row slot 1 leads to photo 3 in row slot
        // 2.
        fragment.initPhoto(fullIndex + 1, finalRowIndex + 1, finalRowPhoto, photosLayout, inflater)
    }

    override fun onError() {
        // The row index stays the same, so the next photo takes the failed one's slot.
        fragment.initPhoto(fullIndex + 1, finalRowIndex, finalRowPhoto, photosLayout, inflater)
    }
}
