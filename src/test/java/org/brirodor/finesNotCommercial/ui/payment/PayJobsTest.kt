package org.brirodor.finesNotCommercial.ui.payment

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.descendants
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import java.net.HttpURLConnection
import java.net.URL
import org.brirodor.finesNotCommercial.PHONE
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.CardData
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.BackendStandIn
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.touch
import org.brirodor.finesNotCommercial.ui.MainActivity
import org.brirodor.finesNotCommercial.ui.autopay.AutopayFragment
import org.brirodor.finesNotCommercial.ui.autopay.AutopaySettingsFragment
import org.brirodor.finesNotCommercial.ui.cards.CardsFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.MessageWithTitleDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.RateDialogFragment
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment
import org.brirodor.finesNotCommercial.ui.fragments.CardInfoFragment
import org.brirodor.finesNotCommercial.ui.payment.autopay.PayCompleteAutopayFragment
import org.brirodor.finesNotCommercial.ui.payment.checkout.PayFragment
import org.brirodor.finesNotCommercial.ui.payment.complete.PayCompleteFragment
import org.brirodor.finesNotCommercial.ui.payment.inputCard.PayWebFragment
import org.brirodor.finesNotCommercial.ui.tabFines.finesTab
import org.brirodor.finesNotCommercial.ui.tabFines.refreshedFines
import org.brirodor.finesNotCommercial.ui.tabFines.shown
import org.brirodor.finesNotCommercial.ui.tabFines.waitFor
import org.brirodor.finesNotCommercial.ui.tabProfile.TabProfileFragment
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper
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

