/*
 * Fills the fine-details layout from one FineData and wires its buttons, while subclasses supply
 * the pay button through initPayButton and carry out the three actions. initArguments must run
 * before initView: it resolves mFine, and initView reads it for every label, the map, the photos,
 * sharing and the action sheet. Each label goes through text(), which also hides the label when it
 * has nothing to show. The action sheet's choices arrive in the OnFineActionListener callbacks,
 * which pass mFine on to the abstract actions.
 */
package org.brirodor.finesNotCommercial.ui.base.finedetails

import android.graphics.Bitmap
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.squareup.picasso.Transformation
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.map.MapFragment
import org.brirodor.finesNotCommercial.ui.photos.PhotosFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineActionSheetDialogFragment
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The details of a fine (layout view_fine_info): sum, discount, article, dates, protocol, place
 * and photos; the pen button opens the action sheet whose choices land in [fineToArchive],
 * [deleteFine] and [deleteReqs]. The fine comes in the arguments, whole (PARAM_FINE) or by id
 * (KEY_FINE_ID).
 */
abstract class BaseFineDetailFragment : BaseSubWhiteFragment(), FineActionSheetDialogFragment.OnFineActionListener {

    /** The pay button's look: red while the fine is overdue or nearly so, green otherwise. */
    class ColorScheme(val buttonStyle: Int)

    /**
     * Resolved once in initArguments. When neither argument yields a fine, it stays unset and
     * initView returns before touching the layout.
     */
    protected lateinit var mFine: FineData

    /**
     * Computed anew on each read, so it follows mFine. An expired fine is always red, and an
     * unexpired fine with a discount is green. Without a discount it turns red below 4 days left:
     * 3 days left gives red, 4 gives green.
     */
    protected val colorScheme: ColorScheme
        get() = ColorScheme(
            if (mFine.isExpired || (!mFine.hasDiscount() && mFine.daysLeft < 4)) R.drawable.button_fine_red_with_corner
            else R.drawable.button_banner_green
        )

    override fun initArguments() {
        super.initArguments()
        // A whole fine in PARAM_FINE wins. The id in KEY_FINE_ID is looked up through
        // FineData.getCashed only when that is absent or not a FineData, and a failed lookup
        // leaves mFine unset.
        val args = requireArguments()
        (args.getSerializable(PARAM_FINE) as? FineData ?: args.getString(KEY_FINE_ID)?.let { FineData.getCashed(it) })
            ?.let { mFine = it }
    }

