/*
 * Wizard step that collects a vehicle number, region and registration certificate number and
 * passes them to WizardActivity. The fields are set up only when user data exists; the region is
 * prefilled from it. The number and certificate fields are uppercased and masked. The help icon
 * changes once the certificate text is as long as the first format. The check button validates all
 * three values and, on success, stores them in the activity and advances. The inherited continue
 * button clears them instead.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.WizardActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

public class WizardAutoFragment extends WizardBaseFragment {
    /**
     * The three fields are assigned only inside initView's user-data branch and stay null
     * otherwise.
     */
    private FloatingHintEditText autoLicenseText;
    private FloatingHintEditText autoNumberText;
    private FloatingHintEditText autoRegionText;


    @Override
    protected int getViewId() {
        return R.layout.fragment_wizard_auto;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.wizard_check_by_auto);
    }


    public void updateHelpButtons() {
        // Counts as complete once the typed certificate reaches the length of the first entry in
        // FORMATS_REGISTRATION_FULL_LICENSE; shorter text keeps the prompt look.
        boolean autoComplete = autoLicenseText.getText().toString().length() >= Constants.FORMATS_REGISTRATION_FULL_LICENSE[0].length();
        AQuery aqAuto = new AQuery(aq.id(R.id.auto_help).getView());
        // When complete, the background shows and the text and circle hide; otherwise the reverse.
        aqAuto.id(R.id.bg).visibility(autoComplete ? View.VISIBLE : View.GONE);
        aqAuto.id(R.id.text).visibility(autoComplete ? View.GONE : View.VISIBLE);
        aqAuto.id(R.id.circle).visibility(autoComplete ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Without user data none of the fields, listeners or help state below are set up.
        if (BaseApplicationContext.getUserData() != null) {
            autoRegionText = (FloatingHintEditText) aq.id(R.id.auto_region).getEditText();
            autoRegionText.setText(BaseApplicationContext.getUserData().getDefault_region());
            autoRegionText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // On focus the cursor moves to the end, so typing continues after the
                        // prefilled region.
                        autoRegionText.setSelection(autoRegionText.getText().length());
                    }
                }
            });

            autoNumberText = (FloatingHintEditText) aq.id(R.id.auto_number).getEditText();
            // setFilters replaces the field's whole filter array with uppercase conversion only.
            autoNumberText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            autoNumberText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_AUTO_NUMBER, Constants.FORMATS_AUTO_NUMBER));

            autoLicenseText = (FloatingHintEditText) aq.id(R.id.auto_license).getEditText();
            autoLicenseText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            autoLicenseText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_REGISTRATION_FULL_LICENSE, Constants.FORMATS_REGISTRATION_FULL_LICENSE) {
                @Override
                public void afterTextChanged(Editable s) {
                    // The mask is applied first, so the help state is computed from the masked
                    // text.
                    super.afterTextChanged(s);
                    updateHelpButtons();
                }
            });


            aq.id(R.id.auto_help).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tablets get their own help overlay layout.
                    OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_auto_check : R.layout.overlay_help_auto_check);
                }
            });

            aq.id(R.id.button_check).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickCheckFinesButton();
                }
            });
            // Sets the help icon for the starting text before the user types anything.
            updateHelpButtons();
        }
    }

    /**
     * Values are read through aq from the view ids rather than through the field references.
     */
    private void clickCheckFinesButton() {
        Helper.hideKeyboard(getActivity());
        String autoNumber = aq.id(R.id.auto_number).getText().toString();
        String autoRegion = aq.id(R.id.auto_region).getText().toString();
        String autoLicense = aq.id(R.id.auto_license).getText().toString();
        // Only valid input is stored in the activity and moves the wizard forward; otherwise the
        // user stays on this step with the fields marked.
        if (validateAuto(autoNumber, autoRegion, autoLicense)) {
            ((WizardActivity) getActivity()).setAuto(autoNumber, autoRegion, autoLicense);
            ((WizardActivity) getActivity()).next();
        }

    }

    /**
     * Each field is checked independently, so every bad field is marked in one pass. Only an empty
     * field sets the dialog message. A pattern mismatch marks the field but shows no dialog.
     * Example: an empty number plus a malformed certificate marks both and shows the empty-field
     * error; a malformed number alone returns false with no dialog.
     */
    private boolean validateAuto(String autoNumber, String autoRegion, String autoLicense) {
        boolean result = true;
        int error = 0;
        if (autoNumber.isEmpty()) {
            error = R.string.check_fines_auto_validate_empty_error;
            autoNumberText.setError(true);
            result = false;
        } else if (!Constants.PATTERN_AUTO_NUMBER.matcher(autoNumber).matches()) {
            autoNumberText.setError(true);
            result = false;
        }
        if (autoRegion.isEmpty()) {
            error = R.string.check_fines_auto_validate_empty_error;
            autoRegionText.setError(true);
            result = false;
        } else if (autoRegion.isEmpty()) {
            error = R.string.check_fines_auto_validate_empty_error;
            autoRegionText.setError(true);
            result = false;
        }
        if (autoLicense.isEmpty()) {
            error = R.string.check_fines_auto_validate_empty_error;
            autoLicenseText.setError(true);
            result = false;
        } else if (!Constants.PATTERN_REGISTRATION_FULL_LICENSE.matcher(autoLicense).matches()) {
            autoLicenseText.setError(true);
            result = false;
        }

        // At most one dialog is shown, whatever the number of empty fields.
        if (error != 0) {
            ErrorDialogFragment.show(error, getFragmentManager());
        }
        return result;
    }


    /**
     * The continue path clears any vehicle values in the activity before advancing, so skipping
     * this step leaves none behind.
     */
    @Override
    protected void nextPage() {
        ((WizardActivity) getActivity()).setAuto(null, null, null);
        super.nextPage();
    }
}
