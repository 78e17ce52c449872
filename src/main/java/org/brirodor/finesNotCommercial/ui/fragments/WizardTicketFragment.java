/*
 * Wizard page that looks up a ticket by its number and date. The date comes from a
 * DatePickerFragment: the chosen day is shown in the field as day.month.year and kept in the date
 * field as year-month-day for the request. The check button validates both fields, shows a wait
 * dialog and calls the ticket service. On success it saves the ticket and opens TicketFragment in
 * the WizardActivity; a null result or an error shows a dialog instead.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.WizardActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.DatePickerFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

public class WizardTicketFragment extends WizardBaseFragment {
    /**
     * Null until a date is picked; it is passed to the picker each time the picker opens.
     */
    private Calendar calendar;
    /**
     * Request form of the chosen date; only onDateSet writes it.
     */
    private String date;

    @Override
    protected int getViewId() {
        return R.layout.fragment_wizard_ticket;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.wizard_check_by_ticket);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        aq.id(R.id.ticket_help).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_ticket_check : R.layout.overlay_help_ticket_check);
            }
        });
        aq.id(R.id.ticket_date).clicked(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // A fresh Calendar at the current time with year, month and day replaced;
                        // DatePicker and Calendar both count months from zero, so monthOfYear
                        // passes through unchanged.
                        calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);

                        // The visible text is what validateFields checks for emptiness; picking a
                        // date also clears any error flag that validateFields set.
                        aq.id(R.id.ticket_date).text(Helper.dateToStringByFormat(calendar.getTime(), "dd.MM.yyyy"));

                        ((FloatingHintEditText)aq.id(R.id.ticket_date).getView()).setError(false);

                        date = Helper.dateToStringByFormat(calendar.getTime(),"yyyy-MM-dd");

                    }
                });
                // Null on the first open, since calendar is only set in onDateSet.
                datePickerFragment.setCalendar(calendar);
                datePickerFragment.show(getFragmentManager(), "datePicker");
            }
        });
        // The number field is formatted as typed by PATTERN_PROTOCOL_FOR_ENTER; validation later
        // checks a filtered copy against PATTERN_PROTOCOL.
        aq.id(R.id.ticket_number).getEditText().addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_PROTOCOL_FOR_ENTER));

        aq.id(R.id.button_check).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WizardTicketFragment.this.check();
            }
        });
    }

    private void check() {
        // Nothing is sent and no wait dialog is shown unless both fields pass.
        if (!validateFields()) {
            return;
        }
        WaitDialogFragment.show( BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), getFragmentManager());

        // The request sends the field's text as typed plus the year-month-day date, not the
        // filtered string built in validateFields.
        Services.getShtrafyService().checkTicket(aq.id(R.id.ticket_number).getText().toString(), date, new FragmentServiceCallback<Ticket>(this) {
            @Override
            public void success(Ticket object) {
                // Both outcomes hide the wait dialog first.
                WaitDialogFragment.hide();
                // A null ticket means the service found nothing, so a message is shown instead of
                // opening a page.
                if (object == null) {
                    MessageDialogFragment.show( getString(R.string.ticket_not_find), getFragmentManager());
                } else {
                    // The ticket is saved before it is opened.
                    object.saveAndChange();
                    open(object);
                }
            }

            @Override
            public void error(String errorResponse) {
                WaitDialogFragment.hide();
                Helper.showError(errorResponse, getFragmentManager());
            }
        });
    }
    
    public void open(Ticket ticket) {
        TicketFragment ticketFragment = new TicketFragment();
        Bundle bundle = new Bundle();
        // TicketFragment receives the ticket as a Serializable under the PARAM_TICKET key; the
        // cast below requires a WizardActivity host.
        bundle.putSerializable("PARAM_TICKET", ticket);
        ticketFragment.setArguments(bundle);
        ((WizardActivity)getActivity()).showFragment(ticketFragment);

    }

    private boolean validateFields() {
        boolean isValid = true;

        FloatingHintEditText ticket = (FloatingHintEditText)aq.id(R.id.ticket_number).getView();
        FloatingHintEditText date = (FloatingHintEditText)aq.id(R.id.ticket_date).getView();

        // Drops every character that is not a digit, a Latin letter, a Cyrillic letter in а-я or
        // А-Я, or whitespace, so "AB-12" becomes "AB12"; ё and Ё lie outside those ranges and are
        // dropped too.
        String ticketNumberString = ticket.getText().toString().replaceAll("[^0-9а-яА-Яa-zA-Z\\s]", "");

        // The pattern is matched against the trimmed string, so leading or trailing spaces do not
        // fail it, and input made only of symbols becomes empty and fails.
        if (ticketNumberString.isEmpty() || !Constants.PATTERN_PROTOCOL.matcher(ticketNumberString.trim()).matches()) {
            ticket.setError(true);
            isValid = false;
        }

        // Checks the displayed date text, not the date field; both checks always run, so both
        // fields can be flagged at once.
        if (date.getText().toString().isEmpty()) {
            date.setError(true);
            isValid = false;
        }

        return isValid;
    }
}
