/*
 * Shows the details of one outstanding FSSP fine and lets the user copy its numbers, view photos
 * and the map, pay, archive or delete it. initArguments reads the fine id. initView then looks
 * that fine up among the outstanding ones, stores it in mFine and fills the sections from it, so
 * later handlers that read mFine rely on that lookup having succeeded. Refreshing goes through the
 * shared request manager: between onStart and onStop this fragment listens for three request
 * kinds, and its complete and error callbacks move to the UI thread to drive the pull-to-refresh
 * indicator. Changes to fines or requisites are reported to the parent fragment through
 * mListener.onHandleChanges.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import com.androidquery.AQuery
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.Executors


import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Complete
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.data.other.LoadPhotosAsyncTask
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.FinePriceDescDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.LoadPhotosHelpDialog
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.map.MapFragment
import org.brirodor.finesNotCommercial.ui.other.CustomTypefaceSpan
import org.brirodor.finesNotCommercial.ui.other.PayFinesButtonView
import org.brirodor.finesNotCommercial.ui.photos.PhotosFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineActionSheetDialogFragment
import org.brirodor.finesNotCommercial.ui.tabAccount.help.HelpFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper
import com.squareup.picasso.Callback
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.Card
import org.brirodor.finesNotCommercial.ui.base.finedetails.BaseFineDetailFragment
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.TopAndBottomView
/**
 * Also acts as the listener for its own pull-to-refresh, for the request-manager callbacks and for
 * the action-sheet choices (archive, delete fine, delete requisites).
 */
