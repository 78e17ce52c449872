/*
 * Test screen where each button or handler raises one kind of push notification through
 * GcmIntentService's static generators. The autopay handlers pick the first archived or
 * outstanding fine, look up its requisites, raise the matching push with both ids, then delete the
 * fine and its requisites. The handlers share no state besides the AQuery helper.
 */
package org.brirodor.finesNotCommercial.ui.tests

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.gcm.GcmIntentService

class TestNotificationsActivity : Activity() {

    /**
     * AQuery wraps this activity to find views by id and attach click listeners; it is used only
     * after setContentView in onCreate.
     */
    internal var aq = AQuery(this)

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_notifications)

        // Buttons 1 to 13 each map to one push generator, and the lambdas pass nothing from the
        // clicked view.
        aq.id(R.id.button1).clicked { GcmIntentService.generateFirstPush() }
        aq.id(R.id.button2).clicked { GcmIntentService.generateNewFinePush() }
        aq.id(R.id.button3).clicked { GcmIntentService.generateNewFinesPush() }
        aq.id(R.id.button4).clicked { GcmIntentService.generateFineWillOutstandingPush() }
        aq.id(R.id.button5).clicked { GcmIntentService.generateFineOutstandingPush() }
        aq.id(R.id.button6).clicked { GcmIntentService.generateFineCompletePush() }

        aq.id(R.id.button7).clicked { GcmIntentService.generateGracePeriodExpiresPush() }
        aq.id(R.id.button8).clicked { GcmIntentService.generateInfoPush() }
        aq.id(R.id.button9).clicked { GcmIntentService.generateNotUseSubscriptionPush() }

        aq.id(R.id.button10).clicked { GcmIntentService.generateAnswerPush() }
        aq.id(R.id.button11).clicked { GcmIntentService.generateReminderOutstandingFinesPush() }
        aq.id(R.id.button12).clicked { GcmIntentService.generateSubscriptionByEmailPush() }
        aq.id(R.id.button13).clicked { GcmIntentService.generateCheckFinesByDriverPush() }
    }

    public fun autopaySuccessTry(view: View) {
        // Needs at least one archived fine whose reqs_id resolves to a ReqsData record, since both
        // lookups are asserted non-null.
        val fine = FineData.allArchiving[0]
        val reqs = ReqsData.get(fine.reqs_id)!!
        GcmIntentService.generateAutopaySuccessTryPush(reqs.reqsId!!, fine.fine_id!!)
        // Deleting comes after the push, so both ids are read from records that still exist.
        fine.delete()
        reqs.delete()
    }

    public fun autopayFailFirstTry(view: View) {
        // Same flow as autopaySuccessTry but draws from outstanding fines, which must be
        // non-empty.
        val fine = FineData.allOutstanding[0]
        val reqs = ReqsData.get(fine.reqs_id)!!
        GcmIntentService.generateAutopayFailFirstTryPush(reqs.reqsId!!, fine.fine_id!!)
        fine.delete()
        reqs.delete()
    }

    public fun autopayFailLastTry(view: View) {
        val fine = FineData.allOutstanding[0]
        val reqs = ReqsData.get(fine.reqs_id)!!
        GcmIntentService.generateAutopayFailLastTryPush(reqs.reqsId!!, fine.fine_id!!)
        fine.delete()
        reqs.delete()
    }

    public fun link(view: View) {
        GcmIntentService.generateLinkPush("https://play.google.com/store/apps/details?id=org.brirodor.finesNotCommercial")
    }

    public fun fssp(view: View) {
        GcmIntentService.generateFSSPPush()
    }
}
