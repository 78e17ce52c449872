/*
 * Shows the details screen for one archived fine: date, protocol, amount, status, place and map,
 * photos, KoAP article, payment breakdown, receipt request and change history. The FineData passed
 * in the fragment arguments is the shared state, and initView reads it. On first display initView
 * asks the server for fresh fine data, merges it into the fine and runs initView again, so every
 * view is rebuilt from the updated object. updateViews loads the history separately, drawing
 * cached HistoryData first as a fallback and then the server's History list. Network actions
 * (geocoding, receipt request, restoring the fine) write their results back into the fine or the
 * UI through callbacks.
 */
package org.brirodor.finesNotCommercial.ui.archivedFines

import android.content.DialogInterface
import android.graphics.Paint
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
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
import java.io.File
import java.util.Date
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.HistoryData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.callbacks.ThreadServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.Fine
import org.brirodor.finesNotCommercial.data.network.model.History
import org.brirodor.finesNotCommercial.data.network.model.YandexGeocodeResponse
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.OverlayHelpDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.map.MapFragment
import org.brirodor.finesNotCommercial.ui.photos.PhotosFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The base fragment calls initArguments before initView, so fine is set before any view code reads
 * it through the many non-null assertions below.
 */
class ArchivedFineFragment : BaseSubFragment() {
    /**
     * Cleared before the fineView request is sent. When the success callback calls initView again,
     * this stops a second request, so the server refresh runs at most once per fragment instance.
     */
    private var needFineUpdate = true

    /**
     * The fine comes from the arguments and is changed in place later: it is merged with server
     * data, given geocoded coordinates and loaded photo URIs, and has is_archived cleared. Some of
     * these changes are saved through the entity's own save methods.
     */
    private var fine: FineData? = null

    /**
     * The email field and its wrapper are looked up in initView. They are used by the receipt
     * request, by validation and by the listener that clears the error.
     */
    private var tvEmail: EditText? = null
    private var layoutEmail: TextInputLayout? = null

    // Title is computed each time it is requested, from the current fine
    private val titleText: String get() = if (fine != null) {
        // Looks up the ReqsData record for the fine's reqs_id. The title is the auto or driver
        // label, chosen by isAuto, followed by that record's name. If no record exists, or fine is
        // null, the generic archived-fine title is used.
        val rd = ReqsData.get(fine!!.reqs_id)
        if (rd != null) "${ApplicationContext.app.getString(if (rd.isAuto) R.string.auto else R.string.driver)} ${rd.name}" else ApplicationContext.app.getString(R.string.archived_fine_title)
    } else {
        ApplicationContext.app.getString(R.string.archived_fine_title)
    }

    override fun getViewId(): Int {
        return R.layout.fragment_archived_fine
    }

    override fun getTitle(): String {
        return titleText
    }

    override fun getActionBarLayout(): Int {
        return R.layout.action_bar_dark
    }

    override fun getBackButtonBackground(): Int {
        return R.drawable.ic_back_white_24dp
    }

    override fun initArguments() {
        super.initArguments()

        // The arguments must hold a FineData under PARAM_FINE. If the bundle is missing,
        // arguments!! throws. If the value is missing, the non-null cast throws.
        fine = arguments!!.getSerializable(PARAM_FINE) as FineData

    }

    /**
     * Runs once from the base class and may run a second time from the fineView success callback.
     * Each step therefore sets visibility and text outright instead of relying on the state of an
     * earlier pass.
     */
    override fun initView(view: View?) {
        super.initView(view)

        ApplicationContext.app.analyticsService.send("archived_fine", "open", null)

        if (fine != null) {
            activity?.let {
                // The request is guarded by the flag, so the recursive initView in success skips
                // it. A failed request leaves the fine as it came from the arguments.
                if (needFineUpdate) {
                    needFineUpdate = false
                    Services.shtrafyService.fineView(fine!!.fine_id!!, object : ThreadServiceCallback<Fine>() {
                        override fun success(data: Fine?) {
                            // Server data is marked archived before merging, so the update does
                            // not lose the fine's archived state.
                            data!!.archived = true
                            fine!!.update(data)
                            initView(view)
                        }

                        override fun error(message: String) {
                        }
                    })
                }

                aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine!!.date)!!, "dd MMMM yyyy"))
                aq.id(R.id.protocolText).text(fine!!.protocol)
                aq.id(R.id.priceText).text(Helper.sumText(fine!!.sum!!))

