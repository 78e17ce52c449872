/*
 * Logs a user in by email. The address is validated and sent to the server as a sync request, and
 * the returned code is polled every 4 seconds while a cancel dialog is shown. Once the status says
 * success, a background task downloads the user, requisites, fines, cards, subscriptions and
 * messages into local storage. Progress is mirrored into preference flags (STATE_SIGNIN, the sync
 * code, KEY_IS_LOGIN_SYNC, KEY_IS_UPDATE and a stored error), so onStart can resume polling, rerun
 * the download or report its result after the fragment returns. The fields syncResultCode, data
 * and updateTask are shared by the login callback, the polling runnable and the task.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.View;

import com.androidquery.AQuery;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.JsonSyntaxException;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.CardData;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.db.entities.UserData;
import org.brirodor.finesNotCommercial.data.network.model.Card;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.model.SyncResult;
import org.brirodor.finesNotCommercial.model.SyncStatus;
import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.CancelSyncDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import retrofit.RetrofitError;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
/**
 * Both the phone layout and the tablet layout use this screen. On tablets the parent
 * AccountFragment is reached through the target fragment.
 */
public class AccountLoginFragment extends BaseSubFragment {

    /**
     * Preference keys. KEY_IS_UPDATE is true while a download should be running or rerun.
     * KEY_UPDATE_ERROR holds an error code recorded while the app was inactive.
     * KEY_UPDATE_SYNC_STATUS holds the JSON of the successful SyncStatus.
     */
    private static final String KEY_IS_UPDATE = "KEY_IS_UPDATE";
    private static final String KEY_UPDATE_ERROR = "KEY_UPDATE_ERROR";
    private static final String KEY_UPDATE_SYNC_STATUS = "KEY_UPDATE_SYNC_STATUS";
    /**
     * Also used to hand the typed email to AccountCreateFragment from handleError.
     */
    public static final String PARAM_EMAIL = "PARAM_EMAIL";
    /**
     * KEY_IS_LOGIN_SYNC stays true while status polling should continue. KEY_LOGIN_SYNC_CODE
     * stores the sync code as a string, which onStart parses back with Long.valueOf and a default
     * of "-1".
     */
    public static final String KEY_IS_LOGIN_SYNC = "KEY_IS_LOGIN_SYNC";
    public static final String KEY_LOGIN_SYNC_CODE = "KEY_LOGIN_SYNC_CODE";
    private String email = "";
    private FloatingHintEditText emailText;
    /**
     * -1 means no sync has been requested; syncronizeUser and the polling runnable both do nothing
     * while it holds.
     */
    private long syncResultCode = -1;
    /**
     * Delay in milliseconds between two status polls.
     */
    private final int interval = 4000;
    /**
     * Only the polling runnable is posted here, so removeCallbacks in onStop and
     * stopUpdateSyncStatus cancels polling without touching other posts.
     */
    private Handler handler = new Handler();
    private BaseResponse errorResponse;
    /**
     * Set only on the status-2 path; onStart checks it so that it does not start a second download
     * while this one is alive.
     */
    private UpdateTask updateTask;
    /**
     * Last SyncStatus known. It is passed to every UpdateTask rerun and survives recreation
     * through the instance state.
     */
    private SyncStatus data;
    /**
     * Holds the target fragment that onSaveInstanceState detaches, until onStart sets it again.
     */
    private Fragment savedTargetFragment;
    private int savedTargetRequestCode;

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_account_login : R.layout.fragment_account_login;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.account_login_title);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        if (getArguments() != null) {
            // With the "" default, a missing argument leaves email empty rather than null.
            email = getArguments().getString(PARAM_EMAIL, "");
        }
    }

    @Override
    protected void initActionBar() {
        // On tablets the fragment sits inside another screen, so it leaves the action bar alone.
        if (!isTablet) {
            super.initActionBar();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // An already active user is sent back, though the rest of the setup still runs on this
        // view.
        if (BaseApplicationContext.getUserData() != null && BaseApplicationContext.getUserData().isActive()) {
            onBackPressed();
        }
        if (email != null && email.isEmpty()) {
            if (BaseApplicationContext.getLastEmail().isEmpty()) {
                email = BaseApplicationContext.getUserData() != null ? BaseApplicationContext.getUserData().getEmail() : "";
            } else {
                email = BaseApplicationContext.getLastEmail();
            }
        }
        aq.id(R.id.emailText).text(email);
        aq.id(R.id.descriptionText).text(BaseApplicationContext.getVariablesData().getLogin_enter_email_text());
        emailText = (FloatingHintEditText) aq.id(R.id.emailText).getView();
        // Saves the trimmed text when the field loses focus. Blank or whitespace-only text is not
        // saved, so an earlier email is kept.
        emailText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && !emailText.getText().toString().trim().isEmpty()) {
                    BaseApplicationContext.setLastEmail(emailText.getText().toString().trim());
                }
            }
        });
        // Keeps the resolved email in the field. Otherwise the text set above is replaced with the
        // last typed email, or the stored user's email when none is saved.
        if (email != null && !email.isEmpty()) {
            emailText.setText(email);
        } else if (BaseApplicationContext.getLastEmail().isEmpty()) {
            if (BaseApplicationContext.getUserData() != null)
                emailText.setText(BaseApplicationContext.getUserData().getEmail());
        } else {
            emailText.setText(BaseApplicationContext.getLastEmail());
        }
        aq.id(R.id.button_login).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server is called only for text that passes validation.
                if (validateFields()) {
                    login();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the target cleared in onSaveInstanceState, so handleError can reach
        // AccountFragment on tablets.
        if (getTargetFragment() == null && savedTargetFragment != null) {
            setTargetFragment(savedTargetFragment, savedTargetRequestCode);
        }


        // Runs 100 ms later. It clears leftover dialogs, then resumes from the preference flags.
        // Without STATE_SIGNIN nothing happens. With KEY_IS_LOGIN_SYNC, polling restarts from the
        // stored code. With KEY_IS_UPDATE, a stored error is shown with retry and cancel, or else
        // the download reruns. Otherwise the completion dialog is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CancelSyncDialogFragment.hideDialog();
                WaitDialogFragment.hide();
                if (BaseApplicationContext.getPreferences().getSaveBooleanField("STATE_SIGNIN", false)) {
                    syncResultCode = Long.valueOf(BaseApplicationContext.getPreferences().getSaveStringField(KEY_LOGIN_SYNC_CODE, "-1"));
                    if (BaseApplicationContext.getPreferences().getSaveBooleanField(KEY_IS_LOGIN_SYNC, false)) {
                        syncronizeUser();
                    } else {
                        if (BaseApplicationContext.getPreferences().getSaveBooleanField(KEY_IS_UPDATE, false)) {
                            data = Helper.fromJson(BaseApplicationContext.getPreferences().getSaveStringField(KEY_UPDATE_SYNC_STATUS), SyncStatus.class);
                            String error = BaseApplicationContext.getPreferences().getSaveStringField(KEY_UPDATE_ERROR);
                            if (error != null && !error.isEmpty()) {
                                Helper.handleResponseError(error, new Helper.RepeatListener() {
                                    @Override
                                    public void repeat() {
                                        new UpdateTask(data, email).execute();
                                    }

                                    @Override
                                    public void cancel() {
                                        showSyncDialog();
                                    }
                                });
                            } else {
                                // A recreated fragment has a null updateTask, so the download is
                                // restarted here.
                                if (updateTask == null || updateTask.isCancelled()) {
                                    new UpdateTask(data, email).execute();
                                }
                            }
                        } else {
                            data = Helper.fromJson(BaseApplicationContext.getPreferences().getSaveStringField(KEY_UPDATE_SYNC_STATUS), SyncStatus.class);
                            showSyncDialog();
                        }
                    }
                }
            }
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Polling pauses while the fragment is stopped. KEY_IS_LOGIN_SYNC stays true, so onStart
        // resumes it.
        handler.removeCallbacks(runnable);
    }

    /**
     * Login process
     */
    private void login() {
        // The email is sent untrimmed, as typed. On success the code and STATE_SIGNIN are
        // persisted before syncronizeUser, so a later onStart can pick the flow up again.
        WaitDialogFragment.show(R.string.account_login_wait, getFragmentManager());
        // clear subscription reminder notification
        LocalNotificationsReceiver.clearSubscriptionRemindPush();
        Services.getShtrafyService().userSync(emailText.getText().toString(), new FragmentServiceCallback<SyncResult>(this) {
            @Override
            public void success(SyncResult data) {
                syncResultCode = data.getCode();
                BaseApplicationContext.getPreferences().setSaveBooleanField("STATE_SIGNIN", true);
                BaseApplicationContext.getPreferences().setSaveStringField(KEY_LOGIN_SYNC_CODE, String.valueOf(syncResultCode));
                syncronizeUser();
            }

            @Override
            public void error(String error) {
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("login_profile")
                        .setAction("error")
                        .setLabel(String.format("message(%s);", error))
                        .build());
                // Runs before every error branch, so the wait dialog never outlives a failed
                // request.
                WaitDialogFragment.hide();
                // "603" opens the email-not-found dialog. "605" skips polling and downloads at
                // once, passing the SyncStatus field as it currently stands. Every other error
                // goes to Helper, whose repeat calls login again.
                if ("603".equals(error)) {
                    handleError();
                } else if ("605".equals(error)) {
                    new UpdateTask(data, emailText.getText().toString()).execute();
                } else {
                    Helper.handleResponseError(error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            login();
                        }
                    });
                }
            }
        });
    }

    /**
     * Two-button dialog. The negative button clears and focuses the field for another email. The
     * positive button opens account creation: on tablets through the target AccountFragment's
     * showCreate, and on phones as a new AccountCreateFragment that gets the current email under
     * PARAM_EMAIL.
     */
    private void handleError() {
        TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getVariablesData().getLogin_email_not_found_text(),
                R.string.account_create_account,
                R.string.enter_another_email, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                emailText.setText("");
                                emailText.setFocusableInTouchMode(true);
                                emailText.requestFocus();
                                dialog.dismiss();
                                break;
                            case DialogInterface.BUTTON_POSITIVE:
                                if (isTablet) {
                                    Fragment fragment = getTargetFragment();
                                    if (fragment instanceof AccountFragment) {
                                        ((AccountFragment) (fragment)).showCreate();
                                    }
                                } else {
                                    AccountCreateFragment fragment = new AccountCreateFragment();
                                    Bundle arguments = new Bundle();
                                    arguments.putString(PARAM_EMAIL, emailText.getText().toString());
                                    fragment.setArguments(arguments);
                                    ((MainActivity) getActivity()).showFragment(fragment, false);
                                }
                                dialog.dismiss();
                                break;
                        }
                    }
                });
    }

    /**
     * Shows the cancel dialog, with {email} in the server text replaced by the field's text, and
     * starts polling. Both happen only when a sync code exists and the app is active.
     */
    private void syncronizeUser() {
        WaitDialogFragment.hide();
        String message = BaseApplicationContext.getVariablesData().getLogin_request_text().replace("{email}", emailText.getText().toString());
        if (syncResultCode != -1 && BaseApplicationContext.isActive()) {
            // Cancelling sends the cancel request, but stops polling and clears STATE_SIGNIN right
            // away without waiting for the reply. A failed request only shows a toast.
            CancelSyncDialogFragment.show(message, BaseApplicationContext.getVariablesData().getLogin_request_text2(), getFragmentManager(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Services.getShtrafyService().userSyncCancel(syncResultCode, new FragmentServiceCallback<Complete>(AccountLoginFragment.this) {
                        @Override
                        public void success(Complete data) {
                        }

                        @Override
                        public void error(String error) {
                            Helper.showToast(error);
                        }
                    });
                    stopUpdateSyncStatus();
                    MessageDialogFragment.show(R.string.account_login_cancel, getFragmentManager());

                    BaseApplicationContext.getPreferences().setSaveBooleanField("STATE_SIGNIN", false);
                    dialogInterface.dismiss();
                }
            });
            startUpdateSyncStatus();
        }
    }

    /**
     * Start repeat sync status task
     */
    private void startUpdateSyncStatus() {
        // The flag is written before the first post so a restart resumes polling. A delay of 0
        // runs the first poll on the next pass of the message loop.
        BaseApplicationContext.getPreferences().setSaveBooleanField(KEY_IS_LOGIN_SYNC, true);
        handler.postDelayed(runnable, 0);
    }

    /**
     * Stop repeat sync status task
     */
    private void stopUpdateSyncStatus() {
        // Clearing the flag keeps onStart from restarting polling after a cancel.
        BaseApplicationContext.getPreferences().setSaveBooleanField(KEY_IS_LOGIN_SYNC, false);
        handler.removeCallbacks(runnable);
    }

    /**
     * One poll of the sync status. A null result reschedules after interval. Status 2 marks
     * polling done, stores the status JSON and starts the download. Statuses 3 and 4 clear
     * STATE_SIGNIN and show a message. Any other value ends polling without a message.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With no code there is nothing to poll, and nothing is rescheduled.
            if (syncResultCode != -1) {
                Services.getShtrafyService().userSyncStatus(syncResultCode, new FragmentServiceCallback<SyncStatus>(AccountLoginFragment.this) {
                    @Override
                    public void success(final SyncStatus data) {
                        if (data == null) {
                            handler.postDelayed(runnable, interval);
                        } else {
                            switch (data.getStatus()) {
                                case 0:
                                case 1:
                                    // still in progress, poll again without hiding the dialog
                                    handler.postDelayed(runnable, interval);
                                    return;
                                case 2:
                                    // success
                                    BaseApplicationContext.getPreferences().setSaveBooleanField(KEY_IS_LOGIN_SYNC, false);
                                    BaseApplicationContext.getPreferences().setSaveStringField(KEY_UPDATE_SYNC_STATUS, Helper.toJson(data));
                                    updateTask = new UpdateTask(data, emailText.getText().toString());
                                    updateTask.execute();
                                    break;
                                case 3:
                                    //error
                                    BaseApplicationContext.getPreferences().setSaveBooleanField("STATE_SIGNIN", false);
                                    MessageDialogFragment.show(R.string.account_login_error, getFragmentManager());
                                    break;
                                case 4:
                                    //cancel
                                    BaseApplicationContext.getPreferences().setSaveBooleanField("STATE_SIGNIN", false);
                                    MessageDialogFragment.show(R.string.account_login_cancel, getFragmentManager());
                                    break;
                                default:
                                    break;
                            }
                            // For every non-null status except 0 and 1, the cancel dialog is
                            // hidden in a post that runs after this callback returns.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    CancelSyncDialogFragment.hideDialog();
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String error) {
                        // A data-not-loaded error polls again at once, not after interval. Other
                        // errors show Helper's dialog, whose repeat resumes polling, and hide the
                        // cancel dialog.
                        if (Helper.isDataNotLoadedError(error)) {
                            runnable.run();
                        } else {
                            Helper.handleResponseError(error, new Helper.RepeatListener() {
                                @Override
                                public void repeat() {
                                    runnable.run();
                                }
                            });
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    CancelSyncDialogFragment.hideDialog();
                                }
                            });
                        }
                    }
                });
            }
        }
    };

    /**
     * Validation fields method
     *
     * @return validation boolean value, true = ok, false - error
     */
    private boolean validateFields() {
        // An empty field is checked first, then the pattern. Either failure marks the field with
        // an error and returns false.
        boolean isValide = false;
        if (emailText.getText().toString().isEmpty()) {
            emailText.setError(true);
        } else if (!Constants.PATTERN_EMAIL.matcher(emailText.getText().toString()).matches()) {
            emailText.setError(true);
        } else {
            isValide = true;
        }
        return isValide;
    }

    /**
     * Downloads the account data after a successful sync. The task keeps its own SyncStatus and
     * email, so a retry can be rebuilt from the same values.
     */
    private class UpdateTask extends AsyncTask<Void, Void, BaseResponse> {

        private SyncStatus syncStatus;
        private String email;

        public UpdateTask(SyncStatus syncStatus, String email) {
            this.syncStatus = syncStatus;
            this.email = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Marks a download in progress so onStart can rerun it if the screen is recreated.
            BaseApplicationContext.getPreferences().setSaveBooleanField(KEY_IS_UPDATE, true);
            // Any error stored by an earlier run no longer applies to this one.
            BaseApplicationContext.getPreferences().setSaveStringField(KEY_UPDATE_ERROR, "");
            // The wait dialog is attached to the current activity, and only while the app is
            // active.
            if (BaseApplicationContext.isActive() && BaseApplicationContext.getCurrentActivity() != null)
                WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), BaseApplicationContext.getCurrentActivity().getSupportFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Void... voids) {
            // Stays null only when every step succeeds.
            BaseResponse error = null;
            try {
                // Steps run in this order: user, requisites, fines, cards, subscriptions,
                // endpoints, messages. An exception stops the remaining steps, but whatever
                // earlier steps already wrote stays stored.
                User user = Services.getShtrafyService().userView().data;
                UserData.updateUser(user);

                BaseResponse<Reqs[]> response = Services.getShtrafyService().getUserReqs();

                // Cleared before adding, so the local requisites match the server's list.
                ReqsData.clear();
                ReqsData.add(response.data);
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("login_profile")
                        .setAction("success")
                        .setLabel(String.format("total_reqs_count(%d);", response.data != null ? response.data.length : 0))
                        .build());
                if (response.data != null) {
                    for (Reqs req : response.data) {
                        // Each requisite with a driver license turns off the driver prompt, and
                        // each without one turns off the auto prompt. A list holding one of each
                        // turns off both.
                        if (req.getDriver_license() != null && !req.getDriver_license().isEmpty()) {
                            BaseApplicationContext.getPreferences().setNeedShowCheckDriver(false);
                        } else {
                            BaseApplicationContext.getPreferences().setNeedShowCheckAuto(false);
                        }
                    }
                    // Fines are refreshed from the requisites just stored, and only when the
                    // server returned a list.
                    FineData.updateFines(ReqsData.getAll(), AccountLoginFragment.this);
                }
                Card[] cards = Services.getShtrafyService().getCards().data;
                CardData.clearAndAdd(cards);
                Subscription[] actives = Services.getShtrafyService().getSubscriptions(null).data;
                // Ended subscriptions are looked up by the Base64 form of the device token.
                Subscription[] ends = Services.getShtrafyService().getSubscriptionsByContact(Helper.getBase64(BaseApplicationContext.getDeviceToken())).data;
                SubscriptionData.clearAndAdd(actives, ends);
                BaseApplicationContext.updateEnpoints(true);

                Message[] messages = Services.getShtrafyService().getUserMessages().data;
                MessageData.add(messages);
            } catch (RequestErrorException ex) {
                // Request errors return the server's own response. Every other exception becomes a
                // response with error "-4" and is logged to Crashlytics.
                error = ex.getResponse();
                return error;
            } catch (JsonSyntaxException ex) {
                error = new BaseResponse();
                error.error = "-4";
                Crashlytics.getInstance().core.logException(ex);
                return error;
            } catch (RetrofitError ex) {
                error = new BaseResponse();
                error.error = "-4";
                Crashlytics.getInstance().core.logException(ex);
                return error;
            } catch (Exception ex) {
                error = new BaseResponse();
                error.error = "-4";
                Crashlytics.getInstance().core.logException(ex);
                return error;
            }
            // data changes only after a fully successful run.
            data = syncStatus;
            return error;
        }

        @Override
        protected void onPostExecute(BaseResponse error) {
            // A response with an error code is shown through Helper when the app is active. Retry
            // starts a new task and cancel shows the completion dialog. While the app is inactive,
            // the code is stored for onStart. A null response, or one with a null code, counts as
            // success.
            WaitDialogFragment.hide();
            errorResponse = error;
            if (error != null && error.error != null) {
                if (BaseApplicationContext.isActive()) {
                    Helper.handleResponseError(error.error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            new UpdateTask(data, email).execute();
                        }

                        @Override
                        public void cancel() {
                            showSyncDialog();
                        }
                    });
                } else {
                    BaseApplicationContext.getPreferences().setSaveStringField(KEY_UPDATE_ERROR, error.error);
                }
            } else {
                showSyncDialog();
            }
        }
    }

    private void showSyncDialog() {
        // Cleared even when no dialog can be shown. STATE_SIGNIN is cleared only once the dialog
        // is shown, so a later onStart, which finds STATE_SIGNIN without KEY_IS_UPDATE, calls this
        // method again.
        BaseApplicationContext.getPreferences().setSaveBooleanField(KEY_IS_UPDATE, false);
        if (getFragmentManager() != null && BaseApplicationContext.isActive()) {
            MessageDialogFragment.show(R.string.account_login_complete, getFragmentManager(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // The fines list opens only if the fragment is still attached when OK
                            // is pressed.
                            if (getActivity() != null)
                                ((MainActivity) getActivity()).showOutstandingFines();
                        }
                    });
            BaseApplicationContext.getPreferences().setSaveBooleanField("STATE_SIGNIN", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onActivityCreated when the fragment is recreated.
        outState.putLong("syncResultCode", syncResultCode);
        outState.putSerializable("data", data);
        // The target reference is dropped on save and set again in onStart. handleError's
        // instanceof check tolerates the resulting null.
        if (getTargetFragment() != null) {
            savedTargetFragment = getTargetFragment();
            savedTargetRequestCode = getTargetRequestCode();
        }
        setTargetFragment(null, 0);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            syncResultCode = savedInstanceState.getLong("syncResultCode");
            data = (SyncStatus) savedInstanceState.getSerializable("data");
        }
    }
}
