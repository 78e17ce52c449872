package org.brirodor.finesNotCommercial.ui.tabFines

import android.os.Bundle
import org.brirodor.finesNotCommercial.databinding.FragmentAllFinesBinding
import org.brirodor.finesNotCommercial.ui.base.BaseTabFragment
import org.brirodor.finesNotCommercial.ui.tabFines.archive.ArchiveFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.ReqsListFragment
import org.brirodor.finesNotCommercial.ui.taxes.TaxesPagerAdapter

/**
 * The FINES tab: the outstanding fines of each document (page 0) and their archive (page 1),
 * switched by the two buttons of the action bar. The tab's arguments (reqs id, refresh, pay) go
 * on to the fines page.
 */
class TabFinesFragment : BaseTabFragment<FragmentAllFinesBinding>() {

    override fun initView() {
        val args = arguments
        val adapter = TaxesPagerAdapter(childFragmentManager)
        adapter.addFragment(
            ReqsListFragment.newInstance(
                args?.getString(PARAM_REQS_ID),
                args?.getBoolean(ReqsListFragment.PARAM_NEED_REFRESH) ?: false,
                args?.getBoolean(ReqsListFragment.PARAM_NEED_PAY) ?: false
            ), ""
        )
        adapter.addFragment(ArchiveFragment.newInstance(false), "")
        binding.viewpager.adapter = adapter
        binding.actionBarWithArchive.btnFines.setOnClickListener { showPage(0) }
        binding.actionBarWithArchive.btnArchived.setOnClickListener { showPage(1) }
        showPage(if (args?.getBoolean(PARAM_SHOW_ARCHIVE) == true) 1 else 0)
    }

    private fun showPage(index: Int) {
        binding.viewpager.currentItem = index
        binding.actionBarWithArchive.btnFines.isSelected = index == 0
        binding.actionBarWithArchive.btnArchived.isSelected = index == 1
    }

    companion object {
        /** The reqs to open: the splash hands a deep link's reqs id in under this name. */
        const val PARAM_REQS_ID = "VALUE_REQS_ID"
        const val PARAM_SHOW_ARCHIVE = "PARAM_SHOW_ARCHIVE"

        fun newInstance(root: Int, args: Bundle): TabFinesFragment = TabFinesFragment().apply {
            arguments = Bundle(args).apply { putInt(PARAM_NUMBER, root) }
        }
    }
}