                aq.id(R.id.returnToOutstandButton).clicked {
                    MessageDialogFragment.show(ApplicationContext.variablesData.archived_fine_text, fragmentManager)
                }

                // The receipt block appears only when the fine is paid (isPayed or isPayed2) and a
                // receipt exists. A receipt exists when the server says has_receipt or the local
                // preferences mark this fine_id as paid. Every other case hides it.
                aq.id(R.id.receiptLayout).visibility(if (fine!!.isPayed || fine!!.isPayed2) (if (fine!!.has_receipt || ApplicationContext.preferences.isItemPayed(fine!!.fine_id!!)) View.VISIBLE else View.GONE) else View.GONE)
                aq.id(R.id.getReceiptButton).clicked {
                    getReceipt()
                }

                layoutEmail = aq.id(R.id.layoutEmail).view as? TextInputLayout
                tvEmail = aq.id(R.id.tvEmail).editText
                // Any edit removes an error message left by validateEmail, so the red state lasts
                // only until the user types.
                tvEmail?.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable) {}

                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        if (layoutEmail?.error != null)
                            layoutEmail?.error = null
                    }
                })
                // When the field loses focus, the trimmed address is remembered app-wide if it is
                // not blank. The next fine screen then prefills it instead of the account email.
                tvEmail?.onFocusChangeListener = object : View.OnFocusChangeListener {
                    override fun onFocusChange(v: View?, hasFocus: Boolean) {
                        if (!hasFocus) {
                            val email = tvEmail?.text?.toString()?.trim()
                            if (!email.isNullOrEmpty())
                                ApplicationContext.lastEmail = email
                        }
                    }
                }
                // Prefill prefers the last address typed on any fine screen and falls back to the
                // user's account email.
                if (ApplicationContext.lastEmail.isEmpty())
                    tvEmail?.setText(ApplicationContext.userData.email)
                else
                    tvEmail?.setText(ApplicationContext.lastEmail)

                aq.id(R.id.outstandLayout).visibility((if (fine!!.is_archived) View.VISIBLE else View.GONE))
                aq.id(R.id.returnToOutstandButton).clicked {
                    returnToOutstand()
                }

                // Default state: the violation-date row is hidden and the help icon is shown. Both
                // are swapped only if violation_date parses below.
                aq.id(R.id.dateFineRow).gone()
                aq.id(R.id.dateHelp)
                        .visible()
                        .clicked {
                            OverlayHelpDialogFragment.showMessage(activity, null, ApplicationContext.app.getString(R.string.date_protocol_help))
                        }

                aq.id(R.id.articleText).gone()
                if (fine?.violation_date?.isNotEmpty() == true) {
                    var date: Date? = Helper.parseDate(fine!!.violation_date, "yyyy-MM-dd HH:mm:ss", null)
                    var datePattern = "dd MMMM yyyy в HH:mm"
                    // A non-empty violation_date that does not parse with a time part is parsed as
                    // a date only and shown without the time.
                    if (date == null) {
                        date = Helper.parseDate(fine!!.violation_date, "yyyy-MM-dd", null)
                        datePattern = "dd MMMM yyyy"
                    }
                    // If neither format parses, the row stays hidden and the help icon stays
                    // visible, just as when violation_date is empty.
                    if (date != null) {
                        aq.id(R.id.dateFineRow).visible()
                        aq.id(R.id.dateFineText).text(Helper.dateToStringByFormat(date, datePattern))
                        aq.id(R.id.dateHelp).gone()
                    }
                }

                // These run after the fields above, so their visibility choices are the final
                // ones. For example, initStatus decides outstandLayout.
                initMap()
                initPhotos()
                initStatus()
                initSumField()
                initSoi()
                initArticle()
                initPaymentData()

                aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine!!.date)!!, "dd MMMM yyyy"))
                aq.id(R.id.protocolText).text(fine!!.protocol)
            }

        }

        // This sits outside the fine check, so the button is always shown. copyProtocol itself
        // does nothing when fine is null.
        aq.id(R.id.btnCopyProtocol).visible().clicked {
            copyProtocol()
        }
    }

    /**
     * Uses the fine's own title when Helper.getFineTitle yields one that is not just the
     * resolution marker. Otherwise it builds a two-line text from the KoAP code stored for this
     * protocol. If neither source gives anything, articleText stays hidden as initView left it.
     */
    private fun initArticle() {
        if (fine?.title != null) {
            val title = Helper.getFineTitle(fine!!.title!!)
            // Titles that only name the resolution are replaced by the KoAP article text
            if (title != null && !title.toString().toLowerCase().contains("Постановление (УИН)".toLowerCase())) {
                aq.id(R.id.articleText).visible().text(title)
                return
            }
        }

        var koAPData: KoAPData? = null
        val localFine = ApplicationContext.preferences.getLocalFine(fine!!.protocol!!)
        if (localFine?.koAPcode != null) {
            // The code is split on "ч." into article and part. For example, "12.9ч.2" becomes
            // ["12.9", "2"], and the lookup is KoAPData.get("12.9", "2"). dropLastWhile removes
            // trailing empty pieces, so a code with nothing after the separator gives one piece
            // and no lookup.
            val ss = localFine.koAPcode!!.split("ч.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (ss.size > 1)
                koAPData = KoAPData.get(ss[0], ss[1])
        }

        if (koAPData != null) {
            ApplicationContext.app.analyticsService.send("fineopen", "fineopen", "koap(1)")
            with(koAPData) {
                val articleNumberText: String
                // When there is no part number, the short format with only the article number is
                // used. Otherwise both numbers go into the title.
                if (article_part.isNullOrEmpty())
                    articleNumberText = ApplicationContext.app.getString(R.string.article_koap_title_short, article_number)
                else
                    articleNumberText = ApplicationContext.app.getString(R.string.article_koap_title, article_number, article_part)
                SpannableString("$short_text\n$articleNumberText").run {
                    // The span runs from the newline to the end of the string, so only the article
                    // line is smaller and coloured. For example, a 10-character short_text plus an
                    // 8-character article line makes a 19-character string, and the span covers
                    // 10..19.
                    setSpan(RelativeSizeSpan(0.8f), short_text!!.length, short_text!!.length + 1 + articleNumberText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                    setSpan(ForegroundColorSpan(ApplicationContext.app.resources.getColor(R.color.fine_subtitle)), short_text!!.length, short_text!!.length + 1 + articleNumberText.length, 0)
                    aq.id(R.id.articleText).visible().text(this)
                }
            }
        }
    }

    /**
     * Copies the protocol number to the clipboard under the label "protocol" and confirms with a
     * toast.
     */
    private fun copyProtocol() {
        if (fine != null) {
            Helper.copyToClipboard(ApplicationContext.app, "protocol", fine!!.protocol!!)
            Helper.showToast(R.string.protocol_copied)
        }
    }

    /**
     * Shows the soi_name text when present. Otherwise it hides the whole row instead of leaving a
     * blank label.
     */
    private fun initSoi() {
        if (fine!!.soi_name != null)
            aq.id(R.id.soiText).text(fine!!.soi_name)
        else {
            aq.id(R.id.soiRow).gone()
        }
    }

    private fun initSumField() {
        // A discount is shown only when both amounts exist and payment_cost, as a float, is below
        // sum. For example, cost 250 and sum 500 show 250 as the price and 500 struck through.
        // Equal or missing values show only sum.
        if (fine!!.payment_cost != null && fine!!.sum != null && fine!!.payment_cost!!.toFloat() < fine!!.sum!!) {
            aq.id(R.id.priceText).text(Helper.sumText(fine!!.payment_cost!!))
            // Original sum is shown struck through next to the discounted one
            aq.id(R.id.priceText2)
                    .visible()
                    .text(Helper.sumText(fine!!.sum!!))
                    .textView?.let { it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        } else {
            aq.id(R.id.priceText).text(Helper.sumText(fine!!.sum!!))
            aq.id(R.id.priceText2).gone()
        }
    }

    private fun initPaymentData() {
        // The breakdown needs the fine to be old or paid and both payment_cost and payment_price
        // to be present. In every other case it ends at the gone() below.
        if (fine!!.isOld ||fine!!.isPayed)  {
            if (fine!!.payment_cost != null && fine!!.payment_price != null) {
                aq.id(R.id.paymentDataView)
                        .visible()
                aq.id(R.id.paymentDateText)
                        .text(Helper.dateToStringByFormat(Helper.parseDate(fine!!.date_paid), "dd MMMM yyyy"))
                aq.id(R.id.priceFineText)
                        .text(Helper.sumText(fine!!.payment_cost!!))
                aq.id(R.id.priceTotalText)
                        .text(Helper.sumText(fine!!.payment_price!!))
                // The commission is the paid total minus the fine amount. For example, a price of
                // 515 on a cost of 500 shows 15.
                aq.id(R.id.commissionText)
                        .text(Helper.sumText(fine!!.payment_price!! - fine!!.payment_cost!!))
                return
            }
        }

        aq.id(R.id.paymentDataView).gone()
    }

    /**
     * Picks one of three status badges. isOld is checked first, so an old fine that is also paid
     * shows the old status. The restore block is hidden first and shown again only in the
     * plain-archive branch.
     */
    private fun initStatus() {
        aq.id(R.id.outstandLayout).gone()

        if (fine!!.isOld) {
            aq.id(R.id.statusIcon).image(R.drawable.ic_ok_white_24dp)
            aq.id(R.id.status)
                    .visible()
                    .background(R.drawable.rectangle_rounded_solid_green)
            aq.id(R.id.statusText)
                    .text(R.string.status_fine_old)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.white))
        } else if (fine!!.isPayed) {
            aq.id(R.id.statusIcon).image(R.drawable.ic_ok_green_24dp)
            aq.id(R.id.status)
                    .visible()
                    .background(R.drawable.rectangle_rounded_solid_white)
            aq.id(R.id.statusText)
                    .text(R.string.status_fine_payed)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.green_text))
        } else {
            aq.id(R.id.statusIcon).image(R.drawable.ic_eye_orange)
            aq.id(R.id.status)
                    .visible()
                    .background(R.drawable.rectangle_rounded_orange)
            aq.id(R.id.statusText)
                    .text(R.string.status_fine_archive)
                    .textColor(ApplicationContext.app.resources.getColor(R.color.fine_status_orange))
            // Only fines archived by hand offer the restore action. Archived fines in the other
            // two states never show it.
            aq.id(R.id.outstandLayout).visibility(if (fine!!.archived_manually) View.VISIBLE else View.GONE)
        }
    }

    /**
     * For fines with no photos whose protocol starts with the given prefix, it tries to fill
     * fine.photos from locally stored files before deciding. The first photo is used as the
     * preview, and tapping it opens the full gallery.
     */
    private fun initPhotos() {
        if (fine!!.photos == null && fine!!.protocol!!.startsWith("188101")) {
            loadPhotos()
        }

        if (fine!!.photos != null) {
            aq.id(R.id.photosLayout).visible()
            aq.id(R.id.photo).image(fine!!.photos!![0])
            aq.id(R.id.photosLayout)
                    .visible()
                    .clicked { showImages() }
        } else {
            aq.id(R.id.photosLayout).gone()
        }
    }

    /**
     * Turns the stored file names for this protocol into file URIs in app storage. The lambdas are
     * inline, so the return on a missing file leaves loadPhotos entirely. photos is set only when
     * every listed file exists.
     */
    private fun loadPhotos() {
        ApplicationContext.preferences.getFinePhotos(fine!!.protocol!!)?.let { finePhotos ->
            ArrayList<String>().let {
                for (item in finePhotos) {
                    val itemUri = Uri.fromFile(ApplicationContext.app.getFileStreamPath(item))
                    if (File(itemUri.path).exists()) it.add(itemUri.toString()) else return
                }
                fine?.photos = it.toTypedArray()
            }
        }
    }

    /**
     * Opens the gallery only when the host is a StatedActivity and photos are loaded. It adds the
     * fragment with the flag set to true.
     */
    private fun showImages() {
        if (activity is StatedActivity) {
            if (fine?.photos != null) {
                (activity as StatedActivity).showFragment(PhotosFragment.newInstance(fine!!.photos!!), true)
            }
        }
    }

    /**
     * The map stays hidden until showMap has a point. Stored coordinates are used directly.
     * Otherwise the location text is geocoded first.
     */
    private fun initMap() {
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
     * Sends the location text to the public geocoder as a JSON request through AQuery. location
     * must be non-null, which initMap guarantees.
     */
    private fun loadMap(location: String?) {
        val url = "https://geocode-maps.yandex.ru/1.x/"

        @Suppress("DEPRECATION")
        val callback = object : AjaxCallback<String>() {

            override fun callback(url: String?, json: String?, status: AjaxStatus?) {
                if (json != null) {
                    // A null body or a response without a point leaves the map hidden and nothing
                    // saved.
                    val geoData = Services.gson.fromJson(json, YandexGeocodeResponse::class.java)
                    if (geoData != null) {
                        geoData.point?.let {
                            // Coordinates are stored on the fine and saved, so later openings skip
                            // geocoding and go straight to showMap.
                            fine!!.location_coordinates = it.pos
                            fine!!.save()
                            // The map is shown 400 ms later through a Handler on the calling
                            // thread's looper, not inside the callback itself.
                            Handler().postDelayed(Runnable { showMap(it.pos) }, 400)
                        }
                    }
                }
            }
        }

        val params = HashMap<String, String>()
        params["geocode"] = location!!
        params["format"] = "json"

        aq.ajax(url, params, String::class.java, callback)
    }

    /**
     * A null point returns early and leaves the map hidden. Otherwise the static map image is
     * loaded from location_map_link with a map icon as placeholder, and tapping opens the full map
     * at the point.
     */
    internal fun showMap(point: String?) {
        if (point == null) return

        Picasso.with(activity)
                .load(fine!!.location_map_link)
                .placeholder(VectorDrawableCompat.create(ApplicationContext.app.resources, R.drawable.ic_map, null))
                .into(aq.id(R.id.mapLayoutBG).imageView)

        aq.id(R.id.mapLayout)
                .visible()
                .clicked { showMapFragment(point, fine!!.location, fine!!.hasConcreteLocation()) }
    }

    /**
     * Does nothing unless the host is a StatedActivity. isConcrete comes from
     * fine.hasConcreteLocation() and is passed on to MapFragment.
     */
    private fun showMapFragment(point: String, location: String?, isConcrete: Boolean) {
        if (activity is StatedActivity) {
            val sa = activity as StatedActivity?
            sa!!.showFragment(MapFragment.newInstance(point, location, isConcrete), true)
        }
    }

    /**
     * Resets the history block to a loading state on each call, then fills it from the server,
     * with the locally cached entries as a fallback.
     */
    override fun updateViews() {
        super.updateViews()

        aq.id(R.id.historyWait).visible()
        aq.id(R.id.historyDivider).invisible()
        aq.id(R.id.historyTitle).invisible()
        aq.id(R.id.historyList).gone()

        if (fine != null) {
            // Cached history is stored under the key "f" plus the fine_id. The same key is written
            // on success below.
            val historyDatas = HistoryData.get("f" + fine!!.fine_id!!)
            // With cached entries, the divider and title are shown while the request is still
            // pending, so the section header does not flash in later.
            if (historyDatas != null && !historyDatas.isEmpty()) {
                aq.id(R.id.historyDivider).visible()
                aq.id(R.id.historyTitle).visible()
            }
            // The callback is bound to this fragment. Success replaces the cache with the server
            // list and draws it. An error draws the cached list, if any, and otherwise leaves the
            // section hidden.
            Services.shtrafyService.fineHistory(fine!!.fine_id!!, object : FragmentServiceCallback<Array<History>>(this@ArchivedFineFragment) {
                override fun success(data: Array<History>?) {
                    aq.id(R.id.historyWait).gone()
                    HistoryData.add(data, "f" + fine!!.fine_id!!)
                    initHistoryList(data)
                }

                override fun error(message: String) {
                    aq.id(R.id.historyWait).gone()
                    if (historyDatas != null && !historyDatas.isEmpty())
                        initHistoryList(historyDatas.toTypedArray())
                }
            })
        }

    }

    /**
     * Moves the fine out of the archive on the server. It logs analytics with the sum and the
     * date, and shows a wait dialog until the callback arrives. A retry from the error handler
     * calls this method again, so the analytics event is sent again too.
     */
    internal fun returnToOutstand() {
        ApplicationContext.app.analyticsService.send("hide_restore_fines", "restore", String.format(Constants.LOCALE_RU, "fines_count(1);fines_sum(%f);fine_date(%s);", fine!!.sum, Helper.dateToStringByFormat(Helper.parseDate(fine!!.date), "dd.MM.yyyy")))

        WaitDialogFragment.show(ApplicationContext.app.getString(R.string.fine_to_outstand), fragmentManager)
        Services.shtrafyService.fineToOutstand(fine!!.fine_id!!, object : FragmentServiceCallback<Complete>(this@ArchivedFineFragment) {
            override fun success(data: Complete?) {
                WaitDialogFragment.hide()

                // The local state changes only after the server confirms. saveAndFinesChange saves
                // the fine so other screens can pick up the change.
                fine!!.is_archived = false
                fine!!.saveAndFinesChange()

                TwoButtonDialogFragment.show(activity, ApplicationContext.app.getString(R.string.fine_to_outstand_success_message),
                        R.string.outstand_go_to, R.string.returning, DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()

                    // The positive button opens the outstanding fines list at this fine. The other
                    // button goes back from this screen.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        fine?.fine_id?.let {
                            (activity as? MainActivity)?.showOutstandingFines(it)
                        }
                    } else
                        activity?.onBackPressed()
                })
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                Helper.handleResponseError(message, object : Helper.RepeatListener() {
                    override fun repeat() {
                        returnToOutstand()
                    }
                })
            }
        })
    }

    /**
     * Draws cached HistoryData rows into the history table. It clears the table first, so repeated
     * calls from success and error do not duplicate rows. A null or empty list, or a detached
     * fragment, hides the whole section.
     */
    private fun initHistoryList(histories: Array<HistoryData>?) {
        if (histories == null || histories.isEmpty() || activity == null) {
            aq.id(R.id.historyDivider).gone()
            aq.id(R.id.historyTitle).gone()
            aq.id(R.id.historyList).gone()
        } else {
            aq.id(R.id.historyDivider).visible()
            aq.id(R.id.historyTitle).visible()
            aq.id(R.id.historyList).visible()

            (aq.id(R.id.historyList).view as? TableLayout)?.removeAllViews()

            // If at least one entry has a date, undated rows use INVISIBLE so the date column
            // keeps its width and the descriptions line up. If none has a date, GONE collapses the
            // column.
            val inflater = activity?.layoutInflater
            // Date column is collapsed only when no entry has a date
            var textViewDateVisibility = true
            for (item in histories) {
                if (!item.date.isNullOrEmpty()) {
                    textViewDateVisibility = false
                    break
                }
            }

            // Each row's slide-in starts 100 ms after the previous one. For example, the third
            // animated row starts at 200 ms. The counter grows only when an animation is actually
            // started.
            var timer = 0
            for (history in histories) {
                val layout = inflater?.inflate(R.layout.item_history, null)
                val queryItem = AQuery(layout)
                if (history.date.isNullOrEmpty()) {
                    queryItem.id(R.id.dateText).visibility(if (textViewDateVisibility) View.GONE else View.INVISIBLE)
                } else {
                    val date: Date? = Helper.parseDate(history.date, "yyyy-MM-dd HH:mm:ss")
                    queryItem.id(R.id.dateText)
                            .visible()
                            .text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"))
                }
                queryItem.id(R.id.descriptionText).text(history.description)

                (aq.id(R.id.historyList).view as? TableLayout)?.addView(layout)
                if (ApplicationContext.currentActivity != null) {
                    val animation = AnimationUtils.loadAnimation(ApplicationContext.currentActivity!!, R.anim.slide_left_in)
                    animation.startOffset = (timer * 100).toLong()
                    layout?.startAnimation(animation)
                    timer++
                }
            }
        }
    }

    /**
     * Has the same layout rules as the HistoryData version but reads server History objects. It
     * destructures them so the second component is the date and the third is the description.
     */
    private fun initHistoryList(histories: Array<History>?) {
        if (histories == null || histories.isEmpty() || activity == null) {
            aq.id(R.id.historyDivider).gone()
            aq.id(R.id.historyTitle).gone()
            aq.id(R.id.historyList).gone()
        } else {
            aq.id(R.id.historyDivider).visible()
            aq.id(R.id.historyTitle).visible()
            aq.id(R.id.historyList).visible()

            (aq.id(R.id.historyList).view as? TableLayout)?.removeAllViews()

            val inflater = activity?.layoutInflater
            // Date column is collapsed only when no entry has a date
            var textViewDateVisibility = true
            for ((_, date) in histories) {
                if (!date.isNullOrEmpty()) {
                    textViewDateVisibility = false
                    break
                }
            }

            var timer = 0
            // The date is parsed as yyyy-MM-dd HH:mm:ss and shown as the day only. Undated rows
            // follow the same GONE or INVISIBLE choice as above.
            for ((_, date, description) in histories) {
                val layout = inflater?.inflate(R.layout.item_history, null)
                val queryItem = AQuery(layout)
                if (!date.isNullOrEmpty()) {
                    val dateEx: Date? = Helper.parseDate(date, "yyyy-MM-dd HH:mm:ss")
                    queryItem.id(R.id.dateText)
                            .visible()
                            .text(Helper.dateToStringByFormat(dateEx, "dd MMMM yyyy"))
                } else {
                    queryItem.id(R.id.dateText).visibility(if (textViewDateVisibility) View.GONE else View.INVISIBLE)
                }
                queryItem.id(R.id.descriptionText).text(description)

                (aq.id(R.id.historyList).view as? TableLayout)?.addView(layout)
                if (ApplicationContext.currentActivity != null) {
                    val animation = AnimationUtils.loadAnimation(ApplicationContext.currentActivity!!, R.anim.slide_left_in)
                    animation.startOffset = (timer * 100).toLong()
                    layout?.startAnimation(animation)
                    timer++
                }
            }
        }
    }

    /**
     * Asks the server to send the receipt for this fine to the typed address. Nothing is sent when
     * validation fails. On success the field is cleared and a confirmation is shown. Errors go to
     * the shared handler, whose repeat runs the whole request again.
     */
    internal fun getReceipt() {
        ApplicationContext.app.analyticsService.send("archived_fine", "request_receipt", null)
        if (validateEmail() && fine != null)
            Services.shtrafyService.fineRequestReceipt(fine!!.fine_id!!, tvEmail?.text?.toString() ?: "", object : FragmentServiceCallback<Complete>(this@ArchivedFineFragment) {
                override fun success(data: Complete?) {
                    tvEmail?.setText("")
                    MessageDialogFragment.show(R.string.request_receipt_complete, fragmentManager)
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

    /**
     * Valid means the trimmed text is non-empty and matches Constants.PATTERN_EMAIL. On failure
     * the wrapper gets a single-space error, which marks the field without showing a message and
     * is cleared by the text watcher on the next edit.
     */
    private fun validateEmail(): Boolean {
        val email = tvEmail?.text?.toString()?.trim()
        if (!email.isNullOrEmpty())
            if (Constants.PATTERN_EMAIL.matcher(email).matches())
                return true

        layoutEmail?.error = " "
        return false
    }

    companion object {

        /**
         * The argument key that newInstance-style callers must use to put the FineData into the
         * fragment arguments. initArguments reads it back.
         */
        val PARAM_FINE = "PARAM_FINE"
    }
}