class OneFSSPFineFragment : BaseSubWhiteFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    RequestManager.RequestListener,
    FineActionSheetDialogFragment.OnFineActionListener {
    /**
     * Set from the KEY_FINE_ID argument; initView binds nothing when it is null.
     */
    private var mFineId: String? = null
    /**
     * Assigned only in initView, when an outstanding fine with mFineId is found; every other
     * method that reads it needs that assignment to have happened first.
     */
    private lateinit var mFine: FineData
    /**
     * Requisites of the fine, loaded in initArguments; stays null when the fine is not cached, and
     * then showActionSheet opens nothing.
     */
    private var mReqs: ReqsData? = null

    /**
     * Bold Helvetica from the font resources, falling back to Typeface.DEFAULT; lazy because
     * requireContext needs the fragment to be attached when it is first used.
     */
    private val typeface   by lazy { Typeface.create(ResourcesCompat.getFont(requireContext(), R.font.helvetica_bold),
        Typeface.BOLD) ?: Typeface.DEFAULT }

    override fun getViewId() = R.layout.fragment_one_fine_fssp

    // The views the synthetic accessors gave: fragment_one_fine_fssp's binding holds none of them.
    private val swiperefresh get() = view?.findViewById<EasyPullLayout>(R.id.swiperefresh)
    private val topView get() = view?.findViewById<TopAndBottomView>(R.id.topView)
    private val photosLayout get() = view?.findViewById<View>(R.id.photosLayout)
    override fun getTitle() = BaseApplicationContext.app.getString(R.string.outstanding_title)

    override fun getBackButtonBackground(): Int = R.drawable.ic_menu_black_24dp

    @Suppress("EXPERIMENTAL_API_USAGE", "RedundantVisibilityModifier")
    protected override fun initArguments() {
        // Needs arguments set by newInstance with a non-null fine id, or the !! checks throw. The
        // local mFine shadows the field and is used only to find the requisites; the field itself
        // is assigned in initView.
        val bundle = arguments!!
        mFineId = bundle.getString(KEY_FINE_ID)
        val mFine = FineData.getCashed(mFineId!!)
        if (mFine != null) {
            mReqs = ReqsData.get(mFine.reqs_id)
        }
    }

    override fun initActionBar() {}

    /**
     * Parent that is told to reload its data after changes; set in onViewCreated.
     */
    internal var mListener: OneFineFragment.ChangeListener? = null

    override fun onStart() {
        super.onStart()
        // When cached fines are stale, marks the reload as automatic so complete() can later send
        // the one-off launch metric, then starts the reload.
        if (FineData.needReloadFines()) {
            BaseApplicationContext.app.analyticsService.send("myFines", "refreshed", "auto")
            BaseApplicationContext.app.isAutoReloadFines = true
            reloadFines()
        }
        //Аналитика
        BaseApplicationContext.app.analyticsService.send("myFines", "show")
        BaseApplicationContext.app.analyticsService.send("myFines", "fineinfo")
        BaseApplicationContext.app.analyticsService.send("myFines", "fines", "has")

        // complete and error below handle these three request kinds, and the indicator logic there
        // checks the same three.
        BaseApplicationContext.requestManager.addListener("REQUEST_FINE_CHECK", this)
        BaseApplicationContext.requestManager.addListener("REQUEST_FINE_GET", this)
        BaseApplicationContext.requestManager.addListener("REQUEST_USER_REQS", this)
    }

    override fun onStop() {
        super.onStop()
        // Added again in onStart, so request callbacks only arrive while the fragment is started.
        BaseApplicationContext.requestManager.removeListener("REQUEST_FINE_CHECK", this)
        BaseApplicationContext.requestManager.removeListener("REQUEST_FINE_GET", this)
        BaseApplicationContext.requestManager.removeListener("REQUEST_USER_REQS", this)
    }

    /**
     * Matches the indicator to the shared request state: while any of the three request kinds is
     * pending the top spinner is shown, otherwise it stops after HIDE_REFRESH_DELAY_MILLIS (1000
     * ms). ReloadFinesTask then runs on the shared thread pool whether or not the layout exists.
     */
    private fun reloadFines() {
        if (swiperefresh != null) {
            if (BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") ||
                BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") ||
                BaseApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")
            ) {
                swiperefresh?.post {
                    swiperefresh?.showRefresh(EasyPullLayout.TYPE_EDGE_TOP)
                }
            } else {
                swiperefresh?.postDelayed({
                    swiperefresh?.stop()
                }, HIDE_REFRESH_DELAY_MILLIS.toLong())
            }
        }
        ReloadFinesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Re-checks staleness on the background thread and updates fines for all stored requisites,
     * recording any exception to Crashlytics instead of throwing. doInBackground always returns
     * null, so onPostExecute ignores its argument.
     */
    private inner class ReloadFinesTask : AsyncTask<Void, Void, Map<FineItemAdapter.FineType, List<FineData>>>() {

        override fun doInBackground(vararg params: Void): Map<FineItemAdapter.FineType, List<FineData>>? {
            if (FineData.needReloadFines()) {
                try {
                    FineData.updateFinesWithHandleException(ReqsData.getAll())

                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

            }
            return null
        }

        override fun onPostExecute(finesMap: Map<FineItemAdapter.FineType, List<FineData>>?) {
            // AsyncTask runs this on the UI thread after the background update, so the parent can
            // rebuild its lists there.
            mListener?.onHandleChanges()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A nullable cast: a missing parent gives null, while a parent that does not implement
        // ChangeListener throws ClassCastException.
        mListener = parentFragment as OneFineFragment.ChangeListener?
    }

    @Suppress("EXPERIMENTAL_API_USAGE", "RedundantVisibilityModifier")
    override fun onResume() {
        super.onResume()

        // The pull fraction drives the top view's ready animation, and a null fraction counts as
        // 0.
        swiperefresh?.setOnPullListener { _, fraction, _ -> topView?.ready(fraction ?: 0f) }
        // Only a pull from the top edge starts a manual refresh; both listeners are set again on
        // every resume.
        swiperefresh?.setOnTriggerListener { _, pullTop -> topView?.triggered(); if (pullTop) onRefresh() }
    }

    @Suppress("EXPERIMENTAL_API_USAGE", "RedundantVisibilityModifier")
    override fun initView(v: View?) {
        super.initView(v)
        // Without a fine id nothing is bound and the layout keeps its defaults.
        if (mFineId == null) return

        val finesList = FineData.getAllOutstanding()

        // If several fines share the id, the last match wins; with no match the whole block is
        // skipped and mFine stays unassigned.
        val findFine = finesList.findLast { fine -> fine.fine_id == mFineId }
        if (findFine != null) {
            mFine = findFine
            BaseApplicationContext.app.analyticsService.sendEcommerceShowList(
                "fines", listOf(mFine)
            )
            BaseApplicationContext.app.analyticsService.sendEcommerceShowDetail(
                "fines", mFine
            )

            val with = BaseApplicationContext.app.getString(R.string.with_find)
            val fine = BaseApplicationContext.app.getString(Helper.getFinesRes(1))
            // Header sum: the discounted amount when the fine has a discount, otherwise the full
            // sum, with null taken as 0.
            val sum = if (mFine.hasDiscount()) mFine.discount_sum ?: 0f else mFine.sum ?: 0f

            val title = BaseApplicationContext.app.getString(
                R.string.fine_header_sum_title,
                with,
                1,
                fine,
                Helper.formatFloatSum(sum)
            )
            val builder = SpannableString(title)
            // The offsets assume the formatted title starts with `with`, one separator, the
            // one-digit count, one separator and `fine`, with the sum beginning three characters
            // later. Example: with `with` of 1 character and `fine` of 5, the first bold span
            // covers 2 to 9, and the second starts at 12 and runs to the first comma after it, or
            // to the end if there is none.
            val s1 = with.length + 1
            val e1 = s1 + 2 + fine.length
            val s2 = e1 + 3
            var e2 = title.indexOf(",", s2)
            var s3 = -1
            val e3 = title.length

            if (e2 == -1) {
                e2 = title.length
            } else {
                // After a comma, the third bold span starts at the next non-breaking space and
                // runs to the end; if there is no such space, indexOf gives -1 and that span is
                // skipped.
                s3 = title.indexOf("\u00A0", e2)
            }

            builder.setSpan(CustomTypefaceSpan(typeface), s1, e1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(CustomTypefaceSpan(typeface), s2, e2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (s3 != -1) {
                builder.setSpan(CustomTypefaceSpan(typeface), s3, e3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            aq.id(R.id.sumTitle).text(builder)

            // The short dd.MM.yyyy date set here is overwritten by initHeader's dd MMMM yyyy form,
            // because initHeader runs later in this method.
            val date = Helper.parseDate(mFine.date)

            if (date != null) {
                aq.id(R.id.protocolDateText).text(Helper.dateToStringByFormat(date, "dd.MM.yyyy"))
            }

            initArticle()

            val fssp_fio = mFine.fssp_fio
            // A missing or blank debtor name hides its whole title row.
            if (fssp_fio.isNullOrBlank()) {
                aq.id(R.id.titleLayout1).gone()
            } else {
                aq.id(R.id.fsspFioText).text(mFine.fssp_fio)
                aq.id(R.id.titleLayout1).visible()
            }

            BaseApplicationContext.app.analyticsService.send(
                "fineInfo",
                "fio",
                "has"
            )

            // fssp_debt_sum must be non-null here; otherwise the !! throws.
            aq.id(R.id.fsspDebtSumText).text(Helper.sumText(mFine.fssp_debt_sum!!))
            addQuestionIconAndHelp(aq.id(R.id.fsspDebtSumTitle).textView,
                BaseApplicationContext.app.getString(R.string.fssp_fine_debt_sum),
                BaseApplicationContext.app.getString(R.string.fssp_debt_info))

            // toInt truncates, so any fee below 1 (0.99 becomes 0) hides the fee row just as a
            // missing fee does.
            if ((mFine.fssp_fee_sum ?: 0f).toInt() == 0) {
                aq.id(R.id.fsspFeeSumLayout).gone()
            } else {
                aq.id(R.id.fsspFeeSumText).text(Helper.sumText(mFine.fssp_fee_sum!!))
            }

            initReqs()
            initOldFineInfo()
            initHeader()

            // Photos already attached to the fine are shown at once; otherwise a manual load is
            // offered when the fine allows it and has a lookup key.
            if (mFine.photos.isNullOrEmpty()) {
                // FSSP fines are looked up by their original UIN, other fines by protocol number.
                val protocol = if (mFine.isFSSP) mFine.fssp_origin_uin else mFine.protocol

                if (mFine.canLoadPhoto() && protocol != null) {
                    initLoadPhotos(protocol, mFine)
                } else {
                    photosLayout?.visibility = View.GONE
                    BaseApplicationContext.app.analyticsService.send(
                        "fineInfo",
                        "photo",
                        "no"
                    )
                }
            } else {
                initPhotos()
                BaseApplicationContext.app.analyticsService.send(
                    "fineInfo",
                    "photo",
                    "has"
                )
            }

            initProtocol(mFine.protocol)

            initViolationDate(mFine.violation_date)

            initFsspSoi(mFine.fssp_dep_name)
            initSoi(mFine.soi_name)

            initPrice()
            initPriceDesc()
            initExpireDate()
            initMap()

            //Поделиться
            aq.id(R.id.shareButton).clicked {
                // activity is null once the fragment is detached, so a click then does nothing.
                activity?.let {
                    BaseApplicationContext.app.analyticsService.send(
                        "fineInfo",
                        "fine_share"
                    )
                    Helper.shareFine(it, mFine)
                }
            }

            //Вопрос
            aq.id(R.id.questionButton).clicked {
                BaseApplicationContext.app.analyticsService.send("fineInfo",
                    "help",
                    "click"
                )

                showQuestions()
            }

            //Карандаш
            aq.id(R.id.archiveButton).visible().clicked {
                showActionSheet()
            }

            //Оплатить
            (aq.id(R.id.payButton1).view as? PayFinesButtonView)?.apply {
                this.setButtonBackground(R.drawable.button_fine_red_with_corner)
                // The second argument is the ANDROID_PAY_BUTTON_EXPERIMENT preference, or 0 when
                // it is unset.
                this.setData(mFine, BaseApplicationContext.preferences.getSaveIntField("ANDROID_PAY_BUTTON_EXPERIMENT", 0))
                setOnClickListener {
                    BaseApplicationContext.app.analyticsService.send("myFines", "checkout")

                    // The payment continues through PayFineCallback, showPay and ShowPayCallback
                    // before the payment screen opens.
                    payFine()
                    BaseApplicationContext.app.analyticsService.send(
                        "checkout", "source", "fines"
                    )
                }
            }

            // One-shot: the scroll to the top is posted 100 ms later and the flag is cleared, so
            // later initView calls do not repeat it.
            if (mNeedScrollUp) {
                Handler().postDelayed({ (aq.id(R.id.scrollView).view as? NestedScrollView)?.fullScroll(View.FOCUS_UP) },
                    100)
                mNeedScrollUp = false
            }

            //реквизиты и счетчик штрафов для аналитики
            showFinesAnalyticsSend()

            // The expiry-date layout is hidden for every fine shown here, even though
            // initExpireDate has already filled it.
            aq.id(R.id.layoutFineExpireDate).gone()

            // For court fines, the original protocol lines are hidden again after initOldFineInfo
            // may have shown them, together with the map block.
            if (mFine.fssp_from_court) {
                aq.id(R.id.layoutMap).gone()
                aq.id(R.id.oldFineProtocolTitle).gone()
                aq.id(R.id.oldFineProtocolText).gone()
            }
        }
    }

    /**
     * Opens the help screen only when the host is MainActivity.
     */
    private fun showQuestions() {
        (activity as? MainActivity)?.showFragment(HelpFragment(), true)
    }

    /**
     * Sets up load controls for a fine without photos. The load and refresh buttons start the same
     * load. The listener keyed by protocol also receives results of a load started elsewhere, and
     * a load already running is shown as loading straight away.
     */
    private fun initLoadPhotos(protocol: String, fine: FineData) {
        aq.id(R.id.photosTitle).visible()
        aq.id(R.id.photosText).visible()

        aq.id(R.id.btnLoadPhotos).clicked {
            BaseApplicationContext.app.analyticsService.send(
                "fineInfo",
                "photo",
                "manual_load"
            )

            loadPhotos(protocol, fine)
        }

        aq.id(R.id.btnRefreshPhotos).visible().clicked {
            BaseApplicationContext.app.analyticsService.send(
                "fineInfo",
                "photo",
                "manual_reload"
            )

            loadPhotos(protocol, fine)
        }

        aq.id(R.id.btnLoadPhotoHelp).visible().clicked {
            showLoadPhotoHelp()
        }

        showLoadPhotosState()

        if (BaseApplicationContext.requestManager.hasRequest("REQUEST_FINE_LOAD_PHOTOS", protocol)) {
            showLoadingPhotosState()
        }

        BaseApplicationContext.requestManager.addListener("REQUEST_FINE_LOAD_PHOTOS", protocol, object : RequestManager.RequestListener {
            override fun complete(request: String, key: String) {
                // Success is judged by whether mFine now has photos, not by the request result
                // alone.
                if (mFine.photos.isNullOrEmpty()) {
                    showErrorLoadPhotosState()
                } else {
                    initPhotos()
                }
            }

            override fun error(request: String, key: String?, message: String?) {
                showErrorLoadPhotosState()
            }
        })
    }

    /**
     * Passes the activity's long-request listener when the host is a StatedActivity, and null
     * otherwise. The loaded list replaces mFine.photos, and an empty list counts as a failure.
     */
    protected fun loadPhotos(protocol: String, fine: FineData) {
        showLoadingPhotosState()

        val listener = (requireActivity() as? StatedActivity)?.requestListenerForLongRequests()

        LoadPhotosAsyncTask(
            Services.shtrafyService,
            listener,
            { list ->
                mFine.photos = list.toTypedArray()

                if (mFine.photos.isNullOrEmpty()) {
                    showErrorLoadPhotosState()
                } else {
                    initPhotos()
                }
            },
            {
                showErrorLoadPhotosState()
            }
        ).let {
            it.loadPhotos(protocol, fine)
        }
    }

    /**
     * Each of the three photo-load states shows one of the load button, the loading layout and the
     * no-photos layout and hides the other two; hideLoadPhotos hides all three.
     */
    private fun showLoadPhotosState() {
        aq.id(R.id.btnLoadPhotos).visible()
        aq.id(R.id.layoutLoadingPhotos).gone()
        aq.id(R.id.layoutLoadPhotosNone).gone()
    }

    private fun showLoadPhotoHelp() {
        LoadPhotosHelpDialog.show(
            R.string.fine_load_photos_help_title,
            R.string.fine_load_photos_help_message,
            childFragmentManager
        )
    }

    private fun showLoadingPhotosState() {
        aq.id(R.id.layoutLoadingPhotos).visible()
        aq.id(R.id.btnLoadPhotos).gone()
        aq.id(R.id.layoutLoadPhotosNone).gone()
    }

    private fun showErrorLoadPhotosState() {
        aq.id(R.id.layoutLoadingPhotos).gone()
        aq.id(R.id.btnLoadPhotos).gone()
        aq.id(R.id.layoutLoadPhotosNone).visible()
    }

    @Suppress("RedundantVisibilityModifier", "EXPERIMENTAL_API_USAGE")
    protected fun initHeader() {
        val reqs = ReqsData.getCashed(mFine.reqs_id ?: "")
        reqs?.apply {
            if (isAuto()) {
                aq.id(R.id.reqTypeIcon).imageView.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_auto, null))
                aq.id(R.id.reqTypeTitle).textView.text = autoNumber + " " + region
            } else {
                aq.id(R.id.reqTypeIcon).imageView.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_driver, null))

                var title = driverLicense

                // Licences longer than 4 characters get spaces after the 2nd and 4th characters:
                // 1234567890 becomes 1234 567890, then 12 34 567890. Shorter ones are shown
                // unchanged.
                if (title != null && title.length > 4) {
                    title = title.substring(0, 4) + " " + title.substring(4)
                    title = title.substring(0, 2) + " " + title.substring(2)
                }

                aq.id(R.id.reqTypeTitle).textView.text = title
            }
        }

        aq.id(R.id.protocolDateText).text(Helper.dateToStringByFormat(Helper.parseDate(mFine.date), "dd MMMM yyyy"))
    }

    private fun initOldFineInfo() {
        // The original date comes as yyyy-MM-dd; if it does not parse, the title gets an empty
        // date text.
        var date = Helper.parseDate(mFine.fssp_origin_date, "yyyy-MM-dd", null)
        val dateText = if (date != null) Helper.dateToStringByFormat(date, "dd MMMM yyyy") else ""

        // Without an original UIN, its copy button and both protocol lines are hidden; otherwise
        // the button copies that UIN.
        if (mFine.fssp_origin_uin.isNullOrBlank()) {
            aq.id(R.id.btnCopyOldProtocol).gone()
            aq.id(R.id.oldFineProtocolTitle).gone()
            aq.id(R.id.oldFineProtocolText).gone()
        } else {
            aq.id(R.id.btnCopyOldProtocol).visible().clicked {
                copyUin(mFine.fssp_origin_uin)
            }

            aq.id(R.id.oldFineProtocolTitle).visible()

            aq.id(R.id.oldFineProtocolText).visible().text(mFine.fssp_origin_uin)
        }

        // The title string contains HTML, filled with fssp_ip_number and the date text, so it goes
        // through fromHtml.
        aq.id(R.id.oldFineTitle).text(Helper.fromHtml(BaseApplicationContext.app.getString(R.string.fssp_fine_title, mFine.fssp_ip_number, dateText)))
    }

    @Suppress("CheckResult")
    protected fun copyUin(protocol: String?) {
        BaseApplicationContext.app.analyticsService.send(
            "fsspFineineInfo",
            "uin", "copy"
        )
        Helper.copyToClipboard(BaseApplicationContext.app, "fssp_uin", protocol ?: "")
        Helper.showToast(R.string.protocol_copied)
    }

    /**
     * Shows mFine.photos in a three-column grid, so photos must be non-null here. Tapping a cell
     * opens the full-screen viewer at that index.
     */
    private fun initPhotos() {
        hideLoadPhotos()

        (aq.id(R.id.photosLayout).view as? RecyclerView)?.apply {
            val layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
            setLayoutManager(layoutManager)

            val adapter = FinePhotosAdapter(mFine.photos!!.toList()) { i: Int ->
                showImage(i)
            }

            setAdapter(adapter)
            visibility = View.VISIBLE
        }

        aq.id(R.id.photosTitle).visible()
        aq.id(R.id.photosText).visible()
    }

    private fun hideLoadPhotos() {
        aq.id(R.id.layoutLoadingPhotos).gone()
        aq.id(R.id.btnLoadPhotos).gone()
        aq.id(R.id.layoutLoadPhotosNone).gone()
    }

    @SuppressLint("InflateParams")
    internal fun initPhoto(fullIndex: Int,
                           rowIndex: Int,
                           rowPhoto: LinearLayout?,
                           photosLayout: LinearLayout?,
                           inflater: LayoutInflater?) {
        // The fragment no longer being added ends the whole chain.
        if (!isAdded) return

        // Builds rows of up to three photos, one photo per call. Each Picasso load calls back into
        // this method with the next index: a success adds the image to the current row, a failure
        // skips it. When the row position hits a multiple of 3 or the list ends, a non-empty row
        // is added to photosLayout with bottom padding and a fresh row is inflated. Example with 4
        // loaded photos: calls 0, 1 and 2 fill a row, call 3 flushes it and starts a new one, and
        // call 4 flushes the one-photo row, leaving two rows.
        var index = rowIndex
        var doRow = true
        var rowPhoto = rowPhoto
        try {
            // rowIndex starts at 0, so the first call counts as a row boundary; with the row still
            // empty, it flushes nothing.
            if (index % 3 == 0 || fullIndex == mFine.photos!!.size) {
                doRow = false
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }


        if (!doRow) {
            try {
                index = 0
                if ((rowPhoto?.childCount ?: 0) > 0) {
                    photosLayout?.addView(rowPhoto)
                    val bottom = BaseApplicationContext.app.resources.getDimensionPixelOffset(R.dimen.photo_bottom_padding)
                    rowPhoto?.setPadding(0, 0, 0, bottom)
                    rowPhoto = inflater?.inflate(R.layout.part_row_photo, null) as? LinearLayout
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                e.printStackTrace()
            }

        }

        // At the end the container is shown only if at least one row was added.
        if (fullIndex == mFine.photos!!.size) {
            if ((photosLayout?.childCount ?: 0) == 0) {
                aq.id(R.id.photosLayout).gone()
            } else {
                aq.id(R.id.photosLayout).visible()
            }
            return
        }

        val photo = mFine.photos!![fullIndex]

        // Each image view is inflated without a parent; PhotoCallback attaches it to the row only
        // after a successful load.
        val view = inflater?.inflate(R.layout.part_photo, null)
        val imageView = AQuery(view)

        Picasso.with(BaseApplicationContext.app).load(photo).also {
            // On failure Picasso shows the gray error drawable, but onError never adds that view
            // to a row.
            it.error(R.drawable.button_gray_with_corner)
                .into(imageView.id(R.id.photoView).imageView, PhotoCallback(rowPhoto, view, imageView, fullIndex, index, photosLayout, inflater))
        }
    }

    /**
     * Opens the photo viewer with all photos at the tapped index; does nothing unless the host is
     * a StatedActivity.
     */
    internal fun showImage(index: Int) {
        if (activity is StatedActivity) {
            BaseApplicationContext.app.analyticsService.send("fineInfo",
                "photo", "open")
            (activity as StatedActivity).showFragment(PhotosFragment.newInstance(mFine.photos!!, index), true)
        }

    }

    /**
     * Returns early when the fine's requisites are known and more than one set of requisites is
     * stored.
     */
    private fun showFinesAnalyticsSend() {
        //Изменение данных штрафа для аналитики
        if (mReqs != null && ReqsData.getCount() > 1) {
            //Если зашли не единственные реквизиты
            return
        }

        val finesInfo = ArrayList<FineData>()
        finesInfo.add(mFine)
    }

    private fun showActionSheet() {
        try {
            // Opens the action sheet only while the app is active and the requisites are known. An
            // IllegalStateException thrown while showing it is recorded instead of crashing.
            if (BaseApplicationContext.isActive && childFragmentManager != null) {
                val payedDate = Helper.dateToStringByFormat(mFine.payedDate, "dd MMMM yyyy")
                if (mReqs != null) {
                    val actionSheet = FineActionSheetDialogFragment.newInstance(mReqs!!)
                    actionSheet.show(childFragmentManager, "fineActionSheet")
                }
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

    }

    private fun addQuestionIconAndHelp(
        textView: TextView?,
        @Suppress("SameParameterValue") message: String,
        help: String
    ) {
        // The last character of message is replaced on screen by the question icon, so message
        // must be non-empty or setSpan gets a start of -1. The icon is 80% of help_icon_size: 30
        // px gives 24 px. Every call also makes layoutPriceDesc open the FSSP price dialog.
        val builder = SpannableStringBuilder(message)

        val bmp = BitmapFactory.decodeResource(resources, R.mipmap.ic_fine_price_question)
        val size = (BaseApplicationContext.app.resources.getDimension(R.dimen.help_icon_size) * 0.8).toInt()
        val bitmap = Bitmap.createScaledBitmap(bmp, size, size, false)

        builder.setSpan(ImageSpan(bitmap), builder.length - 1, builder.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        textView?.setText(builder, TextView.BufferType.SPANNABLE)

        aq.id(R.id.layoutPriceDesc)?.clicked {
            FinePriceDescDialogFragment.showFSSP(fragmentManager)
        }
    }

    /**
     * The article text gets a copy icon whose tap copies the protocol number, and
     * LinkMovementMethod lets that clickable span receive taps. Nothing is set when the title is
     * null or the helper returns null.
     */
    private fun initArticle() {
        if (mFine.title == null) {
            return
        }

        Helper.getFineTitleNewDesign(
            mFine.title!!,
            requireContext(),
            R.drawable.ic_copy_red
        ) {
            copyUin(
                mFine.protocol
            )
        }?.let { text ->
            aq.id(R.id.articleText).text(text).textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun initPrice() {
        // sum must be non-null. A formatted 1500.50 becomes a bold 1500 followed by a grey ,50.
        // The trailing </b> closes the last <b> opened in either branch, after sumText has wrapped
        // the text.
        var text = Helper.formatFloatSum(mFine.sum!!)
        val strings = text.split(".")

        text = if (strings.size > 1) {
            "<b>" + strings[0] + "</b><font color='#6E6E6E'>," + strings[1] + "</font><b>"
        } else {
            "<b>" + Helper.formatFloatSum(mFine.sum!!)
        }
        aq.id(R.id.priceText).text(Helper.fromHtml(Helper.sumText(text) + "</b>"))
    }

    private fun initPriceDesc() {
        // Every fine here gets the FSSP price description. Fines waiting for court then get the
        // wait-court title in the expired colour and a wait-court description with the question
        // icon.
        aq.id(R.id.finePriceDesc).text(R.string.fine_price_desc_fssp)

        if (mFine.wait_court) {
            val time = mFine.payedDate

            aq.id(R.id.finePriceTitle).text(R.string.fine_price_title_wait_court).textColor(BaseApplicationContext.app.resources.getColor(R.color.fine_price_title_expired))
            addQuestionIconAndHelp(
                aq.id(R.id.finePriceDesc).textView,
                BaseApplicationContext.app.getString(R.string.fine_price_desc_wait_court),
                BaseApplicationContext.app.getString(R.string.fine_price_message_wait_court, Helper.dateToStringByFormat(time, "d MMMM yyyy"))
            )
        }
    }

    /**
     * The expiry message is filled with the configured fine_expiration_period and the matching day
     * word from Helper.getDaysString; the date shown is fsspPayedDate in long form.
     */
    private fun initExpireDate() {
        addQuestionIconAndHelp(
            aq.id(R.id.oldFineExpireDateTitle).textView,
            BaseApplicationContext.app.getString(R.string.fssp_old_fine_expire_date_title),
            BaseApplicationContext.app.getString(
                R.string.fssp_old_fine_expire_date_message,
                BaseApplicationContext.variablesData.fine_expiration_period,
                BaseApplicationContext.app.getString(Helper.getDaysString(BaseApplicationContext.variablesData.fine_expiration_period))
            )
        )

        aq.id(R.id.oldFineExpireDateText).text(Helper.dateToStringByFormat(mFine.fsspPayedDate, "dd MMMM yyyy"))
    }

    @Suppress("EXPERIMENTAL_API_USAGE", "RedundantVisibilityModifier")
    private fun initMap() {
        // The map image loads 500 ms later so that its container has been laid out and has a
        // width. Without a link the map is hidden at once. Exceptions are recorded, and the mark
        // and location text below are set either way.
        try {
            val locationMapLink = mFine.location_map_link
            if (locationMapLink != null) {
                Handler().postDelayed(MapRunnable(locationMapLink), 500)
            } else {
                BaseApplicationContext.app.analyticsService.send(
                    "fineInfo",
                    "map",
                    "no"
                )

                aq.id(R.id.mapLayout).gone()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            e.printStackTrace()
        }

        // The pin mark is shown only when the fine has a concrete location.
        if (mFine.hasConcreteLocation()) {
            aq.id(R.id.mapMark).visible()
        } else {
            aq.id(R.id.mapMark).gone()
        }

        aq.id(R.id.placeText).text(mFine.location)
    }

    /**
     * Opens the full map only when the host is a StatedActivity and coordinates exist.
     */
    internal fun showMap() {
        if (activity is StatedActivity) {
            if (mFine.location_coordinates != null) {
                BaseApplicationContext.app.analyticsService.send(
                    "fineInfo",
                    "map",
                    "open"
                )

                (activity as StatedActivity).showFragment(
                    MapFragment.newInstance(
                        mFine.location_coordinates,
                        mFine.location,
                        mFine.hasConcreteLocation()
                    ), true
                )
            }
        }
    }

    /**
     * A null or empty department name hides both its title and its layout; initSoi below hides
     * only its title.
     */
    private fun initFsspSoi(soiName: String?) {
        if (soiName != null && soiName.isNotEmpty()) {
            aq.id(R.id.fsspSoiText).text(soiName)
        } else {
            aq.id(R.id.fsspSoiTitle).gone()
            aq.id(R.id.layoutFsspSoi).gone()
        }
    }

    private fun initSoi(soiName: String?) {
        if (soiName != null && soiName.isNotEmpty()) {
            aq.id(R.id.soiText).text(soiName)
        } else {
            aq.id(R.id.soiTitle).gone()

        }
    }

    /**
     * A null or empty protocol hides the protocol block; otherwise its copy button copies that
     * protocol.
     */
    private fun initProtocol(protocol: String?) {
        if (protocol == null || protocol.isEmpty()) {
            aq.id(R.id.protocolLayout).gone()
        } else {
            aq.id(R.id.protocolText).text(protocol)
            aq.id(R.id.btnCopyProtocol).clicked {
                copyUin(protocol)
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun initViolationDate(violationDate: String?) {
        // Tries the date-time format first. A time other than 00:00:00 is added to the text
        // (14:30:00 shows the day and 14:30), while midnight shows only the day. If that fails,
        // the date-only format is tried. If both fail, the method calls itself with null, which
        // hides the text and the title.
        if (violationDate != null && violationDate.isNotEmpty()) {
            var date = Helper.parseDate(violationDate, "yyyy-MM-dd HH:mm:ss", null)
            var pattern = "dd.MM.yyyy"

            if (date == null) {
                date = Helper.parseDate(violationDate, "yyyy-MM-dd", null)
            } else {
                val calendar = GregorianCalendar.getInstance()
                calendar.time = date
                if (calendar.get(Calendar.HOUR_OF_DAY) != 0 || calendar.get(Calendar.MINUTE) != 0 || calendar.get(Calendar.SECOND) != 0) {
                    pattern = "dd.MM.yyyy в HH:mm"
                }
            }

            if (date != null) {
                aq.id(R.id.violationDateText).text(Helper.dateToStringByFormat(date, pattern))
            } else {
                initViolationDate(null)
            }
        } else {
            aq.id(R.id.violationDateText).gone()
            aq.id(R.id.violationDateTitle).gone()
        }
    }

    @SuppressLint("SetTextI18n")
    @Suppress("RedundantVisibilityModifier", "EXPERIMENTAL_API_USAGE")
    private fun initReqs() {
        // reqs_id must be non-null here. Unknown requisites leave the icon and name views as the
        // layout has them, and licence formatting matches initHeader.
        val reqs = ReqsData.getCashed(mFine.reqs_id!!)

        if (reqs != null) {
            aq.id(R.id.reqsIcon).visible()
            aq.id(R.id.reqsNameText).visible()

            if (reqs.isAuto()) {
                aq.id(R.id.reqsIcon).image(R.drawable.ic_auto)
                aq.id(R.id.reqsNameText).text(reqs.autoNumber + " " + reqs.region)
            } else {
                aq.id(R.id.reqsIcon).image(R.drawable.ic_driver)

                var title = reqs.driverLicense

                if (title != null && title.length > 4) {
                    title = title.substring(0, 4) + " " + title.substring(4)
                    title = title.substring(0, 2) + " " + title.substring(2)
                }

                aq.id(R.id.reqsNameText).text(title)
            }
        }
    }


    override fun onArchiveFine() {
        BaseApplicationContext.app.analyticsService.send(
            "fineInfo",
            "delete",
            "paid"
        )

        fineToArchive(mFine)
    }

    override fun onDeleteFine() {
        BaseApplicationContext.app.analyticsService.send(
            "fineInfo",
            "delete",
            "fine"
        )

        deleteFine(mFine)
    }

    override fun onDeleteReqs() {
        BaseApplicationContext.app.analyticsService.send(
            "fineInfo",
            "delete",
            "req"
        )

        // The requisites are deleted only when the fine has a requisites id.
        val reqsId = mFine.reqs_id
        if (reqsId != null) {
            deleteReqs(reqsId)
        }
    }

    internal fun payFine() {
        // The full-screen wait dialog stays up through order creation and the card fetch in
        // showPay. PayFineCallback hides it only on error, and ShowPayCallback hides it once the
        // cards arrive or fail. fine_id must be non-null.
        WaitDialogFragment.showFullscreen(R.string.please_wait, R.string.fines_change_fine_info, fragmentManager)

        Services.shtrafyService.createOrder(
            mFine.fine_id!!,
            PayFineCallback(this)
        )
    }

    internal fun showPay(payOrderData: PayOrder?, license: String?) {
        // Delegates to the companion showPay, with this fragment as the callback host.
        showPay(payOrderData, license, this)
    }

    private fun fineToArchive(fine: FineData) {
        // Archives locally first: flags and saves the fine and stops both event loads for its
        // requisites (id 0 when they are not found), then tells the server. The snackbar and the
        // parent notification do not wait for the server reply.
        fine.archived_manually = true
        fine.is_archived = true
        fine.saveAndFinesChange()

        BaseApplicationContext.app.fineReqsesEventService.stopLoad(ReqsData.get(fine.reqs_id!!)?.id ?: 0L)
        BaseApplicationContext.app.archiveReqsesEventService.stopLoad(ReqsData.get(fine.reqs_id!!)?.id ?: 0L)

        Services.shtrafyService.fineToArchive(
            fine.fine_id!!,
            object : ActivityServiceCallback<Complete>(activity as StatedActivity?) {
                override fun success(data: Complete?) {
                    Toast.makeText(
                        BaseApplicationContext.app,
                        R.string.fine_goto_archive,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun error(message: String) {
                }
            })

        (activity as? MainActivity)?.showArchiveSnackbar(fine.fine_id)
        mListener?.onHandleChanges()
    }

    @Suppress("CheckResult")
    private fun deleteFine(fine: FineData) {
        // Local deletion only: removes the protocol from preferences and the fine by id, with no
        // server call here. A fine without an id is only removed from preferences.
        BaseApplicationContext.preferences.deleteFine(fine.protocol)
        fine.fine_id?.apply {
            FineData.delete(this)
        }

        mListener?.onHandleChanges()
    }

    internal fun deleteReqs(reqsId: String) {
        // DeleteReqsCallback removes the local requisites once the server confirms.
        WaitDialogFragment.show(R.string.deletion, fragmentManager)
        Services.shtrafyService.deleteReqs(
            reqsId,
            DeleteReqsCallback(reqsId, this)
        )
    }

    override fun onRefresh() {
        BaseApplicationContext.app.analyticsService.send(
            "myFines",
            "refreshed",
            "manual"
        )
        // The manual refresh runs updateReqs on the calling thread with this fragment as listener;
        // refreshFines below runs it on a new single-thread executor.
        FineData.updateReqs(this)
    }

    internal fun refreshFines() {
        Executors.newSingleThreadExecutor().execute { FineData.updateReqs(this) }
    }

    /**
     * Read and cleared in initView so the scroll to the top happens once.
     */
    private var mNeedScrollUp = false

    /**
     * Handler() binds to the looper of the thread that first touches this property.
     */
    private val handler by lazy { Handler() }

    /**
     * Checks every NETWORK_STATUS_DELAY_MILLIS (4000 ms) until the network is available, then
     * refreshes once and stops re-posting itself.
     */
    private val runnable = object : Runnable {
        override fun run() {
            if (Helper.isNetworkAvailable(BaseApplicationContext.currentContext)) {
                refreshFines()
            } else {
                handler.postDelayed(this, NETWORK_STATUS_DELAY_MILLIS.toLong())
            }
        }
    }

    override fun complete(request: String, key: String) {
        // The launch metric goes out at most once, guarded by isLaunchMetricSended: only after an
        // automatic reload and once no check or get request is still pending.
        if (!BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") &&
            !BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") &&
            !BaseApplicationContext.app.isLaunchMetricSended &&
            BaseApplicationContext.app.isAutoReloadFines) {

            BaseApplicationContext.app.isLaunchMetricSended = true
            BaseApplicationContext.app.analyticsService.send("myFines", "fines",
                if (FineData.hasOutstanding()) "has" else "no")
        }

        // View work is moved to the UI thread with runOnUiThread; nothing runs when the fragment
        // has no activity.
        activity?.runOnUiThread(CompleteRunnable())
    }

    override fun error(request: String, key: String?, message: String?) {
        // A null message becomes an empty string before ErrorRunnable compares it.
        activity?.runOnUiThread(ErrorRunnable(message ?: ""))
    }

    internal fun startUpdateNetworkStatus() {
        // Removing first keeps at most one poll pending, so repeated offline errors do not stack
        // timers.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, NETWORK_STATUS_DELAY_MILLIS.toLong())
    }

    override fun onDestroy() {
        // Stops the network poll so it cannot fire after the fragment is destroyed.
        handler.removeCallbacks(runnable)
        super.onDestroy()
    }

    /**
     * Continues the initPhoto chain after each Picasso load. A success adds the view to the row,
     * makes it open the viewer and advances both indices. A failure advances only the overall
     * index, so the row position counts loaded photos only.
     */
    private inner class PhotoCallback(private val finalRowPhoto: LinearLayout?, private val view: View?, private val aqView: AQuery, private val fullIndex: Int, private val finalRowIndex: Int, private val photosLayout: LinearLayout?, private val inflater: LayoutInflater?) : Callback {

        override fun onSuccess() {
            if (finalRowPhoto != null)
                finalRowPhoto.addView(view)
            aqView.id(R.id.ib_photo).clicked { showImage(fullIndex) }
            initPhoto(fullIndex + 1, finalRowIndex + 1, finalRowPhoto, photosLayout, inflater)
        }

        override fun onError() {
            initPhoto(fullIndex + 1, finalRowIndex, finalRowPhoto, photosLayout, inflater)
        }

    }

    private inner class CompleteRunnable : Runnable {
        override fun run() {
            // Skips everything once the view is gone. While any of the three requests is pending
            // the indicator stays on; once all are done, the parent is notified and the indicator
            // stops after 1000 ms.
            if (view?.findViewById<EasyPullLayout>(R.id.swiperefresh) == null)
                return

            if (BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_CHECK") || BaseApplicationContext.requestManager.hasRequests("REQUEST_FINE_GET") || BaseApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS")) {
                requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.post {
                    view?.findViewById<EasyPullLayout?>(R.id.swiperefresh)?.showRefresh(EasyPullLayout.TYPE_EDGE_TOP)
                }
            } else {
                this@OneFSSPFineFragment.mListener?.onHandleChanges()
                requireView().findViewById<EasyPullLayout?>(R.id.swiperefresh)?.postDelayed(
                    {
                        view?.findViewById<EasyPullLayout?>(R.id.swiperefresh)?.stop()
                    },
                    HIDE_REFRESH_DELAY_MILLIS.toLong()
                )
            }
        }
    }

    private inner class ErrorRunnable(private val message: String) : Runnable {
        override fun run() {
            // Offline errors start the network poll instead of showing a message. Other errors go
            // to the shared handler, whose retry shows the indicator and refreshes again. In both
            // cases the indicator is stopped after 1000 ms.
            if (Constants.ERROR_CODE_NO_INTERNET == message) {
                startUpdateNetworkStatus()
            } else
                Helper.handleResponseError(message, object : Helper.RepeatListener() {
                    override fun repeat() {
                        view?.findViewById<EasyPullLayout?>(R.id.swiperefresh)?.showRefresh(EasyPullLayout.TYPE_EDGE_TOP)
                        refreshFines()
                    }
                })

            view?.findViewById<EasyPullLayout?>(R.id.swiperefresh)?.postDelayed({ view?.findViewById<EasyPullLayout?>(R.id.swiperefresh)?.stop() }, HIDE_REFRESH_DELAY_MILLIS.toLong())
        }
    }

    private inner class MapRunnable(private val link: String) : Runnable {

        override fun run() {
            // Resizes the map to a square of the container width and crops it using half the mark
            // height. A zero width or a failed load hides the map; only a successful load shows it
            // and makes it open the full map.
            val imageView = getAq().id(R.id.mapImage).imageView
            val viewHeight = getAq().id(R.id.mapMark).imageView.height
            val viewWidth = (imageView?.parent as View).width

            if (viewWidth > 0) {
                Picasso.with(BaseApplicationContext.app).load(link).resize(viewWidth, viewWidth).transform(BaseFineDetailFragment.CropSquareAndZoomTransformation(imageView.width, imageView.height, viewHeight / 2)).placeholder(R.mipmap.placeholder_map).into(imageView, object : Callback {
                    override fun onSuccess() {
                        getAq().id(R.id.mapLayout).visible()
                        getAq().id(R.id.mapLayout).clicked { showMap() }
                        BaseApplicationContext.app.analyticsService.send("fineInfo", "map", "has")
                    }

                    override fun onError() {
                        getAq().id(R.id.mapLayout).gone()
                        BaseApplicationContext.app.analyticsService.send("fineInfo", "map", "no")
                    }

                })
            } else {
                BaseApplicationContext.app.analyticsService.send("fineInfo", "map", "no")
                getAq().id(R.id.mapLayout).gone()
            }
        }

    }

    /**
     * Success passes the order to showPay, which keeps the wait dialog open until the cards are
     * fetched. Errors close the dialog and offer a retry of the whole payFine.
     */
    private inner class PayFineCallback constructor(fragment: Fragment?) : FragmentServiceCallback<PayOrder>(fragment) {

        override fun success(data: PayOrder?) {
            showPay(data, null)
        }

        override fun error(message: String) {
            WaitDialogFragment.hide()
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    payFine()
                }
            })
        }
    }

    /**
     * Success removes the requisites locally and notifies the parent. An error message of "303" is
     * handled exactly like success; other errors offer a retry of deleteReqs.
     */
    private inner class DeleteReqsCallback constructor(private val reqsId: String, fragment: Fragment) : FragmentServiceCallback<Complete>(fragment) {

        override fun success(data: Complete?) {
            WaitDialogFragment.hide()
            ReqsData.delete(reqsId)
            this@OneFSSPFineFragment.mListener?.onHandleChanges()
        }

        override fun error(message: String) {
            WaitDialogFragment.hide()
            if ("303" == message) {
                success(null)
                return
            }

            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    deleteReqs(reqsId)
                }
            })
        }
    }

    /**
     * As a nested class that is not inner, it holds the fragment it needs explicitly. It stores
     * the fetched cards (data must be non-null), closes the wait dialog and opens payment through
     * MainActivity. Errors close the dialog and offer a retry of the card fetch.
     */
    private class ShowPayCallback constructor(private val fragment: Fragment, private val payOrderData: PayOrder?, private val license: String?, hostFragment: Fragment) : FragmentServiceCallback<Array<Card>>(hostFragment) {

        override fun success(data: Array<Card>?) {
            CardData.clearAndAdd(data!!)
            WaitDialogFragment.hide()

            val mainActivity = fragment.activity as? MainActivity
            mainActivity?.showPay(payOrderData, license)
        }

        override fun error(message: String) {
            WaitDialogFragment.hide()
            Helper.handleResponseError(message, object : Helper.RepeatListener() {
                override fun repeat() {
                    showPay(payOrderData, license, fragment)
                }
            })
        }
    }

    private class HandlerFactory : () -> Handler {

        override fun invoke(): Handler {
            return Handler()
        }

    }

    companion object {
        /**
         * Argument key written by newInstance and read by initArguments.
         */
        private val KEY_FINE_ID = "KEY_FINE_ID"

        /**
         * Delay before the pull indicator stops after the requests finish.
         */
        val HIDE_REFRESH_DELAY_MILLIS = 1000

        /**
         * Interval between network checks while offline.
         */
        val NETWORK_STATUS_DELAY_MILLIS = 4000

        /**
         * Создание фрагмента
         *
         * @return Фрагмент
         */
        fun newInstance(fineId: String): OneFSSPFineFragment {
            val args = Bundle()
            args.putString(KEY_FINE_ID, fineId)
            val fragment = OneFSSPFineFragment()
            fragment.arguments = args
            return fragment
        }

        @Suppress("LocalVariableName")
        fun showPay(payOrderData: PayOrder?, license: String?, fragment: Fragment) {
            // Fetches the saved cards before the payment screen opens; ShowPayCallback continues
            // the flow.
            Services.shtrafyService.getCards(ShowPayCallback(fragment, payOrderData, license, fragment))
        }
    }
}
