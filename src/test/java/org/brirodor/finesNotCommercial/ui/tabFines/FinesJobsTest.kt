package org.brirodor.finesNotCommercial.ui.tabFines

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.ui.other.swiperefresh.EasyPullLayout
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.UserData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.Reqs
import org.brirodor.finesNotCommercial.extention.toFine
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.map.MapFragment
import org.brirodor.finesNotCommercial.ui.photos.PhotosFragment
import org.brirodor.finesNotCommercial.ui.tabFines.archive.ArchiveFinesListFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.OneFineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineActionSheetDialogFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fines.FinesFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Runs the main looper, its clock kept with real time, until [value] gives something, for at most 20 s. */
internal fun <T> waitFor(value: () -> T?): T {
    repeat(400) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        value()?.let { return it }
        Thread.sleep(50)
    }
    error("nothing came within 20 s")
}

/** The resumed fragment of [type] anywhere in the screens of [fm]. */
internal fun <T : Fragment> FragmentManager.shown(type: Class<T>): T? =
    fragments.firstNotNullOfOrNull { f -> if (f.isResumed && type.isInstance(f)) type.cast(f) else f.childFragmentManager.shown(type) }

/**
 * A signed-in user with the document [add] adds (by default the car that the stand-in's seed gives
 * fine 9001 by its number and 9002 by its STS), on the FINES tab.
 */
