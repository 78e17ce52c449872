/*
 * Edits the notification settings of one reqs, which is passed in the arguments under PARAM_REQS.
 * initArguments finds that reqs's email and push subscriptions in the local store. updateViews
 * binds the notification block and fills it from them. Saving validates the email, then
 * UpdateSubscriptionsTask sends the changes and reloads the user's messages in the background,
 * handing any error to Helper.handleResponseError with a repeat callback.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class NotificationFragment extends BaseSubFragment {

    public static final String PARAM_REQS = "PARAM_REQS";

    private ReqsData reqsData;
    private SubscriptionData emailSubscription;
    private SubscriptionData appSubscription;

    private NotificationBlockView notificationBlockView;


    @Override
    protected int getViewId() {
        return R.layout.fragment_notification;
    }

    @Override
    protected void initArguments() {
        super.initArguments();

        // The arguments must hold a serializable ReqsData under PARAM_REQS; without it getReqs_id
        // below throws.
        reqsData = (ReqsData) getArguments().getSerializable(PARAM_REQS);

        List<SubscriptionData> subscriptions = SubscriptionData.getByReqsId(reqsData.getReqs_id());
        // If several email or push subscriptions exist, the last one in the list wins. A
        // subscription that is neither is ignored, and either field stays null when none is found.
        for (SubscriptionData subscription : subscriptions) {
            if (subscription.isEmail()) {
                emailSubscription = subscription;
            } else if (subscription.isPush()) {
                appSubscription = subscription;
            }
        }
    }

    @Override
    protected void initActionBar() {
        if (!isTablet) {
            super.initActionBar();
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();

        // Each call rebinds the view and the save listener and refills the block from the stored
        // subscriptions, overwriting whatever it showed.
        notificationBlockView = (NotificationBlockView) aq.id(R.id.notifications_block).getView();

        aq.id(R.id.button_save).clicked(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSubscriptions();
                    }
                }
        );

        initSubscription();
    }

    private void initSubscription() {
        // A missing or inactive subscription shows as switched off.
        notificationBlockView.setReceiveUseApp(appSubscription != null && appSubscription.isActive());

        notificationBlockView.setReceiveUseEmail(emailSubscription != null && emailSubscription.isActive());

        // The email is prefilled from the email subscription's endpoint contact. It falls back to
        // the account email when that endpoint is missing or its contact is empty.
        if (emailSubscription != null) {
            EndpointData endpoint = EndpointData.get(emailSubscription.getEndpoint_id());
            String contact = endpoint != null ? endpoint.getContact() : "";
            notificationBlockView.setEmail(contact.isEmpty() ? BaseApplicationContext.getUserData().getEmail() : contact);
        } else {
            notificationBlockView.setEmail(BaseApplicationContext.getUserData().getEmail());
        }
    }

    private void saveSubscriptions() {
        if (validateNotification()) {
            // An empty email string is how the task is told email notifications are off. The push
            // flag is autoboxed to Boolean. doInBackground casts the Object params back by
            // position, so this order must match.
            new UpdateSubscriptionsTask().execute(reqsData, emailSubscription, appSubscription, notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "", notificationBlockView.isReceiveUseApp());
        }
    }

    /**
     * An empty address and a malformed one show different error dialogs; both mark the email field
     * and fail validation.
     */
    private boolean validateNotification() {
        boolean result = true;
        if (notificationBlockView.isReceiveUseEmail()) {
            if (notificationBlockView.getEmail().isEmpty()) {
                ErrorDialogFragment.show(R.string.account_login_message1, getFragmentManager());
                notificationBlockView.setEmailError(true);
                result = false;
            } else if (!Constants.PATTERN_EMAIL.matcher(notificationBlockView.getEmail()).matches()) {
                ErrorDialogFragment.show(R.string.email_error, getFragmentManager());
                notificationBlockView.setEmailError(true);
                result = false;
            }
        }

        return result;
    }

    /**
     * These fields shadow the fragment's subscription fields and hold the values captured at
     * execute.
     */
    private class UpdateSubscriptionsTask extends AsyncTask<Object, Void, BaseResponse> {

        private ReqsData reqs;
        private SubscriptionData emailSubscription;
        private SubscriptionData appSubscription;
        private String email;
        private boolean isUseAppPush;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WaitDialogFragment.show(getString(R.string.saving), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Object... params) {
            reqs = (ReqsData) params[0];
            emailSubscription = (SubscriptionData) params[1];
            appSubscription = (SubscriptionData) params[2];
            email = (String) params[3];
            isUseAppPush = (Boolean) params[4];

            BaseResponse errorResponse = null;
            try {
                // Messages are reloaded only if the subscription update succeeds. A server error
                // returns its response, any other exception becomes "-4", and null means success.
                SubscriptionData.updateSubscriptions(reqs.getReqs_id(), email, isUseAppPush, appSubscription, emailSubscription);
                BaseResponse<Message[]> messages = Services.getShtrafyService().getUserMessages();
                MessageData.add(messages.data);
            } catch (RequestErrorException e) {
                errorResponse = e.getResponse();
            } catch (Exception e) {
                errorResponse = new BaseResponse();
                errorResponse.error = "-4";
            }
            return errorResponse;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();
            // On success nothing more happens beyond hiding the dialog. The retry reuses this
            // run's reqs and subscriptions but rereads the email and push choice from the block,
            // so edits made after the failure are sent.
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        new UpdateSubscriptionsTask().execute(reqs, emailSubscription, appSubscription, notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "", notificationBlockView.isReceiveUseApp());
                    }
                });
            }
        }
    }
}
