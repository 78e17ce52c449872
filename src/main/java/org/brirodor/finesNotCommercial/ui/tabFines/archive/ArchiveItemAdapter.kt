/*
 * Binds a list of archived fines to card rows of a RecyclerView and sends each row's taps to the
 * listener. A FineViewHolder looks up its child views once, then each bind fills them from one
 * FineData: status captions and buttons, the sum (struck through when discounted), the date, the
 * requisites, the article text and a photo preview. Only row 0 shows the title header. A preview
 * for several photos loads on the io scheduler, and the holder keeps that subscription so the next
 * bind can dispose of it first.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.archive

import android.graphics.Bitmap
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * [RecyclerView.Adapter] that can display a [FineData] and makes a call to the
 * specified [ArchiveFinesListFragment.OnListFragmentInteractionListener].
 */
class ArchiveItemAdapter(
    var data: List<FineData>,
    private val mListener: ArchiveFinesListFragment.OnListFragmentInteractionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stable ids are turned on, but getItemId returns the position, so an id follows the row
     * index: the third row always has id 2, whichever fine it holds.
     */
    init {
        setHasStableIds(true)
    }

    /**
     * Every view type gets the same layout, inflated without attaching to the parent, wrapped in a
     * FineViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_archive_fine, parent, false)
        return FineViewHolder(view)
    }

    /**
     * data is a public var, so the count reflects whichever list is assigned at the time of the
     * call.
     */
    override fun getItemCount(): Int = data.size

    /**
     * The cast holds because onCreateViewHolder only creates FineViewHolder. Only position 0
     * passes true, so the title header appears above the first row alone.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FineViewHolder).init(data[position], position == 0)
    }

    public override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The class is inner so its click handlers can reach the adapter's mListener.
     */
    inner class FineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Set at the start of init(). Click lambdas read it at tap time, so after a rebind they
         * report the current fine. Calling toString before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mItem: FineData

        var mView: View? = null
        var mTitleView: View? = null

        var mPhotosView: View? = null
        var mCountPhotoView: View? = null
        var mPhotoImage: ImageView? = null
        var mCountPhotosText: TextView? = null

        var mSumView: TextView? = null
        var mOldSumView: TextView? = null

        var mDescriptionView: TextView? = null
        var mReqsNameView: TextView? = null
        var mDateView: TextView? = null
        var mReqsIconImageView: ImageView? = null
        var mGetReceiptButton: View? = null
        var mReturnToOutstand: View? = null

        var mStartHistory: TextView? = null
        var mEndHistory: TextView? = null
        var mEndHistoryArrow: ImageView? = null

        /**
         * Holds the multi-photo load, so the next bind of this recycled holder can dispose of it
         * before showing another fine.
         */
        private var mPhotosDisposable: Disposable? = null

        /**
         * Lookups run once per holder. A field whose id is absent from the layout stays null, and
         * the later ?. calls then skip it.
         */
        init {
            mView = view.findViewById(R.id.cardView)
            mTitleView = view.findViewById(R.id.titleView)
            mPhotosView = view.findViewById(R.id.photosView)
            mCountPhotoView = view.findViewById(R.id.countPhotoView)
            mPhotoImage = view.findViewById(R.id.photoView)
            mCountPhotosText = view.findViewById(R.id.tvCountPhoto)
            // item_archive_fine's price row: the price, then the old (struck-through) sum.
            mSumView = view.findViewById(R.id.priceText)
            mOldSumView = view.findViewById(R.id.priceText2)
            mDescriptionView = view.findViewById(R.id.descriptionText)
            mReqsNameView = view.findViewById(R.id.reqsNameText)
            mDateView = view.findViewById(R.id.dateText)
            mReqsIconImageView = view.findViewById(R.id.reqsIcon)
            mGetReceiptButton = view.findViewById(R.id.getReceiptButton)
            mReturnToOutstand = view.findViewById(R.id.returnToOutstand)

            mStartHistory = view.findViewById(R.id.tvStartHistory)
            mEndHistory = view.findViewById(R.id.tvEndHistory)
            mEndHistoryArrow = view.findViewById(R.id.ivEndHistoryArrow)
        }

        override fun toString(): String {
            return super.toString() + " '" + mItem + "'"
        }

        /**
         * Holders are recycled, so every view this method may show is first set back to a known
         * state and only then switched on by the branches that apply.
         */
        fun init(fineData: FineData, needShowTitle: Boolean) {
            mItem = fineData

            // The title is set both ways because a recycled holder may have shown it for row 0
            // before.
            if (needShowTitle) {
                mTitleView?.visibility = View.VISIBLE
            } else {
                mTitleView?.visibility = View.GONE
            }

            itemView.findViewById<CardView>(R.id.cardView)?.setOnClickListener {
                mListener?.showInfo(mItem)
            }

            // A null status becomes "", which matches none of the status branches below.
            val status = mItem.status ?: ""

            // These bottom controls are hidden first so each status branch only needs to turn on
            // its own; bottomText is not in this reset.
            itemView.findViewById<LinearLayout>(R.id.btnGetReceipt)?.visibility = View.GONE
            itemView.findViewById<LinearLayout>(R.id.btnReturnToOutstand)?.visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.bottomArrow)?.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.bottomText1)?.visibility = View.GONE

            // Statuses "4" and "5" get the paid caption with date_paid formatted as "d MMMM yyyy".
            // The receipt button appears only when has_receipt is set, and "5" also shows the
            // arrow and extra text.
            if (status == "4" || status == "5") {
                itemView.findViewById<TextView>(R.id.bottomText)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.bottomText)?.text = itemView.context.getString(R.string.archived_fine_payed_title,
                    Helper.dateToStringByFormat(Helper.parseDate(mItem.date_paid),"d MMMM yyyy"))

                if (mItem.has_receipt) {
                    itemView.findViewById<LinearLayout>(R.id.btnGetReceipt)?.visibility = View.VISIBLE
                    itemView.findViewById<LinearLayout>(R.id.btnGetReceipt)?.setOnClickListener {
                        mListener?.getReceipt(mItem)
                    }
                }

                if (status == "5") {
                    itemView.findViewById<ImageView>(R.id.bottomArrow)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.bottomText1)?.visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.bottomText1)?.text = itemView.context.getString(R.string.old_fine_tablet)
                }
            }

            // The three status groups cannot overlap: "4"/"5" above, "3" or an automatically
            // archived "1" here, and a manually archived "1" next, which also gets the return
            // button.
            if (status == "3" || (status == "1" && !mItem.archived_manually)) {
                itemView.findViewById<TextView>(R.id.bottomText)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.bottomText)?.text = itemView.context.getString(R.string.archived_fine_payed_other_title)
            }

            if (status == "1" && mItem.archived_manually) {
                itemView.findViewById<TextView>(R.id.bottomText)?.visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.bottomText)?.text = itemView.context.getString(R.string.archived_fine_manual_title)
                itemView.findViewById<LinearLayout>(R.id.btnReturnToOutstand)?.visibility = View.VISIBLE
                itemView.findViewById<LinearLayout>(R.id.btnReturnToOutstand)?.setOnClickListener {
                    mListener?.returnToOutstand(mItem)
                }
            }

            // The history views are hidden on every bind; nothing in this adapter shows them.
            mStartHistory?.visibility = View.GONE
            mEndHistory?.visibility = View.GONE
            mEndHistoryArrow?.visibility = View.GONE

            // This is the discount case, where payment_cost is converted with toFloat and compared
            // to sum. For example, a cost of 250 against a sum of 500 shows 250 as the price, 500
            // struck through, and the percent icon.
            if (mItem.payment_cost != null && mItem.sum != null && mItem.payment_cost!!.toFloat() < mItem.sum!!) {
                mSumView?.text = Helper.sumText(mItem.payment_cost!!)
                mOldSumView?.text = Helper.sumText(mItem.sum!!)
                // The strike flag is OR-ed in and never cleared; the other branch hides this view
                // instead.
                mOldSumView?.paintFlags = (mOldSumView?.paintFlags ?: 0) or Paint.STRIKE_THRU_TEXT_FLAG
                mOldSumView?.visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.icon)?.setImageResource(R.drawable.ic_percents)
                itemView.findViewById<ImageView>(R.id.icon)?.visibility = View.VISIBLE
            } else {
                // This path requires a non-null sum, since !! throws otherwise. The icon stays
                // visible only for FSSP fines.
                mSumView?.text = Helper.sumText(mItem.sum!!)
                mOldSumView?.visibility = View.GONE
                if (!mItem.isFSSP) {
                    itemView.findViewById<ImageView>(R.id.icon)?.visibility = View.GONE
                } else {
                    itemView.findViewById<ImageView>(R.id.icon)?.visibility = View.VISIBLE
                }
            }


            // violation_date is preferred; date is used when it is null or empty.
            var dateString = mItem.violation_date
            if (dateString.isNullOrEmpty()) {
                dateString = mItem.date
            }
            mDateView?.text = Helper.dateToStringByFormat(Helper.parseDate(dateString), "dd MMMM yyyy")

            initArticle()

            // When no requisites are found, neither the icon nor the name is set by this call.
            val reqs: ReqsData? = ReqsData.get(mItem.reqs_id)
            reqs?.let { requisites ->
                if (requisites.isAuto()) {
                    mReqsIconImageView?.setImageDrawable(VectorDrawableCompat.create(BaseApplicationContext.app.resources, R.drawable.ic_auto, null))
                    mReqsNameView?.text = "${requisites.autoNumber} ${requisites.region}"
                } else {
                    mReqsIconImageView?.setImageDrawable(VectorDrawableCompat.create(BaseApplicationContext.app.resources, R.drawable.ic_driver, null))
                    var driver_license = requisites.driverLicense
                    // Licences longer than 4 characters get two spaces inserted. For example,
                    // "1234567890" becomes "1234 567890" and then "12 34 567890". Shorter values
                    // are shown as they are.
                    if (driver_license != null && driver_license.length > 4) {
                        val firstFour = driver_license.substring(0, 4)
                        val rest = driver_license.substring(4)
                        val all = firstFour + " " + rest
                        driver_license = all.substring(0, 2) + " " + all.substring(2)
                    }

                    mReqsNameView?.text = driver_license
                }
            }

            mDescriptionView?.visibility = View.VISIBLE

            // This is a second return control, driven only by archived_manually, separate from
            // btnReturnToOutstand above.
            mReturnToOutstand?.visibility = if (mItem.archived_manually) View.VISIBLE else View.GONE
            mReturnToOutstand?.setOnClickListener {
                mListener?.returnToOutstand(mItem)
            }

            // The button shows for a fine paid by either flag when it has a receipt or the
            // preferences mark fine_id as paid. fine_id must be non-null only when has_receipt is
            // false, because of the short-circuit.
            mGetReceiptButton?.visibility = if (mItem.isPayed || mItem.isPayed2) {
                if (mItem.has_receipt || BaseApplicationContext.preferences.isItemPayed(mItem.fine_id!!))
                    View.VISIBLE
                else
                    View.GONE
            } else {
                View.GONE
            }
            mGetReceiptButton?.setOnClickListener {
                mListener?.getReceipt(mItem)
            }

            // Disposing here stops a photo load started for this holder's previous fine from later
            // setting its bitmap into this row.
            mPhotosDisposable?.dispose()
            mPhotosDisposable = null

            if (mItem.photos == null || mItem.photos!!.isEmpty()) {
                mPhotosView?.visibility = View.GONE


            } else {

                // A stored preference flag turns photo previews off entirely.
                if (BaseApplicationContext.preferences.getSaveBooleanField("IS_PHOTO_DISABLED_ANDROID")) {
                    mPhotosView?.visibility = View.GONE
                } else {
                    mPhotosView?.setOnClickListener {
                        mListener?.showPhotos(mItem.photos!!)
                    }

                    mPhotosView?.visibility = View.VISIBLE
                    // With several photos, the count badge is shown. Any pending Picasso request
                    // on the preview is cancelled and the image cleared before the new load.
                    if (mItem.photos!!.size > 1) {
                        mCountPhotoView?.visibility = View.VISIBLE
                        mCountPhotosText?.text = mItem.photos!!.size.toString()

                        mPhotoImage?.let {
                            Picasso.with(BaseApplicationContext.app).cancelRequest(it)
                            it.setImageDrawable(null)
                        }
                        // Each photo is fetched synchronously on the io scheduler, one after
                        // another through concatMap. A failed photo becomes an empty Observable
                        // and is skipped. The tallest bitmap wins: heights 480, 720 and 600 pick
                        // the 720 one. If every photo fails, the list is empty and the preview
                        // stays cleared.
                        mPhotosDisposable = Observable
                            .fromIterable(mItem.photos!!.toList())
                            .concatMap {
                                try {
                                    Observable.just(Picasso.with(BaseApplicationContext.app).load(it).get())
                                } catch (e: Exception) {
                                    Observable.empty<Bitmap>()
                                }
                            }
                            .toList()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ photos ->
                                val bestPhoto = photos.filterNotNull().maxByOrNull { it.height }
                                if (bestPhoto != null) {
                                    mPhotoImage?.setImageBitmap(bestPhoto)
                                }
                            }, {
                                // Because per-photo errors are caught above, this handler runs
                                // only for failures outside those loads, and it hides the whole
                                // preview.
                                mPhotosView?.visibility = View.GONE
                                mCountPhotoView?.visibility = View.GONE
                            })
                    } else {
                        mCountPhotoView?.visibility = View.GONE
                        // A single photo is loaded directly into the preview by Picasso, with no
                        // size comparison; a row without the preview image view loads none.
                        mPhotoImage?.let {
                            Picasso
                                .with(BaseApplicationContext.app)
                                .load(mItem.photos!![0])
                                .into(it)
                        }
                    }
                }
            }


        }

        /**
         * A formatted title from Helper is used unless its text contains the phrase "Постановление
         * (УИН)", ignoring case. Otherwise the text comes from the local fine's KoAP code, or is
         * cleared when no article is found.
         */
        private fun initArticle() {

            var article: KoAPData? = null

            val title = mItem.title
            if (title != null) {
                val archivedTypfaceTitle = Helper.getArchivedFineTitleCustomTypfaces(title, itemView.context)
                if (archivedTypfaceTitle != null && !archivedTypfaceTitle.toString().lowercase().contains("Постановление (УИН)".lowercase())) {
                    mDescriptionView?.text = archivedTypfaceTitle
                    return
                }
            }

            // Reaching this line requires a non-null protocol, since !! throws otherwise.
            val fine = BaseApplicationContext.preferences.getLocalFine(mItem.protocol!!)
            if (fine?.koAPcode != null) {
                // A code such as "12.9ч.2" splits into "12.9" and "2", which is then looked up as
                // article and part. dropLastWhile removes trailing empty pieces, so "12.9ч."
                // yields one piece and no lookup.
                val koapCodes = fine?.koAPcode!!.split("ч.")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
                if (koapCodes.size > 1) {
                    article = KoAPData.get(koapCodes[0], koapCodes[1])
                }
            }

            if (article != null) {
                // The long form with the part is used when the part is non-empty; otherwise the
                // short form with the number only.
                val code = if (article!!.article_part != null && !article!!.article_part!!.isEmpty()) {
                    BaseApplicationContext.app.getString(R.string.article_koap_title, article!!.article_number, article!!.article_part)
                } else {
                    BaseApplicationContext.app.getString(R.string.article_koap_title_short, article!!.article_number)
                }

                val s = SpannableString(article!!.short_text + "\n" + code)
                // Both spans run from the end of short_text to the end of the string, covering the
                // newline and the code. With a 10-character text and an 8-character code, that is
                // 10 to 19, the full length. So only the code line is smaller and coloured, and
                // short_text must be non-null.
                s.setSpan(RelativeSizeSpan(0.8f), article!!.short_text!!.length, (article!!.short_text!!.length + 1 + code.length), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                s.setSpan(ForegroundColorSpan(BaseApplicationContext.app.resources.getColor(R.color.fine_subtitle)), article!!.short_text!!.length, (article!!.short_text!!.length + 1 + code.length), 0)
                mDescriptionView?.text = s
            } else {
                // Clearing the text stops a recycled row from keeping the previous fine's
                // description.
                mDescriptionView?.text = null
            }
        }
    }
}
