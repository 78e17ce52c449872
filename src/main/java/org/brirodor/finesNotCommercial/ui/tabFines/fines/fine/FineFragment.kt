/*
 * Extends BaseFineDetailFragment with the screen of one outstanding fine: its layout, title, pay
 * button, a one-time notice about new prices, and the archive, delete-fine and delete-reqs
 * actions. The archive and delete-fine actions always go back, and delete-reqs goes back only on
 * success. Pay creates an order on the backend behind a full-screen wait dialog and hands the
 * order to OneFSSPFineFragment.showPay. Archiving saves the fine locally first, then tells the
 * backend, and shows the archive snackbar whether or not that request succeeded.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.fines.fine

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback
import org.brirodor.finesNotCommercial.data.network.model.PayOrder
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.finedetails.BaseFineDetailFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.ui.other.PayFinesButtonView
import org.brirodor.finesNotCommercial.ui.tabFines.fines.OneFSSPFineFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The screen of one outstanding fine, opened from the list: the details of [BaseFineDetailFragment],
 * pay, and hiding it to the archive. [newInstance]'s [CloseDiscount] runs when the notice of the
 * new fine prices is closed here, so the list can update its own notice.
 */
class FineFragment : BaseFineDetailFragment() {

    /**
     * Set from the arguments in initArguments; it stays null when absent or of another type.
     */
    private var closeDiscount: CloseDiscount? = null

    override fun getViewId() = R.layout.fragment_fine

    override fun getTitle(): String = BaseApplicationContext.app.getString(R.string.fine_title)

    override fun initArguments() {
        super.initArguments()
        closeDiscount = requireArguments().getSerializable(PARAM_CLOSE_DISCOUNT) as? CloseDiscount
    }

    override fun initView(view: View) {
        super.initView(view)
        // Once the flag is true the notice stays hidden; the close button sets it, so closing once
        // hides it on every fine screen.
        view.findViewById<View>(R.id.newPriceWarnLabel)?.visibility =
            if (BaseApplicationContext.preferences.getSaveBooleanField("ANDROID_IS_2025_FINE_CHANGE_SEEN")) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.buttonCloseNewPrice)?.setOnClickListener {
            BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_IS_2025_FINE_CHANGE_SEEN", true)
            view.findViewById<View>(R.id.newPriceWarnLabel)?.visibility = View.GONE
            // Lets the list that opened this screen hide its own copy of the notice.
            closeDiscount?.invoke()
        }
    }

    override fun initPayButton() {
        view?.findViewById<PayFinesButtonView>(R.id.payButton)?.apply {
            setButtonBackground(colorScheme.buttonStyle)
            // The experiment value defaults to 0 when never saved.
            setData(mFine, BaseApplicationContext.preferences.getSaveIntField("ANDROID_PAY_BUTTON_EXPERIMENT", 0))
            // Unpayable fines get no pay button.
            visibility = if (mFine.isUnpayable) View.GONE else View.VISIBLE
            setOnClickListener { payFine() }
        }
    }

    private fun payFine() {
        BaseApplicationContext.app.analyticsService.send("myFines", "checkout")
        // The error path below hides this dialog.
        WaitDialogFragment.showFullscreen(R.string.please_wait, R.string.fines_change_fine_info, parentFragmentManager)
        Services.shtrafyService.createOrder(mFine.fine_id ?: return, object : FragmentServiceCallback<PayOrder>(this) {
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
    override fun fineToArchive(fine: FineData) {
        // The flags are saved before the backend call, so the fine counts as archived locally even
        // if the request fails.
        fine.archived_manually = true
        fine.is_archived = true
        fine.saveAndFinesChange()
        val fineId = fine.fine_id ?: return
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Sends visibility "0", and any exception is ignored.
                    Services.shtrafyService.service.fineUpdateVisibility(BaseApplicationContext.userData.access_token, fineId, "0").execute()
                } catch (e: Exception) {
                }
            }
            (activity as? MainActivity)?.showArchiveSnackbar(fineId)
            // Leaves the screen after the snackbar, whatever the backend answered.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun deleteFine(fine: FineData) {
        // Removes the fine both from the preferences, by protocol, and from the database.
        BaseApplicationContext.preferences.deleteFine(fine.protocol)
        FineData.delete(fine)
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun deleteReqs(reqsId: String) {
        lifecycleScope.launch {
            val error = withContext(Dispatchers.IO) {
                try {
                    // The local reqs is deleted only if the backend call does not throw.
                    Services.shtrafyService.deleteReqsCoroutine(reqsId)
                    ReqsData.delete(reqsId)
                    null
                } catch (e: Exception) {
                    // Falls back to toString when the exception has no message.
                    e.message ?: e.toString()
                }
            }
            if (error != null) {
                Helper.handleResponseError(error, null)
                return@launch
            }
            // Goes back only after a successful delete; on error the user stays here.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    companion object {
        private const val PARAM_CLOSE_DISCOUNT = "PARAM_CLOSE_DISCOUNT"

        /**
         * Both values go into the Bundle through putSerializable, so CloseDiscount must be
         * Serializable.
         */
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
