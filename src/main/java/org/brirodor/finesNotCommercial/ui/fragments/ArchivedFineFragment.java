/*
 * Shows one archived fine or payment ticket: its date, protocol, amount, status, optional legal
 * article, a receipt request form and its change history. The arguments carry a FineData, a Ticket
 * or both, and every branch checks the fine first. For a fine, initView asks the service for a
 * fresh copy once, merges it and then calls itself again to redraw. updateViews loads history from
 * a local cache keyed by id and replaces it with the server's list. A fine that was archived by
 * hand can be returned to outstanding, and receipt requests check the email field before they are
 * sent.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TableLayout;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;

import java.util.Date;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.HistoryData;
import org.brirodor.finesNotCommercial.db.entities.KoAPData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.Fine;
import org.brirodor.finesNotCommercial.data.network.model.History;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.callbacks.ThreadServiceCallback;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.FloatingHintEditText;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
/**
 * Fills the fragment_archived_fine layout through the inherited aq helper; initView must run
 * before getReceipt or validateEmail, because it is what sets emailText.
 */
public class ArchivedFineFragment extends BaseSubFragment {

    /**
     * Argument keys; both values are read with getSerializable, and if neither is set, initView
     * leaves the layout as it was inflated.
     */
    public static final String PARAM_FINE = "PARAM_FINE";
    public static final String PARAM_TICKET = "PARAM_TICKET";

    /**
     * Set to false before the request goes out, so the initView call made from the success
     * callback redraws without starting another fetch.
     */
    private boolean needFineUpdate = true;
    private FineData fine;
    private Ticket ticket;
    /**
     * Bound in initView in both branches; getReceipt and validateEmail read and clear it.
     */
    private FloatingHintEditText emailText;

    @Override
    protected int getViewId() {
        return R.layout.fragment_archived_fine;
    }

    @Override
    protected String getTitle(){
        // A fine with a known ReqsData record gets a title of the auto or driver label followed by
        // the record name, for example "<auto label> <name>"; tickets and unknown records get the
        // generic fine title.
        if(fine != null) {
            ReqsData reqsData = ReqsData.get(fine.getReqs_id());
            if(reqsData != null) {
                int title = reqsData.isAuto() ? R.string.auto : R.string.driver;
                return BaseApplicationContext.getApp().getString(title) + " " + reqsData.getName();
            }
        }
        return BaseApplicationContext.getApp().getString(R.string.fine_title);
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Either cast may give null; initView and updateViews test fine first and ticket second.
        fine = (FineData)getArguments().getSerializable(PARAM_FINE);
        ticket = (Ticket)getArguments().getSerializable(PARAM_TICKET);
    }

