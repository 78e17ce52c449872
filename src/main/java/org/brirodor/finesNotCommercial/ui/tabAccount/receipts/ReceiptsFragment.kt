/*
 * Lists the stored receipts in a RecyclerView backed by the receipts field, which showReceipts
 * refills from the database off the main thread. The list shows at once from storage, again after
 * the view model's receipt load finishes, and on each resume. A tap asks the server for the
 * receipt link and opens it. A long tap asks the server to mail the receipt to the stored email.
 * Both calls run on IO, and a failed call ends in a toast.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.receipts

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReceiptData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.databinding.FragmentReceiptsBinding
import org.brirodor.finesNotCommercial.databinding.ItemReceiptBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.reqs.ReqsViewModel
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The receipts of the paid fines (ReqsViewModel.loadReceipts keeps them in ReceiptData). A tap
 * opens the receipt's PDF; a long tap sends it to the user's email.
 */
class ReceiptsFragment : BaseFragment<FragmentReceiptsBinding>() {

    private val reqsViewModel: ReqsViewModel by inject()
    /**
     * The adapter reads this list; only showReceipts changes it, and it does so on the main
     * thread.
     */
    private val receipts = ArrayList<ReceiptData>()

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ItemReceiptBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val receipt = receipts[position]
                val item = ItemReceiptBinding.bind(holder.itemView)
                // Uses sumd, then sum as a float, then 0, so a receipt with no amount still shows
                // zero.
                item.priceText.text = Helper.sumText((receipt.sumd ?: receipt.sum?.toFloat() ?: 0f))
                item.descriptionText.text = receipt.protocol ?: ""
                // Uses the "d MMMM yyyy" pattern: day without a leading zero, full month name,
                // four-digit year; a null result leaves the text empty.
                item.dateText.text = Helper.dateToStringByFormat(Helper.parseDate(receipt.date_paid), "d MMMM yyyy") ?: ""
                // Looks up the name for the receipt's reqs_id; an unknown id shows an empty name.
                item.reqsNameText.text = ReqsData.get(receipt.reqs_id)?.name ?: ""
                item.cardView.setOnClickListener { openReceipt(receipt) }
                // Returning true consumes the long tap, so no click follows it.
                item.cardView.setOnLongClickListener { sendReceipt(receipt); true }
            }

            override fun getItemCount() = receipts.size
        }
        // Shows what is already stored before the network load ends.
        showReceipts()
        // Reloaded on each opening, so orders paid since the last load are listed too, once stored.
        lifecycleScope.launch {
            // join waits until the load ends, whether it succeeded or not, and storage is then
            // read again.
            reqsViewModel.loadReceipts().join()
            showReceipts()
        }
    }

    override fun onResume() {
        super.onResume()
        showReceipts()
    }

    /** The latest read of the stored receipts: an earlier one that ends after it must not show its older list. */
    private var showing: Job? = null

    private fun showReceipts() {
        // Cancellation takes effect when withContext returns, so a cancelled read never reaches
        // the list.
        showing?.cancel()
        showing = lifecycleScope.launch {
            val all = withContext(Dispatchers.IO) { ReceiptData.getAll() }
            receipts.clear()
            receipts.addAll(all)
            binding.list.adapter?.notifyDataSetChanged()
            // Each branch sets both views, so the empty layout and the list never show together.
            binding.emptyAllLayout.visibility = if (all.isEmpty()) View.VISIBLE else View.GONE
            binding.list.visibility = if (all.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    private fun openReceipt(receipt: ReceiptData) {
        lifecycleScope.launch {
            val link = withContext(Dispatchers.IO) {
                try {
                    // An exception or a missing body, data or link gives null, and null leads to
                    // the toast asking the user to check later.
                    Services.shtrafyService.service.fineReceipt(
                        BaseApplicationContext.userData.access_token, receipt.fine_id, receipt.order_product_id
                    ).execute().body()?.data?.receipt_link
                } catch (e: Exception) {
                    null
                }
            }
            if (link == null) Helper.showToast(R.string.error_receipt_check_later)
            else startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    private fun sendReceipt(receipt: ReceiptData) {
        // Without a fine_id there is nothing to send: the long tap is consumed with no request and
        // no toast.
        val fineId = receipt.fine_id ?: return
        lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) {
                try {
                    // Success needs a body with no error. Retrofit gives a null body for an HTTP
                    // error status, so that counts as failure, as does any exception.
                    Services.shtrafyService.service.fineSendReceipt(
                        BaseApplicationContext.userData.access_token, fineId, BaseApplicationContext.userData.email
                    ).execute().body().let { it != null && it.error == null }
                } catch (e: Exception) {
                    false
                }
            }
            Helper.showToast(if (ok) R.string.fine_request_receipt else R.string.archive_receipt_error)
        }
    }
}
