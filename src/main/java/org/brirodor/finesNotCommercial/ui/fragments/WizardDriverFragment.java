/*
 * Wizard page where the user enters a driver licence number. When application user data exists,
 * initView wires the help overlay, the protocol-check shortcut, the check button and an
 * upper-casing, masked text field. Each text change re-runs updateHelpButtons. The check button
 * validates the number and, on success, stores it on the WizardActivity and advances, while
 * nextPage clears the stored driver before moving on.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.text.Editable;
import android.text.InputFilter;
import android.view.View;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.WizardActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

public class WizardDriverFragment extends WizardBaseFragment {
    private FloatingHintEditText driverLicenseText;
    private boolean isDriverCorrect;

    @Override
    protected int getViewId() {
        return R.layout.fragment_wizard_driver;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.wizard_check_by_driver);
    }

    public void updateHelpButtons() {
        // Complete means at least as many characters as the first entry of FORMATS_DRIVER_LICENSE,
        // so if that format is N characters long, typing the N-th character flips the state. It
        // reads driverLicenseText, so it must not run before initView has set that field, which
        // happens only when user data is present.
        boolean driverComplete = driverLicenseText.getText().toString().length() >= Constants.FORMATS_DRIVER_LICENSE[0].length();
        AQuery aqDriver = new AQuery(aq.id(R.id.driver_help).getView());
        // Complete shows bg and hides text and circle; incomplete does the reverse.
        aqDriver.id(R.id.bg).visibility(driverComplete ? View.VISIBLE : View.GONE);
        aqDriver.id(R.id.text).visibility(driverComplete ? View.GONE : View.VISIBLE);
        aqDriver.id(R.id.circle).visibility(!driverComplete ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Without user data, none of the listeners are set and driverLicenseText stays null.
        if (BaseApplicationContext.getUserData() != null) {
            aq.id(R.id.check_by_protocol).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCheckByProtocol();
                }
            });

            driverLicenseText = (FloatingHintEditText) aq.id(R.id.driver_license).getEditText();
            // Letters are upper-cased as they are entered, before the pattern check in
            // validateDriver sees them; setFilters replaces any filters the field already had.
            driverLicenseText.setFilters(new InputFilter[]{new InputFilter.AllCaps()});



            driverLicenseText.addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_DRIVER_LICENSE, Constants.FORMATS_DRIVER_LICENSE) {
                @Override
                public void afterTextChanged(Editable s) {
                    // super runs first, so the watcher's own handling of the text is finished
                    // before the help buttons read its length.
                    super.afterTextChanged(s);
                    updateHelpButtons();
                }
            });

            aq.id(R.id.driver_help).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isTablet comes from the base class and picks the tablet variant of the help
                    // overlay.
                    OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_driver_check : R.layout.overlay_help_driver_check);
                }
            });
            aq.id(R.id.button_check).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WizardDriverFragment.this.clickCheckFinesButton();
                }
            });

            updateHelpButtons();

        }
    }

    private void showCheckByProtocol() {
        // The cast below requires the host activity to be a MainActivity.
        CheckTicketFragment checkTicketFragment = new CheckTicketFragment();
        ((MainActivity)getActivity()).showFragment(checkTicketFragment, true);
    }

    private void clickCheckFinesButton() {
        Helper.hideKeyboard(getActivity());
        String driver = aq.id(R.id.driver_license).getText().toString();
        // Only a valid number is stored on the WizardActivity and followed by next(); an invalid
        // one leaves the page as it is, though the keyboard has already been hidden.
        if (WizardDriverFragment.this.validateDriver(driver)) {
            ((WizardActivity)getActivity()).setDriver(driver);
            ((WizardActivity)getActivity()).next();
        }
    }

    private boolean validateDriver(String driver) {
        boolean isCorrect = false;
        // Empty input gets an error dialog, while a non-empty number that fails
        // PATTERN_DRIVER_LICENSE only marks the field with an error and shows no dialog.
        if (driver.isEmpty()) {
            ErrorDialogFragment.show(R.string.check_fines_driver_validate_empty_error, getFragmentManager());
        } else if (!Constants.PATTERN_DRIVER_LICENSE.matcher(driver).matches()) {
            driverLicenseText.setError(true);
        } else {
            isCorrect = true;
        }
        return isCorrect;
    }

    /**
     * Clearing the driver means leaving the page through nextPage passes no driver number on,
     * while the check button path sets one before calling next().
     */
    @Override
    protected void nextPage() {
        ((WizardActivity)getActivity()).setDriver(null);
        super.nextPage();
    }
}
