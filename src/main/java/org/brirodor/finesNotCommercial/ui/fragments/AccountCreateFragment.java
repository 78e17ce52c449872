/*
 * Collects an email, checks it against Constants.PATTERN_EMAIL and sends it to the server's
 * userUpdate call, showing a wait dialog that each branch later hides. In normal mode a success
 * logs an analytics event, reloads the profile through updateUser and opens the check-fines
 * screen. In save mode a success runs AuthorizeTask instead, which clears local user data,
 * authorizes again in the background, re-registers schedule and push, and then opens the same
 * screen. Failures are logged and passed to Helper.handleResponseError with a retry callback,
 * except code "602", which opens a dialog offering login or a different email.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.UserData;
import org.brirodor.finesNotCommercial.gcm.GcmManager;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class AccountCreateFragment extends BaseSubFragment {
    /**
     * Argument key for a prefilled email; handleError also reuses it when passing the typed email
     * to AccountLoginFragment.
     */
    public static final String PARAM_EMAIL = "PARAM_EMAIL";
    /**
     * When true, the title changes and a successful update goes through logout/AuthorizeTask
     * instead of updateUser.
     */
    public static final String PARAM_IS_SAVE_MODE = "PARAM_IS_SAVE_MODE";

    /**
     * Defaults to "" and is read with a "" default, so the isEmpty checks in initView never see
     * null.
     */
    private String email = "";
    private boolean isSaveMode = false;

    private FloatingHintEditText emailText;

    @Override
    protected void initActionBar() {
        // On tablets this fragment is placed in AccountFragment's content pane, so the base action
        // bar setup is skipped.
        if (!isTablet) {
            super.initActionBar();
        }
    }

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_account_create : R.layout.fragment_account_create;
    }

    @Override
    protected String getTitle() {
        return getString(isSaveMode ? R.string.account_save_title : R.string.account_create_title);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Without arguments the fields keep their defaults: empty email and create mode.
        if (getArguments() != null) {
            email = getArguments().getString(PARAM_EMAIL, "");
            isSaveMode = getArguments().getBoolean(PARAM_IS_SAVE_MODE, false);
        }
    }

    @Override
    protected void initView(View main) {
        super.initView(main);
        aq.id(R.id.create_message_text).text(BaseApplicationContext.getVariablesData().getCreate_account_enter_email_text());
        emailText = (FloatingHintEditText) aq.id(R.id.emailText).getView();
        aq.id(R.id.button_create).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateFields()) {
                    createAccount();
                }
            }
        });

        // Stores the trimmed email as the last email when the field loses focus with non-blank
        // text, so a later instance of this screen can prefill it.
        emailText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus && !emailText.getText().toString().trim().isEmpty()) {
                    BaseApplicationContext.setLastEmail(emailText.getText().toString().trim());
                }
            }
        });

        if (email.isEmpty()) {
            if (BaseApplicationContext.getLastEmail().isEmpty()) {
                email = BaseApplicationContext.getUserData() != null ? BaseApplicationContext.getUserData().getEmail() : "";
            } else {
                email = BaseApplicationContext.getLastEmail();
            }
        }

        emailText.setText(email);
     }

    private boolean validateFields() {
        boolean isOk = false;
        // Both an empty field and a pattern mismatch mark the field in error; only a full match
        // returns true and lets createAccount run.
        if (emailText.getText().toString().isEmpty()) {
            emailText.setError(true);
        } else if (!Constants.PATTERN_EMAIL.matcher(emailText.getText().toString()).matches()) {
            emailText.setError(true);
        } else {
            isOk = true;
        }

        return isOk;
    }

    private void createAccount() {
        // The wait dialog stays up until a callback hides it. On success that happens in
        // updateUser or in AuthorizeTask, not here.
        WaitDialogFragment.show(R.string.account_create_wait, getFragmentManager());
        // Runs before the request, whatever its outcome.
        LocalNotificationsReceiver.clearSubscriptionRemindPush();
        // Sends the field text untrimmed, exactly as validated.
        Services.getShtrafyService().userUpdate(emailText.getText().toString(), new FragmentServiceCallback<Complete>(this) {
            @Override
            public void success(Complete data) {
                if (isSaveMode) {
                    logout();
                } else {
                    BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("create_profile")
                        .setAction("success")
                        .build());
                    updateUser();
                }
            }

            @Override
            public void error(String errorCode) {
                Tracker t = BaseApplicationContext.getApp().getTracker();
                t.send(new HitBuilders.EventBuilder()
                                .setCategory("create_profile")
                                .setAction("error")
                                .setLabel(String.format("message(%s);", errorCode))
                                .build()
                );
                // "602" shows the choice dialog. Other codes get the shared handler, whose retry
                // calls createAccount again and so shows a new wait dialog.
                if ("602".equals(errorCode)) {
                    handleError();
                } else {
                    Helper.handleResponseError(errorCode, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            createAccount();
                        }
                    });
                }
                WaitDialogFragment.hide();
            }
        });
    }

    private void logout() {
        // A fresh task is created on each call because an AsyncTask instance can execute only
        // once; the retry in onPostExecute relies on this.
        new AuthorizeTask().execute();
    }

    private void handleError() {
        TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getVariablesData().getAccount_email_used_text(),
                R.string.account_login_title, R.string.enter_another_email, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Negative clears the field so another email can be entered. Positive leads to the
                // login screen.
                if (i == DialogInterface.BUTTON_NEGATIVE) {
                    emailText.setText("");
                    dialogInterface.dismiss();
                } else if (i == DialogInterface.BUTTON_POSITIVE) {
                    // On tablets the target fragment is the AccountFragment set in showCreate. If
                    // onSaveInstanceState has cleared it, the instanceof check fails and nothing
                    // is opened.
                    if (isTablet) {
                        Fragment rootFragment = getTargetFragment();
                        if (rootFragment instanceof AccountFragment) {
                            ((AccountFragment) rootFragment).showLogin();
                        }
                    } else {
                        // On phones the login screen is pushed with the typed email as its
                        // argument.
                        AccountLoginFragment accountLoginFragment = new AccountLoginFragment();
                        Bundle args = new Bundle();
                        args.putString(PARAM_EMAIL, emailText.getText().toString());
                        accountLoginFragment.setArguments(args);
                        ((MainActivity) getActivity()).showFragment(accountLoginFragment, false);
                    }
                    dialogInterface.dismiss();
                }
            }
        });
    }

    private void updateUser() {
        // Fetches the updated profile. Success stores it, hides the wait dialog and opens the
        // check-fines screen with the create-account message; a failure hides the dialog and
        // offers a retry of this fetch only.
        Services.getShtrafyService().userView(new FragmentServiceCallback<User>(this) {
            @Override
            public void success(User data) {
                UserData.updateUser(data);
                WaitDialogFragment.hide();
                MainActivity mi = (MainActivity) getActivity();
                mi.showCheckFines(mi.getString(R.string.check_fines_create_account));
            }

            @Override
            public void error(String errorCode) {
                Helper.handleResponseError(errorCode, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        updateUser();
                    }
                });
                WaitDialogFragment.hide();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Drops the link to the parent AccountFragment whenever state is saved.
        setTargetFragment(null, 0);
    }

    /**
     * Runs the save-mode logout and re-authorization. The result is null on success, otherwise a
     * response whose error field goes to Helper.handleResponseError.
     */
    public class AuthorizeTask extends AsyncTask<Void, Void, BaseResponse> {

        @Override
        protected void onPreExecute() {
            // User data is cleared on the UI thread before the background work starts, with the
            // removal message shown first and the logout message shown after.
            WaitDialogFragment.show(getString(R.string.remove_data_message), getFragmentManager());
            BaseApplicationContext.clearUserData();
            WaitDialogFragment.show(getString(R.string.logout_process_message), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Void... voids) {
            BaseResponse error = null;

            try {
                // authorize is called synchronously, which is why it runs in doInBackground. Push
                // registration runs only when GcmManager reports Play Services available, but
                // updatePushEndpoint runs either way.
                BaseResponse<User> user = Services.getShtrafyService().authorize();
                UserData.updateUser(user.data);
                BaseApplicationContext.getApp().createSchedule();

                if (GcmManager.checkPlayServices(BaseApplicationContext.getApp())) {
                    GcmManager.registerService();
                }
                BaseApplicationContext.updatePushEndpoint();
            } catch (RequestErrorException e) {
                error = e.getResponse();
            } catch (Exception e) {
                Log.e("AccountCreateFragment", "AuthorizeTask", e);
                error = new BaseResponse();
                error.error = "-4";
            }

            return error;
        }

        @Override
        protected void onPostExecute(BaseResponse error) {
            WaitDialogFragment.hide();
            if (error != null) {
                // Retry calls logout, which starts a new task and clears user data again before
                // authorizing.
                Helper.handleResponseError(error.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        logout();
                    }
                });
            } else {
                MainActivity mi = (MainActivity) getActivity();
                mi.showCheckFines(mi.getString(R.string.check_fines_create_account));
            }
        }
    }
}