/**
 * Paying the fines of the FINES tab by card, through checkout, the card form page and what follows
 * it: the completion screen, a declined card's error, the cards kept and autopay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = PHONE)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PayJobsTest {
    @get:Rule
    val backend = BackendStandIn()

    private val card = "card_number=4111111111111111&exp=12%2F30&cvc=123"

    /** The completion screen's panels under its rows that show. */
    private fun View.panelsShown() = listOf(R.id.autopayLayout, R.id.backToOutstandLayout, R.id.pushEnableLayout, R.id.rateAppLayout,
        R.id.shareAppLayout, R.id.viewRequestPhone, R.id.viewTaxes).filter { findViewById<View>(it)!!.isShown }

    /** The FINES tab's pay button opens checkout, whose list ends with the pay button: scrolled to, as a user swipes. */
    private fun MainActivity.checkout(): View {
        BaseApplicationContext.lastEmail = "user@example.org"
        refreshedFines().requireView().findViewById<View>(R.id.btnBasePay)!!.touch()
        return waitFor {
            supportFragmentManager.shown(PayFragment::class.java)?.view?.takeIf { v ->
                v.findViewById<RecyclerView>(R.id.finesList)!!.let { it.smoothScrollToPosition(it.adapter!!.itemCount - 1) }
                v.findViewById<View>(R.id.payButton)?.isShown == true
            }
        }
    }

    /** The input layout shown under this view that carries the hint word [hint], as a user tells the fields apart. */
    private fun View.labelled(hint: Int): TextInputLayout = (this as ViewGroup).descendants.filterIsInstance<TextInputLayout>()
        .single { it.isShown && it.hint?.toString() == context.getString(hint) }

    /** Checkout paid with the payer's name given: the card form page's WebView. */
    private fun MainActivity.cardForm(checkout: View): WebView {
        type(checkout.labelled(R.string.payment_fio).editText!!, "Иванов Иван")
        checkout.findViewById<View>(R.id.payButton)!!.touch()
        return waitFor { supportFragmentManager.shown(PayWebFragment::class.java)?.view?.findViewById<WebView>(R.id.fullWebView) }
    }

    /** Types [text] into [field] as a user does, focusing it first (Robolectric's activity reports as its focus what its shadow is told). */
    private fun MainActivity.type(field: EditText, text: String) {
        field.touch()
        field.requestFocus()
        shadowOf(this).setCurrentFocus(field)
        field.setText(text)
    }

    /** Posts the page's card form as the page would; the address the page ends at. */
    private fun WebView.post(fields: String): String = (URL(waitFor { shadowOf(this).lastLoadedUrl }).openConnection() as HttpURLConnection).run {
        doOutput = true
        outputStream.write(fields.toByteArray())
        assertEquals(200, responseCode)
        url.toString()
    }


    @Test
    fun theListsFinesArePaidByCardAndLeaveTheList() {
        val activity = finesTab()
        val checkout = activity.checkout()
        assertEquals(Helper.sumText(1750f), checkout.findViewById<TextView>(R.id.totalCostText)!!.text.toString())
        // Google Pay shows only once the wallet answers ready, which this device's never does.
        assertFalse(checkout.findViewById<View>(R.id.androidPayButton)!!.isShown)
        // Checkout's own check refuses an empty name: the error shows on the field labelled as the name (the name
        // that an earlier payment left, which the field is given again, is cleared first).
        activity.type(checkout.labelled(R.string.payment_fio).editText!!, "")
        checkout.findViewById<View>(R.id.payButton)!!.touch()
        waitFor { checkout.labelled(R.string.payment_fio).error }
        activity.cardForm(checkout).post(card)

        val complete = waitFor { activity.supportFragmentManager.shown(PayCompleteFragment::class.java) }.requireView()
        assertTrue(FineData.getAllOutstanding().isEmpty())
        // No fine left and no autopay: the push offer shows alone; turned on, the rating takes its place alone, its
        // stars inside the window and its form not yet shown; closed, no panel is left (sharing was never offered).
        assertEquals(listOf(R.id.pushEnableLayout), complete.panelsShown())
        complete.findViewById<View>(R.id.btnPushEnable)!!.touch()
        waitFor { complete.takeIf { it.panelsShown() == listOf(R.id.rateAppLayout) } }
        val stars = complete.findViewById<RatingBar>(R.id.ratingBar)!!
        assertTrue(IntArray(2).also(stars::getLocationInWindow)[0] + stars.width <= stars.rootView.width)
        assertFalse(complete.findViewById<View>(R.id.layoutRateEmail)!!.isShown || complete.findViewById<View>(R.id.btnRateAppSend)!!.isShown)
        complete.findViewById<View>(R.id.btnRateClose)!!.touch()
        assertEquals(emptyList<Int>(), complete.panelsShown())
    }

    @Test
    fun theFormPageLeftWhenTheAppDiedIsNotOpenedForTheNextOrder() {
        val first = finesTab()
        val left = first.cardForm(first.checkout())
        val leftForm = waitFor { shadowOf(left).lastLoadedUrl }
        // The user had reached the payment host's page when the app died; started again, the fines are paid anew.
        shadowOf(left).webViewClient.onPageFinished(left, "https://pfront.a-3.ru/pay/step1")
        val again = Robolectric.buildActivity(MainActivity::class.java, first.intent).setup().get()
        val form = waitFor { shadowOf(again.cardForm(again.checkout())).lastLoadedUrl }
        assertTrue("$leftForm, then $form", form.contains("/payform/") && form != leftForm)
    }

    @Test
    fun decliningThePushOfferLeadsToTheRating() {
        val activity = finesTab()
        activity.cardForm(activity.checkout()).post(card)
        val complete = waitFor { activity.supportFragmentManager.shown(PayCompleteFragment::class.java) }.requireView()
        complete.findViewById<View>(R.id.btnPushNotEnable)!!.touch()
        waitFor { complete.takeIf { it.panelsShown() == listOf(R.id.rateAppLayout) } }
    }

    @Test
    fun theEmailTypedLastIsKeptWhenPayIsTappedFromItsField() {
        val activity = finesTab()
        val checkout = activity.checkout()
        val email = checkout.labelled(R.string.email).editText!!
        // Pay tapped from the emptied email field is refused.
        activity.type(email, "")
        checkout.findViewById<View>(R.id.payButton)!!.touch()
        waitFor { checkout.labelled(R.string.email).error }
        // The name typed, then the email typed last, and Pay tapped with its field still focused.
        activity.type(checkout.labelled(R.string.payment_fio).editText!!, "Иванов Иван")
        activity.type(email, "new@example.org")
        checkout.findViewById<View>(R.id.payButton)!!.touch()
        waitFor { activity.supportFragmentManager.shown(PayWebFragment::class.java)?.view?.findViewById<WebView>(R.id.fullWebView) }.post(card)
        waitFor { activity.supportFragmentManager.shown(PayCompleteFragment::class.java) }
        assertEquals("new@example.org", BaseApplicationContext.lastEmail)
    }

    @Test
    fun checkoutsReceiptDialogOpensAndCloses() {
        val activity = finesTab()
        activity.checkout().findViewById<View>(R.id.btnCheckoutReceipt)!!.touch()
        val dialog = waitFor { activity.supportFragmentManager.shown(CheckoutReceiptDialogFragment::class.java)?.dialog?.takeIf { it.isShowing } }
        dialog.findViewById<View>(R.id.button_close)!!.touch()
        waitFor { dialog.takeIf { !it.isShowing } }
    }

    @Test
    fun aReceiptRequestedOnTheCompletionScreenLeadsToTheRateDialog() {
        val activity = finesTab()
        activity.cardForm(activity.checkout()).post(card)
        val complete = waitFor { activity.supportFragmentManager.shown(PayCompleteFragment::class.java) }
        complete.requireView().findViewById<View>(R.id.getReceiptButton)!!.touch()
        waitFor { activity.supportFragmentManager.shown(MessageDialogFragment::class.java) }.binding.buttonClose.touch()
        val rate = waitFor { activity.supportFragmentManager.shown(RateDialogFragment::class.java)?.dialog?.takeIf { it.isShowing } }
        assertEquals(View.VISIBLE, rate.findViewById<RatingBar>(R.id.ratingBar)!!.visibility)
    }

    @Test
    fun aDeclinedCardShowsThePaymentErrorAndTheFinesStayOutstanding() {
        val activity = finesTab()
        val web = activity.cardForm(activity.checkout())
        // A number failing its check digit: the page goes on to its fail page, which the WebView reports.
        val end = web.post("card_number=4111111111111112&exp=12%2F30&cvc=123")
        shadowOf(web).webViewClient.onPageStarted(web, end, null)

        val error = waitFor { activity.supportFragmentManager.shown(MessageWithTitleDialogFragment::class.java) }
        error.binding.buttonClose.touch()
        // Back at checkout, which makes its order anew from the fines still unpaid.
        waitFor { activity.supportFragmentManager.shown(PayFragment::class.java) }
        assertEquals(2, FineData.getAllOutstanding().size)
    }

    @Test
    fun aCardKeptAtPaymentIsListedInTheProfileAndDeleted() {
        val activity = finesTab()
        activity.cardForm(activity.checkout()).post("$card&save_card=1")
        waitFor { activity.supportFragmentManager.shown(PayCompleteAutopayFragment::class.java) }

        // Back to the tabs, as the user presses back.
        waitFor { activity.findViewById<View>(R.id.navbar_profile)?.takeIf { it.isShown } ?: null.also { activity.onBackPressedDispatcher.onBackPressed() } }.touch()
        waitFor { activity.supportFragmentManager.shown(TabProfileFragment::class.java)?.view?.findViewById<View>(R.id.btnCards)?.takeIf { it.isShown } }.touch()
        val list = waitFor { activity.supportFragmentManager.shown(CardsFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.childCount > 0 } }
        assertEquals(1, list.adapter!!.itemCount)
        // The row shows the card's number.
        assertEquals(BaseApplicationContext.app.getString(R.string.card_name_format, CardData.getAll().single().formatedCardNumber),
            list.getChildAt(0).findViewById<TextView>(R.id.name)!!.text.toString())
        list.getChildAt(0).touch()

        val info = waitFor { activity.supportFragmentManager.shown(CardInfoFragment::class.java) }
        info.requireView().findViewById<View>(R.id.button_delete)!!.touch()
        waitFor { activity.supportFragmentManager.shown(TwoButtonDialogFragment::class.java) }.dialog!!.findViewById<View>(R.id.btnPositive)!!.touch()
        // The list, left with no card, hands over to the fines.
        waitFor { CardData.getAll().takeIf { it.isEmpty() && activity.supportFragmentManager.backStackEntryCount == 0 } }
        assertEquals(0, Services.shtrafyService.cards.data!!.size)
    }

    @Test
    fun autopayIsTurnedOnWithTheCardKeptAtPayment() {
        val activity = finesTab()
        activity.cardForm(activity.checkout()).post("$card&save_card=1")
        waitFor { activity.supportFragmentManager.shown(PayCompleteAutopayFragment::class.java) }.binding.enableAutopay.touch()
        waitFor { activity.supportFragmentManager.shown(AutopayFragment::class.java) }.binding.goToPaymentButton.touch()

        val complete = waitFor { activity.supportFragmentManager.shown(PayCompleteFragment::class.java) }
        assertEquals(CardData.getAll().single().card_id, Services.shtrafyService.autopay.data!!.bank_card_id)
        assertEquals(listOf(R.id.autopayLayout), complete.requireView().panelsShown())
        // The car's row shows its icon and name, and the card row follows close below it, reached by scrolling.
        val dp = activity.resources.displayMetrics.density
        val rows = complete.requireView().findViewById<ViewGroup>(R.id.trackingReqsListView)!!
        val row = rows.children.single()
        assertTrue(row.findViewById<View>(R.id.reqsIcon)!!.height > 0 && row.findViewById<View>(R.id.reqsNameText)!!.width > 0 && row.height < 96 * dp)
        val card = complete.requireView().findViewById<View>(R.id.viewAutopayCard)!!
        card.touch()
        val (rowsAt, cardAt) = listOf(rows, card).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("the card row at $cardAt, the rows from $rowsAt", cardAt - rowsAt - rows.height < 48 * dp)
        // The completion screen leads to the autopay's settings, as the backend holds them.
        complete.requireView().findViewById<View>(R.id.autopaySettingsButton)!!.touch()
        val settings = waitFor { activity.supportFragmentManager.shown(AutopaySettingsFragment::class.java) }
        assertEquals("Иванов Иван", settings.binding.fio.text.toString())
    }
}
