/*
 * Pages archived fines for several requisites by merging each requisite's stored fines into one
 * sorted list and slicing it by page index. The constructor records how many full pages each
 * requisite already has stored. Every load after the first fetches one more server page for
 * requisites seen on the previous page, saves it, and then rebuilds the merged list. The instance
 * keeps state between loads: the requisites to fetch next, the ones with no more fines, and a page
 * counter for each requisite.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.archive.adapter

import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.extention.toFine
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Constants
import org.brirodor.finesNotCommercial.utils.Helper

class ArchivePagingSource(
    val reqses: List<String>
) : PagingSource<Int, FineData>() {

    companion object {
        private const val pageSize = Constants.ARCHIVED_PAGE_SIZE
    }

    private val reqsesForNextPage = ArrayList<String>()
    private val noMoreFinesForReqs = ArrayList<String>()
    private val reqsPages = LinkedHashMap<String, Int>()

    init {
        reqses.forEach {
            // Integer division counts only full pages. For example, 25 stored fines with a page
            // size of 10 gives 2.
            reqsPages[it] = FineData.getArchived(it).size / pageSize
        }
    }

    /**
     * Takes the closest page's prevKey plus one, or otherwise its nextKey minus one. load always
     * returns a null prevKey, so in practice the nextKey branch decides.
     */
    override fun getRefreshKey(state: PagingState<Int, FineData>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            if (anchorPage?.prevKey != null && anchorPage.prevKey != null) {
                return anchorPage.prevKey!! + 1
            } else {
                if (anchorPage == null) return@let null
                if (anchorPage.nextKey == null) return@let null
                return anchorPage.nextKey!! - 1
            }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FineData> {
        return try {
            val currentPage = params.key ?: 0

            // Fetch the next archived page from the server for requisites whose cached fines are exhausted
            if (currentPage != 0) {
                reqsesForNextPage.forEach { reqs ->
                    val list = FineData.getArchived(reqs)
                    val page = reqsPages[reqs] ?: 0
                    // Fetches only when the requested page has reached this requisite's counter
                    // and its stored fines do not go past one page beyond it. For example, with a
                    // counter of 2 and a size of 10, it fetches when currentPage is at least 2 and
                    // at most 30 fines are stored.
                    if (((currentPage >= page) && (list.size <= (page * pageSize) + pageSize))) {
                        when (val response = Services.shtrafyService.getArchivedFines(
                                reqs,
                                page * pageSize,
                                pageSize
                            ).data) {
                            null -> {}
                            else -> {
                                val newList = response.fines?.map { it.toFine(reqs) }
                                // Skips to the next requisite without advancing its counter.
                                if (newList == null) return@forEach
                                if (newList.size < pageSize) {
                                    noMoreFinesForReqs.add(reqs)
                                }
                                // The counter advances even when the fetched page was short.
                                reqsPages[reqs] = reqsPages[reqs]?.plus(1) ?: 0
                                // join waits for the insert so the list rebuilt below already
                                // contains the new fines.
                                BaseApplicationContext.app.userCoroutineScope.launch(Dispatchers.IO) {
                                    FineData.addArchived(newList)
                                }.join()
                            }
                        }
                    }
                }
            }

            val list = ArrayList<FineData>().apply {
                reqses.forEach { reqs ->
                    val list = FineData.getArchived(reqs)
                    // A requisite with less than one page stored is marked exhausted and is not
                    // fetched again.
                    if (list.size < pageSize) {
                        noMoreFinesForReqs.add(reqs)
                    }
                    addAll(list)
                }
            }.let(Helper::sortFines)

            // For example, with 25 fines and a size of 10, page 1 takes indices 10 to 20, page 2
            // takes 20 to 25, and page 3 is empty.
            val data = when {
                (list.size > ((currentPage * pageSize) + pageSize)) -> list.subList(
                    fromIndex = (currentPage * pageSize),
                    toIndex = (currentPage * pageSize) + pageSize
                )
                (list.size > ((currentPage * pageSize))) -> list.subList(
                    fromIndex = (currentPage * pageSize),
                    toIndex = list.size
                )
                else -> emptyList()
            }.also {
                // Only requisites that appear on this page, and are not exhausted, become
                // candidates for the next fetch.
                reqsesForNextPage.clear()
                it.forEach { fine ->
                    val reqs = fine.reqs_id
                    if (reqs != null && !noMoreFinesForReqs.contains(reqs) && !reqsesForNextPage.contains(reqs)) {
                        reqsesForNextPage.add(reqs)
                    }
                }
            }

            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = if (data.size >= pageSize && (reqsesForNextPage.isNotEmpty() || list.size > (currentPage * pageSize) + pageSize)) {
                    currentPage + 1
                } else {
                    null
                }
            )
        } catch (e: Exception) {
            // Any exception, including a failed network call, becomes an error result instead of
            // propagating.
            LoadResult.Error(e)
        }
    }

}
