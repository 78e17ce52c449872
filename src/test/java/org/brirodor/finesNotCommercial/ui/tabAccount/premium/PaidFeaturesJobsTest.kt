/*
 * Checks under Robolectric that each paid feature shows its unpaid state and stays unpaid after a
 * purchase attempt. The whole class shares one BackendStandIn: it is started before the first
 * test, settled after each test and stopped after the last. Each test opens its screen with
 * finesTab or Robolectric.buildActivity and reaches the offer with touches. waitFor and shown poll
 * the main looper until the screen appears. It then taps pay and asserts through premiumManager,
 * BillingController or the still-open dialog that nothing changed. Remote-config switches are
 * written to preferences before the activity is built.
 */
package org.brirodor.finesNotCommercial.ui.tabAccount.premium

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.content.pm.ServiceInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.ui.billing.BillingController
import org.brirodor.finesNotCommercial.ui.billing.ExtNotificationsDialogFragment
import org.brirodor.finesNotCommercial.ui.shareScreenshot.ShareScreenshotFragment
import org.brirodor.finesNotCommercial.ui.subscriptions.SubscriptionsBanner
import org.brirodor.finesNotCommercial.ui.subscriptions.SubscriptionsPromoActivity
import org.brirodor.finesNotCommercial.ui.tabFines.archive.ArchiveFinesListFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineActionSheetDialogFragment
import org.brirodor.finesNotCommercial.ui.tabFines.fines.fine.FineFragment
import org.brirodor.finesNotCommercial.ui.tabFines.finesTab
import org.brirodor.finesNotCommercial.ui.tabFines.refreshedFines
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The paid features as the app offers them with Play billing holding no purchase: each screen shows
 * the unpaid state, and a purchase attempt (which can't complete without Play) turns nothing on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaidFeaturesJobsTest {
    companion object {
        private val backend = BackendStandIn()

        @BeforeClass @JvmStatic
        fun startBackend() = backend.before()

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }

    /**
     * Runs after every test, while the backend itself stays up until stopBackend.
     */
    @After
    fun settle() = backend.settle()

    /**
     * A getter, so each read fetches the application context anew.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * A getter rather than a stored value, so each check reads the manager from the current
     * BaseApplicationContext.app.
     */
    private val premium get() = BaseApplicationContext.app.premiumManager

    @Test
    fun profilePremiumOpensTheOfferAndPayingLeavesItUnpaid() {
        // Play's billing service is installed (the profile offers premium only then); it holds no purchase.
        val billing = Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending")
        // Registering this resolve entry makes package-manager queries for the bind intent return
        // a service, so the profile sees billing as available.
        shadowOf(app.packageManager).addResolveInfoForIntent(billing, ResolveInfo().apply {
            serviceInfo = ServiceInfo().apply {
                packageName = "com.android.vending"; name = "InAppBillingService"; applicationInfo = ApplicationInfo().apply { packageName = "com.android.vending" }
            }
        })
        // finesTab signs in, adds the default car and opens MainActivity on the fines tab.
        val activity = finesTab()
        activity.findViewById<View>(R.id.navbar_profile)!!.touch()
        val profile = waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java) }
        // waitFor returns the button only once it is VISIBLE, so the touch never lands on a hidden
        // view.
        waitFor { profile.view?.findViewById<View>(R.id.btnPremium)?.takeIf { it.visibility == View.VISIBLE } }.touch()

        val offer = waitFor { activity.supportFragmentManager.shown(PremiumInfoWithCodesFragment::class.java) }
        // The subscription block is checked again after paying, and the same value shows the tap
        // did not switch the offer to its paid state.
        assertEquals(View.VISIBLE, offer.binding.subs.visibility)
        offer.binding.viewPrive1Value.btnPay.touch()
        // Runs everything the tap posted to the main looper before the state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(premium.hasPremium())
        assertEquals(View.VISIBLE, offer.binding.subs.visibility)
    }

    @Test
    fun finesOfferExtendedNotificationsAndSubscribingLeavesThemBase() {
        // The remote config's switch that turns the paid notifications on.
        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_PAY_NOTIFICATIONS", true)
        val activity = finesTab()
        activity.refreshedFines()
        // isShown is true only if the view and all its ancestors are visible, so this waits for
        // the whole block to be on screen.
        val help = waitFor { activity.findViewById<View>(R.id.ivExtNotificationsHelp)?.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.ext_notifications_base_title), activity.findViewById<TextView>(R.id.tvExtNotificationsTitle)!!.text.toString())
        help.touch()

        // Yields the fragment's Dialog, found through the tag "message", so its views can be
        // looked up directly.
        val offer = waitFor { (activity.supportFragmentManager.findFragmentByTag("message") as? ExtNotificationsDialogFragment)?.dialog }
        // The resource holds markup. Rendering it through the same Helper.fromHtml lets the plain
        // text be compared.
        val header = Helper.fromHtml(app.getString(R.string.ext_notifications_subs_none_header)).toString()
        assertEquals(header, offer.findViewById<TextView>(R.id.tvHeader)!!.text.toString())
        offer.findViewById<View>(R.id.btnPaidNotificationsExtendSubscribe)!!.touch()
        // Drains the looper so any result of the subscribe tap is applied before the three checks
        // below.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(BaseApplicationContext.extendNotificationSubscription)
        assertTrue(BillingController.needSubscription())
        assertTrue(offer.isShowing)
    }

    @Test
    fun aFinesPhotosStayLockedInItsDetailsAndInTheArchive() {
        val activity = finesTab()
        val list = activity.refreshedFines().requireView().findViewById<RecyclerView>(R.id.list)!!
        // The row is matched by its displayed sum, formatted by Helper.sumText exactly as the list
        // formats it, so 1500 matches regardless of locale formatting.
        waitFor { list.children.firstOrNull { it.findViewById<TextView>(R.id.sumFinalText)?.text?.toString() == Helper.sumText(1500f) } }
            .findViewById<View>(R.id.cardView)!!.touch()
        val details = waitFor { activity.supportFragmentManager.shown(FineFragment::class.java) }
        val lock = details.requireView().findViewById<View>(R.id.viewPhotosLockerDesc)!!
        assertEquals(View.VISIBLE, lock.visibility)
        assertEquals(app.getString(R.string.premium_fine_photos_lock), lock.findViewById<TextView>(R.id.tvPremiumPhotosLock)!!.text.toString())

        // The details' action sheet hides the fine; the archive lists it locked.
        details.requireView().findViewById<View>(R.id.archiveButton)!!.touch()
        // The sheet lives in the details' child fragment manager. The wait ends only once its
        // dialog is showing.
        val sheet = waitFor { (details.childFragmentManager.findFragmentByTag("fineActionSheet") as? FineActionSheetDialogFragment)?.takeIf { it.dialog?.isShowing == true } }
        sheet.binding.rbFinePayed.touch()
        sheet.binding.btnMoveToPayed.touch()
        // btnArchived is touched only after FineFragment is no longer resumed, that is, once the
        // details have closed.
        waitFor { activity.findViewById<View>(R.id.btnArchived)?.takeIf { activity.supportFragmentManager.shown(FineFragment::class.java) == null } }.touch()
        waitFor { activity.supportFragmentManager.shown(ArchiveFinesListFragment::class.java) }
        waitFor { activity.findViewById<View>(R.id.viewArchivePremium)?.takeIf { it.isShown } }
    }

    @Test
    fun promoBannerOpensThePromoWhosePaymentEndsInItsError() {
        // A bare AppCompatActivity, fully set up, hosts the banner as its content view.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SubscriptionsBanner(host).also { host.setContentView(it) }.findViewById<View>(R.id.buttonMore)!!.touch()
        // Robolectric records started activities without launching them. The intent the banner
        // started is taken from the host's shadow to build the promo.
        val promo = Robolectric.buildActivity(SubscriptionsPromoActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        promo.findViewById<View>(R.id.buttonPay)!!.touch()

        // The error dialog fragment is found by tag, and the wait returns its Dialog once it
        // exists.
        val error = waitFor { (promo.supportFragmentManager.findFragmentByTag("SubscriptionsErrorDialog") as? DialogFragment)?.dialog }
        assertEquals(app.getString(R.string.subscriptions_promo_default_error), error.findViewById<TextView>(R.id.text)!!.text.toString())
        assertFalse(premium.hasPremium())
    }

    @Test
    fun aScreenshotOfThePromoOffersToShareIt() {
        // The remote config's switch for the share offer.
        BaseApplicationContext.preferences.setSaveBooleanField("ANDROID_NEED_SHOW_SHARE_SCREENSHOT", true)
        // launchBanner supplies the intent the promo would get from the banner.
        val promo = Robolectric.buildActivity(SubscriptionsPromoActivity::class.java, SubscriptionsPromoActivity.launchBanner(app)).setup().get()
        // Calls the screen-capture callback directly with a path under the cache dir.
        promo.onScreenCaptured(File(app.cacheDir, "screenshot.png").path)

        val share = waitFor { promo.supportFragmentManager.shown(ShareScreenshotFragment::class.java) }
        share.binding.btnOther.touch()
        // The share screen's "other" button starts a chooser, which the promo's shadow records as
        // its next started activity.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(promo).nextStartedActivity.action)
    }
}
