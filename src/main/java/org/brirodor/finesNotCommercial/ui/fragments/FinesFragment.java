/*
 * Shows the outstanding fines of one requisites record as a list, and lets the user select fines
 * or send one to the archive. The fragment reads its requisites, a fine id to scroll to and a
 * saved list state from its arguments. On each updateViews it reloads fines from the database,
 * sorts them, and shows one of four states: a check in progress, a region error with a retry
 * button, an empty message, or the list. The nested FineHolder binds one fine to a row view,
 * filling in the date, status, sum, article, photos and a map; when no coordinates are stored it
 * geocodes the address once. Both the fragment and the holder archive a fine through the same
 * service call. Afterwards they refresh the target OutstandingFinesFragment when one is set, and
 * otherwise refresh this fragment.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.KoAPData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.data.network.model.Complete;
import org.brirodor.finesNotCommercial.data.network.model.YandexGeocodeResponse;
import org.brirodor.finesNotCommercial.data.network.callbacks.ActivityServiceCallback;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.adapters.FinesTabletAdapter;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.CollapsibleView;
import org.brirodor.finesNotCommercial.ui.other.CustomFontTextView;
import org.brirodor.finesNotCommercial.ui.other.ReqsFinesView;
import org.brirodor.finesNotCommercial.data.network.RequestManager;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
/**
 * Fragment for one requisites record; its target fragment, when set, must be an
 * OutstandingFinesFragment, because initFines casts it to that type for the adapter listener.
 */
public class FinesFragment extends BaseSubFragment {
    /**
     * Argument key that newInstance uses for the fines collection.
     */
    public static final String PARAM_FINES = "PARAM_FINES";
    /**
     * Argument key for the ReqsData; initArguments reads it into reqs.
     */
    public static final String PARAM_REQS = "PARAM_REQS";
    /**
     * Argument key for the id of the fine the list should scroll to.
     */
    public static final String PARAM_SHOW_FINE = "PARAM_SHOW_FINE";
    /**
     * Argument key for a ListView state that is applied after the list is filled.
     */
    private static final String PARAM_STATE = "PARAM_STATE";

    /**
     * Bundle key under which onSaveState stores the list state; it is kept apart from PARAM_STATE,
     * which only arrives through the arguments.
     */
    private static final String KEY_SCROLL_VIEW = "KEY_SCROLL_VIEW_FINES";

    /**
     * While this is null, updateViews changes nothing, so the layout keeps whatever state it was
     * inflated with.
     */
    private ReqsData reqs;
    /**
     * Reloaded from the database on every updateViews and handed to the adapter, so the adapter
     * and this field share one list.
     */
    private List<FineData> fines;
    /**
     * Built on the first initFines that has fines to show, then reused so that later refreshes
     * keep the adapter.
     */
    private ListView listView;
    private String showFine;
    /**
     * List state applied at the end of initFines; it can come from the arguments or from
     * onRestoreInstanceState.
     */
    private Parcelable state;

    /**
     * Packs all four values into the argument bundle so they survive re-creation of the fragment;
     * any of them may be null. initArguments reads back the requisites, fine id and list state.
     */
    public static FinesFragment newInstance(Serializable fines, ReqsData reqs, String openFine, Parcelable state) {
        Bundle args = new Bundle();
        args.putSerializable(FinesFragment.PARAM_FINES, fines);
        args.putSerializable(FinesFragment.PARAM_REQS, reqs);
        args.putString(FinesFragment.PARAM_SHOW_FINE, openFine);
        args.putParcelable(FinesFragment.PARAM_STATE, state);

        FinesFragment fragment = new FinesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_fines;
    }

    @Override
    protected void initArguments() {
        // getArguments must not be null here, which holds for instances built through newInstance.
        super.initArguments();
        reqs = (ReqsData) getArguments().getSerializable(PARAM_REQS);
        showFine = getArguments().getString(PARAM_SHOW_FINE);
        state = getArguments().getParcelable(PARAM_STATE);
    }

