/*
 * Shows the archived fines of the reqs ids passed under ARG_REQSES by calling
 * ArchivePagingSource.load directly, without a Paging pipeline. reload replaces the source and
 * resets the key, the loading flag and the list. loadNext then fetches one page on the IO
 * dispatcher and appends it, and scrolling to the bottom calls loadNext again until the source
 * returns no next key. The row actions open the fine or its photos, request a receipt by email, or
 * return the fine to the outstanding list, after which the list reloads. source, nextKey and
 * loading are read and written only on the main thread.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.archive

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingSource
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.databinding.FragmentArchiveFinesListBinding
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.photos.PhotosFragment
import org.brirodor.finesNotCommercial.ui.tabFines.archive.adapter.ArchivePagingSource
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

/**
 * The archived fines of the given reqses, newest first, a page at a time (ArchivePagingSource):
 * the next page loads when the list is scrolled to its end.
 */
class ArchiveFinesListFragment : BaseFragment<FragmentArchiveFinesListBinding>() {

    /**
     * The actions a row of the archive list hands back to this fragment.
     */
    interface OnListFragmentInteractionListener {
        fun showInfo(fine: FineData)
        fun getReceipt(fine: FineData)
        fun returnToOutstand(fine: FineData)
        fun showPhotos(photos: Array<String>)
    }

    /**
     * Created with the fragment, before any view exists; reload and loadNext replace its data.
     */
    private val adapter = ArchiveItemAdapter(emptyList(), object : OnListFragmentInteractionListener {
        // The empty CloseDiscount callback means closing the new-price notice there has no effect
        // on this list.
        override fun showInfo(fine: FineData) {
            (activity as? MainActivity)?.showFragment(FineFragment.newInstance(fine) {}, true)
        }

        override fun getReceipt(fine: FineData) {
            sendReceipt(fine)
        }

        override fun returnToOutstand(fine: FineData) {
            moveToOutstand(fine)
        }

        override fun showPhotos(photos: Array<String>) {
            (activity as? MainActivity)?.showFragment(PhotosFragment.newInstance(photos), true)
        }
    })
    /**
     * A new instance is made on each reload. loadNext drops a result by reference comparison when
     * it came from an older source.
     */
    private var source: ArchivePagingSource? = null
    /**
     * Starts at 0 and becomes null once a page reports no next key, which stops all further
     * loading.
     */
    private var nextKey: Int? = 0
    /**
     * True while a page is in flight, so repeated scroll events do not request the same key twice.
     */
    private var loading = false

    override fun initView() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A list that cannot scroll further down is at its end, so the next page is
                // requested.
                if (!recyclerView.canScrollVertically(1)) loadNext()
            }
        })
        binding.swiperefresh.setOnTriggerListener { _, isActive ->
            if (isActive) {
                binding.topView.triggered()
                reload()
            }
        }
        reload()
    }

    fun reload() {
        // A missing argument becomes an empty list of reqs ids.
        source = ArchivePagingSource(requireArguments().getStringArrayList(ARG_REQSES).orEmpty())
        nextKey = 0
        loading = false
        adapter.data = emptyList()
        loadNext()
    }

    private fun loadNext() {
        val key = nextKey ?: return
        val source = source ?: return
        if (loading) return
        loading = true
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                // Each page is requested as a Refresh with the current key and a size of
                // Constants.ARCHIVED_PAGE_SIZE.
                source.load(PagingSource.LoadParams.Refresh(key, Constants.ARCHIVED_PAGE_SIZE, false))
            }
            // If reload ran during the load, the result belongs to a replaced source. It is
            // dropped, and loading is left as reload set it.
            if (source !== this@ArchiveFinesListFragment.source) return@launch
            loading = false
            // After the view is gone, the result is not applied; nextKey stays, so that page is
            // fetched again later.
            if (mutable() == null) return@launch
            // On an error result, the data and nextKey stay the same, so the next scroll to the
            // end retries the same key.
            if (result is PagingSource.LoadResult.Page) {
                // Pages are appended: a second page of n items after a first of n makes 2n rows.
                adapter.data = adapter.data + result.data
                nextKey = result.nextKey
            }
            // Runs even for an error result, so the refresh spinner stops and the empty layout
            // reflects what is already shown.
            adapter.notifyDataSetChanged()
            binding.swiperefresh.stop()
            val empty = adapter.data.isEmpty()
            binding.emptyLayout.visibility = if (empty) android.view.View.VISIBLE else android.view.View.GONE
            binding.list.visibility = if (empty) android.view.View.GONE else android.view.View.VISIBLE
        }
    }

    /**
     * The view, or null once it is destroyed.
     */
    private fun mutable() = view

    private fun sendReceipt(fine: FineData) {
        val fineId = fine.fine_id ?: return
        lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) {
                try {
                    // Runs synchronously on IO. Success means a body arrived whose error is null;
                    // a missing body or an exception counts as failure.
                    Services.shtrafyService.service.fineSendReceipt(
                        BaseApplicationContext.userData.access_token, fineId, BaseApplicationContext.userData.email
                    ).execute().body()?.let { it.error == null } ?: false
                } catch (e: Exception) {
                    false
                }
            }
            Helper.showToast(if (ok) org.brirodor.finesNotCommercial.R.string.fine_request_receipt else org.brirodor.finesNotCommercial.R.string.archive_receipt_error)
        }
    }

    private fun moveToOutstand(fine: FineData) {
        val fineId = fine.fine_id ?: return
        lifecycleScope.launch {
            val ok = withContext(Dispatchers.IO) {
                try {
                    // Visibility "1" brings the fine back; FineFragment.fineToArchive sends "0"
                    // for the opposite move.
                    val moved = Services.shtrafyService.service.fineUpdateVisibility(
                        BaseApplicationContext.userData.access_token, fineId, "1"
                    ).execute().body()?.let { it.error == null } ?: false
                    // The local copy is removed and the fines of its reqs are updated only after
                    // the backend accepts; a reqs id that ReqsData.get does not find gives an
                    // empty list.
                    if (moved) {
                        FineData.delete(fineId)
                        fine.reqs_id?.let { FineData.updateFinesWithHandleException(listOfNotNull(org.brirodor.finesNotCommercial.data.database.entities.ReqsData.get(it))) }
                    }
                    moved
                } catch (e: Exception) {
                    false
                }
            }
            if (ok) {
                Helper.showToast(org.brirodor.finesNotCommercial.R.string.fine_sent_to_outstand)
                // Reloading from key 0 drops the returned fine from this list.
                reload()
            } else {
                Helper.showToast(org.brirodor.finesNotCommercial.R.string.unknown_error)
            }
        }
    }

    companion object {
        private const val ARG_REQSES = "ARG_REQSES"

        /**
         * putStringArrayList needs an ArrayList, so the list is copied into one.
         */
        fun newInstance(reqses: List<String>) = ArchiveFinesListFragment().apply {
            arguments = Bundle().apply { putStringArrayList(ARG_REQSES, ArrayList(reqses)) }
        }
    }
}
