/*
 * Shows the dialog that reports no unpaid fines and offers to switch on email and push
 * notifications about them, either for one reqs id or, when the id is null, for every auto and
 * driver reqs stored locally. onCreateDialog reads the id from the arguments, inspects the stored
 * SubscriptionData, and sets up the notification block, hint text and both buttons to match. The
 * positive button validates the entered email and then hands the choices to one of two AsyncTasks.
 * These call SubscriptionData.updateSubscriptions off the main thread behind a wait dialog and
 * route failures to Helper.handleResponseError with a retry. closeDialog is the shared exit that
 * dismisses the dialog and then notifies the caller's listener.
 */
package org.brirodor.finesNotCommercial.ui.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseDialogFragment;
/**
 * Диалог уведомления об отсутствии неоплаченных штрафов
 * Также для создания подписки на изменения
 */
public class NotOutstandFinesDialogFragment extends BaseDialogFragment {
    /**
     * Argument key for the reqs id; a missing or null value selects the all-reqs mode in
     * onCreateDialog.
     */
    private static final String PARAM_REQS = "PARAM_REQS";

    private String reqsId;
    /**
     * Stored email and push subscriptions of reqsId, filled only in the single-reqs branch; either
     * stays null when no such subscription exists, and the isHas methods treat null the same as
     * inactive.
     */
    private SubscriptionData emailSubscription;
    private SubscriptionData appSubscription;
    /**
     * Callback run by closeDialog; it is set only through newInstance and may be null.
     */
    private DialogInterface.OnClickListener listener;
    /**
     * Dialog built in onCreateDialog, kept so the click handlers and the all-reqs save task can
     * close it.
     */
    private Dialog dialog;

    private NotificationBlockView notificationBlockView;

    /**
     * The reqs id goes into the argument Bundle, while the listener is put straight into the
     * field.
     */
    private static NotOutstandFinesDialogFragment newInstance(String reqsId, DialogInterface.OnClickListener listener) {
        NotOutstandFinesDialogFragment f = new NotOutstandFinesDialogFragment();

        Bundle args = new Bundle();
        args.putString(PARAM_REQS, reqsId);
        f.setArguments(args);

        f.listener = listener;

        return f;
    }

    /**
     * Passes its argument on as the reqs id, with no listener.
     */
    private static NotOutstandFinesDialogFragment newInstance(String message) {
        return newInstance(message, null);
    }

