/*
 * Binds a list of ReqsData records to item_notification rows. getView inflates a row only when no
 * recycled view is given, keeps a Holder in the view's tag, and rebinds that Holder to the record
 * at each position. Holder.init(item) fills the name or the title and info, then reloads the email
 * and app subscriptions for the record's reqs_id and pushes their active flags and a contact email
 * into the row's NotificationBlockView.
 */
package org.brirodor.finesNotCommercial.ui.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.androidquery.AQuery
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.EndpointData
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.SubscriptionData
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView
import org.brirodor.finesNotCommercial.utils.ApplicationContext

class NotificationsAdapter(private val list: List<ReqsData>, private val inflater: LayoutInflater) : BaseAdapter() {

    /**
     * A recycled convertView carries the Holder stored on inflation, and rebinding on every call
     * keeps a reused row from showing an earlier record.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        val holder: Holder
        var view: View? = convertView
        if (view == null) {
            view = inflater.inflate(R.layout.item_notification, parent, false)
            holder = Holder(view!!)
            view.setTag(holder)
        } else {
            holder = view.getTag() as Holder
        }
        holder.init(list[position])
        return view
    }

    override fun getItem(position: Int): Any? = null

    override fun getItemId(position: Int): Long = 0

    override fun getCount() = list.size

    inner class Holder(var view: View) {

        /**
         * Scoped to the whole row; init(item) shadows it with an AQuery scoped to the info view,
         * while init(message) and init(resId) use this one.
         */
        private val aq: AQuery = AQuery(view)
        private var item: ReqsData? = null

        var app: SubscriptionData? = null
        var email: SubscriptionData? = null /** подписка на email */

        var notificationBlockView: NotificationBlockView? = null

        init {
            // Null when the view under that id is not a NotificationBlockView, and then every
            // notification setting in init(item) is skipped.
            notificationBlockView = aq.id(R.id.notificationsLayout).view as? NotificationBlockView
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        fun init(item: ReqsData) {
            this.item = item

            aq.id(R.id.contentLayout).visible()
            aq.id(R.id.message).gone()

            val info = aq.id(R.id.info).view

            val aq = AQuery(info)

            var accout = ""
            var img = 0
            var hint = 0

            // A named record shows only its name, and an unnamed one shows the type hint and
            // account text instead.
            if (!item.name.isNullOrEmpty()) {
                aq.id(R.id.itemTitle).gone()
                aq.id(R.id.itemInfo).gone()
                aq.id(R.id.itemName).visible()
            } else {
                aq.id(R.id.itemTitle).visible()
                aq.id(R.id.itemInfo).visible()
                aq.id(R.id.itemName).gone()
            }

            if (item.isAuto()) {
                // For example, auto_number "A123" and region "77" give "A123 77"; in the other
                // branch a null driver_license gives an empty string.
                accout = "${item.auto_number} ${item.region}"
                img = R.drawable.ic_auto_24dp
                hint = R.string.auto
            } else {
                accout = item.driver_license ?: ""
                img = R.drawable.ic_driver_24dp
                hint = R.string.driver
            }

            aq.id(R.id.itemName).text(item.name)
            aq.id(R.id.itemImage).image(img)
            aq.id(R.id.info).background(R.color.bg_light_gray)
            aq.id(R.id.itemInfo).text(accout)
            aq.id(R.id.itemTitle).text(hint)

            // Must run after this.item is assigned, because the lookup reads the item's reqs_id.
            updateSubscriptions()

            // A missing subscription counts as inactive, so each receive flag is true only for a
            // found subscription whose isActive is true.
            notificationBlockView?.apply {
                setReceiveUseEmail(this@Holder.email?.isActive == true)
            }
            notificationBlockView?.apply {
                appCheckBox?.tag = item.name
            }
            notificationBlockView?.apply {
                emailCheckBox?.tag = item.name
            }
            // The user's email is the default; the endpoint contact replaces it only when the
            // email subscription has an endpoint_id that EndpointData.get finds, and an empty
            // contact falls back to the user's email.
            notificationBlockView?.setEmail(ApplicationContext.userData.email)
            email?.endpoint_id?.also {
                EndpointData.get(it)?.also {
                    var contact = it.contact

                    if (contact.isNullOrEmpty()) {
                        contact = ApplicationContext.userData.email
                    }
                    notificationBlockView?.setEmail(contact)
                }
            }

            notificationBlockView?.apply {
                setReceiveUseApp(app?.isActive == true)
            }

        }

        fun init(message: String) {
            aq.id(R.id.contentLayout).gone()
            aq.id(R.id.message).visible().text(message)
        }

        fun init(resId: Int) {
            aq.id(R.id.contentLayout).gone()
            aq.id(R.id.message).visible().text(resId)
        }

        /**
         * Clearing both first means that a record without a reqs_id ends with no subscriptions
         * instead of keeping those of the record this holder showed before.
         */
        fun updateSubscriptions() {
            app = null
            email = null

            item?.reqs_id?.also {
                email = SubscriptionData.getEmailByReqsId(it)
                app = SubscriptionData.getAppByReqsId(it)
            }

        }

    }

}