    @Override
    protected void initView(final View view) {
        super.initView(view);
        ((AQuery)aq.id(R.id.articleText)).gone();
        if(fine != null) {
            if (needFineUpdate) {
                needFineUpdate = false;
                // On error nothing happens, so the screen keeps showing the data passed in the
                // arguments.
                Services.getShtrafyService().fineView(fine.getFine_id(), new ThreadServiceCallback<Fine>() {
                    @Override
                    public void success(Fine data) {
                        // The fetched copy is flagged archived before fine.update merges it;
                        // outstandLayout further down is shown only while fine.isArchived() is
                        // true.
                        data.setArchived(true);
                        fine.update(data);
                        // Redraws with the merged data; needFineUpdate is already false, so this
                        // second pass makes no request.
                        initView(view);
                    }

                    @Override
                    public void error(String message) {
                    }
                });
            }
            ((AQuery)aq.id(R.id.dateText)).text(Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd MMMM yyyy"));
            ((AQuery)aq.id(R.id.protocolText)).text(fine.getProtocol());
            ((AQuery)aq.id(R.id.priceText)).text(Helper.sumText(fine.getSum().intValue()));

            // When an article id exists but KoAPData.get finds nothing, the row stays visible and
            // its texts are not set.
            if(fine.getArticle_id() != null){
                ((AQuery)aq.id(R.id.koapRow)).visible();
                KoAPData koAPData = KoAPData.get(fine.getArticle_id());
                if(koAPData != null){
                    ((AQuery)aq.id(R.id.articleText).visible()).text(koAPData.getShort_text());
                    ((AQuery)aq.id(R.id.koapText)).text(
                            BaseApplicationContext.getApp().getString(R.string.koap_format, koAPData.getArticle_number(), koAPData.getArticle_part()));
                }
            }else{
                ((AQuery)aq.id(R.id.koapRow)).gone();
            }

            ((AQuery)aq.id(R.id.returnToOutstandButton)).gone();
            // Status order is old first, then payed, then archived; only the last case shows the
            // red in-archive text, and in that case both the info button and the return button are
            // shown only when the fine was archived manually.
            if(fine.isOld()) {
                ((AQuery) aq.id(R.id.inArchiveButton)).gone();
                ((AQuery)aq.id(R.id.statusText)).text(R.string.old_fine);
                ((AQuery)aq.id(R.id.statusText)).textColorId(R.color.green_text);
            } else if(fine.isPayed()) {
                ((AQuery) aq.id(R.id.inArchiveButton)).gone();
                ((AQuery)aq.id(R.id.statusText)).text(R.string.payed_fine);
                ((AQuery)aq.id(R.id.statusText)).textColorId(R.color.green_text);
            } else {
                ((AQuery)aq.id(R.id.inArchiveButton)).visible();
                ((AQuery)aq.id(R.id.statusText)).text(R.string.in_archive);
                ((AQuery)aq.id(R.id.statusText)).textColorId(R.color.red);
                ((AQuery) aq.id(R.id.inArchiveButton)).visibility(fine.isArchived_manually() ? View.VISIBLE : View.GONE);
                ((AQuery)aq.id(R.id.returnToOutstandButton)).visibility(
                        fine.isArchived_manually() ? View.VISIBLE : View.GONE);
            }
            ((AQuery)aq.id(R.id.inArchiveButton)).clicked(v -> MessageDialogFragment.show(
                    BaseApplicationContext.getVariablesData().getArchived_fine_text(), getFragmentManager()));

            ((AQuery)aq.id(R.id.receiptLayout)).visibility(
                    (!fine.isPayed() && !fine.isPayed2()) || (
                            !fine.isHas_receipt() && !BaseApplicationContext.getPreferences().isItemPayed(fine.getFine_id()))
                            ? View.GONE : View.VISIBLE);
            ((AQuery)aq.id(R.id.getReceiptButton)).clicked(v -> getReceipt());

            emailText = (FloatingHintEditText)aq.id(R.id.emailText).getView();
            // When the field loses focus, a non-blank trimmed entry becomes the stored last email;
            // a blank one leaves the stored value as it is.
            emailText.setOnFocusChangeListener((v, hasFocus) -> {
                if(!hasFocus)
                    if (!emailText.getText().toString().trim().isEmpty())
                        BaseApplicationContext.setLastEmail(emailText.getText().toString().trim());
            });
            // Prefers the last email the user typed, and uses the account email only when none is
            // stored.
            if(BaseApplicationContext.getLastEmail().isEmpty()) {
                emailText.setText(BaseApplicationContext.getUserData().getEmail());
            }else{
                emailText.setText(BaseApplicationContext.getLastEmail());
            }

            ((AQuery)aq.id(R.id.outstandLayout)).visibility(!fine.isArchived() ? View.GONE : View.VISIBLE);
            ((AQuery)aq.id(R.id.returnToOutstandButton)).clicked(v -> retrunToOutstand());
        }else if(ticket != null) {
            ((AQuery)aq.id(R.id.dateText)).text(Helper.dateToStringByFormat(Helper.parseDate(ticket.getDate()), "dd MMMM yyyy"));
            ((AQuery)aq.id(R.id.protocolText)).text(ticket.getProtocol());
            ((AQuery)aq.id(R.id.priceText)).text(Helper.sumText(ticket.getSum()));

            ((AQuery)aq.id(R.id.koapRow)).gone();
            ((AQuery)aq.id(R.id.returnToOutstandButton)).gone();
            // Tickets have no refresh, article row or return button; when a ticket is neither old
            // nor payed, the whole status row is hidden.
            if(ticket.isOld()) {
                ((AQuery)aq.id(R.id.inArchiveButton)).gone();
                ((AQuery)aq.id(R.id.statusText)).text(R.string.old_fine);
                ((AQuery)aq.id(R.id.statusText)).textColorId(R.color.green_text);
            } else if(ticket.isPayed()) {
                ((AQuery)aq.id(R.id.inArchiveButton)).gone();
                ((AQuery)aq.id(R.id.statusText)).text(R.string.payed_fine);
                ((AQuery)aq.id(R.id.statusText)).textColorId(R.color.green_text);
            }else{
                ((AQuery)aq.id(R.id.statusRow)).gone();
            }

            ((AQuery)aq.id(R.id.receiptLayout)).visibility(!ticket.isPayed() ? View.GONE : View.VISIBLE);
            ((AQuery)aq.id(R.id.getReceiptButton)).clicked(v -> getReceipt());

            // In the ticket branch the email field gets no prefill and no focus listener, so the
            // last email is not stored from here.
            emailText = (FloatingHintEditText)aq.id(R.id.emailText).getView();
            ((AQuery)aq.id(R.id.outstandLayout)).visibility(View.GONE);
        }
    }

    @Override
    public void updateViews() {
        // Every refresh starts with the spinner showing and the history heading hidden; the
        // callbacks and initHistoryList decide what shows after that.
        super.updateViews();
        ((AQuery)aq.id(R.id.historyWait)).visible();
        ((AQuery)aq.id(R.id.historyDivider)).invisible();
        ((AQuery)aq.id(R.id.historyTitle)).invisible();
        ((AQuery)aq.id(R.id.historyList)).gone();
        if(fine != null) {
            // The cache key prefix, "f" for fines and "t" for tickets, keeps a fine and a ticket
            // with the same id apart.
            final List<HistoryData> histories = HistoryData.get("f" + fine.getFine_id());
            // For a fine, cached entries only reveal the heading at this point; the list itself
            // waits for the server.
            if(histories != null && !histories.isEmpty()) {
                ((AQuery)aq.id(R.id.historyDivider)).visible();
                ((AQuery)aq.id(R.id.historyTitle)).visible();
            }
            // FragmentServiceCallback is built with this fragment; the success and error handlers
            // below both hide the spinner.
            Services.getShtrafyService().fineHistory(fine.getFine_id(),
                    new FragmentServiceCallback<History[]>(this) {
                        @Override
                        public void success(History[] data) {
                            ((AQuery)aq.id(R.id.historyWait)).gone();
                            // The server list is cached under the fine's key before it is drawn,
                            // so a later failed request can fall back to it.
                            HistoryData.add(data, "f" + fine.getFine_id());
                            initHistoryList(data);
                        }

                        @Override
                        public void error(String message) {
                            ((AQuery) aq.id(R.id.historyWait)).gone();
                            // On failure the cached entries read earlier are drawn instead, if
                            // there are any.
                            if(histories != null && !histories.isEmpty())
                                initHistoryList(histories.toArray(new HistoryData[histories.size()]));
                        }
                    });
        }else if(ticket != null) {
            // Unlike fines, a ticket draws its cached history at once, and a successful request
            // then redraws it with the server list.
            final List<HistoryData> histories = HistoryData.get("t" + ticket.getTicket_id());
            if(histories != null && !histories.isEmpty())
                initHistoryList(histories.toArray(new HistoryData[histories.size()]));

            // The ticket id goes to the same fineHistory call that fines use.
            Services.getShtrafyService().fineHistory(ticket.getTicket_id(),
                    new FragmentServiceCallback<History[]>(this) {
                        @Override
                        public void success(History[] data) {
                            // On error the list drawn from cache stays in place, and only the
                            // spinner is hidden.
                            HistoryData.add(data, "t" + ticket.getTicket_id());
                            ((AQuery)aq.id(R.id.historyWait)).gone();
                            initHistoryList(data);
                        }

                        @Override
                        public void error(String message) {
                            ((AQuery)aq.id(R.id.historyWait)).gone();
                        }
                    });
        }
    }

    /**
     * Runs only from the return button, which is wired only in the fine branch, so fine is
     * non-null here; it first sends an analytics event with the fine's sum and date formatted as
     * dd.MM.yyyy.
     */
    private void retrunToOutstand(){
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("hide_restore_fines")
                .setAction("restore")
                .setLabel(String.format("fines_count(1);fines_sum(%d);fine_date(%s);",
                        fine.getSum(), Helper.dateToStringByFormat(
                                Helper.parseDate(fine.getDate()), "dd.MM.yyyy")))
                .build());

        // The wait dialog is hidden in both callbacks, before anything else is shown.
        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.fine_to_outstand), getFragmentManager());
        Services.getShtrafyService().fineToOutstand(fine.getFine_id(), new FragmentServiceCallback<Complete>(this) {
            @Override
            public void success(Complete data) {
                WaitDialogFragment.hide();
                // The local archived flag is cleared only after the server confirms, and
                // saveAndFinesChange persists that change.
                fine.setIsArchived(false);
                fine.saveAndFinesChange();
                TwoButtonDialogFragment.show(getActivity(),
                        BaseApplicationContext.getApp().getString(R.string.fine_to_outstand_success_message),
                        R.string.outstand_go_to, R.string.returning,
                        (dialog, which) -> {
                            dialog.dismiss();
                            // The activity may be gone by the time a dialog button is pressed; the
                            // positive button opens outstanding fines at this fine, and the other
                            // button goes back.
                            if(getActivity() != null) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ((MainActivity) getActivity()).showOutstandingFines(fine.getFine_id());
                                } else {
                                    getActivity().onBackPressed();
                                }
                            }
                        });
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();
                // A repeat runs the whole method again, including the analytics event and the wait
                // dialog.
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        retrunToOutstand();
                    }
                });
            }
        });
    }

    /**
     * Draws cached history entries; it matches the History[] overload below except for the element
     * type.
     */
    private void initHistoryList(HistoryData[] histories){
        // An empty array, a null array or a detached fragment hides the whole history section.
        if(histories == null || histories.length <= 0 || getActivity() == null){
            ((AQuery)aq.id(R.id.historyDivider)).gone();
            ((AQuery)aq.id(R.id.historyTitle)).gone();
            ((AQuery)aq.id(R.id.historyList)).gone();
        }else {
            ((AQuery)aq.id(R.id.historyDivider)).visible();
            ((AQuery)aq.id(R.id.historyTitle)).visible();
            ((AQuery)aq.id(R.id.historyList)).visible();
            TableLayout historyList = (TableLayout)aq.id(R.id.historyList).getView();
            // Old rows are cleared first, so each redraw replaces the list instead of adding to
            // it.
            historyList.removeAllViews();
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            int index = 0;
            // date column is dropped entirely only when no entry has a date
            boolean needGoneDate = true;
            for(HistoryData history : histories){
                if(history.getDate() != null && !history.getDate().isEmpty()) {
                    needGoneDate = false;
                    break;
                }
            }
            for(HistoryData history : histories){
                View view = layoutInflater.inflate(R.layout.item_history, null);
                AQuery aqHistory = new AQuery(view);
                // An undated entry gets an INVISIBLE date so the columns stay lined up when other
                // entries have dates; for example, with three entries and only one dated, the
                // other two keep a blank date cell, and with none dated every date cell is GONE.
                if(history.getDate() != null && !history.getDate().isEmpty()) {
                    Date date = Helper.parseDate(history.getDate(), "yyyy-MM-dd HH:mm:ss");
                    ((AQuery)aqHistory.id(R.id.dateText).visible()).text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"));
                }else{
                    ((AQuery)aqHistory.id(R.id.dateText)).visibility(needGoneDate ? View.GONE : View.INVISIBLE);
                }
                ((AQuery)aqHistory.id(R.id.descriptionText)).text(history.getDescription());
                historyList.addView(view);
                // Rows are animated only when a current activity is known; they are added to the
                // table either way.
                if(BaseApplicationContext.getCurrentActivity() != null) {
                    Animation animation = AnimationUtils.loadAnimation(BaseApplicationContext.getCurrentActivity(),
                            R.anim.slide_left_in);
                    // Start offsets go 0, 100, 200 ms and so on, so rows slide in one after
                    // another.
                    animation.setStartOffset(100 * index++);
                    view.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Draws the History array returned by the server; each row is built the same way as in the
     * HistoryData overload.
     */
    private void initHistoryList(History[] histories){
        if(histories == null || histories.length <= 0 || getActivity() == null){
            ((AQuery)aq.id(R.id.historyDivider)).gone();
            ((AQuery)aq.id(R.id.historyTitle)).gone();
            ((AQuery)aq.id(R.id.historyList)).gone();
        }else {
            ((AQuery)aq.id(R.id.historyDivider)).visible();
            ((AQuery)aq.id(R.id.historyTitle)).visible();
            ((AQuery)aq.id(R.id.historyList)).visible();
            TableLayout historyList = (TableLayout)aq.id(R.id.historyList).getView();
            // Removing old rows keeps a cached list from staying above the server list.
            historyList.removeAllViews();
            LayoutInflater layoutInflater = getActivity().getLayoutInflater();
            int index = 0;
            // date column is dropped entirely only when no entry has a date
            boolean needGoneDate = true;
            for(History history : histories){
                if(history.getDate() != null && !history.getDate().isEmpty()) {
                    needGoneDate = false;
                    break;
                }
            }
            for(History history : histories){
                View view = layoutInflater.inflate(R.layout.item_history, null);
                AQuery aqHistory = new AQuery(view);
                // Dates are parsed as yyyy-MM-dd HH:mm:ss and shown as dd MMMM yyyy.
                if(history.getDate() != null && !history.getDate().isEmpty()) {
                    Date date = Helper.parseDate(history.getDate(), "yyyy-MM-dd HH:mm:ss");
                    ((AQuery)aqHistory.id(R.id.dateText).visible()).text(Helper.dateToStringByFormat(date, "dd MMMM yyyy"));
                }else{
                    ((AQuery)aqHistory.id(R.id.dateText)).visibility(needGoneDate ? View.GONE : View.INVISIBLE);
                }
                ((AQuery)aqHistory.id(R.id.descriptionText)).text(history.getDescription());
                historyList.addView(view);
                if(BaseApplicationContext.getCurrentActivity() != null) {
                    Animation animation = AnimationUtils.loadAnimation(BaseApplicationContext.getCurrentActivity(),
                            R.anim.slide_left_in);
                    animation.setStartOffset(100 * index++);
                    view.startAnimation(animation);
                }
            }
        }
    }

    /**
     * Nothing is sent unless validateEmail passes; a fine's receipt is confirmed with a message
     * dialog, a ticket's with a toast, and the email field is cleared only on success.
     */
    private void getReceipt(){
        if(validateEmail()) {
            if(fine != null) {
                Services.getShtrafyService().fineRequestReceipt(fine.getFine_id(),
                        emailText.getText().toString().trim(),
                        new FragmentServiceCallback<Complete>(this) {
                            @Override
                            public void success(Complete data) {
                                emailText.setText("");
                                MessageDialogFragment.show(R.string.request_receipt_complete, getFragmentManager());
                            }

                            @Override
                            public void error(String message) {
                                // A repeat calls getReceipt again, which checks the email field
                                // again before it resends.
                                Helper.handleResponseError(message, new Helper.RepeatListener() {
                                    @Override
                                    public void repeat() {
                                        getReceipt();
                                    }
                                });
                            }
                        });
            }else if(ticket != null){
                Services.getShtrafyService().fineRequestReceipt(ticket.getTicket_id(),
                        emailText.getText().toString().trim(),
                        new FragmentServiceCallback<Complete>(this) {
                            @Override
                            public void success(Complete data) {
                                emailText.setText("");
                                Helper.showToast(R.string.request_receipt_complete);
                            }

                            @Override
                            public void error(String message) {
                                Helper.handleResponseError(message, new Helper.RepeatListener() {
                                    @Override
                                    public void repeat() {
                                        getReceipt();
                                    }
                                });
                            }
                        });
            }
        }
    }

    /**
     * Returns false and marks the field with an error when the trimmed text is blank or does not
     * match PATTERN_EMAIL; otherwise it returns true and changes nothing.
     */
    private boolean validateEmail(){
        if(emailText.getText().toString().trim().isEmpty()){
            emailText.setError(true);
        }else if(!Constants.PATTERN_EMAIL.matcher(emailText.getText().toString().trim()).matches()){
            emailText.setError(true);
        }else{
            return true;
        }
        return false;
    }
}