    /**
     * Common exit for both buttons and the all-reqs save task: dismisses only if still showing,
     * then reports BUTTON_POSITIVE to the listener whichever button led here; a null dialog does
     * nothing.
     */
    private void closeDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (listener != null) {
                listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Arguments are always set by newInstance, so getArguments is not null here; a null id
        // means the all-reqs mode.
        reqsId = getArguments().getString(PARAM_REQS);

        aq.id(R.id.button_negative).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog(dialog);
            }
        });

        notificationBlockView = (NotificationBlockView)aq.id(R.id.notifications_block).getView();

        // All-reqs mode: the message text is hidden and the hints depend on whether every stored
        // auto and driver reqs already has each kind of active subscription.
        if (reqsId == null) {
            aq.id(R.id.text).gone();
            List<ReqsData> reqses = new ArrayList<>();
            reqses.addAll(ReqsData.getAllAutos());
            reqses.addAll(ReqsData.getAllDrivers());
            // Both flags start true and drop to false at the first reqs lacking an active
            // subscription of that kind, so they mean every reqs is covered; with no reqs at all
            // both stay true.
            boolean hasEmailSubs = true;
            boolean hasPushSubs = true;

            for (ReqsData reqsData : reqses) {
                if (hasPushSubs) {
                    SubscriptionData pushSubs = SubscriptionData.getAppByReqsId(reqsData.getReqs_id());
                    if (pushSubs == null || !pushSubs.isActive()) {
                        hasPushSubs = false;
                    }
                }
                if (hasEmailSubs) {
                    SubscriptionData emailSubs = SubscriptionData.getEmailByReqsId(reqsData.getReqs_id());
                    if (emailSubs == null || !emailSubs.isActive()) {
                        hasEmailSubs = false;
                    }
                }
                // Once both kinds are known to be missing somewhere, further lookups cannot change
                // the result.
                if (!hasEmailSubs && !hasPushSubs) {
                    break;
                }
            }

            // Example: with two reqs where the first has both kinds active and the second only
            // email, the loop ends with hasEmailSubs true and hasPushSubs false, so the email row
            // is hidden, push is pre-ticked and the text asks to enable push.
            if (hasEmailSubs) {
                notificationBlockView.hideEmail();
            } else {
                notificationBlockView.setReceiveUseEmail(true);
                // The cast selects the String overload of setEmail.
                notificationBlockView.setEmail((String)null);
            }
            if (hasPushSubs) {
                notificationBlockView.hidePush();
            } else {
                notificationBlockView.setReceiveUseApp(true);
            }

            if (!hasEmailSubs && !hasPushSubs) {
                aq.id(R.id.subscriptionText).text(R.string.enable_subscription_all);
            } else if (!hasPushSubs) {
                aq.id(R.id.subscriptionText).text(R.string.enable_subscription_push);
            } else {
                aq.id(R.id.subscriptionText).text(R.string.enable_subscription_email);
            }

            // Copies are needed because the anonymous listener can capture only effectively final
            // locals.
            final boolean finalHasEmailSubs = hasEmailSubs;
            final boolean finalHasPushSubs = hasPushSubs;
            aq.id(R.id.button_positive).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing to save when each kind is either already active everywhere or left
                    // unticked, so the dialog just closes. Otherwise the save task closes it after
                    // success or when the retry is cancelled. It stays open if validation fails.
                    if ((finalHasEmailSubs || !notificationBlockView.isReceiveUseEmail())
                            && (finalHasPushSubs || !notificationBlockView.isReceiveUseApp())) {
                        closeDialog(dialog);
                    } else {
                        saveSubscriptionsForAllReqs(reqses);
                    }
                }
            });
        } else {
            // Single-reqs mode: if several subscriptions of one kind exist, the last one in the
            // list wins.
            List<SubscriptionData> subscriptions = SubscriptionData.getByReqsId(reqsId);
            for (SubscriptionData subscription : subscriptions) {
                if (subscription.isEmail()) {
                    emailSubscription = subscription;
                } else if (subscription.isPush()) {
                    appSubscription = subscription;
                }
            }

            aq.id(R.id.button_positive).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // saveSubscriptions returns true once the email passes validation, so the
                    // dialog closes at once while the save task may still be running; with an
                    // invalid email it stays open and shows the error.
                    if (!isHasFullSubscription()) {
                        if (saveSubscriptions()) {
                            closeDialog(dialog);
                        }
                    } else {
                        closeDialog(dialog);
                    }
                }
            });

            // With both kinds active there is nothing to offer, so the notification block, hint
            // and negative button go away and the text's bottom margin is set to the dialog
            // vertical margin.
            if (isHasFullSubscription()) {
                notificationBlockView.setVisibility(View.GONE);
                aq.id(R.id.subscriptionText).gone();
                aq.id(R.id.button_negative).gone();
                ((ViewGroup.MarginLayoutParams) aq.id(R.id.text).getView().getLayoutParams()).bottomMargin =
                    getResources().getDimensionPixelSize(R.dimen.dialog_vertical_margin);
            } else {
                // An active email subscription shows its endpoint contact, or the user's account
                // email when the contact is empty, and hides the email row; if the endpoint record
                // is missing the email field is cleared but stays visible.
                if (isHasEmailSubscription()) {
                    EndpointData endpoint = EndpointData.get(emailSubscription.getEndpoint_id());
                    if (endpoint != null) {
                        String contact = EndpointData.get(emailSubscription.getEndpoint_id()).getContact();
                        notificationBlockView.setEmail(contact.isEmpty() ? BaseApplicationContext.getUserData().getEmail() : contact);
                        notificationBlockView.hideEmail();
                    } else {
                        notificationBlockView.setEmail((String)null);
                    }
                } else {
                    notificationBlockView.setReceiveUseEmail(true);
                    notificationBlockView.setEmail((String)null);
                }
                if (isHasPushSubscription()) {
                    notificationBlockView.hidePush();
                } else {
                    notificationBlockView.setReceiveUseApp(true);
                }

                // Same hint choice as the all-reqs branch; the last case is reached only when push
                // is active and email is not, since full coverage was handled above.
                if (!isHasPushSubscription() && !isHasEmailSubscription()) {
                    aq.id(R.id.subscriptionText).text(R.string.enable_subscription_all);
                } else if (!isHasPushSubscription()) {
                    aq.id(R.id.subscriptionText).text(R.string.enable_subscription_push);
                } else {
                    aq.id(R.id.subscriptionText).text(R.string.enable_subscription_email);
                }
            }
        }

        return dialog;
    }

    /**
     * Full means both kinds are active; a missing or inactive subscription counts as absent.
     */
    private boolean isHasFullSubscription() {
        return isHasPushSubscription() && isHasEmailSubscription();
    }

    private boolean isHasPushSubscription() {
        return appSubscription != null && appSubscription.isActive();
    }

    private boolean isHasEmailSubscription() {
        return emailSubscription != null && emailSubscription.isActive();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fines_not_found;
    }

    @Override
    protected int getRootLayoutId() {
        return R.id.rootLayout;
    }

    /**
     * Shows the all-reqs variant, because the reqs id passed on is null.
     */
    public static void show(FragmentManager manager, DialogInterface.OnClickListener listener) {
        show(null, manager, listener);
    }

    public static void show (String reqsId, FragmentManager manager) {
        show(reqsId, manager, null);
    }

    /**
     * Does nothing without a manager; an IllegalStateException from show, which FragmentManager
     * throws once the host state is saved, is ignored so the dialog is simply not shown.
     */
    public static void show (String reqsId, FragmentManager manager, DialogInterface.OnClickListener listener) {
        if (manager != null) {
            NotOutstandFinesDialogFragment fragment = newInstance(reqsId, listener);
            try {
                fragment.show(manager, "reqsId");
            } catch (IllegalStateException ignored) {
            }
        }
    }

    @Override
    protected void changeOrientationView() {
        super.changeOrientationView();
        changeMargins(aq.id(R.id.questionLayout).getView());
    }

    /**
     * Returns false only for an invalid email. The update task starts only if needSave finds
     * something new to enable, and it gets the email text only when the email box is ticked,
     * otherwise an empty string.
     */
    private boolean saveSubscriptions() {
        boolean result = true;
        if (validateNotification()) {
            if (needSave()) {
                new UpdateSubscriptionsTask().execute(
                    reqsId,
                    emailSubscription,
                    appSubscription,
                    notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "",
                    notificationBlockView.isReceiveUseApp());
            }
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Unlike saveSubscriptions, the task always starts after validation, because the click handler
     * has already checked that something new was chosen; returns false only when validation fails.
     */
    private boolean saveSubscriptionsForAllReqs(List<ReqsData> reqses) {
        boolean result = true;
        if (validateNotification()) {
            new UpdateSubscriptionsForAllReqsTask().execute(
                  reqses,
                  notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "",
                  notificationBlockView.isReceiveUseApp()
            );
        } else {
            result = false;
        }

        return result;
    }

    /**
     * True when a non-empty email is entered and no email subscription is active, or push is
     * ticked and not yet active. For example, active email plus unticked push gives false, so no
     * request is sent.
     */
    private boolean needSave() {
        String email = notificationBlockView.getEmail();
        return (!email.isEmpty() && !isHasEmailSubscription())
            || (!isHasPushSubscription() && notificationBlockView.isReceiveUseApp());
    }

    /**
     * With email ticked, an empty value and a value not matching Constants.PATTERN_EMAIL each show
     * an error dialog and mark the field; with email unticked the result is always true.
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
     * Sends the single-reqs update. doInBackground casts its parameters by position, so they must
     * come as reqs id, email subscription, app subscription, email string and push flag as
     * Boolean.
     */
    private class UpdateSubscriptionsTask extends AsyncTask<Object, Void, BaseResponse> {
        private String reqsId;
        private SubscriptionData emailSubscription;
        private SubscriptionData appSubscription;
        private String email;
        private boolean isUseAppPush;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.saving), getFragmentManager());
        }

        /**
         * Returns null on success. A RequestErrorException yields the exception's response and any
         * other exception a BaseResponse with error "-4", so onPostExecute sees a failure only as
         * a non-null result.
         */
        @Override
        protected BaseResponse doInBackground(Object... params) {
            BaseResponse error = null;
            reqsId = (String)params[0];
            emailSubscription = (SubscriptionData)params[1];
            appSubscription = (SubscriptionData)params[2];
            email = (String)params[3];
            isUseAppPush = (Boolean)params[4];
            try {
                SubscriptionData.updateSubscriptions(reqsId, email, isUseAppPush, appSubscription, emailSubscription);
            } catch (RequestErrorException e) {
                error = e.getResponse();
            } catch (Exception e) {
                error = new BaseResponse();
                error.error = "-4";
            }

            return error;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();
            if (errorResponse != null) {
                // On retry, the reqs id and subscriptions come from this task's fields, which
                // shadow the fragment's, while email and push are read again from the notification
                // block.
                Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        new UpdateSubscriptionsTask().execute(
                            reqsId,
                            emailSubscription,
                            appSubscription,
                            notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "",
                            notificationBlockView.isReceiveUseApp());
                    }
                });
            }
        }
    }

    /**
     * Applies one choice to every reqs in turn, looking up each one's current subscriptions;
     * parameters come as the reqs list, the email string and the push flag as Boolean.
     */
    private class UpdateSubscriptionsForAllReqsTask extends AsyncTask<Object, Void, BaseResponse> {
        private List<ReqsData> reqses;
        private String email;
        private boolean isUseAppPush;
        private SubscriptionData emailSubscription;
        private SubscriptionData appSubscription;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.saving), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Object... params) {
            BaseResponse error = null;
            reqses = (List<ReqsData>)params[0];
            email = (String)params[1];
            isUseAppPush = (Boolean)params[2];

            // The first failing reqs ends the loop; those already updated stay updated, and a
            // retry goes through the whole list again.
            try {
                for (ReqsData reqs : reqses) {
                    String finalEmail = "";
                    boolean finalUsePush = isUseAppPush;
                    appSubscription = SubscriptionData.getAppByReqsId(reqs.getReqs_id());
                    emailSubscription = SubscriptionData.getEmailByReqsId(reqs.getReqs_id());

                    // An empty email means email was not chosen, so no email subscription is
                    // passed for this reqs; an unticked push likewise drops the app subscription.
                    // The fields are overwritten on each pass.
                    if (email == null || email.isEmpty()) {
                        emailSubscription = null;
                    } else {
                        finalEmail = email;
                    }
                    if (!isUseAppPush) {
                        appSubscription = null;
                    }

                    SubscriptionData.updateSubscriptions(reqs.getReqs_id(), finalEmail, finalUsePush, appSubscription, emailSubscription);
                }
            } catch (RequestErrorException e) {
                error = e.getResponse();
            } catch (Exception e) {
                error = new BaseResponse();
                error.error = "-4";
            }

            return error;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();
            // A failure offers a retry with the same list and fresh choices from the block, and
            // cancel closes the dialog; success closes it directly, which also reaches the
            // caller's listener.
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        new UpdateSubscriptionsForAllReqsTask().execute(
                            reqses,
                            notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "",
                            notificationBlockView.isReceiveUseApp());
                    }

                    @Override
                    public void cancel() {
                        super.cancel();
                        closeDialog(dialog);
                    }
                });
            } else {
                closeDialog(dialog);
            }
        }
    }
}
