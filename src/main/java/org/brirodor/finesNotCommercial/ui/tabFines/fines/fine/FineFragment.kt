package org.brirodor.finesNotCommercial.ui.tabFines.fines.fine

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.StatedActivity
import org.brirodor.finesNotCommercial.ui.base.BaseSubWhiteFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.map.MapFragment
import org.brirodor.finesNotCommercial.ui.photos.PhotosFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.OneFSSPFineFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The details of one outstanding fine: sum (with the discount while it lasts), article, dates,
 * protocol, place on the map, photos, pay and hide/archive. [newInstance]'s [CloseDiscount] runs
 * when the notice of the new fine prices is closed here, so the list can update its own notice.
 */
class FineFragment : BaseSubWhiteFragment(), FineActionSheetDialogFragment.OnFineActionListener {

    private lateinit var fine: FineData
    private var closeDiscount: CloseDiscount? = null

    override fun getViewId() = R.layout.fragment_fine

    override fun getTitle(): String = BaseApplicationContext.app.getString(R.string.fine_title)

    override fun initArguments() {
        fine = requireArguments().getSerializable(PARAM_FINE) as FineData
        closeDiscount = requireArguments().getSerializable(PARAM_CLOSE_DISCOUNT) as? CloseDiscount
    }

    override fun initView(view: View) {
        super.initView(view)
        val sum = fine.sum ?: 0f
        if (fine.hasDiscount()) {
            text(R.id.priceText, Helper.sumText(fine.discount_sum ?: sum))
            text(R.id.oldPriceText, Helper.sumText(sum))?.apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
            text(R.id.priceSubTitle, "${getString(R.string.default_fine_discount_text)}: ${fine.getDiscountDaysLeft()}")
        } else {
            text(R.id.priceText, Helper.sumText(sum))
            view.findViewById<View>(R.id.oldPriceText)?.visibility = View.GONE
        }
        text(R.id.articleText, fine.getKoAPcode()?.let { code -> code.split("ч.").let { KoAPData.get(it[0], it.getOrNull(1)) }?.short_text } ?: Helper.getFineTitle(fine.title))
        text(R.id.protocolDateText, Helper.dateToStringByFormat(Helper.parseDate(fine.date), "dd.MM.yyyy"))
        text(R.id.violationDateText, Helper.dateToStringByFormat(Helper.parseDate(fine.violation_date), "dd MMMM yyyy"))
        text(R.id.protocolText, fine.protocol)
        text(R.id.soiText, fine.soi_name)
        text(R.id.placeText, fine.location)
        text(R.id.reqTypeTitle, ReqsData.get(fine.reqs_id)?.name)
        view.findViewById<View>(R.id.mapLayout)?.apply {
            visibility = if (fine.hasConcreteLocation()) View.VISIBLE else View.GONE
            setOnClickListener { show(MapFragment.newInstance(fine.location_coordinates, fine.location, fine.hasConcreteLocation())) }
        }
        view.findViewById<View>(R.id.viewPhotos)?.apply {
            visibility = if (fine.photos.isNullOrEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { fine.photos?.let { show(PhotosFragment.newInstance(it)) } }
        }
        view.findViewById<View>(R.id.payButton)?.apply {
            visibility = if (fine.isUnpayable) View.GONE else View.VISIBLE
            setOnClickListener { payFine() }
        }
        view.findViewById<View>(R.id.shareButton)?.setOnClickListener { activity?.let { Helper.shareFine(it, fine) } }
        view.findViewById<View>(R.id.archiveButton)?.setOnClickListener {
            ReqsData.get(fine.reqs_id)?.let { FineActionSheetDialogFragment.newInstance(it).show(childFragmentManager, "fineActionSheet") }
        }
        view.findViewById<View>(R.id.newPriceWarnLabel)?.visibility =
            if (BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_IS_2025_FINE_CHANGE_SEEN")) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.buttonCloseNewPrice)?.setOnClickListener {
            BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_IS_2025_FINE_CHANGE_SEEN", true)
            view.findViewById<View>(R.id.newPriceWarnLabel)?.visibility = View.GONE
            closeDiscount?.invoke()
        }
    }

    private fun text(id: Int, value: String?): TextView? = view?.findViewById<TextView>(id)?.apply {
        text = value ?: ""
        visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun show(fragment: Fragment) = (activity as? StatedActivity)?.showFragment(fragment, true)

    private fun payFine() {
        BaseApplicationContext.app.analyticsService.send("myFines", "checkout")
        WaitDialogFragment.showFullscreen(R.string.please_wait, R.string.fines_change_fine_info, parentFragmentManager)
        Services.shtrafyService.createOrder(fine.fine_id ?: return, object : FragmentServiceCallback<PayOrder>(this) {
            override fun success(data: PayOrder?) {
                showPay(data, null, this@FineFragment)
            }

            override fun error(message: String) {
                WaitDialogFragment.hide()
                Helper.handleResponseError(message, null)
            }
        })
    }

    /** Hides the fine: it leaves the outstanding list for the archive, here and on the backend. */
    override fun onArchiveFine() {
        fine.archived_manually = true
        fine.is_archived = true
        fine.saveAndFinesChange()
        val fineId = fine.fine_id ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    Services.shtrafyService.service.fineUpdateVisibility(BaseApplicationContext.userData.access_token, fineId, "0").execute()
                } catch (e: Exception) {
                }
            }
            (activity as? MainActivity)?.showArchiveSnackbar(fineId)
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun onDeleteFine() {
        BaseApplicationContext.preferences.deleteFine(fine.protocol)
        FineData.delete(fine)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onDeleteReqs() {
        val reqsId = fine.reqs_id ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    Services.shtrafyService.deleteReqsCoroutineSg2(reqsId)
                    ReqsData.delete(reqsId)
                } catch (e: Exception) {
                }
            }
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    companion object {
        private const val PARAM_FINE = "PARAM_FINE"
        private const val PARAM_CLOSE_DISCOUNT = "PARAM_CLOSE_DISCOUNT"

        fun newInstance(fine: FineData, closeDiscount: CloseDiscount) = FineFragment().apply {
            arguments = Bundle().apply {
                putSerializable(PARAM_FINE, fine)
                putSerializable(PARAM_CLOSE_DISCOUNT, closeDiscount)
            }
        }

        /** Loads the saved cards, then opens the payment of [payOrderData]. */
        @JvmStatic
        fun showPay(payOrderData: PayOrder?, license: String?, fragment: Fragment) =
            OneFSSPFineFragment.showPay(payOrderData, license, fragment)
    }
}
