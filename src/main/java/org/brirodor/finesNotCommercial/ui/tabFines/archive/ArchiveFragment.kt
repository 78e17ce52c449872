/*
 * Builds the archive's tabbed pager from the stored reqses: an "all" page for every reqs id, plus
 * one page per reqs when there are several. With no reqses, only the empty layout shows. An
 * analytics show event is sent whose label comes from the isAlone flag.
 */
package org.brirodor.finesNotCommercial.ui.tabFines.archive

import android.os.Bundle
import android.view.View
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.databinding.FragmentArchiveBinding
import org.brirodor.finesNotCommercial.ui.base.BaseFragment
import org.brirodor.finesNotCommercial.ui.taxes.TaxesPagerAdapter
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

/**
 * The archive: a page of archived fines for all documents, then one per document. [newInstance]'s
 * flag says the screen is opened on its own (from help) rather than as a page of the fines tab.
 */
class ArchiveFragment : BaseFragment<FragmentArchiveBinding>() {

    override fun initView() {
        val reqses = ReqsData.all
        // With no reqses, the tabs, divider and pager are hidden and no analytics event is sent.
        if (reqses.isEmpty()) {
            binding.emptyLayout.visibility = View.VISIBLE
            binding.tabs.visibility = View.GONE
            binding.dividerTabs.visibility = View.GONE
            binding.viewpager.visibility = View.GONE
            return
        }
        binding.emptyLayout.visibility = View.GONE
        val adapter = TaxesPagerAdapter(childFragmentManager)
        // Reqses without an id are left out of the "all" page.
        adapter.addFragment(
            ArchiveFinesListFragment.newInstance(reqses.mapNotNull { it.reqsId }),
            BaseApplicationContext.app.getString(R.string.all)
        )
        // A single reqs would repeat the "all" page, so per-reqs pages appear only from two reqses
        // up; three reqses give four pages.
        if (reqses.size > 1) reqses.forEach { reqs ->
            adapter.addFragment(ArchiveFinesListFragment.newInstance(listOfNotNull(reqs.reqsId)), reqs.name ?: "")
        }
        binding.viewpager.adapter = adapter
        // The tab titles come from the titles given to addFragment.
        binding.tabs.setupWithViewPager(binding.viewpager)
        BaseApplicationContext.app.analyticsService.send("archive", "show", if (requireArguments().getBoolean(ARG_ALONE)) "help" else "fines")
    }

    companion object {
        private const val ARG_ALONE = "ARG_ALONE"

        fun newInstance(isAlone: Boolean) = ArchiveFragment().apply {
            arguments = Bundle().apply { putBoolean(ARG_ALONE, isAlone) }
        }
    }
}
