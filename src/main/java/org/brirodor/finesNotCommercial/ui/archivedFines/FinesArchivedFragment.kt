/*
 * Shows the archived fines for one set of requisites (a ReqsData passed in the arguments) and lets
 * the user work with each one. initArguments reads the requisites and an optional fine id.
 * updateViews then loads the archived FineData rows from the local database, sorts them, and picks
 * one of three screens: a wait message, an empty message, or the list built by initFines. Each row
 * is bound by FineHolder, which fills in status, sums, payment details, place, map, photos,
 * article and history. It fetches coordinates and history over the network and stores them back
 * into the database. FineHolder also sends a fine back to the outstanding list or asks for a
 * receipt by email. The holders share ApplicationContext.lastEmail, so an address typed in one row
 * pre-fills the others.
 */
package org.brirodor.finesNotCommercial.ui.archivedFines

import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.TableLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.androidquery.AQuery
import com.androidquery.callback.AjaxCallback
import com.androidquery.callback.AjaxStatus
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import java.util.Date
import java.util.HashMap
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.HistoryData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.History
import org.brirodor.finesNotCommercial.data.network.model.YandexGeocodeResponse
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.map.MapFragment
import org.brirodor.finesNotCommercial.ui.photos.PhotosFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class FinesArchivedFragment : BaseSubFragment() {

    /**
     * Requisites whose archived fines are shown; set in initArguments and read with !! everywhere
     * after, so the argument must be present.
     */
    private var reqs: ReqsData? = null

    /**
     * Archived fines for reqs, loaded fresh from the database on each updateViews call; null until
     * the first one.
     */
    private var fines: List<FineData>? = null

    /**
     * Optional id of a fine that initFines scrolls to; null or empty means no scrolling.
     */
    private var showFine: String? = null

    override fun initArguments() {
        super.initArguments()
        // Throws if the arguments bundle or PARAM_REQS is missing; every later reqs!! depends on
        // this cast succeeding.
        reqs = arguments!!.getSerializable(PARAM_REQS) as ReqsData
        showFine = arguments!!.getString(PARAM_SHOW_FINE)
    }

    override val viewId = R.layout.fragment_fines

    override fun initActionBar() {
        // On tablets the base action bar setup is skipped entirely.
        if (!isTablet) {
            super.initActionBar()
        }
    }

    override fun updateViews(){
        super.updateViews()
        // Re-reads from the database rather than reusing the old list, so a fine un-archived by
        // retrunToOutstand disappears on the next call.
        fines = FineData.getArchived(reqs!!.reqs_id!!)
        Helper.sortFines(fines)

        // Both layouts are hidden first so that exactly one state is made visible below.
        aq.id(R.id.emptyLayout).gone()

        aq.id(R.id.finesLayout).gone()

        // While ApplicationContext.requestManager reports a pending REQUEST_FINE_CHECK for these
        // requisites, a wait message replaces the list, even if cached fines exist.
        if (ApplicationContext.requestManager.hasRequest("REQUEST_FINE_CHECK", reqs!!.reqs_id!!) || ApplicationContext.requestManager.hasRequest("REQUEST_FINE_CHECK", reqs!!.reqs_id!!)) {
            aq.id(R.id.emptyLayout).visible()
            aq.id(R.id.finesEmpty).visible().text(R.string.please_wait_check_fines)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.white))
            return
        }
        // Covers both a null and an empty list.
        if (fines.isNullOrEmpty()) {
            aq.id(R.id.emptyLayout).visible()
            aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_empty_fines)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.white))
            return
        }

        aq.id(R.id.finesLayout).visible()
        initFines()
    }

    /**
     * Fills the count badge and the list. The checks run in priority order: pending check, then
     * region error for these requisites, then no fines, then the list. Only the last case sets the
     * adapter.
     */
    private fun initFines(){
        aq.id(R.id.fines_count).visible()
        aq.id(R.id.emptyLayout).gone()
        aq.id(R.id.errorLayout).gone()
        aq.id(R.id.finesLayout).gone()

        if (ApplicationContext.requestManager.hasRequest("REQUEST_FINE_CHECK", reqs!!.reqs_id!!) || ApplicationContext.requestManager.hasRequest("REQUEST_FINE_CHECK", reqs!!.reqs_id!!)) {
            aq.id(R.id.emptyLayout).visible()
            aq.id(R.id.finesEmpty).visible().text(R.string.please_wait_check_fines)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.white))
            return
        }
        if (ApplicationContext.preferences.hasRegionErrorReqs(reqs!!.reqs_id!!)) {
            aq.id(R.id.emptyLayout).visible()
            aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_check_fines_fail)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.white))

            // In the region-error state the badge is hidden as well as reset to a grey zero.
            aq.id(R.id.fines_count).gone().text("0").textColor(resources.getColor(R.color.white))
            aq.id(R.id.fines_count).background(R.drawable.circle_gray_light)
            return
        }
        if (fines.isNullOrEmpty()) {
            aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_empty_fines)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.white))


            // Unlike the region-error branch, the badge stays visible here (it was shown above),
            // so the user sees a grey "0".
            aq.id(R.id.fines_count).text("0").textColor(resources.getColor(R.color.white))
            aq.id(R.id.fines_count).background(R.drawable.circle_gray_light)
            return
        }


        // With fines present the badge shows the count in the accent colour, for example "3" when
        // three fines were loaded.
        aq.id(R.id.fines_count).text(fines!!.size.toString()).textColor(resources.getColor(R.color.button_common))
        aq.id(R.id.fines_count).background(R.drawable.circle_common)


        // The adapter receives this fragment and the sorted list.
        aq.id(R.id.finesLayout).visible().adapter(ArchivedFinesTabletAdapter(this, fines!!))

        val listView = aq.listView

        if (!showFine.isNullOrEmpty()) {
            // Helper.finePosById supplies the index used for both the smooth scroll (500 ms) and
            // the direct selection.
            val position = Helper.finePosById(showFine!!, fines!!)
            listView.smoothScrollToPositionFromTop(position, 0, 500)
            listView.setSelection(position)
        }
    }

    override fun orientationChanged() {
        super.orientationChanged()

        // Sets a new adapter over the list already in memory without re-reading the database;
        // fines must have been loaded by updateViews first, or the !! throws.
        aq.id(R.id.finesLayout).adapter(ArchivedFinesTabletAdapter(this, fines!!))
    }

    /**
     * Binds one archived fine into a row view. init sets the fine and runs updateViews. activity
     * may be null, in which case dialogs, fragments and row inflation that need it are skipped.
     * fragment supplies the fragment manager and owns the network callbacks.
     */
    class FineHolder(private val activity: StatedActivity?, internal val fragment: FinesArchivedFragment, view: View?) {
        internal val aq = AQuery(view)

        /**
         * Current fine of this row; replaced on each init call, so callbacks read whichever fine
         * is bound when they run.
         */
        internal var fine: FineData? = null

        /**
         * Wrapper layout of the email field, found by walking up from emailText; used only to show
         * and clear the error state.
         */
        private var mLayoutEmail: TextInputLayout? = null

        internal var emailText: EditText? = null

        fun init(fine: FineData) {
            this.fine = fine
            updateViews()
        }

        /**
         * Hides the divider under the last row so the list does not end with a separator.
         */
        fun setIsLast(isLast: Boolean) {
            aq.id(R.id.divider).visibility(if (isLast) View.GONE else View.VISIBLE)
        }

        @SuppressLint("SetTextI18n")
        fun updateViews() {
            fine?.let{
                aq.id(R.id.returnToOutstandButton).clicked(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        MessageDialogFragment.show(ApplicationContext.variablesData.archived_fine_text, fragment.fragmentManager)
                    }
                })


                // Because && binds tighter than ||, the receipt block is hidden when the fine is
                // neither isPayed nor isPayed2, or when it has no receipt and is not marked paid
                // in preferences. For example, isPayed2 true with has_receipt true shows it;
                // isPayed true with has_receipt false and no local mark hides it.
                aq.id(R.id.receiptLayout).visibility(if (!fine!!.isPayed && !fine!!.isPayed2 || !fine!!.has_receipt && !ApplicationContext.preferences.isItemPayed(fine!!.fine_id!!)) View.GONE else View.VISIBLE)

                aq.id(R.id.getReceiptButton).clicked(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        getReceipt()
                    }
                })
                emailText = aq.id(R.id.emailText).editText
                // The EditText's direct parent need not be the TextInputLayout, so this climbs the
                // view parents until one is found or the chain ends at null; mLayoutEmail then
                // stays null.
                var emailParent = emailText?.parent
                while (emailParent != null && emailParent !is TextInputLayout) {
                    emailParent = emailParent.parent
                }
                mLayoutEmail = emailParent as? TextInputLayout
                if (emailText != null) {
                    emailText!!.onFocusChangeListener = object : View.OnFocusChangeListener{
                        override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                            // On leaving the field, a non-blank trimmed address is stored in
                            // ApplicationContext.lastEmail. A blank field leaves the previous
                            // value in place.
                            if (!hasFocus) {
                                if (!emailText?.text?.toString()?.trim { it <= ' ' }.isNullOrEmpty()) {
                                    ApplicationContext.lastEmail = emailText?.text?.toString()?.trim { it <= ' ' }
                                }
                            }
                        }
                    }
                }
                if (emailText != null) {
                    emailText!!.addTextChangedListener(object: TextWatcher{
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            // Clears the error that validateEmail sets as soon as the user edits
                            // the text.
                            if (mLayoutEmail?.error != null) {
                                mLayoutEmail!!.error = null
                            }
                        }

                        override fun afterTextChanged(s: Editable) {

                        }

                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                        }
                    })
                }

                // Pre-fills the field with the account email until the user has typed an address,
                // then with the last typed one.
                if (ApplicationContext.lastEmail.isEmpty()) {
                    emailText?.setText(ApplicationContext.userData.email)
                } else {
                    emailText?.setText(ApplicationContext.lastEmail)
                }

                aq.id(R.id.returnToOutstandButton).clicked(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        retrunToOutstand()
                    }
                })
                // By default the date row is hidden and a help icon is shown in its place; they
                // are swapped only when violation_date parses.
                aq.id(R.id.dateFineRow).gone()
                aq.id(R.id.dateHelp).visible().clicked(object : View.OnClickListener{
                    override fun onClick(v: View) {
                        OverlayHelpDialogFragment.showMessage(activity, null, ApplicationContext.app.getString(R.string.date_protocol_help))
                    }
                })

                aq.id(R.id.articleText).gone()

                if (!fine?.violation_date.isNullOrEmpty()) {
                    var format = "dd MMMM yyyy в HH:mm"
                    // If violation_date does not parse with a time part, it is parsed as a date
                    // only and shown with the date-only format, so no time is displayed.
                    var date = Helper.parseDate(fine!!.violation_date, "yyyy-MM-dd HH:mm:ss", null)
                    if (date == null) {
                        format = "dd MMMM yyyy"
                        date = Helper.parseDate(fine!!.violation_date, "yyyy-MM-dd", null)
                    }
                    date?.let {
                        aq.id(R.id.dateFineRow).visible()
                        aq.id(R.id.dateFineText).text(Helper.dateToStringByFormat(date, format))
                        aq.id(R.id.dateHelp).gone()
                    }
                }
                initMap()

                initPhotos()

                initStatus()

                initSumField()

                initSoi()

                initPaymentData()

                // The protocol date uses Helper.parseDate's default pattern and shows only the
                // day, month and year.
                aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine!!.date), "dd MMMM yyyy"))
                aq.id(R.id.protocolText).text(fine!!.protocol)
            }

            // History starts as a spinner with the title hidden; the cache or the network reply
            // below decides what replaces it.
            aq.id(R.id.historyWait).visible()
            aq.id(R.id.historyDivider).invisible()
            aq.id(R.id.historyTitle).invisible()
            aq.id(R.id.historyList).gone()
            var historyOld: List<HistoryData>? = null
            if (fine != null) {
                // Cached history is keyed by "f" plus the fine id; the success callback stores
                // under the same key.
                historyOld = HistoryData.get("f" + fine!!.fine_id!!)
                if (!historyOld.isNullOrEmpty()) {
                    aq.id(R.id.historyDivider).visible()
                    aq.id(R.id.historyTitle).visible()
                    // Once history was fetched for this fine object, the cache is drawn at once
                    // without animation and no request is sent.
                    if (fine!!.isHistoryLoaded) {
                        aq.id(R.id.historyWait).gone()
                        initHistoryList(historyOld!!.toTypedArray(), false)
                    }
                }
                if (!fine!!.isHistoryLoaded) {
                    Services.shtrafyService.fineHistory(fine!!.fine_id!!, object : FragmentServiceCallback<Array<History>>(fragment) {
                        override fun success(data: Array<History>?) {
                            aq.id(R.id.historyWait).gone()
                            // Stores the fresh history before drawing it, so the next bind of this
                            // fine can read it from the cache.
                            HistoryData.add(data, "f" + fine!!.fine_id!!)

                            initHistoryList(data, true)

                            // Set only on this in-memory FineData; no save call follows, so the
                            // flag applies to this object alone.
                            fine!!.isHistoryLoaded = true
                        }

                        override fun error(message: String) {
                            aq.id(R.id.historyWait).gone()
                            // When the request fails, cached entries are still shown (animated);
                            // with an empty cache the spinner just disappears.
                            if (!historyOld.isNullOrEmpty()) {
                                initHistoryList(historyOld!!.toTypedArray(), true)
                            }
                        }
                    })
                }
            }
        }

        /**
         * Shows the place row only when the fine has a location. The map preview stays hidden
         * until showMap runs, either at once from stored coordinates or after geocoding.
         */
        private fun initMap(){
            aq.id(R.id.mapLayout).gone()
            if (fine!!.location != null) {
                aq.id(R.id.placeRow).visible()
                aq.id(R.id.placeText).text(fine!!.location)
                if (fine!!.location_coordinates != null) {
                    showMap(fine!!.location_coordinates)
                } else {
                    loadMap(fine!!.location)
                }

            } else {
                aq.id(R.id.placeRow).gone()
            }
        }

        /**
         * Geocodes the location text through an AQuery GET with geocode and format=json
         * parameters. The caller guarantees a non-null location.
         */
        private fun loadMap(location: String?){
            val callback = object : AjaxCallback<String>(){
                override fun callback(url: String?, json: String?, status: AjaxStatus?) {
                    if (json != null) {
                        // The JSON reply is parsed with the shared Gson into
                        // YandexGeocodeResponse; a reply without a point leaves the map hidden.
                        val response = Services.gson.fromJson(json, YandexGeocodeResponse::class.java)
                        response?.let {
                            response.point?.let {
                                // Coordinates are saved on the fine so later binds call showMap
                                // directly instead of geocoding again.
                                fine!!.location_coordinates = response.point!!.pos
                                fine!!.save()

                                // Handler() binds to the calling thread's looper; the map is shown
                                // 400 ms later.
                                Handler().postDelayed({ showMap(response.point!!.pos) }, 400)
                            }
                        }
                    }
                }
            }

            val params = HashMap<String, String>()
            params["geocode"] = location!!
            params["format"] = "json"
            aq.ajax("https://geocode-maps.yandex.ru/1.x/", params, String::class.java, callback)
        }

        private fun initSoi(){
            // The SOI row is hidden when soi_name is null.
            if (fine!!.soi_name != null) {
                aq.id(R.id.soiText).text(fine!!.soi_name)
            } else {
                aq.id(R.id.soiRow).gone()
            }

            if (!fine?.article_id.isNullOrEmpty()) {
                val koap = KoAPData.get(fine!!.article_id!!)
                koap?.let{ data ->
                    val number = if (!data.article_part.isNullOrEmpty()) ApplicationContext.app.getString(R.string.koap_title_format,data.article_number,data.article_part) else ApplicationContext.app.getString(R.string.koap_title_short_format,data.article_number)
                    // The text is short_text, a space, then the article number. For a short_text
                    // of 10 characters and a number of 8, the total is 19: bold covers 0–10, and
                    // the 0.8 size and subtitle colour cover 10–19, including the space.
                    val spannableString = SpannableString(data.short_text + " " + number)
                    spannableString.setSpan(StyleSpan(Typeface.BOLD),0,data.short_text!!.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(RelativeSizeSpan(0.8f), data.short_text!!.length, data.short_text!!.length + 1 + number.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(ApplicationContext.app.resources.getColor(R.color.fine_archive_subtitle)), data.short_text!!.length, data.short_text!!.length + 1 + number.length, 0)
                    aq.id(R.id.articleText).visible().text(spannableString)
                }
            }
        }

        private fun initSumField(){
            // A reduced payment cost shows the discount. For sum 500 and payment_cost 250,
            // priceText shows 250 and priceText2 shows 500 struck through.
            if (fine!!.payment_cost != null && fine!!.sum != null && fine!!.payment_cost!! < fine!!.sum!!) {
                aq.id(R.id.priceText).text(Helper.sumText(fine!!.payment_cost!!))
                val sumView = aq.id(R.id.priceText2).visible().text(Helper.sumText(fine!!.sum!!)).textView
                if (sumView != null) {
                    sumView.paintFlags = sumView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            } else {
                // Without a smaller payment_cost, only sum is shown and sum must be non-null here.
                aq.id(R.id.priceText).text(Helper.sumText(fine!!.sum!!))
                aq.id(R.id.priceText2).gone()
            }
        }

        @SuppressLint("SetTextI18n")
        private fun initPaymentData(){
            // Payment details appear only for old or paid fines that have both payment_cost and
            // payment_price; all other cases hide the block.
            if (fine!!.isOld() || fine!!.isPayed){
                if (fine!!.payment_cost != null && fine!!.payment_price != null){
                    aq.id(R.id.paymentDataView).visible()
                    aq.id(R.id.paymentDateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine!!.date_paid), "dd MMMM yyyy"))
                    aq.id(R.id.priceFineText).text(Helper.sumText(fine!!.payment_cost!!))
                    aq.id(R.id.priceTotalText).text(Helper.sumText(fine!!.payment_price!!))
                    // The commission is the total paid minus the fine cost; for example, a price
                    // of 520 and a cost of 500 give 20.
                    aq.id(R.id.commissionText).text(Helper.sumText(fine!!.payment_price!!-fine!!.payment_cost!!))
                } else{
                    aq.id(R.id.paymentDataView).gone()
                }
            } else{
                aq.id(R.id.paymentDataView).gone()
            }
        }

        @SuppressLint("SetTextI18n")
        private fun initStatus(){
            aq.id(R.id.outstandLayout).gone()
            if (fine!!.isOld()){
                aq.id(R.id.statusIcon).image(R.drawable.ic_ok_white_24dp)
                aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_solid_green)
                aq.id(R.id.statusText).text(R.string.status_fine_old).textColor(ApplicationContext.app.resources.getColor(R.color.white))
            } else if(fine!!.isPayed){
                aq.id(R.id.statusIcon).image(R.drawable.ic_ok_green_24dp)
                aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_solid_white)
                aq.id(R.id.statusText).text(R.string.status_fine_payed).textColor(ApplicationContext.app.resources.getColor(R.color.green_text))
            } else{
                aq.id(R.id.statusIcon).image(R.drawable.ic_eye_orange)
                aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_orange)
                aq.id(R.id.statusText).text(R.string.status_fine_archive).textColor(ApplicationContext.app.resources.getColor(R.color.fine_status_orange))
                // The return-to-outstanding block is offered only for fines the user archived
                // manually.
                aq.id(R.id.outstandLayout).visibility(if (fine!!.archived_manually) View.VISIBLE else View.GONE)
            }
        }

        private fun initPhotos(){
            // The first photo is shown as a thumbnail; tapping the block opens PhotosFragment with
            // the whole photo list.
            if (fine!!.photos != null){
                aq.id(R.id.photosLayout).visible()
                aq.id(R.id.photo).image(fine!!.photos!![0])
                aq.id(R.id.photosLayout).visible().clicked(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        showImages()
                    }
                })
            } else{
                aq.id(R.id.photosLayout).gone()
            }
        }

        private fun showImages(){
            if (fine != null) {
                if (fine!!.photos != null) {
                    activity?.showFragment(PhotosFragment.newInstance(fine!!.photos!!),true)
                }
            }
        }

        fun showMap(point: String?){
            // With a null point nothing happens and the map block stays hidden. The preview image
            // comes from location_map_link, with a vector map icon as placeholder, while point is
            // passed on only to MapFragment.
            point?.let{
                Picasso.with(activity).load(fine!!.location_map_link).placeholder(VectorDrawableCompat.create(ApplicationContext.app.resources,R.drawable.ic_map, null)).into(aq.id(R.id.mapLayoutBG).imageView)
                aq.id(R.id.mapLayout).visible().clicked(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        showMapFragment(point, fine!!.location, fine!!.hasConcreteLocation())
                    }
                })
            }
        }

        private fun showMapFragment(point: String, location: String?, concrete: Boolean){
            activity?.showFragment(MapFragment.newInstance(point, location, concrete),true)
        }

        fun retrunToOutstand(){
            // Logs a restore event with the sum formatted by %f in Constants.LOCALE_RU and the
            // fine date as dd.MM.yyyy; a repeat after an error logs it again.
            ApplicationContext.app.analyticsService.send("hide_restore_fines","restore", String.format(Constants.LOCALE_RU, "fines_count(1);fines_sum(%f);fine_date(%s);",
                    fine!!.sum,
                    Helper.dateToStringByFormat(Helper.parseDate(fine!!.date), "dd.MM.yyyy")))

            // The wait dialog must be hidden in both the success and the error branches.
            WaitDialogFragment.show(activity?.getString(R.string.fine_to_outstand), fragment.fragmentManager)
            Services.shtrafyService.fineToOutstand(fine!!.fine_id!!, object : FragmentServiceCallback<Complete?>(fragment) {
                override fun success(data: Complete?) {
                    WaitDialogFragment.hide()
                    // Marks the fine as no longer archived and persists it through
                    // saveAndFinesChange.
                    fine!!.is_archived = false
                    fine!!.saveAndFinesChange()
                    // Refreshes the target ArchivedFinesFragment when it is the target; otherwise
                    // this fragment re-reads the archived list, so the fine drops out of it.
                    val target = fragment.targetFragment
                    if (target is ArchivedFinesFragment ) {
                        target.updateViews()
                    } else {
                        fragment.updateViews()
                    }
                }

                override fun error(message: String) {
                    WaitDialogFragment.hide()
                    // Helper.handleResponseError receives a repeat listener that reruns the whole
                    // method, dialog and request included.
                    Helper.handleResponseError(message, object : Helper.RepeatListener() {
                        override fun repeat() {
                            retrunToOutstand()
                        }
                    })
                }
            })
        }

        fun getReceipt(){
            // Nothing is sent unless the email passes validateEmail; the request carries the
            // trimmed address.
            if (validateEmail()) {
                if (fine != null) {
                    Services.shtrafyService.fineRequestReceipt(fine!!.fine_id!!, emailText?.text?.toString()?.trim() ?: "", object : FragmentServiceCallback<Complete?>(fragment) {
                        override fun success(data: Complete?) {
                            // On success the field is cleared and a confirmation dialog is shown.
                            emailText?.setText("")
                            MessageDialogFragment.show(R.string.request_receipt_complete, fragment.fragmentManager)
                        }

                        override fun error(message: String) {
                            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                                override fun repeat() {
                                    getReceipt()
                                }
                            })
                        }
                    })
                }
            }
        }

        private fun validateEmail(): Boolean {
            // A blank or malformed address (checked against Constants.PATTERN_EMAIL) puts the
            // field into the error state with a single-space message and returns false; the text
            // watcher clears it on the next edit.
            if (emailText?.text?.toString()?.trim { it <= ' ' }.isNullOrEmpty()) {
                mLayoutEmail?.error = " "
                return false
            } else if (!Constants.Companion.PATTERN_EMAIL.matcher(emailText?.text?.toString()?.trim { it <= ' ' } ?: "").matches()) {
                mLayoutEmail?.error = " "
                return false
            }

            return true
        }

        /**
         * Draws network history entries as table rows after clearing the previous rows; a null or
         * empty array hides the whole history section.
         */
        private fun initHistoryList( histories: Array<History>?, withAnimation: Boolean){
            if (histories.isNullOrEmpty()) {
                aq.id(R.id.historyDivider).gone()
                aq.id(R.id.historyTitle).gone()
                aq.id(R.id.historyList).gone()
                return
            }
            var date: Date?
            aq.id(R.id.historyDivider).visible()
            aq.id(R.id.historyTitle).visible()
            aq.id(R.id.historyList).visible()
            val table = aq.id(R.id.historyList).view as? TableLayout
            table?.removeAllViews()
            val inflater = activity?.layoutInflater

            var rowView: View?
            var aqRow: AQuery
            var i = 0
            // rows without a date are hidden entirely only when no entry has a date
            val datesIsEmpty = histories.all { it.date.isNullOrEmpty() }
            histories.forEach {
                rowView = inflater?.inflate(R.layout.item_tablet_history, null)
                aqRow = AQuery(rowView)
                if (it.date.isNullOrEmpty()) {
                    // INVISIBLE keeps the empty date cell's space so the descriptions stay aligned
                    // with dated rows.
                    aqRow.id(R.id.dateText).visibility(if (datesIsEmpty) View.GONE else View.INVISIBLE)
                } else {
                    date = Helper.parseDate(it.date, "yyyy-MM-dd HH:mm:ss")
                    aqRow.id(R.id.dateText).visible().text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"))
                }
                aqRow.id(R.id.descriptionText).text(it.description)


                table?.addView(rowView)

                if (ApplicationContext.currentActivity != null && withAnimation) {
                    rowView?.startAnimation(AnimationUtils.loadAnimation(ApplicationContext.currentActivity, R.anim.slide_left_in).apply {
                        // Rows slide in one after another: the first starts at 0 ms, the second at
                        // 100 ms, the third at 200 ms. The counter only advances when animating.
                        startOffset = (i++ * 100).toLong()
                    })
                }
            }

        }
        /**
         * Same row building as the History overload, applied to cached HistoryData entries.
         */
        private fun initHistoryList( histories: Array<HistoryData>?, withAnimation: Boolean){
            if (histories.isNullOrEmpty()) {
                aq.id(R.id.historyDivider).gone()
                aq.id(R.id.historyTitle).gone()
                aq.id(R.id.historyList).gone()
                return
            }
            var date: Date?
            aq.id(R.id.historyDivider).visible()
            aq.id(R.id.historyTitle).visible()
            aq.id(R.id.historyList).visible()
            val table = aq.id(R.id.historyList).view as? TableLayout
            table?.removeAllViews()
            val inflater: LayoutInflater? = activity?.layoutInflater

            var rowView: View?
            var aqRow: AQuery
            var i = 0
            // rows without a date are hidden entirely only when no entry has a date
            val datesIsEmpty = histories.all { it.date.isNullOrEmpty() }
            histories.forEach {
                rowView = inflater?.inflate(R.layout.item_tablet_history, null)
                aqRow = AQuery(rowView)
                if (it.date.isNullOrEmpty()) {
                    // INVISIBLE keeps the empty date cell's space so the descriptions stay aligned
                    // with dated rows.
                    aqRow.id(R.id.dateText).visibility(if (datesIsEmpty) View.GONE else View.INVISIBLE)
                } else {
                    date = Helper.parseDate(it.date, "yyyy-MM-dd HH:mm:ss")
                    aqRow.id(R.id.dateText).visible().text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"))
                }
                aqRow.id(R.id.descriptionText).text(it.description)


                table?.addView(rowView)

                if (ApplicationContext.currentActivity != null && withAnimation) {
                    rowView?.startAnimation(AnimationUtils.loadAnimation(ApplicationContext.currentActivity, R.anim.slide_left_in).apply {
                        // Rows slide in one after another: the first starts at 0 ms, the second at
                        // 100 ms, the third at 200 ms. The counter only advances when animating.
                        startOffset = (i++ * 100).toLong()
                    })
                }
            }

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Clears the target fragment whenever state is saved. After that, a retrunToOutstand
        // success refreshes this fragment instead of a target.
        setTargetFragment(null, 1)
    }

    companion object {

        val PARAM_FINES = "PARAM_FINES"

        /**
         * Bundle key for the serialized ReqsData read in initArguments.
         */
        val PARAM_REQS = "PARAM_REQS"

        /**
         * Bundle key for the id of the fine to scroll to.
         */
        val PARAM_SHOW_FINE = "PARAM_SHOW_FINE"
    }

}