    @Override
    protected void initActionBar() {
        // On tablets the base action-bar setup is skipped; only phones run it.
        if (!isTablet) super.initActionBar();
    }

    @Override
    public void updateViews() {
        super.updateViews();

        if (reqs != null) {
            // Fines are sorted before initFines so that the position found for showFine matches
            // the order the adapter shows.
            fines = FineData.getOutstanding(reqs.getReqs_id());
            Helper.sortFines(fines);
            aq.id(R.id.emptyLayout).gone();
            aq.id(R.id.finesLayout).visible();
            initFines();
        }
    }

    /**
     * Sends an analytics event with the fine's sum and its date in dd.MM.yyyy form, shows a wait
     * dialog and asks the service to archive the fine. On success, the fine is marked as manually
     * archived, stored and removed from the shared list, and the screen is refreshed. On error,
     * the response handler may offer a repeat.
     */
    public void fineToArchive(final FineData fine) {
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("hide_restore_fines")
                .setAction("hide")
                .setLabel(String.format("fines_count(1);fines_sum(%d);fine_date(%s);",
                        fine.getSum(), Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd.MM.yyyy")))
                .build());
        // The wait dialog is hidden in both the success and error callbacks, so every path closes
        // it.
        WaitDialogFragment.show(getString(R.string.fine_to_archive_wait), getFragmentManager());
        Services.getShtrafyService().fineToArchive(fine.getFine_id(),  new ActivityServiceCallback<Complete>((StatedActivity)getActivity()) {
            @Override
            public void success(Complete data) {
                WaitDialogFragment.hide();
                // Both archive flags are set before the single save, so the stored record gets
                // both changes at once.
                fine.setArchived_manually(true);
                fine.setIsArchived(true);
                fine.saveAndFinesChange();
                // Removing the fine keeps the adapter's shared list in step until the refresh
                // reloads from the database.
                fines.remove(fine);
                // A hosting OutstandingFinesFragment refreshes the whole screen; without one, only
                // this fragment reloads its list.
                if (getTargetFragment() instanceof OutstandingFinesFragment) {
                    ((OutstandingFinesFragment) getTargetFragment()).updateViews();
                } else {
                    updateViews();
                }
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        // The repeat runs the whole method again, so the analytics event is sent
                        // and the wait dialog shown once more.
                        fineToArchive(fine);
                    }
                });
            }
        });
    }

    private void initFines() {
        // All three layouts are hidden first so that exactly one branch below makes its own layout
        // visible.
        aq.id(R.id.errorLayout).gone();
        aq.id(R.id.emptyLayout).gone();
        aq.id(R.id.finesLayout).gone();

        //если начата проверка штраов - то показать это
        if(BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id())
                || BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_GET", reqs.getReqs_id())){
            aq.id(R.id.emptyLayout).visible();
            aq.id(R.id.finesEmpty).visible().text(R.string.please_wait_check_fines);

        } else if (BaseApplicationContext.getPreferences().hasRegionErrorReqs(reqs.getReqs_id()) && (fines == null || fines.isEmpty())){
            aq.id(R.id.errorLayout).visible();
            // The retry starts a new check and then reloads the parent and reruns initFines at
            // once. The same reload runs again when a check or fetch request completes. Both
            // reloads happen only when the target is an OutstandingFinesFragment.
            aq.id(R.id.repeatCheck).clicked(v -> {
                FineData.checkFines(reqs.getReqs_id(), new RequestManager.RequestListener() {
                    @Override
                    public void complete(String req, String uid) {
                        if ("REQUEST_FINE_CHECK".equals(req) || "REQUEST_FINE_GET".equals(req)) {
                            if(getTargetFragment() instanceof OutstandingFinesFragment){
                                ((OutstandingFinesFragment)getTargetFragment()).loadFines(true);
                                initFines();
                            }
                        }
                    }

                    @Override
                    public void error(String req, String uid, String error) {

                    }
                });

                if(getTargetFragment() instanceof OutstandingFinesFragment){
                    ((OutstandingFinesFragment)getTargetFragment()).loadFines(true);
                    initFines();
                }
            });
            // The failure text depends on whether the requisites are for a vehicle (isAuto) or for
            // a driver.
            aq.id(R.id.errorText).visible().text(reqs.isAuto() ? R.string.outstanding_check_fines_for_auto_fail : R.string.outstanding_check_fines_for_driver_fail);
        } else if (fines == null || fines.isEmpty()) {
            aq.id(R.id.emptyLayout).visible();
            aq.id(R.id.finesEmpty).visible().text(R.string.outstanding_empty_fines);
        } else {
            // An existing adapter gets the new list and a data-change notice instead of being
            // replaced, so the ListView and its scroll position are kept.
            if (listView != null && listView.getAdapter() instanceof FinesTabletAdapter) {
                FinesTabletAdapter adapter = (FinesTabletAdapter) listView.getAdapter();
                // A null target is passed through as a null listener; a target of any other type
                // throws ClassCastException here and at the matching line below.
                adapter.setListener((OutstandingFinesFragment) getTargetFragment());
                adapter.setFines(fines);
                adapter.notifyDataSetChanged();
                aq.id(R.id.finesLayout).visible();
            } else {
                FinesTabletAdapter adapter = new FinesTabletAdapter(this, fines);
                adapter.setListener((OutstandingFinesFragment) getTargetFragment());
                // The AQuery chain makes the list visible, sets the new adapter and returns the
                // ListView that is then kept in listView.
                listView = aq.id(R.id.finesLayout).visible().adapter(adapter).getListView();
            }
            if (showFine != null && !showFine.isEmpty()) {
                // The position comes from the sorted fines list, matching the adapter order.
                int pos = Helper.finePosById(showFine, fines);
                listView.smoothScrollToPositionFromTop(pos, 0, 500);
                // setSelection moves the list to the row at once, in addition to the animated
                // scroll started above.
                listView.setSelection(pos);
            }

            // The saved state is applied last, so when both are present it takes precedence over
            // the scroll to showFine.
            if(state != null){
                listView.onRestoreInstanceState(state);
            }
        }
    }

    private void initHeader() {
        View header = getActivity().getLayoutInflater().inflate(R.layout.item_fine_outstanding_tablet_header, null);
        CustomFontTextView text = (CustomFontTextView) header.findViewById(R.id.finesMessage);

        int count = 0;
        int sum = 0;
        List<String> protocols = new ArrayList<>();
        for (FineData fine : fines) {
            if(!fine.isUnpayable() && !protocols.contains(fine.getProtocol())){
                count++;
                if (fine.hasDiscount()) {
                    sum += fine.getDiscount_sum().intValue();
                } else {
                    sum += fine.getSum().intValue();
                }
                protocols.add(fine.getProtocol());
            }
        }

        text.setText(String.format(
                BaseApplicationContext.getApp().getString(R.string.tablet_fines_info),
                count,
                BaseApplicationContext.getApp().getString(Helper.getFinesRes(count)),
                sum,
                BaseApplicationContext.getApp().getString(Helper.getCurrencyRes(sum))
        ));
        listView.addHeaderView(header);
    }

    private ListView getList() {
        return aq.id(R.id.finesLayout).getListView();
    }

    @Override
    protected void orientationChanged() {
        super.orientationChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState){
        // Clearing the target before the base class saves keeps the reference out of the saved
        // state. After re-creation getTargetFragment is null until set again, so archiving then
        // refreshes this fragment and the adapter gets a null listener.
        setTargetFragment(null, 1);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        if(listView != null){
            Parcelable state = listView.onSaveInstanceState();
            outState.putParcelable(KEY_SCROLL_VIEW, state);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            if(listView != null){
                state = savedInstanceState.getParcelable(KEY_SCROLL_VIEW);
            }
        }
    }

    /**
     * Returns the list's current state, or null before the list is built; the value fits
     * newInstance's state parameter.
     */
    public Parcelable getState() {
        if(listView != null){
            return  listView.onSaveInstanceState();
        }
        return null;
    }

    /**
     * Binds one FineData to a row view. The constructor stores the context, init attaches a fine
     * and a listener, and updateViews fills the row. Every other method reads fine, so init must
     * run first.
     */
    public static class FineHolder {

        private static boolean isAlreadyShowNetworkError = false;

        private FineData fine;

        /**
         * Wraps the row view, so each id lookup below finds views inside this row only.
         */
        private AQuery aq;
        /**
         * Told about every select or unselect made through selectFine.
         */
        private ReqsFinesView.FineListener selectFineListener;
        private final FinesFragment fragment;
        private StatedActivity activity;
        /**
         * Cached by initDaysLeft on each bind.
         */
        private CollapsibleView daysLeftView;

        public FineHolder(StatedActivity activity, FinesFragment fragment, View view) {
            this.aq = new AQuery(view);
            this.activity = activity;
            this.fragment = fragment;
        }

        /**
         * Each call rebinds the whole row through updateViews, so a reused row view shows only the
         * new fine.
         */
        public void init(FineData fine, @NonNull ReqsFinesView.FineListener selectFineListener) {
            this.fine = fine;
            this.selectFineListener = selectFineListener;
            updateViews();
        }

        public void updateViews() {
            aq.id(R.id.dateFineRow).gone();
            aq.id(R.id.dateHelp).visible().clicked((v)->{
                OverlayHelpDialogFragment.showMessage(fragment.getActivity(), null, BaseApplicationContext.getApp().getString(R.string.date_protocol_help));
            });

            aq.id(R.id.daysLeftHelp).clicked((v)->{
                OverlayHelpDialogFragment.showMessage(fragment.getActivity(), null, BaseApplicationContext.getVariablesData().getFine_expired_text());
            });

            // The days-left value is computed once from the fine date and shared by initStatus and
            // initDaysLeft, so the badge and the days block use the same count.
            int daysLeft = Helper.getDaysLeft(fine.getDate());

            aq.id(R.id.articleText).gone();
            aq.id(R.id.dateHelp).visible().clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OverlayHelpDialogFragment.showMessage(activity, null, activity.getString(R.string.date_protocol_help));
                }
            });

            // Without a violation date, the protocol date is shown and the date help icon stays
            // visible.
            if(fine.getViolation_date() == null || fine.getViolation_date().isEmpty()) {
                aq.id(R.id.dateAndTimeText).visible().text(Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd MMMM yyyy"));
            }else {
                // In this pattern, HH prints hours 0 to 23, so midnight appears as 00:00.
                String format = "dd MMMM yyyy в HH:mm";
                // The full timestamp pattern is tried first; if it fails, the date-only pattern is
                // tried and the time is dropped from the output format.
                Date violationDate = Helper.parseDate(fine.getViolation_date(), "yyyy-MM-dd HH:mm:ss", null);
                if(violationDate == null) {
                    format = "dd MMMM yyyy";
                    violationDate = Helper.parseDate(fine.getViolation_date(), "yyyy-MM-dd", null);
                }
                // The help icon is hidden only when one of the two patterns parsed the violation
                // date.
                if(violationDate != null) {
                    aq.id(R.id.dateAndTimeText).visible().text(Helper.dateToStringByFormat(violationDate, format));
                    aq.id(R.id.dateHelp).gone();
                }
            }

            boolean isSelect = BaseApplicationContext.getPreferences().isSelectedFine(fine.getFine_id());
            // A selected fine hides the select button; an unselectable (unpayable) fine gets
            // INVISIBLE, which keeps the button's space in the layout.
            aq.id(R.id.selectButton).visibility(isSelect ? View.GONE : (fine.isUnpayable() ? View.INVISIBLE : View.VISIBLE));
            aq.id(R.id.unselectButton).visibility(isSelect ? View.VISIBLE : View.GONE);

            // Each init step sets its own views' visibility, so running them on every bind resets
            // rows that are reused.
            initMap();
            initPhotos();
            initStatus(daysLeft);
            initSumField();
            initSoi();
            initDaysLeft(daysLeft);

            aq.id(R.id.dateText).text(Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd MMMM yyyy"));
            aq.id(R.id.protocolText).text(fine.getProtocol());

            aq.id(R.id.moreButton).clicked(v -> showMore());
            // Both buttons call selectFine, which toggles the state rather than setting it.
            aq.id(R.id.selectButton).clicked(v -> selectFine());
            aq.id(R.id.unselectButton).clicked(v -> selectFine());

            aq.id(R.id.unpayableButton).visibility(fine.isUnpayable() ? View.VISIBLE : View.GONE);
        }

        /**
         * Opens the fine menu anchored to the more button; choosing the hide item goes on to a
         * confirmation dialog, and the listener then returns false.
         */
        private void showMore() {
            PopupMenu popup = new PopupMenu(fragment.getActivity(), aq.id(R.id.moreButton).getView());
            popup.getMenuInflater().inflate(R.menu.fine, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()){
                    case R.id.hide:
                        showDialogFineToArchive();
                        break;
                    default:
                        return true;
                }
                return false;
            });
            popup.show();
        }

        /**
         * Asks for confirmation; only the positive button archives, and the dialog is dismissed
         * for either button.
         */
        private void showDialogFineToArchive(){
            TwoButtonDialogFragment.show(
                    fragment.getActivity(),
                    BaseApplicationContext.getApp().getString(R.string.fine_to_archive_tablet_message),
                    R.string.fine_to_archive,
                    R.string.cancel,
                    (dialog, which) -> {
                        if(DialogInterface.BUTTON_POSITIVE == which){
                            fineToArchive();
                        }
                        dialog.dismiss();
                    }
            );

        }

        /**
         * Starts from the plain state: black date, the number of days to the payment deadline, and
         * the default message. Discount, expired and near-deadline cases then override it in that
         * priority order, the same order initStatus uses.
         */
        private void initDaysLeft(int daysLeft) {
            daysLeftView  = (CollapsibleView)aq.id(R.id.daysLeftView).getView();
            // The collapsible block is reset without animation on every bind.
            daysLeftView.setCheckedWithoutAnimation(false);

            int id = R.string.fine_days_left_expired;
            int dateColorId = R.color.black;
            // The shown count is daysLeft + 1, so a fine due today (daysLeft 0) reads 1 day. The
            // non-breaking space keeps the number and its unit on one line.
            String daysLeftTitle = BaseApplicationContext.getApp().getString(R.string.fine_days_left) + String.format(" %d\u00a0%s", daysLeft + 1, BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft)));
            // The default value is the payment deadline derived from the fine date by
            // Helper.getPayedDate.
            String daysLeftValue = Helper.dateToStringByFormat(Helper.getPayedDate(fine.getDate()), "dd MMMM yyyy");
            String messageText = BaseApplicationContext.getApp().getString(R.string.fine_message);

            // The discount check comes first, so a fine with an active discount never gets the red
            // or orange styling here.
            if (fine.hasDiscount()) {
                int discountDaysLeft = fine.getDiscountDaysLeft();
                daysLeftView.setTitleTextColor(BaseApplicationContext.getApp().getResources().getColor(R.color.fine_status_green));
                dateColorId = R.color.fine_status_green;
                id = R.string.fine_days_left_discount;
                daysLeftValue = BaseApplicationContext.getApp().getString(R.string.fine_days_left_discount_value_format, Helper.dateToStringByFormat(Helper.parseDate(fine.getDiscount_date()), "dd MMMM yyyy"));
                daysLeftTitle = BaseApplicationContext.getApp().getString(R.string.fine_discount_days_left) + String.format(" %d\u00a0%s", discountDaysLeft, BaseApplicationContext.getApp().getString(Helper.getDaysString(discountDaysLeft)));
                messageText = BaseApplicationContext.getApp().getString(R.string.fine_discount_message);
            } else if (fine.isExpired()) {
                daysLeftView.setTitleTextColor(BaseApplicationContext.getApp().getResources().getColor(R.color.fine_status_red));
                id = R.string.fine_days_left_expired;
                dateColorId = R.color.fine_status_red;
                // Overdue fines have a negative daysLeft, and Math.abs turns it into a positive
                // count; for example, daysLeft -3 is shown as 3.
                daysLeftTitle = BaseApplicationContext.getApp().getString(R.string.fine_pay_is_outstand) + " " + String.format(BaseApplicationContext.getApp().getString(R.string.fine_outstand_days_left_format), Math.abs(daysLeft), BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft)));
                messageText = BaseApplicationContext.getApp().getString(R.string.fine_expired_message);
            } else if (daysLeft >= 0 && daysLeft < BaseApplicationContext.getVariablesData().getFine_expire_notification_days()) {
                daysLeftView.setTitleTextColor(BaseApplicationContext.getApp().getResources().getColor(R.color.fine_status_orange));
                id = R.string.fine_days_left_expired;
                dateColorId = R.color.fine_status_orange;
                daysLeftTitle = BaseApplicationContext.getApp().getString(R.string.fine_days_left) + String.format(" %d\u00a0%s", daysLeft + 1, BaseApplicationContext.getApp().getString(Helper.getDaysString(daysLeft)));
                messageText = BaseApplicationContext.getApp().getString(R.string.fine_expired_message);
            }

            daysLeftView.setTitle(daysLeftTitle);
            aq.id(R.id.daysLeftTitle).text(id);
            aq.id(R.id.daysLeftValue).text(daysLeftValue);
            // Newlines become <br /> because HTML parsing would otherwise fold them into spaces.
            aq.id(R.id.messageText).text(Helper.fromHtml(messageText.replace("\n", "<br />")));

            aq.id(R.id.daysLeftValue).textColorId(dateColorId);
        }

        private void initSoi() {
            // A missing issuing-body name hides its whole row rather than showing an empty field.
            if (fine.getSoi_name() != null) {
                aq.id(R.id.soiText).text(fine.getSoi_name());
            } else {
                aq.id(R.id.soiRow).gone();
            }
            // An analytics event reports whether the fine has an article id: koap(1) if it has
            // one, even when the lookup below finds nothing, and koap(0) otherwise.
            if (fine.getArticle_id() != null && !fine.getArticle_id().isEmpty()) {
                KoAPData koap = KoAPData.get(fine.getArticle_id());
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("myfines")
                        .setAction("fineopen")
                        .setLabel("koap(1)")
                        .build());
                if (koap != null) {
                    String title;
                    // The long title format is used only when the article has a non-empty part;
                    // otherwise the short format with just the number is used.
                    if (koap.getArticle_part() != null && !koap.getArticle_part().isEmpty()) {
                        title = BaseApplicationContext.getApp().getString(R.string.koap_title_format, koap.getArticle_number(), koap.getArticle_part());
                    } else {
                        title = BaseApplicationContext.getApp().getString(R.string.koap_title_short_format, koap.getArticle_number());
                    }

                    // The bold span covers the short text, while the smaller size and subtitle
                    // colour cover the space plus the title. For example, a 10-character short
                    // text and an 8-character title give bold on 0–10 and the other spans on
                    // 10–19.
                    SpannableString formatedTitle = new SpannableString(koap.getShort_text() + " " + title);
                    formatedTitle.setSpan(new StyleSpan(Typeface.BOLD), 0, koap.getShort_text().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    formatedTitle.setSpan(new RelativeSizeSpan(0.8f), koap.getShort_text().length(), koap.getShort_text().length() + 1 + title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    formatedTitle.setSpan(new ForegroundColorSpan(BaseApplicationContext.getApp().getResources().getColor(R.color.fine_subtitle)), koap.getShort_text().length(), koap.getShort_text().length() + 1 + title.length(), 0);
                    aq.id(R.id.articleText).visible().text(formatedTitle);
                }
            } else {
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("myfines")
                        .setAction("fineopen")
                        .setLabel("koap(0)")
                        .build());
            }
        }

        /**
         * With a discount, the discounted sum is the main price and the full sum is shown struck
         * through beside it. intValue drops any fractional part of both sums.
         */
        private void initSumField() {
            if (fine.hasDiscount()) {
                aq.id(R.id.priceText).text(Helper.sumText(fine.getDiscount_sum().intValue()));
                TextView textPrice = (TextView) aq.id(R.id.priceText2).visible().text(Helper.sumText(fine.getSum().intValue())).getTextView();
                textPrice.setPaintFlags(textPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                aq.id(R.id.priceText).text(Helper.sumText(fine.getSum().intValue()));
                aq.id(R.id.priceText2).gone();
            }
        }

        private void initStatus(final int daysLeft) {
            // The badge is hidden first and stays hidden when none of the three cases applies.
            aq.id(R.id.status).gone();
            // Статусы
            if (fine.hasDiscount()) {
                // Скидка есть и она действует
                aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_green);
                aq.id(R.id.statusIcon).image(R.drawable.ic_fine_status_discount);
                aq.id(R.id.statusText).visible().text(R.string.fine_status_discount).textColorId(R.color.fine_status_green);
            } else if (fine.isExpired()) {
                // Просроченный штраф
                aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_red);
                aq.id(R.id.statusIcon).image(R.drawable.ic_fine_status_outstand);
                aq.id(R.id.statusText).visible().text(R.string.fine_status_outstand).textColorId(R.color.fine_status_red);
            } else if (daysLeft >= 0 && daysLeft < BaseApplicationContext.getVariablesData().getFine_expire_notification_days()) {
                // Штраф не просрочен, но срок оплаты скоро истекает
                aq.id(R.id.status).visible().background(R.drawable.rectangle_rounded_orange);
                aq.id(R.id.statusIcon).image(R.drawable.ic_fine_status_days_left);
                aq.id(R.id.statusText).visible().text(R.string.fine_status_days_left).textColorId(R.color.fine_status_orange);
            }
        }

        /**
         * Toggles the selection in preferences, then reads it back so the buttons and the listener
         * reflect the stored value.
         */
        private void selectFine() {
            if (BaseApplicationContext.getPreferences().isSelectedFine(fine.getFine_id())) {
                BaseApplicationContext.getPreferences().unselectFine(fine.getFine_id());
            } else {
                BaseApplicationContext.getPreferences().selectFine(fine.getFine_id());
            }
            boolean isSelect = BaseApplicationContext.getPreferences().isSelectedFine(fine.getFine_id());
            // This toggle always shows the select button when the fine ends up unselected, unlike
            // the unpayable rule in updateViews.
            aq.id(R.id.selectButton).visibility(isSelect ? View.GONE : View.VISIBLE);
            aq.id(R.id.unselectButton).visibility(isSelect ? View.VISIBLE : View.GONE);

            if (selectFineListener != null) {
                selectFineListener.selectChange(fine, isSelect);
            }
        }

        private void showDiscountHelp() {
            OverlayHelpDialogFragment.showMessage(activity, "", BaseApplicationContext.getVariablesData().getFine_discount_text());
        }

        /**
         * Only the first URL is used as the thumbnail, so a non-null photos array must hold at
         * least one element.
         */
        private void initPhotos() {
            if (fine.getPhotos() != null) {
                aq.id(R.id.photo).image(fine.getPhotos()[0]);
                aq.id(R.id.photosLayout).visible().clicked((v)->{ showImages(); });
            } else {
                aq.id(R.id.photosLayout).gone();
            }
        }

        /**
         * Opens a PhotosFragment with every photo URL of the fine; nothing happens without an
         * activity.
         */
        private void showImages() {
            if(activity != null) {
                PhotosFragment photosFragment = new PhotosFragment();
                Bundle b = new Bundle();
                b.putStringArray("PARAM_PHOTOS_URL", fine.getPhotos());
                photosFragment.setArguments(b);
                activity.showFragment(photosFragment, true);
            }
        }

        /**
         * The map block stays hidden until showMap runs. Coordinates already stored on the fine
         * avoid a geocoding request; otherwise the address is geocoded.
         */
        private void initMap() {
            aq.id(R.id.mapLayout).gone();
            if (fine.getLocation() != null) {
                aq.id(R.id.placeRow).visible();
                aq.id(R.id.placeText).text(fine.getLocation());
                if (fine.getLocation_coordinates() != null) {
                    showMap(fine.getLocation_coordinates());
                } else {
                    loadMap(fine.getLocation());
                }
            } else {
                aq.id(R.id.placeRow).gone();
            }
        }

        /**
         * Sends the address to the geocoding service with JSON output and parses the reply with
         * the shared Gson. The found point's coordinates are stored on the fine and saved, so
         * later binds skip the request. The map is shown after a 400 ms delay. A null response, a
         * failed parse or a missing point leaves the map hidden.
         */
        private void loadMap(String location) {
            AjaxCallback<String> cb = new AjaxCallback<String>() {
                @Override
                public void callback(String url, String response, AjaxStatus status) {
                    if (response != null) {
                        Gson gson = Services.getGson();
                        YandexGeocodeResponse yandexResponse = gson.fromJson(response, YandexGeocodeResponse.class);
                        if (yandexResponse != null) {
                            YandexGeocodeResponse.Point point = yandexResponse.getPoint();
                            if(point != null) {
                                fine.setLocation_coordinates(point.getPos());
                                fine.save();
                                // The Handler is created on the thread running this callback and
                                // posts the delayed showMap to that thread's looper.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showMap(point.getPos());
                                    }
                                }, 400);
                            }
                        }
                    }
                }
            };
            Map<String, String> params = new HashMap<>();
            params.put("geocode", location);
            params.put("format", "json");
            aq.ajax("https://geocode-maps.yandex.ru/1.x/", params, String.class, cb);
        }

        /**
         * Null coordinates leave the map hidden; otherwise a tap opens the map screen with the
         * coordinates and the address text.
         */
        private void showMap(String coordinates) {
            if(coordinates != null) {
                aq.id(R.id.mapLayout).visible();
                aq.id(R.id.mapLayout).visible().clicked((v)-> showMapFragment(coordinates, fine.getLocation()));
            }
        }

        private void showMapFragment(String coordinates, String location) {
            // The owning fragment can be detached, in which case getActivity is null and the tap
            // does nothing.
            if (fragment.getActivity() != null) {
                ((StatedActivity)fragment.getActivity()).showFragment(MapFragment.newInstance(coordinates, location), true);
            }
        }

        /**
         * Archives through the same service call as the fragment's method, but uses the holder's
         * activity for the dialog and callback and does not touch the fragment's list. The refresh
         * reloads fines from the database instead.
         */
        private void fineToArchive() {
            BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("hide_restore_fines")
                    .setAction("hide")
                    .setLabel(String.format("fines_count(1);fines_sum(%d);fine_date(%s);",
                            fine.getSum(), Helper.dateToStringByFormat(Helper.parseDate(fine.getDate()), "dd.MM.yyyy")))
                    .build());

            WaitDialogFragment.show(activity.getString(R.string.fine_to_archive_wait), activity.getSupportFragmentManager());
            Services.getShtrafyService().fineToArchive(fine.getFine_id(),  new ActivityServiceCallback<Complete>(activity) {
                @Override
                public void success(Complete data) {
                    WaitDialogFragment.hide();
                    fine.setArchived_manually(true);
                    fine.setIsArchived(true);
                    fine.saveAndFinesChange();
                    if (fragment.getTargetFragment() instanceof OutstandingFinesFragment) {
                        ((OutstandingFinesFragment) fragment.getTargetFragment()).updateViews();
                    } else {
                        fragment.updateViews();
                    }
                }

                @Override
                public void error(String message) {
                    WaitDialogFragment.hide();
                    Helper.handleResponseError(message, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            fineToArchive();
                        }
                    });
                }
            });
        }

        /**
         * Hides the divider under the last row of the list.
         */
        public void setIsLast(boolean isLast) {
            aq.id(R.id.divider).visibility(isLast ? View.GONE : View.VISIBLE);
        }
    }
}