    override fun initView(view: View) {
        super.initView(view)
        if (!::mFine.isInitialized) return
        // A missing sum shows as 0. It is also the fallback when the discounted sum is missing.
        val sum = mFine.sum ?: 0f
        if (mFine.hasDiscount()) {
            text(R.id.priceText, Helper.sumText(mFine.discount_sum ?: sum))
            // text() returns the view, so the old sum can be struck through here. On the
            // no-discount branch the old sum is hidden by passing null.
            text(R.id.oldPriceText, Helper.sumText(sum))?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            text(R.id.priceSubTitle, "${getString(R.string.default_fine_discount_text)}: ${mFine.getDiscountDaysLeft()}")
        } else {
            text(R.id.priceText, Helper.sumText(sum))
            text(R.id.oldPriceText, null)
        }
        // A code such as "12.9ч.2" splits into "12.9" and "2", and a code without "ч." passes a
        // null second part. When there is no code or no matching KoAPData entry, the title through
        // Helper.getFineTitle is shown instead.
        text(R.id.articleText, mFine.getKoAPcode()?.let { code -> code.split("ч.").let { KoAPData.get(it[0], it.getOrNull(1)) }?.short_text } ?: Helper.getFineTitle(mFine.title))
        text(R.id.protocolDateText, Helper.dateToStringByFormat(Helper.parseDate(mFine.date), "dd.MM.yyyy"))
        text(R.id.violationDateText, Helper.dateToStringByFormat(Helper.parseDate(mFine.violation_date), "dd MMMM yyyy"))
        text(R.id.protocolText, mFine.protocol)
        text(R.id.soiText, mFine.soi_name)
        text(R.id.reqTypeTitle, ReqsData.get(mFine.reqs_id)?.name)
        initMap()
        // The photos block shows only when the fine has at least one photo, and a tap opens
        // PhotosFragment with that list.
        view.findViewById<View>(R.id.viewPhotos)?.apply {
            visibility = if (mFine.photos.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { mFine.photos?.let { show(PhotosFragment.newInstance(it)) } }
        }
        view.findViewById<View>(R.id.shareButton)?.setOnClickListener { activity?.let { Helper.shareFine(it, mFine) } }
        // Opens the action sheet only when the fine's document is found in ReqsData. The sheet is
        // shown in childFragmentManager.
        view.findViewById<View>(R.id.archiveButton)?.setOnClickListener {
            ReqsData.get(mFine.reqs_id)?.let { FineActionSheetDialogFragment.newInstance(it).show(childFragmentManager, "fineActionSheet") }
        }
        initPayButton()
    }

    /**
     * Sets the place text and shows the map block only for a concrete location. A tap passes the
     * coordinates, the place text and that same flag to MapFragment.
     */
    protected fun initMap() {
        text(R.id.placeText, mFine.location)
        view?.findViewById<View>(R.id.mapLayout)?.apply {
            visibility = if (mFine.hasConcreteLocation()) View.VISIBLE else View.GONE
            setOnClickListener { show(MapFragment.newInstance(mFine.location_coordinates, mFine.location, mFine.hasConcreteLocation())) }
        }
    }

    protected open fun initPayButton() {}

    /**
     * Writes the value, with null as empty, and hides the view when the value is null or empty, so
     * missing data leaves no blank row. Returns null when no view has this id.
     */
    protected fun text(id: Int, value: String?): TextView? = view?.findViewById<TextView>(id)?.apply {
        text = value ?: ""
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing when the host activity is not a StatedActivity.
     */
    protected fun show(fragment: Fragment) = (activity as? StatedActivity)?.showFragment(fragment, true)

    abstract fun fineToArchive(fine: FineData)

    abstract fun deleteFine(fine: FineData)

    abstract fun deleteReqs(reqsId: String)

    override fun onArchiveFine() = fineToArchive(mFine)

    override fun onDeleteFine() = deleteFine(mFine)

    /**
     * A fine without a reqs_id names no document to delete, so the choice is ignored.
     */
    override fun onDeleteReqs() {
        mFine.reqs_id?.let { deleteReqs(it) }
    }

    /**
     * Crops the map picture to a [width] x [height] window around its centre, shifted up by
     * [offset] so the marker's point, not its foot, sits in the middle.
     */
    class CropSquareAndZoomTransformation(private val width: Int, private val height: Int, private val offset: Int) : Transformation {
        /**
         * Example: a 400x300 source with width and height 200 and offset 30 gives w=200, h=200,
         * x=100 and y=50-30=20. With offset 80, y would be -30 and is clamped to 0, so the window
         * never leaves the bitmap. A requested size larger than the source is cut down to the
         * source.
         */
        override fun transform(source: Bitmap): Bitmap {
            val w = width.coerceIn(1, source.width)
            val h = height.coerceIn(1, source.height)
            val x = (source.width - w) / 2
            val y = ((source.height - h) / 2 - offset).coerceIn(0, source.height - h)
            val result = Bitmap.createBitmap(source, x, y, w, h)
            // Picasso expects the source to be recycled when a new bitmap is returned.
            // createBitmap can hand back the source itself when the window covers it all, and that
            // one must stay alive.
            if (result != source) source.recycle()
            return result
        }

        /**
         * Picasso keys its cache by this string, so each width, height and offset gets its own
         * cached result.
         */
        override fun key() = "cropSquareAndZoom($width,$height,$offset)"
    }

    companion object {
        const val PARAM_FINE = "PARAM_FINE"
        const val KEY_FINE_ID = "KEY_FINE_ID"
    }
}
