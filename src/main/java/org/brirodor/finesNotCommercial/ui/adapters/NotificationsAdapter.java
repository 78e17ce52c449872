/*
 * Lists ReqsData records, each row combining a short identity block with a NotificationBlockView
 * for email and in-app notification settings. getView reuses a Holder kept in the view tag and
 * binds it with the record at that position. Holder.init(ReqsData) sets which identity views show,
 * fills them from the record, then loads the record's email and app subscriptions through
 * updateSubscriptions and mirrors their active state in the checkboxes. The two other init
 * overloads replace the content with a single message, and init(ReqsData) switches the content
 * back.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class NotificationsAdapter extends BaseAdapter {

    private List<ReqsData> list;
    private LayoutInflater inflater;

    public NotificationsAdapter(List<ReqsData> list, LayoutInflater inflater) {
        this.list = list;
        this.inflater = inflater;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size is the row count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notification, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        holder.init(list.get(position));
        return convertView;
    }

    public class Holder {
        /**
         * The root row view, whose layout params are forced to full width and wrapped height in
         * the constructor.
         */
        public View view;
        public NotificationBlockView notificationBlockView;
        private AQuery aq;

        /**
         * Email subscription for the bound record, or null when it has none or the record has no
         * reqs id.
         */
        public SubscriptionData email;
        /**
         * In-app subscription for the bound record, with the same null rules as the email field.
         */
        public SubscriptionData app;

        private ReqsData item;

        public Holder(View view) {
            aq = new AQuery(view);
            notificationBlockView = (NotificationBlockView) aq.id(R.id.notificationsLayout).getView();
            this.view = view;
            // Replaces whatever layout params the inflated row carried.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        @SuppressWarnings("ConstantConditions")
        public void init(ReqsData item) {
            this.item = item;
            // Undoes the message state left by init(String) or init(int) on a recycled view.
            aq.id(R.id.contentLayout).visible();
            aq.id(R.id.message).gone();

            AQuery infoAQ = new AQuery(aq.id(R.id.info).getView());
            // A null or empty name shows the type title and number line and hides the name; a
            // non-empty name shows only the name.
            if (item.getName() == null || item.getName().isEmpty()) {
                infoAQ.id(R.id.itemTitle).visible();
                infoAQ.id(R.id.itemInfo).visible();
                infoAQ.id(R.id.itemName).gone();
            } else {
                infoAQ.id(R.id.itemTitle).gone();
                infoAQ.id(R.id.itemInfo).gone();
                infoAQ.id(R.id.itemName).visible();
            }

            String itemName;
            int icon;
            int description;
            if (item.isAuto()) {
                // A vehicle record with number X and region 77 gives "X 77"; driver records show
                // the licence instead.
                itemName = item.getAuto_number() + " " + item.getRegion();
                icon = R.drawable.ic_auto_24dp;
                description = R.string.auto;
            } else {
                itemName = item.getDriver_license();
                icon = R.drawable.ic_driver_24dp;
                description = R.string.driver;
            }
            infoAQ.id(R.id.itemName).text(item.getName());
            infoAQ.id(R.id.itemImage).image(icon);
            infoAQ.id(R.id.info).background(R.color.bg_light_gray);
            infoAQ.id(R.id.itemInfo).text(itemName);
            infoAQ.id(R.id.itemTitle).text(description);

            // Must run before the checkbox states below, which read the email and app fields it
            // sets.
            updateSubscriptions();
            notificationBlockView.setReceiveUseEmail(email != null && email.isActive());
            // Both checkboxes carry the record's name as their tag.
            notificationBlockView.getAppCheckBox().setTag(item.getName());
            notificationBlockView.getEmailCheckBox().setTag(item.getName());
            // Cleared first so a recycled row does not keep the previous record's address when no
            // email subscription or endpoint is found.
            notificationBlockView.setEmail("");
            if (email != null) {
                EndpointData endpoint = EndpointData.get(email.getEndpoint_id());
                if (endpoint != null) {
                    String address = endpoint.getContact();
                    // An endpoint with an empty contact falls back to the account email from the
                    // user data.
                    notificationBlockView.setEmail(address.isEmpty() ? BaseApplicationContext.getUserData().getEmail() : address);
                }
            }
            // An absent or inactive app subscription leaves the app checkbox unchecked.
            notificationBlockView.setReceiveUseApp(app != null && app.isActive());
        }

        public void init(String text) {
            // Hides the record content and shows only the given text; the int overload below does
            // the same with a string resource.
            aq.id(R.id.contentLayout).gone();
            aq.id(R.id.message).visible();
            aq.id(R.id.message).text(text);
        }

        public void init(int stringId) {
            aq.id(R.id.contentLayout).gone();
            aq.id(R.id.message).visible();
            aq.id(R.id.message).text(stringId);
        }

        public void updateSubscriptions() {
            // Reset first so a record without a reqs id keeps no subscriptions left over from a
            // previous binding.
            email = null;
            app = null;
            if (item != null && item.getReqs_id() != null) {
                email = SubscriptionData.getEmailByReqsId(item.getReqs_id());
                app = SubscriptionData.getAppByReqsId(item.getReqs_id());
            }
        }
    }
}
