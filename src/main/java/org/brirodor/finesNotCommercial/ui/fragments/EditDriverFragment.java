/*
 * Edits one saved driver record: its display name, its email and push notification subscriptions,
 * and its deletion. initArguments takes the record from the fragment arguments and picks its email
 * and push subscriptions from local storage. initView, initSubscription and updateViews then fill
 * the form from those fields, so they rely on initArguments having run first. A name edit is sent
 * to the server on its own when the field loses focus, a notification toggle changes, Save is
 * pressed or the screen is left, while subscription changes go out only through Save, in a
 * background task. Deletion asks for confirmation, calls the server and then removes the record,
 * its fines and its subscriptions locally.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class EditDriverFragment extends BaseSubFragment {

    /**
     * Argument key under which callers put the serialized record to edit.
     */
    public static final String PARAM_DRIVER = "PARAM_DRIVER";

    private NotificationBlockView notificationBlockView;
    /**
     * Record being edited; saveDriverName changes and saves this same instance.
     */
    private ReqsData driver;
    /**
     * Null when the record has no subscription of that kind, which the form shows as switched off.
     */
    private SubscriptionData emailSubscription, appSubscription;
    private FloatingHintEditText driverLicenseText, driverNameText;

    @Override
    protected void initActionBar() {
        if (!isTablet) {
            super.initActionBar();
        }
    }

    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_edit_driver : R.layout.fragment_edit_driver;
    }

    protected String getTitle() {
        return getString(R.string.edit_driver_title);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        driverLicenseText = (FloatingHintEditText) aq.id(R.id.driver_license).getEditText();
        driverLicenseText.setText(driver.getDriver_license());
        driverNameText = (FloatingHintEditText) aq.id(R.id.driver_name).getEditText();
        // Leaving the name field commits the typed name to the server, so an edit is kept when the
        // user moves to another control.
        driverNameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    saveDriverName();
                }
            }
        });
        driverNameText.setText(driver.getName());

        notificationBlockView = (NotificationBlockView) aq.id(R.id.notifications_block).getView();
        // Any notification toggle also commits a pending name edit; the subscription change itself
        // is sent only by Save.
        notificationBlockView.addOnCheckedhangeListener(new NotificationBlockView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NotificationBlockView.Type type, boolean isChecked) {
                saveDriverName();
            }
        });

        aq.id(R.id.auto_help).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_auto_check : R.layout.overlay_help_auto_check);
            }
        });

        aq.id(R.id.button_save).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveDriver();
            }
        });
        aq.id(R.id.button_delete).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAutoClicked();
            }
        });
    }

    private void deleteAutoClicked() {
        // Only the positive button leads to deletion, and either button dismisses the dialog
        // first.
        TwoButtonDialogFragment.show(getActivity(), Helper.getDeleteQuestionString(driver), R.string.yes, R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (which == DialogInterface.BUTTON_POSITIVE) {
                    deleteAuto();
                }
            }
        });
    }

    private void deleteAuto() {
        WaitDialogFragment.show(R.string.driver_deletion, getFragmentManager());
        // The wait dialog stays up until the server answers; the success path and the error path
        // both hide it.
        Services.getShtrafyService().deleteReqs(driver.getReqs_id(), new FragmentServiceCallback<Complete>(this) {
            @Override
            public void success(Complete data) {
                WaitDialogFragment.hide();
                // Local data is removed only after the server confirms: first the subscriptions
                // and fines linked to the record id, then the record itself.
                SubscriptionData.delete(driver.getReqs_id());
                FineData.deleteByReqs(driver.getReqs_id());
                ReqsData.delete(driver.getReqs_id());

                // On tablets this screen sits beside a list, so the list currently shown (autos or
                // notifications) loses its selection and reloads; on phones the screen simply
                // closes.
                if (isTablet) {
                    if (((MainActivity) getActivity()).getCurrentFragment() instanceof AutosFragment) {
                        ((AutosFragment) ((MainActivity) getActivity()).getCurrentFragment()).setSelection("");
                        ((AutosFragment) ((MainActivity) getActivity()).getCurrentFragment()).updateWithWait(false);
                    }
                    else if (((MainActivity) getActivity()).getCurrentFragment() instanceof NotificationsFragment) {
                        ((NotificationsFragment) ((MainActivity) getActivity()).getCurrentFragment()).setSelection("");
                        ((NotificationsFragment) ((MainActivity) getActivity()).getCurrentFragment()).updateWithWait(false);
                    }
                }
                else {
                    EditDriverFragment.super.onBackPressed();
                }
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();

                // A "303" message is handled like a finished delete: subscriptions, fines and the
                // record are removed locally and the screen closes.
                if ("303".equals(message)) {
                    SubscriptionData.delete(driver.getReqs_id());
                    FineData.deleteByReqs(driver.getReqs_id());
                    ReqsData.delete(driver.getReqs_id());
                    EditDriverFragment.super.onBackPressed();
                }
                else {
                    // Other errors go to the shared handler, whose retry runs the whole deletion
                    // again with a new wait dialog.
                    Helper.handleResponseError(message, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            deleteAuto();
                        }
                    });
                }
            }
        });
    }

    private void saveDriverName() {
        driverNameText.clearFocus();
        // The text is trimmed, so "  My car " and "My car" count as the same name.
        String name = driverNameText.getText().toString().trim();
        if (!name.equals(driver.getName())) {
            // An emptied field falls back to the licence number, so the record never keeps a blank
            // name; clearing the field of a record with licence "77AB123" sends "77AB123" as the
            // name.
            if (name.isEmpty()) {
                name = driver.getDriver_license();
            }
            // The name changes in memory before the request. save() persists it only on success,
            // and a failed request restores the previous name in memory.
            final String previousName = driver.getName();
            driver.setName(name);
            // A request is made only when the name differs. The callback is bound to the hosting
            // MainActivity, so the fragment must be attached when this runs.
            Services.getShtrafyService().updateReqs(driver.getReqs_id(), name, new ActivityServiceCallback<Object>((MainActivity) getActivity()) {
                @Override
                public void success(Object data) {
                    driver.save();
                }

                @Override
                public void error(String message) {
                    driver.setName(previousName);
                    // The retry calls saveDriverName again, which reads the field text afresh
                    // instead of reusing the rejected name.
                    Helper.handleResponseError(message, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            saveDriverName();
                        }
                    });
                }
            });
        }
    }

    private void saveDriver() {
        // The name goes out first, in its own request. Subscriptions follow only if the email
        // input passes validation; otherwise the form shows the error and nothing is sent for
        // them.
        saveDriverName();
        if (validateNotification()) {
            // Arguments go in the fixed order that doInBackground reads them: record, email
            // subscription, app subscription, the email (an empty string when email notifications
            // are off) and the push flag.
            new UpdateSubscriptionsTask().execute(driver, emailSubscription, appSubscription, notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "", notificationBlockView.isReceiveUseApp());
        }
    }

    private boolean isNeedSaveNotifications() {
        if (notificationBlockView.isReceiveUseEmail()) {

        }

        if (notificationBlockView.isReceiveUseApp()) {

        }

        return false;
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // The record arrives as a serialized object, and its id is used to load its subscriptions
        // from the local store.
        driver = (ReqsData) getArguments().getSerializable(PARAM_DRIVER);
        List<SubscriptionData> subscriptions = SubscriptionData.getByReqsId(driver.getReqs_id());
        for (SubscriptionData subscription : subscriptions) {
            // Subscriptions that are neither email nor push are ignored; if several of one kind
            // exist, the last one in the list is kept.
            if (subscription.isEmail()) {
                emailSubscription = subscription;
            }
            else if (subscription.isPush()) {
                appSubscription = subscription;
            }
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();

        if (driver == null) {
            getActivity().onBackPressed();
        }

        // The name and the subscription state are refreshed from the fields each time the views
        // update.
        driverNameText.setText(driver.getName());
        initSubscription();
    }

    private void initSubscription() {
        // A missing or inactive subscription shows as switched off.
        notificationBlockView.setReceiveUseApp(appSubscription != null && appSubscription.isActive());
        notificationBlockView.setReceiveUseEmail(emailSubscription != null && emailSubscription.isActive());

        // The email field shows the endpoint contact of the email subscription when that contact
        // exists and is non-empty; in every other case it shows the account email.
        if (emailSubscription != null) {
            EndpointData emailEndpoint = EndpointData.get(emailSubscription.getEndpoint_id());
            if (emailEndpoint != null) {
                notificationBlockView.setEmail(emailEndpoint.getContact().isEmpty() ? BaseApplicationContext.getUserData().getEmail() : emailEndpoint.getContact());
            }
            else {
                notificationBlockView.setEmail(BaseApplicationContext.getUserData().getEmail());
            }
        }
        else {
            notificationBlockView.setEmail(BaseApplicationContext.getUserData().getEmail());
        }
    }

    private boolean validateNotification() {
        boolean result = true;
        // Email is checked only when email notifications are on. An empty address, or one that
        // fails the shared email pattern, marks the field and makes the method return false; push
        // needs no check.
        if (notificationBlockView.isReceiveUseEmail()) {
            if (notificationBlockView.getEmail().isEmpty()) {
                notificationBlockView.setEmailError(true);
                result = false;
            }
            else if (!Constants.PATTERN_EMAIL.matcher(notificationBlockView.getEmail()).matches()) {
                notificationBlockView.setEmailError(true);
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void onBackPressed() {
        // A pending name edit is committed before the screen closes.
        saveDriverName();
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        setTargetFragment(null, 1);
    }

    private class UpdateSubscriptionsTask extends AsyncTask<Object, Void, BaseResponse> {

        /**
         * These fields shadow the fragment's subscription fields and hold the values passed to
         * execute, so the retry below reuses them.
         */
        private ReqsData auto;
        private SubscriptionData emailSubscription, appSubscription;
        private String email;
        private boolean isUseAppPush;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread, so the wait dialog is up before the background work starts.
            WaitDialogFragment.show(getString(R.string.saving), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Object... params) {
            auto = (ReqsData) params[0];
            emailSubscription = (SubscriptionData) params[1];
            appSubscription = (SubscriptionData) params[2];
            email = (String) params[3];
            isUseAppPush = (boolean) params[4];
            try {
                // Runs off the main thread: it updates the record's subscriptions, then reloads
                // the user's messages into local storage.
                SubscriptionData.updateSubscriptions(auto.getReqs_id(), email, isUseAppPush, appSubscription, emailSubscription);
                MessageData.add(Services.getShtrafyService().getUserMessages().data);
                // Null signals success, and any non-null result carries the error to
                // onPostExecute.
                return null;
            } catch (RequestErrorException e) {
                // A server-reported error keeps its response; any other failure becomes the
                // generic code "-4".
                return e.getResponse();
            } catch (Exception e) {
                BaseResponse response = new BaseResponse();
                response.error = "-4";
                return response;
            }
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        // The retry rebuilds the call from the current notification block, so
                        // changes made after the failure are included, together with the
                        // subscriptions this task received.
                        new UpdateSubscriptionsTask().execute(driver, emailSubscription, appSubscription, notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "", notificationBlockView.isReceiveUseApp());
                    }
                });
            }
            else {
                if (!isTablet) {
                    // On phones, success closes the screen through the fragment's onBackPressed,
                    // which commits the name once more; on tablets the form stays open.
                    onBackPressed();
                }
            }
        }
    }
}
