/*
 * Checks fines by a protocol number and date, typed in or filled from a scanner. The chosen date
 * is kept in two shared fields: calendar seeds the picker, and date holds the yyyy-MM-dd text sent
 * to the service, while the field on screen shows dd.MM.yyyy. check validates both fields, sends
 * an analytics event, shows a wait dialog and calls checkTicket. A ticket that is found is stored
 * and opened in TicketFragment; a null result shows a not-found message. scan starts
 * SimpleScannerActivity, and onActivityResult fills the number and date from its result.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.google.android.gms.analytics.HitBuilders;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.SimpleScannerActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.DatePickerFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;
import org.brirodor.finesNotCommercial.utils.MaskedTextWatcher;

public class CheckTicketFragment extends BaseMenuFragment {

    /**
     * Null until a date is picked or scanned. It is passed to the picker as its starting date.
     */
    private Calendar calendar;
    /**
     * Server form of the chosen date, for example the shown 05.03.2024 becomes 2024-03-05.
     */
    private String date;

    @Override
    protected int getViewId() {
        return R.layout.fragment_check_ticket;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.check_fines_by_protocol_title);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The show event is sent each time the view is built, not once per session.
        BaseApplicationContext.getApp().getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("protocol_form")
                        .setAction("show")
                        .build());

        aq.id(R.id.ticket_help).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tablets get their own overlay layout for the help screen.
                OverlayHelpDialogFragment.showHelp(getActivity(), isTablet ? R.layout.overlay_tablet_help_ticket_check : R.layout.overlay_help_ticket_check);
            }
        });

        aq.id(R.id.ticket_date).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DatePickerFragment picker = new DatePickerFragment();
                picker.setListener(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // A fresh instance is made and only year, month and day are set. The month
                        // index from DatePicker is zero-based, which is the base Calendar.set
                        // expects.
                        calendar = Calendar.getInstance();
                        calendar.set(year, month, day);
                        aq.id(R.id.ticket_date).text(Helper.dateToStringByFormat(calendar.getTime(), "dd.MM.yyyy"));
                        ((FloatingHintEditText) aq.id(R.id.ticket_date).getView()).setError(false);
                        date = Helper.dateToStringByFormat(calendar.getTime(), "yyyy-MM-dd");
                    }
                });

                picker.setCalendar(calendar);
                picker.show(getFragmentManager(), "datePicker");
            }
        });

        // Formats the protocol number as it is typed, following the entry pattern.
        aq.id(R.id.ticket_number).getEditText().addTextChangedListener(new MaskedTextWatcher(Constants.PATTERN_PROTOCOL_FOR_ENTER));
        aq.id(R.id.button_check).clicked(v -> check());
        aq.id(R.id.button_scan).clicked(v -> scan());
    }

    private void scan() {
        Intent intent = new Intent(getActivity(), SimpleScannerActivity.class);
        // Request code 0. onActivityResult checks neither the code nor the result code.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent fills the fields. A cancel with no intent leaves them unchanged.
        if (data != null) {
            aq.id(R.id.ticket_number).text(data.getStringExtra("protocol"));
            aq.id(R.id.ticket_date).text(data.getStringExtra("date"));
            // The scanned text is shown as it is and also parsed, so calendar and date match what
            // the field displays.
            setScannedDate(data.getStringExtra("date"));
        }
    }

    private void setScannedDate(String shown) {
        try {
            // A null extra becomes an empty string, which fails to parse and goes to the catch.
            // Locale.US keeps parsing independent of the device locale.
            Date parsed = new SimpleDateFormat("dd.MM.yyyy", Locale.US).parse(shown == null ? "" : shown);
            calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            date = Helper.dateToStringByFormat(parsed, "yyyy-MM-dd");
        } catch (ParseException e) {
            // On a parse failure both fields are cleared and the text is emptied, so
            // validateFields reports a missing date instead of a stale one being sent.
            calendar = null;
            date = null;
            aq.id(R.id.ticket_date).text("");
        }
    }

    private void check() {
        if (validateFields()) {
            BaseApplicationContext.getApp().getTracker().send(
                    new HitBuilders.EventBuilder()
                            .setCategory("protocol_form")
                            .setAction("check_fines")
                            .setLabel("field(protocol_number, date)")
                            .build());
            // The popup text comes from variables data loaded elsewhere, not from string
            // resources.
            WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), getFragmentManager());
            // The number is sent as it appears on screen, mask characters included. The stripped
            // form is used only for validation.
            Services.getShtrafyService().checkTicket(
                    aq.id(R.id.ticket_number).getText().toString(),
                    date,
                    new FragmentServiceCallback<Ticket>(this) {
                        @Override
                        public void success(Ticket data) {
                            WaitDialogFragment.hide();
                            // A successful call with no body means no ticket matches the number
                            // and date.
                            if (data == null) {
                                MessageDialogFragment.show(getString(R.string.ticket_not_find), getFragmentManager());
                            } else {
                                // The ticket is stored locally before its screen opens.
                                data.saveAndChange();
                                open(data);
                            }
                        }

                        @Override
                        public void error(String message) {
                            WaitDialogFragment.hide();
                            Helper.showError(message, getFragmentManager());
                        }
                    }
            );
        }
    }


    public void open(Ticket ticket) {
        TicketFragment fragment = new TicketFragment();
        Bundle arguments = new Bundle();
        // The ticket travels as a Serializable under the PARAM_TICKET key.
        arguments.putSerializable("PARAM_TICKET", ticket);
        fragment.setArguments(arguments);
        ((MainActivity) getActivity()).showFragment(fragment, true);
    }

    private boolean validateFields() {
        boolean status = true;

        FloatingHintEditText number = (FloatingHintEditText) aq.id(R.id.ticket_number).getView();
        FloatingHintEditText date = ((FloatingHintEditText) aq.id(R.id.ticket_date).getView());

        // Keeps only digits, Latin and Cyrillic letters and whitespace, then trims the result
        // before matching PATTERN_PROTOCOL. Example: "12 АБ-345" becomes "12 АБ345".
        String clearNumber = number.getText().toString().replaceAll("[^0-9а-яА-Яa-zA-Z\\s]", "");
        if (clearNumber.isEmpty() || !Constants.PATTERN_PROTOCOL.matcher(clearNumber.trim()).matches()) {
            number.setError(true);
            status = false;
        }

        // Tests the shown date text, not the date field; the local variable named date here is the
        // view.
        if (date.getText().toString().isEmpty()) {
            date.setError(true);
            status = false;
        }
        // Both fields are checked before returning, so both error marks can show at once.
        return status;
    }

    @Override
    public long getMenuId() {
        return R.id.check_by_protocol;
    }
}