internal fun finesTab(add: () -> Reqs = { Services.shtrafyService.addNewAuto("А123ВС", "77", "7701123456", "Car").data!! }): MainActivity {
    BaseApplicationContext.userData = UserData(Services.shtrafyService.authorize().data)
    ReqsData.add(add())
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .putExtra(MainActivity.KEY_SHOW_FRAGMENT, MainActivity.VALUE_SHOW_FINES)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/** Pulls the fines page to refresh and waits for the car's two fines and their pay button. */
internal fun MainActivity.refreshedFines(): FinesFragment {
    val page = waitFor { supportFragmentManager.shown(FinesFragment::class.java) }
    pullToRefresh(page)
    waitFor { page.view?.findViewById<TextView>(R.id.tvBasePayTitle)?.takeIf { it.text.isNotEmpty() && FineData.getAllOutstanding().size == 2 } }
    return page
}

/** The row of the fine of [sum] in [page]'s list, once shown. */
private fun fineRow(page: FinesFragment, sum: Float): View {
    val list = page.requireView().findViewById<RecyclerView>(R.id.list)!!
    return waitFor { list.children.firstOrNull { it.findViewById<TextView>(R.id.sumFinalText)?.text?.toString() == Helper.sumText(sum) } }
}

/** Touches the fine of [sum] in [page]'s list and waits for its details. */
private fun MainActivity.openFine(page: FinesFragment, sum: Float): FineFragment {
    fineRow(page, sum).findViewById<View>(R.id.cardView)!!.touch()
    return waitFor { supportFragmentManager.shown(FineFragment::class.java) }
}

/** The action sheet of the fine of [sum], opened by its details' archive button. */
private fun MainActivity.fineActionSheet(sum: Float): FineActionSheetDialogFragment {
    val details = openFine(refreshedFines(), sum)
    details.requireView().findViewById<View>(R.id.archiveButton)!!.touch()
    return waitFor { (details.childFragmentManager.findFragmentByTag("fineActionSheet") as? FineActionSheetDialogFragment)?.takeIf { it.dialog?.isShowing == true } }
}

/** Pulls [page]'s list down from its top, once the page has set up its list and pull. */
private fun pullToRefresh(page: FinesFragment) =
    pull(waitFor { page.view?.takeIf { it.findViewById<RecyclerView>(R.id.list)?.adapter != null } }.findViewById(R.id.swiperefresh)!!)

/**
 * Drags a finger [dp] down [pull] from near its top (by default past the pull layout's trigger distance of 80 dp), through
 * its window, once the pagers above it have scrolled as the display's next frame scrolls them (a page slides in as it is drawn).
 */
private fun pull(pull: View, dp: Float = 90f) {
    assertTrue("not shown: $pull", pull.isShown && pull.height > 0)
    val at = waitFor {
        generateSequence(pull.parent) { it.parent }.filterIsInstance<View>().forEach { it.computeScroll() }
        IntArray(2).also { pull.getLocationInWindow(it) }.takeIf { it[0] >= 0 && it[0] + pull.width <= pull.rootView.width }
    }
    val start = SystemClock.uptimeMillis()
    val step = pull.resources.displayMetrics.density * dp / 3
    listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
        val event = MotionEvent.obtain(start, start + 20L * i, action, at[0] + pull.width / 2f, at[1] + 10 + step * minOf(i, 3), 0)
        pull.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
class FinesJobsTest {
    @get:Rule
    val backend = BackendStandIn()

    @Test
    fun theCarsFinesAreListedWithTheirTotalAndAFinesDetailsOpenWithItsPhotoAndMap() {
        val activity = finesTab()
        val page = activity.refreshedFines()
        // 9001 costs its discounted 250 while the discount lasts, 9002 its full 1500.
        assertEquals(Helper.sumText(1750f), page.requireView().findViewById<TextView>(R.id.tvBasePayTitle)!!.text.toString())

        val details = activity.openFine(page, 1500f)
        assertEquals(Helper.sumText(1500f), details.requireView().findViewById<TextView>(R.id.priceText)!!.text.toString())

        // 9002 has a photo and a place on the map; both open from its details.
        details.requireView().findViewById<View>(R.id.viewPhotos)!!.touch()
        waitFor { activity.supportFragmentManager.shown(PhotosFragment::class.java) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.supportFragmentManager.shown(FineFragment::class.java)?.view }.findViewById<View>(R.id.mapLayout)!!.touch()
        val map = waitFor { activity.supportFragmentManager.shown(MapFragment::class.java) }.requireView()
        assertEquals("Москва, Тверская ул., 1", map.findViewById<TextView>(R.id.placeText)!!.text.toString())
        assertEquals(View.VISIBLE, map.findViewById<View>(R.id.map)!!.visibility)
    }

    // Real font metrics: the action sheet sizes its icon by its text's line height.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aFineHiddenFromItsDetailsLeavesTheListForTheArchive() {
        val activity = finesTab()
        val sheet = activity.fineActionSheet(1500f)
        sheet.binding.rbFinePayed.touch()
        sheet.binding.btnMoveToPayed.touch()
        // Back on the tab, its archive page lists the hidden fine.
        val tab = waitFor { activity.supportFragmentManager.takeIf { it.shown(FineFragment::class.java) == null }?.shown(TabFinesFragment::class.java) }
        tab.requireView().findViewById<View>(R.id.btnArchived)!!.touch()
        val archivePage = waitFor { activity.supportFragmentManager.shown(ArchiveFinesListFragment::class.java) }
        val archive = waitFor { archivePage.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount == 1 } }
        assertEquals(Helper.sumText(1500f), archive.getChildAt(0).findViewById<TextView>(R.id.priceText)!!.text.toString())
        assertEquals(listOf("9001"), FineData.getAllOutstanding().map { it.fine_id })
        val reqsId = ReqsData.all.single().reqsId!!
        assertEquals(listOf("9002"), Services.shtrafyService.getArchivedFines(reqsId, 0, 10).data!!.fines!!.map { it.fine_id })
        // 9001 is hidden from another device and its archived copy is cached, as the archive's next page stores it: a
        // pull reloads the archive with it (the read may end before the pull returns, so its spinner is only seen
        // gone), with no word of a fine sent back.
        Services.shtrafyService.service.fineUpdateVisibility(BaseApplicationContext.userData.access_token, "9001", "0").execute()
        FineData.addArchived(Services.shtrafyService.getArchivedFines(reqsId, 0, 10).data!!.fines!!.filter { it.fine_id == "9001" }.map { it.toFine(reqsId) })
        // A short drag, well short of the trigger distance, is no pull: no spinner, and the list is not reloaded.
        val spinner = archivePage.requireView().findViewById<View>(R.id.topView)!!
        pull(archivePage.requireView().findViewById(R.id.swiperefresh)!!, 30f)
        assertEquals(View.GONE, spinner.visibility)
        assertEquals(1, archive.adapter!!.itemCount)
        pull(archivePage.requireView().findViewById(R.id.swiperefresh)!!)
        waitFor { archive.takeIf { spinner.visibility == View.GONE && it.childCount == 2 } }
        assertFalse(ShadowToast.showedToast(activity.getString(R.string.fine_sent_to_outstand)))
    }

    // Real font metrics, as above.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun aFineThatIsNotMineIsDeletedFromItsDetailsAndNotArchived() {
        val activity = finesTab()
        val sheet = activity.fineActionSheet(1500f)
        sheet.binding.rbFineNotMine.touch()
        sheet.binding.btnDeleteFine.touch()
        waitFor { activity.supportFragmentManager.takeIf { it.shown(FineFragment::class.java) == null }?.shown(TabFinesFragment::class.java) }
        assertEquals(listOf("9001"), FineData.getAllOutstanding().map { it.fine_id })
        assertEquals(listOf<String?>(), Services.shtrafyService.getArchivedFines(ReqsData.all.single().reqsId!!, 0, 10).data!!.fines!!.map { it.fine_id })
    }

    @Test
    fun pullingTheListDownReloadsItsFines() {
        val activity = finesTab()
        val page = activity.refreshedFines()
        // A first pull ends with its reload, so the list can be pulled again.
        val pull = page.requireView().findViewById<EasyPullLayout>(R.id.swiperefresh)!!
        pullToRefresh(page)
        waitFor { pull.takeIf { !it.isRefreshing } }
        // 9002 leaves the outstanding fines on the backend (hidden from another device): a reload shows it.
        Services.shtrafyService.service.fineUpdateVisibility(BaseApplicationContext.userData.access_token, "9002", "0").execute()
        pullToRefresh(page)
        // The page now shows the one fine left on its own.
        waitFor { activity.supportFragmentManager.shown(OneFineFragment::class.java) }
        assertEquals(listOf("9001"), FineData.getAllOutstanding().map { it.fine_id })
    }

    @Test
    fun aFineOpenedWhileTheListRefreshesGoesBackToTheList() {
        // A licence with one fine (its page, next to "all", shows that fine alone) and the car with two.
        val activity = finesTab {
            ReqsData.add(Services.shtrafyService.addNewDriver("7700123456", "Я").data!!)
            Services.shtrafyService.addNewAuto("А123ВС", "77", "7701123456", "Car").data!!
        }
        val page = waitFor { activity.supportFragmentManager.shown(FinesFragment::class.java) }
        pullToRefresh(page)
        waitFor { activity.supportFragmentManager.shown(OneFineFragment::class.java) }
        val list = page.requireView().findViewById<RecyclerView>(R.id.list)!!
        val row = waitFor { list.children.firstOrNull { it.findViewById<View>(R.id.cardView) != null } }
        // The fine is opened as the pulled list refreshes; the refresh ends while its details show.
        pullToRefresh(page)
        row.findViewById<View>(R.id.cardView)!!.touch()
        waitFor { activity.supportFragmentManager.shown(FineFragment::class.java) }
        waitFor { ReqsData.all.takeIf { !BaseApplicationContext.requestManager.hasRequests("REQUEST_USER_REQS") } }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { activity.supportFragmentManager.shown(FinesFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount > 0 } }
        assertEquals(3, FineData.getAllOutstanding().size)
    }

    @Test
    fun aLicenceWithoutFinesShowsTheEmptyState() {
        val activity = finesTab { Services.shtrafyService.addNewDriver("7700999999", "Я").data!! }
        val page = waitFor { activity.supportFragmentManager.shown(FinesFragment::class.java) }
        pullToRefresh(page)
        // Once the check has stored what it found (nothing), the page shows its empty state.
        waitFor { page.view?.findViewById<View>(R.id.empty)?.takeIf { it.isShown && !FineData.needReloadFines() } }
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.payButton)!!.visibility)
    }
}
