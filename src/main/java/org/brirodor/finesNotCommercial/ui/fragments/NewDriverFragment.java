/*
 * Adds a driver from a licence number, an optional name and the choices in the notification block.
 * The add button validates the input, then starts CreateDriverTask in the background. The task
 * creates the reqs on the server, checks its fines and reloads the user's reqs, fines,
 * subscriptions and messages into the local stores. It returns null on success or an error
 * response on failure. If the app is not active when the task ends, the error code is saved in
 * preferences under one of two keys, and onStart reads it back later to resume.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;

import com.androidquery.AQuery;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class NewDriverFragment extends BaseSubFragment {
    private FloatingHintEditText driverLicenseText;
    private FloatingHintEditText driverNameText;
    private NotificationBlockView notificationBlockView;

    @Override
    protected void initActionBar() {
        if (!isTablet) {
            super.initActionBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs 100 ms after onStart and is skipped if the fragment has no activity by
        // then. It picks up error codes that onPostExecute saved while the app was inactive; an
        // empty string means nothing was saved.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                // A non-empty value here means the creation call itself failed, so the repeat
                // callback runs addDriver again. That call reads the current field values rather
                // than the ones used by the failed run.
                String error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_CREATE_REQS_ERROR");
                if (!"".equals(error)) {
                    Helper.handleResponseError(error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            addDriver();
                        }
                    });
                }
                // A non-empty update error means the reqs was already created, so the fines screen
                // is shown instead of a retry. Only when this key is empty is
                // BaseApplicationContext.clearError() called.
                error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_UPDATE_TASK_ERROR");
                if (!"".equals(error)) {
                    ((MainActivity) getActivity()).showOutstandingFines();
                } else {
                    BaseApplicationContext.clearError();
                }
            }
        }, 100);
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_new_driver;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.new_driver_title);
    }

    public void updateHelpButtons() {
        // A licence counts as complete by length alone: the typed text must be at least as long as
        // the first entry of FORMATS_DRIVER_LICENSE, whether or not it matches the pattern.
        boolean driverComplete = driverLicenseText.getText().toString().length() >= Constants.FORMATS_DRIVER_LICENSE[0].length();
        AQuery aqDriver = new AQuery(aq.id(R.id.driver_help).getView());
        // When the licence is complete only the bg child is shown; otherwise text and circle are
        // shown and bg is hidden.
        aqDriver.id(R.id.bg).visibility(driverComplete ? View.VISIBLE : View.GONE);
        aqDriver.id(R.id.text).visibility(driverComplete ? View.GONE : View.VISIBLE);
        aqDriver.id(R.id.circle).visibility(driverComplete ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        driverLicenseText = (FloatingHintEditText) aq.id(R.id.driver_license).getEditText();
        // setFilters replaces any existing filters; AllCaps uppercases each input before the
        // masked watcher sees it.
        driverLicenseText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        driverLicenseText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_DRIVER_LICENSE, Constants.FORMATS_DRIVER_LICENSE) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Once the full length is reached, focus jumps to the name field, and the soft
                // keyboard is forced visible only if that focus request succeeds. driverNameText
                // is assigned further down in initView, so this relies on no text change firing
                // before then.
                if (s.length() >= Constants.FORMATS_DRIVER_LICENSE[0].length()) {
                    if (driverNameText.requestFocus()) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
                // Runs on every edit so the help button always reflects the current text,
                // including deletions below full length.
                updateHelpButtons();
            }
        });

        driverNameText = (FloatingHintEditText) aq.id(R.id.driver_name).getEditText();

        aq.id(R.id.driver_help).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_driver_check : R.layout.overlay_help_driver_check);
            }
        });

        aq.id(R.id.button_add).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDriver();
            }
        });

        notificationBlockView = (NotificationBlockView) aq.id(R.id.notifications_block).getView();

        // Sets the initial help button state for whatever text the field already holds.
        updateHelpButtons();
    }

    /**
     * Every rule is checked without returning early, so all invalid fields are marked in one pass.
     * The email is checked only when email notifications are selected; both an empty address and a
     * malformed one mark the email field and fail.
     */
    private boolean validateDriver(String driverLicense) {
        boolean result = true;

        if (!Constants.PATTERN_DRIVER_LICENSE.matcher(driverLicense).matches()) {
            driverLicenseText.setError(true);
            result = false;
        }

        if (notificationBlockView.isReceiveUseEmail()) {
            if (notificationBlockView.getEmail().isEmpty()) {
                notificationBlockView.setEmailError(true);
                result = false;
            } else if (!Constants.PATTERN_EMAIL.matcher(notificationBlockView.getEmail()).matches()) {
                notificationBlockView.setEmailError(true);
                result = false;
            }
        }
        return result;
    }

    private void addDriver() {
        final String driverLicense = aq.id(R.id.driver_license).getText().toString();
        if (validateDriver(driverLicense)) {
            final String autoName = aq.id(R.id.driver_name).getText().toString();
            // AsyncTask params are Strings here, so the push flag travels as "true" or "false" and
            // is parsed back in doInBackground. The email is passed even when email notifications
            // are off.
            new CreateDriverTask().execute(driverLicense, autoName, notificationBlockView.getEmail(), notificationBlockView.isReceiveUseApp() ? "true" : "false");
        }
    }

    /**
     * The fields keep the run's inputs and results for onPostExecute and its retry. isReqsCreated
     * becomes true only after the creation call succeeds. It decides whether a later failure is
     * retried as a new creation or treated as a failure after creation.
     */
    private class CreateDriverTask extends AsyncTask<String, Void, BaseResponse> {

        String driverLicense;
        String autoName;
        private boolean isReqsCreated = false;
        private String email;
        private boolean isUseAppPush;
        private String reqsId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog text comes from the application's variables data; onPostExecute hides it
            // on every outcome.
            WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(String... params) {
            driverLicense = params[0];
            autoName = params[1];
            email = params[2];
            isUseAppPush = "true".equals(params[3]);

            List<Reqs> reqsList = new ArrayList<>();

            // First stage: create the reqs. A RequestErrorException returns the server response as
            // is; any other exception is logged to Crashlytics and mapped to error "-4". In both
            // cases isReqsCreated stays false.
            try {
                BaseResponse<Reqs> newDriver = Services.getShtrafyService().addNewDriver(driverLicense, autoName);
                reqsList.add(newDriver.data);
                reqsId = newDriver.data.getReqs_id();
                isReqsCreated = true;
            } catch (RequestErrorException e) {
                return e.getResponse();
            } catch (Exception e) {
                BaseResponse response = new BaseResponse();
                response.error = "-4";
                Crashlytics.getInstance().core.logException(e);
                return response;
            }

            // Second stage, after creation: any failure from here returns with isReqsCreated true.
            // Generic exceptions in this stage become "-4" without being logged.
            try {
                // The new id is passed to expandOnlyReqs before any further server call, so it is
                // set even if a later step fails.
                BaseApplicationContext.getPreferences().expandOnlyReqs(reqsId);

                // reqsList holds just the reqs created above. A region error only sets a per-reqs
                // flag and the loop continues; any other error ends the task with that response.
                for (Reqs reqs : reqsList) {
                    try {
                        Services.getShtrafyService().checkFines(reqs.getReqs_id());
                    } catch (RequestErrorException e) {
                        if (Helper.isHasRegionError(e.getResponse().error)) {
                            BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqs.getReqs_id());
                        } else {
                            return e.getResponse();
                        }
                    }
                }

                BaseResponse<Reqs[]> userReqsList = Services.getShtrafyService().getUserReqs();
                // The local reqs store is emptied and refilled from the server list before fines
                // are rebuilt from it.
                ReqsData.clear();
                ReqsData.add(userReqsList.data);
                FineData.updateFines(ReqsData.getAll(), NewDriverFragment.this);

                // Subscription sync is best effort: a RequestErrorException is only logged and the
                // task goes on to messages. Other exceptions still fall through to the outer
                // catch.
                try {
                    BaseResponse<Subscription[]> subscriptions = Services.getShtrafyService().getSubscriptions(EndpointData.getAllIds());
                    // The device token is Base64 encoded before being used as the lookup contact.
                    BaseResponse<Subscription[]> deviceSubscriptions = Services.getShtrafyService().getSubscriptionsByContact(Helper.getBase64(BaseApplicationContext.getDeviceToken()));
                    // Local subscriptions are replaced by the account's and the device's lists
                    // before the new reqs gets the chosen email and push settings.
                    SubscriptionData.clearAndAdd(subscriptions.data, deviceSubscriptions.data);
                    SubscriptionData.updateSubscriptions(reqsId, email, isUseAppPush);
                } catch (RequestErrorException e) {
                   Crashlytics.getInstance().core.logException(e);
                }

                BaseResponse<Message[]> messages = Services.getShtrafyService().getUserMessages();
                MessageData.add(messages.data);

                List<String> reqses = new ArrayList<>();
                for (Reqs reqsData : reqsList) {
                    if (reqsData != null) {
                        reqses.add(reqsData.getReqs_id());
                    }
                }
                BaseApplicationContext.getPreferences().expandOnlyReqs(reqses);

            } catch (RequestErrorException e) {
                return e.getResponse();
            } catch (Exception e) {
                BaseResponse response = new BaseResponse();
                response.error = "-4";
                return response;
            }

            // A null result means every step succeeded.
            return null;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();

            if (errorResponse != null) {
                // The error is passed to Helper.handleResponseError only while the app is active.
                // Otherwise it is stored under a key chosen by isReqsCreated for onStart to handle
                // later.
                if (BaseApplicationContext.isActive()) {
                    Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            // The retry reruns the whole task, including creation, with the values
                            // captured on the first run. If the reqs was already created, the
                            // fines screen is shown instead, so it is not added twice.
                            if (isReqsCreated) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showOutstandingFines();
                                }
                            } else {
                                new CreateDriverTask().execute(driverLicense, autoName, email, isUseAppPush ? "true" : "false");
                            }
                        }
                    });
                } else {
                    if (isReqsCreated) {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_UPDATE_TASK_ERROR", errorResponse.error);
                    } else {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_CREATE_REQS_ERROR", errorResponse.error);
                    }
                }
            } else {
                if (getActivity() != null) {
                    // On tablets the fines for the new reqsId are shown. On phones the flag is
                    // true only when exactly one outstanding fine exists for it: one fine gives
                    // true, zero or two give false.
                    if (isTablet) {
                        ((MainActivity) getActivity()).showOutstandingFines(reqsId, null);
                    } else {
                        ((MainActivity) getActivity()).showOutstandingFinesAndNeedShowOneFine(FineData.getOutstanding(reqsId).size() == 1);
                    }
                }
            }
        }
    }
}
