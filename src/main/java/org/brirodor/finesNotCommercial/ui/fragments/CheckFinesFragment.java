/*
 * Shows a form for checking fines by vehicle number, region, registration and driver license, then
 * runs a background task that registers the entered data with the service and collects fines for
 * every request the user has. Masked text watchers move focus from field to field and toggle the
 * help buttons, while focus changes widen or narrow the content panel around an animated help
 * image. The check button validates the fields, reports correct or invalid field names to
 * analytics and starts CheckFinesTask. The task blocks its worker thread until every asynchronous
 * fines callback has counted in, then saves fines, subscriptions and messages and opens
 * outstanding fines. If the app is not active when the task ends, the error is kept in preferences
 * and onStart replays it later.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.Fine;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.model.ReqsFines;
import org.brirodor.finesNotCommercial.model.Subscription;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

import retrofit.RetrofitError;

public class CheckFinesFragment extends BaseMenuFragment {

    /**
     * Argument key for a message shown once in a dialog when the view is built; initView nulls it
     * afterwards.
     */
    public static final String PARAM_MESSAGE = "PARAM_MESSAGE";
    private FloatingHintEditText autoRegionText, autoNumberText, autoLicenseText, driverLicenseText;
    /**
     * Results of the last validation run, set in clickCheckFinesButton.
     */
    private boolean isAutoCorrect, isDriverCorrect;
    /**
     * Comma-joined field names collected during validation for analytics labels; each entry is
     * prefixed with ", " and the leading two characters are cut off before sending.
     */
    private String correctFields, incorrectFields;

    @Override
    protected int getViewId() {
        // Tablets use their own layout, which holds the help image and divider that changeWidth
        // toggles.
        return isTablet ? R.layout.fragment_tablet_check_fines : R.layout.fragment_check_fines;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.check_fines_title);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // On tablets the action bar is made transparent so the background shown by showBG in
        // onStart stays visible.
        if (isTablet) {
            actionBar.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
        }
    }

    @Override
    protected int getActionBarLayout() {
        return isTablet ? R.layout.action_bar_tablet : super.getActionBarLayout();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On tablets, hiding the keyboard collapses the help panel (showHelp with show=false), and
        // the activity background is shown while this fragment is started.
        if (isTablet) {
            ((MainActivity) getActivity()).setKeyboardHideListener(new MainActivity.KeyboardHideListener() {
                @Override
                public void hide() {
                    showHelp(true, false);
                }
            });
            ((MainActivity) getActivity()).showBG();
        }
        // Delayed by 100 ms, then replays errors that onPostExecute stored in preferences while
        // the app was inactive.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_CHECK_FINES_ERROR");
                // A stored check error goes to the shared error handler, whose repeat action
                // rereads the current field contents through clickCheckFinesButton rather than
                // reusing old values.
                if (!"".equals(error)) {
                    Helper.handleResponseError(error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            clickCheckFinesButton();
                        }
                    });
                }

                error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_UPDATE_TASK_ERROR");
                // A stored update error means the requests were already created, so the user is
                // sent to outstanding fines instead of being asked to check again.
                if (!"".equals(error)) {
                    ((MainActivity) getActivity()).showOutstandingFines();
                } else {
                    BaseApplicationContext.clearError();
                }
            }
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        // getActivity() can already be null by onStop, so the tablet cleanup runs only while an
        // activity is attached.
        if (isTablet && getActivity() != null) {
            ((MainActivity) getActivity()).setKeyboardHideListener(null);
            ((MainActivity) getActivity()).hideBG();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The whole form is wired only when user data exists; otherwise fields stay null and the
        // other methods that use them must not be called.
        if (BaseApplicationContext.getUserData() != null) {
            BaseApplicationContext.getApp().getTracker()
                    .send(new HitBuilders.EventBuilder().setCategory("check_fines_form").setAction("show").build());
            aq.id(R.id.check_by_protocol).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCheckByProtocol();
                }
            });

            autoRegionText = (FloatingHintEditText) aq.id(R.id.auto_region).getEditText();
            // The region is prefilled from the user's default region, which is why isEmptyAllField
            // ignores it.
            autoRegionText.setText(BaseApplicationContext.getUserData().getDefault_region());
            autoRegionText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Puts the cursor after the prefilled region text so typing appends to it.
                        autoRegionText.setSelection(autoRegionText.getText().length());
                        showHelp(true, false);
                    }
                }
            });
            autoRegionText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // After three region characters, focus jumps to the registration field and the
                    // keyboard is forced visible so it stays open across the move.
                    if (s.length() >= 3 && autoLicenseText.requestFocus()) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            autoNumberText = (FloatingHintEditText) aq.id(R.id.auto_number).getEditText();
            // AllCaps upper-cases typed letters before the masked watcher formats them against the
            // pattern.
            autoNumberText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            autoNumberText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_AUTO_NUMBER, Constants.FORMATS_AUTO_NUMBER) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Once the number reaches the length of the first format, focus moves to the
                    // region field; focus chain is number, region, registration, driver license,
                    // then keyboard hidden.
                    if (s.length() >= Constants.FORMATS_AUTO_NUMBER[0].length() && autoRegionText.requestFocus()) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });
            autoNumberText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        showHelp(true, false);
                    }
                }
            });
            autoLicenseText = (FloatingHintEditText) aq.id(R.id.auto_license).getEditText();
            autoLicenseText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            // After masking, a complete registration entry moves focus to the driver license field
            // and refreshes the help buttons.
            autoLicenseText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_REGISTRATION_FULL_LICENSE, Constants.FORMATS_REGISTRATION_FULL_LICENSE) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    if (s.length() >= Constants.FORMATS_REGISTRATION_FULL_LICENSE[0].length() && driverLicenseText.requestFocus()) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                    updateHelpButtons();
                }
            });
            autoLicenseText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // Focusing the registration field expands the panel with the vehicle help
                        // image; the number and region fields only collapse it.
                        showHelp(true, hasFocus);
                    }
                }
            });
            driverLicenseText = (FloatingHintEditText) aq.id(R.id.driver_license).getEditText();
            driverLicenseText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            driverLicenseText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_DRIVER_LICENSE, Constants.FORMATS_DRIVER_LICENSE) {
                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // The driver license is the last field, so a complete entry hides the keyboard
                    // instead of moving focus.
                    if (s.length() >= Constants.FORMATS_DRIVER_LICENSE[0].length()) {
                        Helper.hideKeyboard(getActivity());
                    }
                    updateHelpButtons();
                }
            });
            driverLicenseText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        // Passing auto=false picks the driver license help image when the panel
                        // expands.
                        showHelp(false, hasFocus);
                    }
                }
            });

            aq.id(R.id.auto_help).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseApplicationContext.getApp().getTracker()
                            .send(new HitBuilders.EventBuilder().setCategory("check_fines_form")
                                    .setAction("registration_hint").build());
                    // Tablet and phone use different overlay layouts for the same help.
                    OverlayHelpDialogFragment.showHelp(CheckFinesFragment.this.getActivity(), isTablet ? R.layout.overlay_tablet_help_auto_check : R.layout.overlay_help_auto_check);
                }
            });
            aq.id(R.id.driver_help).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseApplicationContext.getApp().getTracker()
                            .send(new HitBuilders.EventBuilder().setCategory("check_fines_form")
                                    .setAction("driver_license_hint").build());
                    OverlayHelpDialogFragment.showHelp(CheckFinesFragment.this.getActivity(), isTablet ? R.layout.overlay_tablet_help_driver_check : R.layout.overlay_help_driver_check);
                }
            });

            aq.id(R.id.button_check).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCheckFinesButton();
                }
            });
            // The message is shown once and then replaced by null in the same arguments bundle, so
            // rebuilding the view does not show it again.
            if (getArguments() != null) {
                String message = getArguments().getString(PARAM_MESSAGE, null);
                if (message != null) {
                    MessageDialogFragment.show(message, getFragmentManager());
                    getArguments().putString(PARAM_MESSAGE, null);
                }
            }
            // Called once here so the help buttons match any text already in the fields.
            updateHelpButtons();
        }
    }

    /**
     * Only compares lengths against the first format of each mask, not the patterns; for example a
     * registration entry as long as that format counts as complete even before validation.
     */
    public void updateHelpButtons() {
        boolean isCorrectAuto = autoLicenseText.getText().toString().length() >= Constants.FORMATS_REGISTRATION_FULL_LICENSE[0].length();
        boolean isCorrectDriver = driverLicenseText.getText().toString().length() >= Constants.FORMATS_DRIVER_LICENSE[0].length();

        AQuery auto = new AQuery(aq.id(R.id.auto_help).getView());
        // A complete field shows the button's bg view and hides its text and circle; an incomplete
        // one shows the reverse.
        auto.id(R.id.bg).visibility(isCorrectAuto ? View.VISIBLE : View.GONE);
        auto.id(R.id.text).visibility(isCorrectAuto ? View.GONE : View.VISIBLE);
        auto.id(R.id.circle).visibility(isCorrectAuto ? View.GONE : View.VISIBLE);

        AQuery driver = new AQuery(aq.id(R.id.driver_help).getView());
        driver.id(R.id.bg).visibility(isCorrectDriver ? View.VISIBLE : View.GONE);
        driver.id(R.id.text).visibility(isCorrectDriver ? View.GONE : View.VISIBLE);
        driver.id(R.id.circle).visibility(isCorrectDriver ? View.GONE : View.VISIBLE);
    }

    private void showHelp(boolean auto, boolean show) {
        // The image is swapped only when expanding; collapsing keeps the last image but hides it
        // in changeWidth.
        if (show) {
            AQuery image = (AQuery) aq.id(R.id.helpImage);
            image.image(auto ? R.drawable.help_auto_license : R.drawable.help_driver_license);
        }
        changeWidth(aq.id(R.id.contentLayout).getView(), show);
    }

    /**
     * Animates the view's layout width toward one of two dimension values over 500 ms; a null view
     * is ignored.
     */
    public void changeWidth(final View view, final boolean isExpand) {
        if (view != null) {
            // On collapse the help image and divider disappear at once, before the width shrinks.
            if (!isExpand) {
                ((AQuery) aq.id(R.id.helpImage)).gone();
                ((AQuery) aq.id(R.id.divider)).gone();
            }

            final int newWidth = isExpand ? getResources().getDimensionPixelOffset(R.dimen.check_fines_big_width)
                    : getResources().getDimensionPixelOffset(R.dimen.check_fines_small_width);
            Animation animation = new Animation() {

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // On expand the divider and image appear only at the final frame, after the
                    // panel has reached its full width.
                    if (interpolatedTime == 1 && isExpand) {
                        ((AQuery) aq.id(R.id.divider)).visible();
                        ((AQuery) aq.id(R.id.helpImage)).visible();
                    }
                    // Each frame moves the current width part of the way toward the target; for
                    // example width 300, target 500 and time 0.5 give 400, and at time 1 the width
                    // lands exactly on 500.
                    view.getLayoutParams().width += (int) ((newWidth - view.getLayoutParams().width) * interpolatedTime);
                    view.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    // Returning true tells the animation framework that layout bounds change on
                    // every frame.
                    return true;
                }
            };
            animation.setDuration(500);
            view.startAnimation(animation);
        }
    }

    private void showCheckByProtocol() {
        // Opens the check-by-ticket screen, with the true argument passed to the activity's
        // showFragment.
        CheckTicketFragment checkTicketFragment = new CheckTicketFragment();
        ((MainActivity) getActivity()).showFragment(checkTicketFragment, true);
    }

    /**
     * Fills the vehicle fields with fixed sample values.
     */
    private void initTestData() {
        autoNumberText.setText("B301BB");
        autoLicenseText.setText("1112654321");
        autoRegionText.setText("667");
    }

    private void clickCheckFinesButton() {
        // Reads the raw field text through aq and resets both name lists before the validators
        // append to them.
        Helper.hideKeyboard(getActivity());
        String autoNumber = aq.id(R.id.auto_number).getText().toString();
        String autoRegion = aq.id(R.id.auto_region).getText().toString();
        String autoLicense = aq.id(R.id.auto_license).getText().toString();
        String driverLicense = aq.id(R.id.driver_license).getText().toString();
        correctFields = "";
        incorrectFields = "";

        isAutoCorrect = validateAuto(autoNumber, autoRegion, autoLicense);
        isDriverCorrect = validateDriver(driverLicense);
        // With number, registration and driver license all empty there is nothing to check, so the
        // user goes straight to outstanding fines; region is not part of this test.
        if (isEmptyAllField(autoNumber, autoLicense, driverLicense)) {
            ((MainActivity) getActivity()).showOutstandingFines();
        } else {
            // Strips the leading ", "; for example ", auto_number, region" becomes "auto_number,
            // region".
            correctFields = correctFields != null && correctFields.length() > 2 ? correctFields.substring(2) : "";
            // The task starts only when both groups pass; an empty group counts as correct, so a
            // driver license alone is enough.
            if (isAutoCorrect && isDriverCorrect) {
                BaseApplicationContext.getApp().getTracker()
                        .send(new HitBuilders.EventBuilder().setCategory("check_fines_form").setAction("check_fines")
                                .setLabel("fields(" + correctFields + ")").build());
                // Parameter order here must match the indexes read in doInBackground: number,
                // region, registration, driver license.
                new CheckFinesTask().execute(autoNumber, autoRegion, autoLicense, driverLicense);
            } else {
                BaseApplicationContext.getApp().getTracker()
                        .send(new HitBuilders.EventBuilder().setCategory("check_fines_form").setAction("invalid_data")
                                .setLabel("invalid_fields(" + (incorrectFields.length() > 2 ? incorrectFields.substring(2) : "") + ")").build());
            }
        }
    }

    private boolean isEmptyAllField(String autoNumber, String autoLicense, String driverLicense) {
        return autoNumber.isEmpty() && autoLicense.isEmpty() && driverLicense.isEmpty();
    }

    /**
     * The vehicle group is checked only if number or registration has text; a region alone
     * triggers no check and passes.
     */
    private boolean validateAuto(String autoNumber, String autoRegion, String autoLicense) {
        boolean isCorrect = true;

        if (!autoNumber.isEmpty() || !autoLicense.isEmpty()) {
            // Holds a message id only for empty fields; a pattern mismatch marks the field with
            // setError but raises no dialog.
            int err = 0;
            if (autoNumber.isEmpty()) {
                err = R.string.check_fines_auto_validate_empty_error;
                autoNumberText.setError(true);
                isCorrect = false;
                incorrectFields = incorrectFields + ", auto_number";
            } else if (!Constants.PATTERN_AUTO_NUMBER.matcher(autoNumber).matches()) {
                autoNumberText.setError(true);
                isCorrect = false;
                incorrectFields = incorrectFields + ", auto_number";
            } else {
                correctFields = correctFields + ", auto_number";
            }
            if (autoRegion.isEmpty()) {
                err = R.string.check_fines_auto_validate_empty_error;
                autoRegionText.setError(true);
                isCorrect = false;
                incorrectFields = incorrectFields + ", region";
            } else if (autoRegion.isEmpty()) {
                err = R.string.check_fines_auto_validate_empty_error;
                autoRegionText.setError(true);
                isCorrect = false;
                incorrectFields = incorrectFields + ", region";
            } else {
                correctFields = correctFields + ", region";
            }
            if (autoLicense.isEmpty()) {
                err = R.string.check_fines_auto_validate_empty_error;
                autoLicenseText.setError(true);
                isCorrect = false;
                incorrectFields = incorrectFields + ", registration_full";
            } else if (!Constants.PATTERN_REGISTRATION_FULL_LICENSE.matcher(autoLicense).matches()) {
                autoLicenseText.setError(true);
                isCorrect = false;
                incorrectFields = incorrectFields + ", registration_full";
            } else {
                correctFields = correctFields + ", registration_full";
            }

            // At most one dialog is shown even when several fields are empty, using the last
            // empty-field message set.
            if (err != 0) {
                ErrorDialogFragment.show(err, getFragmentManager());
            }
        }
        return isCorrect;
    }

    /**
     * An empty driver license passes; a non-empty one must match the driver license pattern.
     */
    private boolean validateDriver(String driverLicense) {
        boolean isCorrect = true;

        if (!driverLicense.isEmpty()) {
            if (!Constants.PATTERN_DRIVER_LICENSE.matcher(driverLicense).matches()) {
                driverLicenseText.setError(true);
                incorrectFields = incorrectFields + ", driver_license";
                isCorrect = false;
            } else {
                correctFields = correctFields + ", driver_license";
            }
        }

        return isCorrect;
    }

    @Override
    public long getMenuId() {
        return 2131755016L;
    }

    /**
     * Runs the whole check off the main thread, with the wait dialog shown from onPreExecute until
     * onPostExecute hides it.
     */
    private class CheckFinesTask extends AsyncTask<String, Void, BaseResponse> {

        /**
         * Inputs are kept in fields so the repeat action in onPostExecute can rerun the task with
         * the same values.
         */
        private String autoNumber, autoLicense, autoRegion, driverLicense;
        private BaseResponse errorResponse;
        /**
         * Set once the new requests have been added; it decides whether a failure is retried or
         * leads to outstanding fines.
         */
        private boolean isReqsCreated = false;
        /**
         * Requests created by this run, used to expand only them and to pick the first one on
         * tablets.
         */
        private List<Reqs> reqsList = new ArrayList<>();
        private List<FineData> findedFines = new ArrayList<>();
        private boolean hasFines = false;
        // number of finished fines / archived fines requests
        private volatile int count = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(String... params) {
            // Parameters arrive in the order given by clickCheckFinesButton.
            autoNumber = params[0];
            autoRegion = params[1];
            autoLicense = params[2];
            driverLicense = params[3];
            String autoReqsId = null, driverReqsId = null;
            try {                                                                                   //генерация запроса на добавление автомобиля
                if (!autoNumber.isEmpty()) {
                    BaseResponse<Reqs> response = Services.getShtrafyService().addNewAuto(autoNumber, autoRegion, autoLicense);
                    reqsList.add(response.data);
                    autoReqsId = response.data.getReqs_id();
                }
                // A driver request is added only when a license was entered, so reqsList holds
                // zero, one or two entries.
                if (!driverLicense.isEmpty()) {
                    BaseResponse<Reqs> response = Services.getShtrafyService().addNewDriver(driverLicense);
                    reqsList.add(response.data);
                    driverReqsId = response.data.getReqs_id();
                }
                isReqsCreated = true;

                // Fetches every request of the user and replaces the stored list, so requests
                // created earlier are refreshed as well.
                BaseResponse<Reqs[]> responseReqs = Services.getShtrafyService().getUserReqs();
                ReqsData.clear();
                ReqsData.add(responseReqs.data);

                final List<Fine> finesList = new ArrayList<>();
                final List<Fine> archivedFinesList = new ArrayList<>();
                for (final Reqs reqs : responseReqs.data) {
                    // Requests created in this run are first checked and then have their archive
                    // fetched in a chain; older requests fetch current and archived fines in
                    // parallel. A null id never equals a real id, so unused slots match nothing.
                    if (reqs.getReqs_id().equals(autoReqsId) || reqs.getReqs_id().equals(driverReqsId)) {
                        Services.getShtrafyService().checkFines(reqs.getReqs_id(), new FragmentServiceCallback<ReqsFines>(CheckFinesFragment.this) {
                            @Override
                            public void success(ReqsFines reqsFines) {
                                if (reqsFines != null && reqsFines.getFines() != null) {
                                    // Both result lists are guarded by the same lock object
                                    // because callbacks may add to them concurrently.
                                    synchronized (archivedFinesList) {
                                        finesList.addAll(Arrays.asList(reqsFines.getFines()));
                                    }
                                }
                                // Counts the check; the chained archive request below adds the
                                // second count for this request.
                                count++;

                                Services.getShtrafyService().getArchivedFines(reqs.getReqs_id(), new FragmentServiceCallback<ReqsFines>(CheckFinesFragment.this) {
                                    @Override
                                    public void success(ReqsFines reqsFines) {
                                        if (reqsFines != null && reqsFines.getFines() != null) {
                                            synchronized (archivedFinesList) {
                                                archivedFinesList.addAll(Arrays.asList(reqsFines.getFines()));
                                            }
                                        }
                                        count++;
                                    }
                                    @Override
                                    public void error(String errorType) {
                                        // Error "301" calls setHasRegionErrorReqs for this request
                                        // and does not fail the task; any other code is kept as
                                        // the task's result.
                                        if ("301".equals(errorType)) {
                                            BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqs.getReqs_id());
                                        } else {
                                            errorResponse = new BaseResponse();
                                            errorResponse.error = errorType;
                                        }
                                        count++;
								    }
                                });
                            }
                            @Override
                            public void error(String message) {
                                if ("301".equals(message)) {
                                    BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqs.getReqs_id());
                                } else {
                                    errorResponse = new BaseResponse();
                                    errorResponse.error = message;
                                }
                                // Adds 2 because the chained archive request is never sent after a
                                // failed check, so its slot is filled here.
                                count += 2;
                            }
                        });
                    } else {
                        // Each older request sends two independent calls, each counting once
                        // whether it succeeds or fails.
                        Services.getShtrafyService().getFines(reqs.getReqs_id(), new FragmentServiceCallback<ReqsFines>(CheckFinesFragment.this) {
                            @Override
                            public void success(ReqsFines reqsFines) {
                                if (reqsFines != null && reqsFines.getFines() != null) {
                                    synchronized (archivedFinesList) {
                                        finesList.addAll(Arrays.asList(reqsFines.getFines()));
                                    }
                                }
                                count++;
                            }

                            @Override
                            public void error(String errorType) {
                                if ("301".equals(errorType)) {
                                    BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqs.getReqs_id());
                                } else {
                                    errorResponse = new BaseResponse();
                                    errorResponse.error = errorType;
                                }
                                count++;
                            }
                        });
                        Services.getShtrafyService().getArchivedFines(reqs.getReqs_id(), new FragmentServiceCallback<ReqsFines>(CheckFinesFragment.this) {
                            @Override
                            public void success(ReqsFines reqsFines) {
                                if (reqsFines != null && reqsFines.getFines() != null) {
                                    synchronized (archivedFinesList) {
                                        archivedFinesList.addAll(Arrays.asList(reqsFines.getFines()));
                                    }
                                }
                                count++;
                            }

                            @Override
                            public void error(String errorType) {
                                if ("301".equals(errorType)) {
                                    BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqs.getReqs_id());
                                } else {
                                    errorResponse = new BaseResponse();
                                    errorResponse.error = errorType;
                                }
                                count++;
                            }
                        });
                    }
                }

                // Polls every 16 ms until every request has reported twice; for example 3 requests
                // need count to reach 6.
                while (count < responseReqs.data.length * 2) {
                    Thread.sleep(16);
                }

                // Stored fines are replaced only when no callback failed; hasFines reflects
                // current fines, not archived ones.
                if (errorResponse == null) {
                    hasFines = finesList.size() > 0;
                    FineData.clearAndAddList(finesList, archivedFinesList);
                }
                // Subscriptions, endpoints and messages are refreshed even when a fines callback
                // reported an error.
                SubscriptionData.clearAndAdd(
                        (Subscription[])Services.getShtrafyService().getSubscriptions(null).data,
                        (Subscription[])Services.getShtrafyService().getSubscriptionsByContact(Helper.getBase64(BaseApplicationContext.getDeviceToken())).data);
                BaseApplicationContext.updateEnpoints(false);
                MessageData.add((Message[]) Services.getShtrafyService().getUserMessages().data);

                // Only requests created in this run are expanded; null responses are skipped.
                List<String> reqsId = new ArrayList<>();
                for (Reqs reqs : reqsList) {
                    if (reqs != null) {
                        reqsId.add(reqs.getReqs_id());
                    }
                }
                BaseApplicationContext.getPreferences().expandOnlyReqs(reqsId);
            } catch (RequestErrorException requestError) {
                return requestError.getResponse();
            } catch (RetrofitError retrofitError) {
                return new BaseResponse(retrofitError);
            } catch (Exception e) {
                BaseResponse response = new BaseResponse();
                response.error = "-4";
                return response;
            }
            // Null here means success; a non-null value carries the last error a callback set.
            return errorResponse;
        }

        @Override
        protected void onPostExecute(BaseResponse response) {
            WaitDialogFragment.hide();
            // A non-null response is an error, handled at once if the app is active or stored for
            // onStart otherwise.
            if (response != null) {
                if (BaseApplicationContext.isActive()) {
                    Helper.handleResponseError(response.error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            // The repeat action reruns the task with the values captured by this
                            // run, not the current field contents. If the reqs were already
                            // created, go to outstanding fines so they are not added twice.
                            if (isReqsCreated) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showOutstandingFines();
                                }
                            } else {
                                new CheckFinesTask().execute(autoNumber, autoRegion, autoLicense, driverLicense);
                            }
                        }
                    });
                } else {
                    // The key chosen here decides what onStart does later: the update key opens
                    // outstanding fines, the check key offers a retry.
                    if (isReqsCreated) {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_UPDATE_TASK_ERROR", response.error);
                    } else {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_CHECK_FINES_ERROR", response.error);
                    }
                }
            } else {
                // On success the inputs are cleared, then tablets open the first request created
                // in this run and other devices open the fines list with hasFines.
                clearFields();
                if (getActivity() != null) {
                    if (isTablet && !reqsList.isEmpty()) {
                        ((MainActivity) getActivity()).showOutstandingFines(reqsList.get(0).getReqs_id(), null);
                    } else {
                        ((MainActivity) getActivity()).showOutstandingFinesAndNeedShowOneFine(hasFines);
                    }
                }
            }
        }
    }

    /**
     * Clears the number, registration and driver license fields and drops their focus; region
     * keeps its text.
     */
    private void clearFields() {
        aq.id(R.id.auto_number).text("").getView().clearFocus();
        aq.id(R.id.auto_license).text("").getView().clearFocus();
        aq.id(R.id.driver_license).text("").getView().clearFocus();
    }
}
