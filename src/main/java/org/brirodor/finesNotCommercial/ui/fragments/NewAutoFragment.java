/*
 * Collects a car's number, region and driver's license, moves focus from field to field as each
 * one fills, and sends the entries to a background task that registers the car. addAuto reads the
 * fields, validateAuto marks any bad ones, and CreateAutoTask first creates the car on the server,
 * then checks its fines and reloads requests, fines, subscriptions and messages into local
 * storage. If the task fails while the app is inactive, its error code is stored under one of two
 * preference keys. onStart reads those keys later and either offers to repeat the add or opens the
 * outstanding fines. The task's isReqsCreated flag decides which key is written and which repeat
 * path runs.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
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
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class NewAutoFragment extends BaseSubFragment {

    /**
     * Prefilled in initView from the user's default region. Once it holds three or more
     * characters, focus moves on to the license field.
     */
    private FloatingHintEditText autoRegionText;

    private FloatingHintEditText autoNumberText;

    /**
     * Its length, compared with the first license format, decides which parts of the help button
     * are shown.
     */
    private FloatingHintEditText autoLicenseText;

    /**
     * Supplies the email address and the email and in-app push choices, both to validation and to
     * the task's arguments.
     */
    private NotificationBlockView notificationBlockView;


    @Override
    protected int getViewId() {
        return R.layout.fragment_new_auto;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.new_auto_title);
    }

    @Override
    protected void initActionBar() {
        // On tablets the base action bar setup is skipped entirely.
        if (!isTablet) {
            super.initActionBar();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The check for saved errors runs 100 ms after start. The null-activity test covers the
        // fragment being detached during that delay.
        new Handler().postDelayed(() -> {
            if (getActivity() == null) {
                return;
            }
            // Если произошла ошибка при добавлении автомобиля и данные не сохранились
            String error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_CREATE_REQS_ERROR");
            // A non-empty value is an error from an earlier add that never created the car. It is
            // shown with a repeat option that runs addAuto on the current field contents.
            if (!"".equals(error)) {
                Helper.handleResponseError(error, new Helper.RepeatListener() {

                    @Override
                    public void repeat() {
                        addAuto();
                    }
                });
            }

            // Если сохранение не было закончено, и возникла ошибка в updateTask
            error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_UPDATE_TASK_ERROR");
            // This key is written only after the car was created, so the user is sent to
            // outstanding fines rather than asked to repeat. clearError runs only in the else
            // branch, so it also runs after a create error was handled above.
            if (!"".equals(error)) {
                ((MainActivity) getActivity()).showOutstandingFines();
            }
            else {
                BaseApplicationContext.clearError();
            }
        }, 100);
    }

    public void updateHelpButtons() {
        // Complete means the license text is at least as long as the first license format string.
        // For a 10-character format, 9 typed characters keep the text and circle visible and the
        // background hidden; 10 characters swap them.
        boolean autoComplete = autoLicenseText.getText().toString().length() >= Constants.FORMATS_REGISTRATION_FULL_LICENSE[0].length();
        // The query is scoped to the help button so the bg, text and circle ids resolve inside it.
        AQuery aqAuto = new AQuery(aq.id(R.id.auto_help).getView());

        aqAuto.id(R.id.bg).visibility(autoComplete ? View.VISIBLE : View.GONE);
        aqAuto.id(R.id.text).visibility(autoComplete ? View.GONE : View.VISIBLE);
        aqAuto.id(R.id.circle).visibility(autoComplete ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Ввод региона
        autoRegionText = (FloatingHintEditText) aq.id(R.id.auto_region).getEditText();

        autoRegionText.setText(BaseApplicationContext.getUserData().getDefault_region());

        // Moves the cursor to the end on focus, so typing appends to the prefilled region.
        autoRegionText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    autoRegionText.setSelection(autoRegionText.getText().length());
                }
            }
        });

        // The listener is added after setText, so the prefilled region does not trigger the jump
        // to the license field.
        autoRegionText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Three or more characters count as a full region. The keyboard is forced visible
                // only if focus actually moved to the license field.
                if (s.length() >= 3) {
                    if (autoLicenseText.requestFocus()) {
                        getActivity().getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // do nothing
            }
        });

        // Ввод номера авто
        autoNumberText = (FloatingHintEditText) aq.id(R.id.auto_number).getEditText();

        // setFilters replaces any earlier filters on this field with AllCaps alone.
        autoNumberText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        autoNumberText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_AUTO_NUMBER, Constants.FORMATS_AUTO_NUMBER) {
            @Override
            public void afterTextChanged(Editable s) {
                // super.afterTextChanged runs before the length check, so the check sees whatever
                // the mask watcher left in the field.
                super.afterTextChanged(s);
                // Reaching the first format's length moves focus to the region field, so the fill
                // order is number, region, license, then name.
                if (s.length() >= Constants.FORMATS_AUTO_NUMBER[0].length()) {
                    if (autoRegionText.requestFocus()) {
                        getActivity().getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            }
        });

        // Ввод водит. удостоверения
        autoLicenseText = (FloatingHintEditText) aq.id(R.id.auto_license).getEditText();

        autoLicenseText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        autoLicenseText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_REGISTRATION_FULL_LICENSE, Constants.FORMATS_REGISTRATION_FULL_LICENSE) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);

                // A complete license moves focus to the name field, the last one in the chain.
                if (s.length() >= Constants.FORMATS_REGISTRATION_FULL_LICENSE[0].length()) {
                    if (aq.id(R.id.auto_name).getView().requestFocus()) {
                        getActivity().getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                        );
                    }
                }

                // Runs on every edit, so the help button switches back as soon as the license
                // drops below full length.
                updateHelpButtons();
            }
        });

        // Кнопка, показывающая подсказку, где взять водительское удостоверение для проверки
        ((AQuery) aq.id(R.id.auto_help)).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tablets get their own overlay layout for the same help.
                OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_auto_check : R.layout.overlay_help_auto_check);
            }
        });

        // Блок для ввода настроек уведомлений
        notificationBlockView = (NotificationBlockView) aq.id(R.id.notifications_block).getView();

        // Кнопка, создающая запрос на добавление/обновление и получение данных об авто
        ((AQuery) aq.id(R.id.button_add)).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addAuto();
            }
        });

        updateHelpButtons();
    }

    private void addAuto() {
        String autoNumber, autoRegion, autoLicense;

        // The values are read by view id from the same views the typed fields wrap.
        autoNumber = aq.id(R.id.auto_number).getText().toString();
        autoRegion = aq.id(R.id.auto_region).getText().toString();
        autoLicense = aq.id(R.id.auto_license).getText().toString();

        // Проверка введенных данных в поля
        if (validateAuto(autoNumber, autoRegion, autoLicense)) {
            // AsyncTask takes only strings, so the push flag travels as "true" or "false" and is
            // parsed back in doInBackground. The order of the six arguments must match the params
            // indexes used there.
            new CreateAutoTask().execute(
                    autoNumber,
                    autoRegion,
                    autoLicense,
                    aq.id(R.id.auto_name).getText().toString(),
                    notificationBlockView.getEmail(),
                    notificationBlockView.isReceiveUseApp() ? "true" : "false"
            );
        }
    }

    /**
     * Checks every car field instead of stopping at the first failure, so all bad fields are
     * marked at once. The email is checked only when all three car fields passed and email
     * notifications are switched on.
     */
    private boolean validateAuto(String autoNumber, String autoRegion, String autoLicense) {
        boolean result = true;
        int error = -1;

        if (autoNumber.isEmpty()) {
            autoNumberText.setError(true);
            result = false;
        }
        else if (!Constants.PATTERN_AUTO_NUMBER.matcher(autoNumber).matches()) {
            autoNumberText.setError(true);
            result = false;
        }

        if (autoRegion.isEmpty()) {
            autoRegionText.setError(true);
            result = false;
        }
        else if (autoRegion.isEmpty()) {
            autoRegionText.setError(true);
            result = false;
        }

        if (autoLicense.isEmpty()) {
            autoLicenseText.setError(true);
            result = false;
        }
        else if (!Constants.PATTERN_REGISTRATION_FULL_LICENSE.matcher(autoLicense).matches()) {
            autoLicenseText.setError(true);
            result = false;
        }

        if (result) {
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
        }

        if (!result) {
            if (error != -1) {
                ErrorDialogFragment.show(error, getFragmentManager());
            }
        }

        return result;
    }

    /**
     * Runs the creation and the data reload off the main thread. doInBackground returns null on
     * full success and otherwise a response that carries the error code; onPostExecute shows that
     * error or stores it.
     */
    private class CreateAutoTask extends AsyncTask<String, Void, BaseResponse> {

        /**
         * The values are kept on the task because reqsId is still needed after doInBackground, for
         * subscriptions and for the final navigation.
         */
        String autoNumber, autoRegion, autoLicense, autoName;
        String email;
        boolean isUseAppPush;
        String reqsId;

        // признак того что данные сохранены (записался reqsId)
        private boolean isReqsCreated = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The wait dialog stays up until onPostExecute hides it, whichever way the task ends.
            WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(String... params) {

            autoNumber = params[0];
            autoRegion = params[1];
            autoLicense = params[2];
            autoName = params[3];
            email = params[4];
            // Any value other than exactly "true" gives false.
            isUseAppPush = "true".equals(params[5]);

            BaseResponse baseResponse;
            List<Reqs> reqsList = new ArrayList<>();

            try {
                // Phase one creates the car. A failure here returns before isReqsCreated is set,
                // so a later repeat adds the car again.
                BaseResponse<Reqs> reqs = Services.getShtrafyService().addNewAuto(
                        autoNumber,
                        autoRegion,
                        autoLicense,
                        autoName
                );

                reqsId = reqs.data.getReqs_id();

                reqsList.add(reqs.data);

                isReqsCreated = true;
            }
            catch (RequestErrorException e) {
                // Server errors pass through with their own response. Any other exception becomes
                // error code "-4" and is logged to Crashlytics.
                return e.getResponse();
            }
            catch (Exception e) {
                BaseResponse response = new BaseResponse();
                response.error = "-4";
                Crashlytics.getInstance().core.logException(e);
                return response;
            }

            // ошибка не возникла, поехали дальше
            try {
                // Устанавливаем кому будет видно автомобиль.
                // Только текущему
                BaseApplicationContext.getPreferences().expandOnlyReqs(reqsId);

                // reqsList holds only the new car, so fines are checked for it alone. A region
                // error is recorded against that request id and the task goes on; any other error
                // ends the task with that response.
                for (Reqs reqsItem : reqsList) {
                    try {
                        Services.getShtrafyService().checkFines(reqsItem.getReqs_id());
                    } catch (RequestErrorException e) {
                        if (Helper.isHasRegionError(e.getResponse().error)) {
                            BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true, reqsItem.getReqs_id());
                        } else {
                            return e.getResponse();
                        }
                    }
                }

                // The full list of the user's requests replaces the local table. It is cleared
                // first and then refilled, so requests removed on the server do not linger.
                BaseResponse<Reqs[]> userReqsList = Services.getShtrafyService().getUserReqs();

                ReqsData.clear();

                ReqsData.add(userReqsList.data);

                // Fines are then refreshed for every stored request, not just the new one.
                FineData.updateFines(ReqsData.getAll(), NewAutoFragment.this);

                // Server errors while loading subscriptions are logged and swallowed, so messages
                // still load and the add still succeeds. Other exceptions fall through to the
                // outer catch as "-4".
                try {
                    // Both lists are fetched before clearAndAdd runs: subscriptions for all
                    // endpoint ids, and those tied to the device token encoded in Base64.
                    SubscriptionData.clearAndAdd(
                            Services.getShtrafyService().getSubscriptions(EndpointData.getAllIds()).data,
                            Services.getShtrafyService().getSubscriptionsByContact(Helper.getBase64(BaseApplicationContext.getDeviceToken())).data
                    );

                    // The new car's subscription is then set from the entered email and the push
                    // choice.
                    SubscriptionData.updateSubscriptions(
                            reqsId,
                            email,
                            isUseAppPush
                    );
                }
                catch (RequestErrorException e) {
                    Crashlytics.getInstance().core.logException(e);
                }

                MessageData.add(Services.getShtrafyService().getUserMessages().data);

                // The ids are collected again, skipping nulls, and visibility is set a second time
                // after the reload.
                List<String> reqsesList = new ArrayList<>();

                for (Reqs reqsData : reqsList) {
                    if (reqsData != null) {
                        reqsesList.add(reqsData.getReqs_id());
                    }
                }

                // Снова устанавливаем кому будет видно автомобиль.
                // Только текущему
                BaseApplicationContext.getPreferences().expandOnlyReqs(reqsesList);

                // Null tells onPostExecute that every step succeeded.
                return null;
            }
            catch (RequestErrorException e) {
                // Errors here arrive after isReqsCreated became true, so onPostExecute treats them
                // as update errors rather than create errors.
                baseResponse = e.getResponse();
            }
            catch (Exception e) {
                baseResponse = new BaseResponse();
                baseResponse.error = "-4";
                Crashlytics.getInstance().core.logException(e);
            }

            return baseResponse;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();

            if (errorResponse != null) {
                // While the app is active, the error is shown now with a repeat option. Otherwise
                // it is stored for onStart to handle on the next visit.
                if (BaseApplicationContext.isActive()) {
                    Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {

                        @Override
                        public void repeat() {
                            // Repeat reads the fields again and starts a new task. If the car was
                            // already created, go to outstanding fines so it is not added twice.
                            if (isReqsCreated) {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).showOutstandingFines();
                                }
                            }
                            else {
                                addAuto();
                            }
                        }
                    });
                }
                else {
                    // The key chosen here decides what onStart does later: an update error opens
                    // outstanding fines, a create error offers addAuto again.
                    if (isReqsCreated) {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_UPDATE_TASK_ERROR", errorResponse.error);
                    }
                    else {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_CREATE_REQS_ERROR", errorResponse.error);
                    }
                }
            }
            else if (NewAutoFragment.this.getActivity() != null) {
                // On tablets the outstanding fines open for the new request id.
                if (isTablet) {
                    ((MainActivity) getActivity()).showOutstandingFines(reqsId, null);
                }
                else {
                    // The flag passed is true only when the new car has exactly one outstanding
                    // fine. One fine gives true; zero or three give false.
                    boolean needShowOneFine = true;

                    ((MainActivity) getActivity()).showOutstandingFinesAndNeedShowOneFine(FineData.getOutstanding(reqsId).size() == 1 ? needShowOneFine : false);
                }
            }
        }
    }
}
