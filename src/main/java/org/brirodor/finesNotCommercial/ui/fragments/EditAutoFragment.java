/*
 * Edits one saved vehicle, passed as a ReqsData under PARAM_AUTO: its display name, its email and
 * app notification subscriptions, and its deletion. initArguments loads the vehicle and its two
 * subscriptions, and updateViews fills the fields from them. saveAutoName stores and sends the
 * name when the name field loses focus, when a notification toggle changes, on save and on back.
 * Save checks the email and then runs UpdateSubscriptionsTask in the background, which closes the
 * screen on phones once it succeeds. Delete asks for confirmation, calls the service, and removes
 * the vehicle's local subscription, fine and vehicle rows. Tablets use a different layout, keep
 * the screen open after delete or save, and skip the base action bar.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class EditAutoFragment extends BaseSubFragment {
    /**
     * This is the argument key under which the caller must put the vehicle; initArguments reads it
     * without a null check.
     */
    public static final String PARAM_AUTO = "PARAM_AUTO";

    private FloatingHintEditText autoNameText;
    private FloatingHintEditText autoNumberText;
    private FloatingHintEditText autoRegionText;
    private FloatingHintEditText autoLicenseText;
    private NotificationBlockView notificationBlockView;

    /**
     * This is the vehicle being edited; saveAutoName changes and saves its name in place.
     */
    private ReqsData auto;
    /**
     * This is null when the vehicle has no email subscription, and the same applies to the app
     * subscription below; both are loaded once in initArguments.
     */
    private SubscriptionData emailSubscription;
    private SubscriptionData appSubscription;

    @Override
    protected void initActionBar() {
        // On tablets the base action bar setup is skipped entirely.
        if (!isTablet) {
            super.initActionBar();
        }
    }

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_edit_auto : R.layout.fragment_edit_auto;
    }

    @Override
    protected String getTitle() {
        return BaseApplicationContext.getApp().getString(R.string.edit_auto_title);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        autoRegionText = (FloatingHintEditText) aq.id(R.id.auto_region).getEditText();
        // The region starts as the user's default, and updateViews later sets it to the vehicle's
        // own region.
        autoRegionText.setText(BaseApplicationContext.getUserData().getDefault_region());
        autoNumberText = (FloatingHintEditText) aq.id(R.id.auto_number).getEditText();
        // setFilters replaces any filters on the field, leaving only AllCaps; the masked watcher
        // then formats the input to the plate pattern.
        autoNumberText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        autoNumberText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_AUTO_NUMBER, Constants.FORMATS_AUTO_NUMBER));
        autoLicenseText = (FloatingHintEditText) aq.id(R.id.auto_license).getEditText();
        autoLicenseText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        autoLicenseText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_REGISTRATION_FULL_LICENSE, Constants.FORMATS_REGISTRATION_FULL_LICENSE));
        autoNameText = (FloatingHintEditText) aq.id(R.id.auto_name).getEditText();
        // Leaving the name field commits the typed name through saveAutoName.
        autoNameText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    saveAutoName();
                }
            }
        });
        notificationBlockView = (NotificationBlockView) aq.id(R.id.notifications_block).getView();
        // A toggle change only saves the name here, which also clears focus from the name field;
        // the subscriptions themselves are sent only on save.
        notificationBlockView.addOnCheckedhangeListener(new NotificationBlockView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NotificationBlockView.Type type, boolean isChecked) {
                saveAutoName();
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
                saveAuto();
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
        // Either button dismisses the dialog, and only the positive one starts deletion.
        TwoButtonDialogFragment.show(getActivity(), Helper.getDeleteQuestionString(auto), R.string.yes, R.string.no, new DialogInterface.OnClickListener() {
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
        // The wait dialog stays up until the callback hides it, on success and on error alike.
        WaitDialogFragment.show(R.string.auto_deletion, getFragmentManager());
        Services.getShtrafyService().deleteReqs(auto.getReqs_id(), new FragmentServiceCallback<Complete>(this) {
            @Override
            public void success(Complete data) {
                WaitDialogFragment.hide();
                // Local rows are removed by reqs id in this order: subscriptions, then fines, then
                // the vehicle itself.
                SubscriptionData.delete(auto.getReqs_id());
                FineData.deleteByReqs(auto.getReqs_id());
                ReqsData.delete(auto.getReqs_id());
                // On tablets, an AutosFragment or NotificationsFragment that is showing gets its
                // selection cleared with "" and calls updateWithWait(false). If some other
                // fragment is showing, nothing further happens.
                if (isTablet) {
                    if (((MainActivity) getActivity()).getCurrentFragment() instanceof AutosFragment) {
                        ((AutosFragment) ((MainActivity) getActivity()).getCurrentFragment()).setSelection("");
                        ((AutosFragment) ((MainActivity) getActivity()).getCurrentFragment()).updateWithWait(false);
                    } else if (((MainActivity) getActivity()).getCurrentFragment() instanceof NotificationsFragment) {
                        ((NotificationsFragment) ((MainActivity) getActivity()).getCurrentFragment()).setSelection("");
                        ((NotificationsFragment) ((MainActivity) getActivity()).getCurrentFragment()).updateWithWait(false);
                    }
                } else {
                    // Calling the base onBackPressed skips this class's override, so no name save
                    // is attempted for the deleted vehicle.
                    EditAutoFragment.super.onBackPressed();
                }
            }

            @Override
            public void error(String errorCode) {
                WaitDialogFragment.hide();
                // Error "303" still removes subscriptions, fines and the vehicle locally and
                // closes the screen. Unlike success, this branch also closes on tablets.
                if ("303".equals(errorCode)) {
                    SubscriptionData.delete(auto.getReqs_id());
                    FineData.deleteByReqs(auto.getReqs_id());
                    ReqsData.delete(auto.getReqs_id());
                    EditAutoFragment.super.onBackPressed();
                } else {
                    // Other codes go to the shared error handler, and its retry reruns deleteAuto,
                    // which shows the wait dialog again.
                    Helper.handleResponseError(errorCode, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            deleteAuto();
                        }
                    });
                }
            }
        });
    }

    private void saveAutoName() {
        // If the name field has focus, clearFocus fires its focus listener, which re-enters this
        // method. The outer call then finds the name unchanged, an empty one included.
        autoNameText.clearFocus();
        // The name is trimmed, and a blank name falls back to the plate number, so "   " becomes
        // the vehicle's auto number.
        String autoName = autoNameText.getText().toString().trim();
        if (autoName.isEmpty()) {
            autoName = auto.getAuto_number();
        }
        // Nothing is saved or sent while the resulting name equals the stored name.
        if (autoName == null || !autoName.equals(auto.getName())) {
            // The old name is kept so the error callback can restore it.
            final String previousName = auto.getName();
            auto.setName(autoName);
            // The name is saved locally before the request is made.
            auto.save();
            // The callback is bound to MainActivity rather than this fragment, since saveAutoName
            // also runs just before the screen closes on back.
            Services.getShtrafyService().updateReqs(auto.getReqs_id(), autoName, new ActivityServiceCallback<Object>((MainActivity) getActivity()) {

                @Override
                public void success(Object data) {
                    // On success, only a target that is an AutosFragment is told to refresh.
                    // onSaveInstanceState clears the target, so after that no refresh happens.
                    if (getTargetFragment() instanceof AutosFragment) {
                        ((AutosFragment) getTargetFragment()).updateCurrentReqs();
                    }
                }

                @Override
                public void error(String errorCode) {
                    // The previous name is put back in memory, so a retry sees a change and sends
                    // the new name again.
                    auto.setName(previousName);
                    Helper.handleResponseError(errorCode, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            saveAutoName();
                        }
                    });
                }
            });
        }
    }

    private void saveAuto() {
        // The name is saved first, whether or not the email check passes.
        saveAutoName();
        if (validateNotification()) {
            // The argument order must match the casts in doInBackground: vehicle, email
            // subscription, app subscription, then the email or "" when email is off, then the app
            // flag as a Boolean.
            new UpdateSubscriptionsTask().execute(auto, emailSubscription, appSubscription, notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "", notificationBlockView.isReceiveUseApp());
        }
    }

    /**
     * The result is true when email is on and there is no email subscription or its stored contact
     * differs from the field, when email is off but a subscription exists, or when the app toggle
     * disagrees with whether an app subscription exists. For example, email on with an unchanged
     * contact and app on with an existing app subscription gives false.
     */
    private boolean isNeedSaveNotifications() {
        return (notificationBlockView.isReceiveUseEmail() ? !(emailSubscription != null && EndpointData.get(emailSubscription.getEndpoint_id()).getContact().equals(notificationBlockView.getEmail())) : emailSubscription != null)
                || (notificationBlockView.isReceiveUseApp() && appSubscription == null)
                || (!notificationBlockView.isReceiveUseApp() && appSubscription != null);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // The vehicle must be read first, because both subscription lookups are keyed by its reqs
        // id.
        auto = (ReqsData) getArguments().getSerializable(PARAM_AUTO);
        emailSubscription = SubscriptionData.getEmailByReqsId(auto.getReqs_id());
        appSubscription = SubscriptionData.getAppByReqsId(auto.getReqs_id());
    }

    @Override
    public void updateViews() {
        super.updateViews();
        // With no vehicle, the activity's back handling is triggered.
        if (auto == null) {
            getActivity().onBackPressed();
        }
        autoNameText.setText(auto.getName());
        autoNumberText.setText(auto.getAuto_number());
        autoRegionText.setText(auto.getRegion());
        autoLicenseText.setText(auto.getRegistration_full());
        initSubscription();
    }

    private void initSubscription() {
        // Each toggle is on only when its subscription exists and is active.
        notificationBlockView.setReceiveUseApp(appSubscription != null && appSubscription.isActive());
        notificationBlockView.setReceiveUseEmail(emailSubscription != null && emailSubscription.isActive());
        // The email field shows the endpoint's contact when it is non-empty. Otherwise it falls
        // back to the account email, as it also does when there is no subscription or no endpoint.
        if (emailSubscription != null) {
            EndpointData emailEndpoint = EndpointData.get(emailSubscription.getEndpoint_id());
            if (emailEndpoint != null) {
                notificationBlockView.setEmail(emailEndpoint.getContact().isEmpty() ? BaseApplicationContext.getUserData().getEmail() : emailEndpoint.getContact());
            } else {
                notificationBlockView.setEmail(BaseApplicationContext.getUserData().getEmail());
            }
        } else {
            notificationBlockView.setEmail(BaseApplicationContext.getUserData().getEmail());
        }
    }

    private boolean validateNotification() {
        // Only the email is checked, and only when email delivery is on. An empty value and a
        // value that fails PATTERN_EMAIL each show their own message and mark the field as an
        // error.
        boolean validate = true;
        if (notificationBlockView.isReceiveUseEmail()) {
            if (notificationBlockView.getEmail().isEmpty()) {
                ErrorDialogFragment.show(R.string.account_login_message1, getFragmentManager());
                validate = false;
                notificationBlockView.setEmailError(true);
            } else if (!Constants.PATTERN_EMAIL.matcher(notificationBlockView.getEmail()).matches()) {
                ErrorDialogFragment.show(R.string.email_error, getFragmentManager());
                validate = false;
                notificationBlockView.setEmailError(true);
            }
        }
        return validate;
    }

    @Override
    protected void onBackPressed() {
        // The name is saved before leaving, so text typed into the still-focused name field is
        // kept.
        saveAutoName();
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Drop the target fragment reference so it is not kept in the saved state
        setTargetFragment(null, 1);
    }

    /**
     * The arguments are copied into fields so the retry in onPostExecute can reuse the same
     * vehicle and subscription objects.
     */
    private class UpdateSubscriptionsTask extends AsyncTask<Object, Void, BaseResponse> {
        private ReqsData auto;
        private SubscriptionData emailSubscription;
        private SubscriptionData appSubscription;
        private String email;
        private boolean isUseAppPush;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before the background work starts, so the wait dialog
            // covers the whole update.
            WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.saving), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Object... params) {
            // The casts depend on the argument order used by saveAuto and by the retry; params[4]
            // is unboxed from a Boolean.
            auto = (ReqsData) params[0];
            emailSubscription = (SubscriptionData) params[1];
            appSubscription = (SubscriptionData) params[2];
            email = (String) params[3];
            isUseAppPush = (Boolean) params[4];

            // A null result means success, and a non-null result carries the error code to
            // onPostExecute.
            BaseResponse errorResponse = null;

            try {
                // Subscriptions are updated first, then the user's messages are fetched and
                // stored. A RequestErrorException passes on the server's response, and any other
                // exception becomes error "-4".
                SubscriptionData.updateSubscriptions(auto.getReqs_id(), email, isUseAppPush, appSubscription, emailSubscription);
                MessageData.add((Message[]) Services.getShtrafyService().getUserMessages().data);
            } catch (RequestErrorException error) {
                errorResponse = error.getResponse();
            } catch (Exception exception) {
                errorResponse = new BaseResponse();
                errorResponse.error = "-4";
            }
            return errorResponse;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            // The dialog is hidden whether or not the update failed.
            WaitDialogFragment.hide();
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        // The retry rebuilds the email and app flag from the current toggles, but
                        // reuses the subscription objects captured by the first run.
                        new UpdateSubscriptionsTask().execute(auto, emailSubscription, appSubscription, notificationBlockView.isReceiveUseEmail() ? notificationBlockView.getEmail() : "", notificationBlockView.isReceiveUseApp());
                    }
                });
            } else {
                // On phones, success closes the screen through the overridden onBackPressed, which
                // saves the name again; it was already saved, so no request is sent.
                if (!isTablet) {
                    onBackPressed();
                }
            }
        }
    }

}
