/*
 * Loads a fine's photos one at a time. Each load's result makes FineFragment.initPhoto load the
 * photo at fullIndex + 1. A success adds the view to the row, makes it open image fullIndex, and
 * moves the row position forward. A failure drops the view and keeps the row position, so photo 3
 * after failed photo 2 at row slot 1 goes to (3, 1).
 */
package org.brirodor.finesNotCommercial.ui.fines.fine

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.androidquery.AQuery
import com.squareup.picasso.Callback
import org.brirodor.finesNotCommercial.R

class PhotoLoadCallback(
    private val fragment: FineFragment,
    private val finalRowPhoto: LinearLayout?,
    private val view: View,
    private val aqView: AQuery,
    private val fullIndex: Int,
    private val finalRowIndex: Int,
    private val photosLayout: LinearLayout,
    private val inflater: LayoutInflater
) : Callback {

    override fun onSuccess() {
        finalRowPhoto?.addView(view)
        aqView.id(R.id.photoView).clicked { fragment.showImage(fullIndex) }
        fragment.initPhoto(fullIndex + 1, finalRowIndex + 1, finalRowPhoto, photosLayout, inflater)
    }

    override fun onError() {
        fragment.initPhoto(fullIndex + 1, finalRowIndex, finalRowPhoto, photosLayout, inflater)
    }
}
