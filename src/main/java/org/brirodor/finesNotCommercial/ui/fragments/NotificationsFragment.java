/*
 * Shows each saved automobile and driver record with its notification settings, and saves the
 * user's changes to the server. On a phone, a delayed load inflates one settings row per adapter
 * item into contentLayout and keeps each row's holder in holders, so the same index ties a holder
 * to its record in list. Saving validates every holder, then SaveSubscriptionsTask sends each
 * record's subscriptions and reloads the user messages. If the app is inactive when the task
 * fails, the error code is stored in preferences and onStart replays it with a retry. On a tablet,
 * list fills a master column with one selected row, the detail pane shows the selected record or
 * an add form, and orientationChanged switches between full-width and split layouts based on
 * selectionButton and selectionItemId.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.adapters.AutosDriversTabletAdapter;
import org.brirodor.finesNotCommercial.ui.adapters.NotificationsAdapter;
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.ErrorDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.NotificationBlockView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

import retrofit.RetrofitError;

/**
 * A fragment for notifications settings screen
 */
public class NotificationsFragment extends BaseMenuFragment {

    /**
     * Row holders from the phone load, added in the same loop that inflates rows, so
     * holders.get(i) belongs to list.get(i); the tablet path never adds to it.
     */
    private List<NotificationsAdapter.Holder> holders = new ArrayList<NotificationsAdapter.Holder>();

    /**
     * Autos first, then drivers, rebuilt from ReqsData on each load; SaveSubscriptionsTask
     * receives this same list object through execute.
     */
    private List<ReqsData> list = new ArrayList<ReqsData>();

    /**
     * Tablet row currently highlighted; reset to null before each rebuild and whenever an add
     * button is pressed.
     */
    private AutoDriverHolder selectionHolder = null;
    /**
     * Id of the selected record on the tablet; an empty string means no remembered selection, so
     * the next rebuild selects the first row.
     */
    private String selectionItemId = "";
    /**
     * Becomes true on the first tablet add-button press and is never set back in this class, so
     * from then on orientationChanged keeps the split layout.
     */
    private boolean selectionButton = false;

    /**
     * Phone only: true after a load that found at least one record, which turns the action-bar
     * button into the save action.
     */
    private boolean showSaveButton = false;

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_notifications : R.layout.fragment_notifications;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.notifications_title);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Error code left by onPostExecute when the task failed while the app was not active; an
        // empty string means nothing is pending.
        final String error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_SAVE_NOTIFICATIONS_ERROR");

        if(!"".equals(error)) {
            // The retry goes through saveNotifications, so the holders are validated again before
            // a new task starts.
            Helper.handleResponseError(error, new Helper.RepeatListener() {
                @Override
                public void repeat() {
                    saveNotifications();
                }
            });
        }

        // Called on every start, whether or not a stored error was found.
        BaseApplicationContext.clearError();
    }

    @Override
    protected int getFunctionButtonBackground() {
        // Tablets always keep the base background; phones show the accept icon only while
        // showSaveButton is true.
        return isTablet ? super.getFunctionButtonBackground() :
                showSaveButton ? R.drawable.ic_accept_white_24dp :
                super.getFunctionButtonBackground();
    }

    @Override
    protected void onFunctionPressed() {
        // Same save path as saveButton, so validation and the wait dialog behave identically.
        saveNotifications();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("notifications")
                .setAction("show")
                .build());

        aq.id(R.id.emptyText).text(BaseApplicationContext.getVariablesData().getTitle_notifications_empty());

        aq.id(R.id.add_auto).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAuto();
            }
        });
        aq.id(R.id.add_driver).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDriver();
            }
        });

        // The tablet path delays inside updateWithWait (300 ms); the phone hides all three blocks
        // until the 320 ms runnable below decides which ones to show.
        if(isTablet) {
            updateWithWait(true);
        } else {
            aq.id(R.id.contentLayout).gone();
            aq.id(R.id.emptyLayout).gone();
            aq.id(R.id.saveButton).gone();

            // The Handler binds to the calling thread's looper, so the runnable touches views on
            // that same thread.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Both lists are cleared together so the index pairing between records and
                    // holders starts fresh.
                    list.clear();
                    holders.clear();
                    list.addAll(ReqsData.getAllAutos());
                    list.addAll(ReqsData.getAllDrivers());

                    if(list.isEmpty()) {
                        aq.id(R.id.contentLayout).gone();
                        aq.id(R.id.saveButton).gone();
                        aq.id(R.id.emptyLayout).visible();
                        aq.id(R.id.scrollView).background(R.color.white);
                        showSaveButton = false;
                    } else {
                        aq.id(R.id.scrollView).background(R.color.bg_light_gray);
                        aq.id(R.id.contentLayout).visible();
                        if (isTablet) {
                            aq.id(R.id.saveButton).visible();
                        }
                        aq.id(R.id.emptyLayout).gone();

                        // When the fragment is detached, no rows are inflated and holders stays
                        // empty, while showSaveButton still becomes true.
                        if(getActivity() != null) {
                            NotificationsAdapter adapter = new NotificationsAdapter(list, getActivity().getLayoutInflater());

                            LinearLayout linearLayout = (LinearLayout) aq.id(R.id.contentLayout).getView();
                            for (int i = 0; i < adapter.getCount(); i++) {
                                View holderView = adapter.getView(i, null, null);
                                // The holder is read from the row's tag and added in the same
                                // order as the rows, which keeps it aligned with list.
                                holders.add((NotificationsAdapter.Holder) holderView.getTag());
                                linearLayout.addView(holderView);
                            }
                        }
                        showSaveButton = true;
                    }

                    // Rebuilds the action bar so getFunctionButtonBackground picks up the new
                    // showSaveButton value.
                    initActionBar();
                }
            }, 320);
        }

        aq.id(R.id.saveButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveNotifications();
            }
        });
    }

    /**
     * Save the edited user notifications
     */
    private void saveNotifications() {
        // The task starts only when every holder passes; list and holders are handed over as the
        // fragment's own objects, not copies.
        if(validateNotifications()) {
            new SaveSubscriptionsTask().execute(list, holders);
        }
    }

    /**
     * Returns null on success or a BaseResponse carrying an error code; onPostExecute shows or
     * stores that code.
     */
    private class SaveSubscriptionsTask extends AsyncTask<Object, Void, BaseResponse> {

        private List<ReqsData> list;

        private List<NotificationsAdapter.Holder> holders;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown on the UI thread before the background work and hidden first thing in
            // onPostExecute.
            WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.saving), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Object... params) {
            // Unchecked casts, so callers must pass the record list first and the holder list
            // second.
            list = (List<ReqsData>) params[0];
            holders = (List<NotificationsAdapter.Holder>) params[1];
            BaseResponse response = null;
            try {
                // Subscriptions are sent before messages are fetched; if an update throws, no
                // messages are requested or stored.
                updateSubsctiptions();

                Message[] messages = Services.getShtrafyService().getUserMessages().data;

                MessageData.add(messages);
            } catch (RequestErrorException e) {
                // Server-side errors keep the response the exception carries, including its own
                // error code.
                response = e.getResponse();
            } catch (JsonSyntaxException e) {
                response = new BaseResponse();
                // Parse, network and any other failures all map to the same code "-4"; only the
                // first two are logged to Crashlytics.
                response.error = "-4";
                Crashlytics.getInstance().core.logException(e);
            } catch (RetrofitError e) {
                response = new BaseResponse();
                response.error = "-4";
                Crashlytics.getInstance().core.logException(e);
            } catch (Exception e) {
                response = new BaseResponse();
                response.error = "-4";
            }
            return response;
        }

        private void updateSubsctiptions() throws RequestErrorException {
            // Pairs list.get(i) with holders.get(i) by position, so both lists must be built in
            // the same order. Records without a matching holder are skipped.
            for (int i = 0; i < list.size() && i < holders.size(); i++) {
                try {
                    NotificationsAdapter.Holder holder = holders.get(i);
                    // An empty email is sent when email delivery is unchecked, whatever text is in
                    // the field.
                    String email = holder.notificationBlockView.isReceiveUseEmail() ? holder.notificationBlockView.getEmail() : "";
                    SubscriptionData emailSubscription = holder.email;
                    SubscriptionData appSubscription = holder.app;
                    // Each record is updated by its reqs id, with its app flag and the
                    // subscription objects its holder currently has.
                    SubscriptionData.updateSubscriptions(list.get(i).getReqs_id(), email,
                            holder.notificationBlockView.isReceiveUseApp(), appSubscription, emailSubscription);
                    // Reached only when the server update for this record did not throw.
                    holder.updateSubscriptions();
                } catch (RequestErrorException exc) {
                    // A 404 on one record is swallowed and the loop goes on; any other code stops
                    // the remaining records. With three records and a 404 on the second, the third
                    // is still sent; with another code on the second, the third is skipped and the
                    // code reaches onPostExecute.
                    if (!"404".equals(exc.getResponse().error)) {
                        throw exc;
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(final BaseResponse errorResponse) {
            // Hidden before any error dialog so the two dialogs never stack.
            WaitDialogFragment.hide();

            if(errorResponse != null) {
                // While the app is active, the error is shown with a retry that reruns the task on
                // the same list and holders without validating again; otherwise it is stored under
                // the key that onStart reads.
                if(BaseApplicationContext.isActive()) {
                    Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            new SaveSubscriptionsTask().execute(list, holders);
                        }
                    });
                } else {
                    BaseApplicationContext.getPreferences().setSaveStringField("KEY_SAVE_NOTIFICATIONS_ERROR", errorResponse.error);
                }
            }

            // Runs on both success and failure, for every record that has a holder.
            for (int i = 0; i < list.size() && i < holders.size(); i++) {
                NotificationsAdapter.Holder holder = holders.get(i);
                String email = holder.notificationBlockView.getEmail();
                holder.notificationBlockView.setEmail(email);
            }
        }
    }

    /**
     * Tablet master list: reloads records, shows the empty layout when there are none, otherwise
     * rebuilds the rows after 300 ms when needWait is true or on the next loop pass when it is
     * false.
     */
    public void updateWithWait(boolean needWait) {

        list.clear();
        list.addAll(ReqsData.getAllAutos());
        list.addAll(ReqsData.getAllDrivers());

        // Shown again on each reload; addAuto and addDriver hide it when they open a form.
        aq.id(R.id.emptyImage).visible();

        if(list.isEmpty()) {
            aq.id(R.id.reqsListLayout).gone();
            aq.id(R.id.tableContentLayout).gone();
            aq.id(R.id.emptyLayout).visible();
        } else {
            aq.id(R.id.emptyLayout).gone();
            aq.id(R.id.reqsListLayout).visible();

            // Called before the delayed rebuild so the column widths match the current state right
            // away.
            orientationChanged();

            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Old row holders are discarded before the rows are rebuilt, so a stale
                    // highlight is never kept.
                    selectionHolder = null;

                    LinearLayout contentLayout = (LinearLayout) aq.id(R.id.reqsListLayout).getView();
                    contentLayout.removeAllViewsInLayout();
                    contentLayout.removeAllViews();

                    List<ReqsData> reqs = list;
                    if(!reqs.isEmpty() && getActivity() != null) {
                        aq.id(R.id.emptyLayout).gone();
                        aq.id(R.id.tableContentLayout).visible();
                        aq.id(R.id.reqsListLayout).visible();

                        final AutosDriversTabletAdapter adapter = new AutosDriversTabletAdapter(getActivity(), reqs);
                        for (int i = 0; i < adapter.getCount(); i++) {
                            final int finalI = i;
                            final View view = adapter.getView(i, null, null);
                            final AutoDriverHolder holder = (AutoDriverHolder) view.getTag();
                            ReqsData data = (ReqsData) adapter.getItem(finalI);

                            // Only the row matching selectionItemId is selected. With ids A, B, C
                            // and "B" remembered, A and C are cleared and B opens its detail. With
                            // an empty id, A takes the else branch and stores its id, so B and C
                            // are cleared. If no row matches a remembered id, nothing is selected
                            // or opened.
                            if((!data.getReqs_id().equals(selectionItemId) &&
                                    !selectionItemId.isEmpty())) {

                                holder.setSelection(false);

                            } else {

                                // Selecting a record clears the add buttons' pressed look but
                                // leaves selectionButton unchanged.
                                aq.id(R.id.add_auto).getButton().setSelected(false);
                                aq.id(R.id.add_driver).getButton().setSelected(false);

                                selectionHolder = holder;
                                selectionItemId = data.getReqs_id();
                                selectionHolder.setSelection(true);

                                showReqsNotif(data);
                            }

                            // Called for every row so the layout follows selectionItemId as soon
                            // as this pass sets it.
                            orientationChanged();

                            contentLayout.addView(view);

                            view.findViewById(R.id.reqsLayout).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // A click on the row that is already selected does nothing, so
                                    // its detail is not opened again.
                                    if(selectionHolder != holder) {
                                        // Reads the record by the index captured for this row, not
                                        // from an outer variable.
                                        ReqsData data = (ReqsData) adapter.getItem(finalI);
                                        selectionItemId = data.getReqs_id();

                                        if (selectionHolder != null) {
                                            selectionHolder.setSelection(false);
                                        }
                                        holder.setSelection(true);

                                        selectionHolder = holder;
                                        showReqsNotif(data);

                                        aq.id(R.id.add_auto).getButton().setSelected(false);
                                        aq.id(R.id.add_driver).getButton().setSelected(false);

                                        orientationChanged();
                                    }
                                }
                            });
                        }
                    }
                }
            }, needWait ? 300 : 0);
        }
    }

    /**
     * Stops at the first invalid holder so only one error dialog appears; with no holders the
     * result is true.
     */
    private boolean validateNotifications() {
        boolean result = true;

        for(NotificationsAdapter.Holder holder : holders) {

            if(!validateNotification(holder.notificationBlockView)) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * The email is checked only when email delivery is on: an empty field gives
     * account_login_message1, and a value failing PATTERN_EMAIL gives email_error; both mark the
     * field. App-only settings always pass.
     */
    private boolean validateNotification(NotificationBlockView view) {
        boolean result = true;

        if(view.isReceiveUseEmail()) {
            if(view.getEmail().isEmpty()) {
                ErrorDialogFragment.show(R.string.account_login_message1, getFragmentManager());
                view.setEmailError(true);
                result = false;
            } else if(!Constants.PATTERN_EMAIL.matcher(view.getEmail()).matches()) {
                ErrorDialogFragment.show(R.string.email_error, getFragmentManager());
                view.setEmailError(true);
                result = false;
            }
        }

        return result;
    }

    /**
     * When the user presses the buttons for adding a driver
     */
    private void addDriver() {
        // On a tablet, any highlighted row is cleared, the driver button is marked, and
        // selectionButton forces the split layout before the form opens in the detail pane.
        // selectionItemId is left as it was, so the next rebuild selects that record again.
        if(isTablet) {
            aq.id(R.id.emptyImage).gone();
            if(selectionHolder != null) {
                selectionHolder.setSelection(false);
                selectionHolder = null;
            }

            aq.id(R.id.add_driver).getButton().setSelected(true);
            aq.id(R.id.add_auto).getButton().setSelected(false);

            selectionButton = true;

            orientationChanged();
        }

        // Sent on both phone and tablet before the form is shown.
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("drivers")
                .setAction("add")
                .build());

        NewDriverFragment fragment = new NewDriverFragment();

        showFragment(fragment);
    }

    /**
     * When the user presses the buttons for adding automobiles
     */
    private void addAuto() {
        // Mirrors addDriver, with the automobile button marked and the other cleared.
        if(isTablet) {
            aq.id(R.id.emptyImage).gone();
            if(selectionHolder != null) {
                selectionHolder.setSelection(false);
                selectionHolder = null;
            }

            aq.id(R.id.add_auto).getButton().setSelected(true);
            aq.id(R.id.add_driver).getButton().setSelected(false);

            selectionButton = true;

            orientationChanged();
        }

        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("automobiles")
                .setAction("add")
                .build());

        NewAutoFragment fragment = new NewAutoFragment();

        showFragment(fragment);
    }

    /**
     * Selecting one of the records of automobiles or drivers, show a page to modify messages settings
     * @param item the selected automobile or driver record
     */
    private void showReqsNotif(ReqsData item) {
        NotificationFragment notificationFragment = new NotificationFragment();
        Bundle arguments = new Bundle();
        // putSerializable requires the record to be Serializable; NotificationFragment receives it
        // under "PARAM_REQS".
        arguments.putSerializable("PARAM_REQS", item);
        notificationFragment.setArguments(arguments);

        // A tablet opens the settings in the detail pane; a phone pushes them as a full screen
        // through MainActivity.
        if(isTablet) {
            showFragment(notificationFragment);
        } else {
            ((MainActivity) getActivity()).showFragment(notificationFragment, true);
        }
    }

    public void showFragment(Fragment fragment) {
        if(isTablet) {
            // Nothing is shown once the activity is finishing. commitAllowingStateLoss lets the
            // commit go through even after state was saved, but such a transaction can be lost on
            // restore. Each replacement is added to the back stack, so Back returns to the
            // previous detail.
            if (!getActivity().isFinishing()) {
                aq.id(R.id.tableContentLayout).visible();
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.replace(R.id.tableContentLayout, fragment);
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        } else {
            ((MainActivity) getActivity()).showFragment(fragment, true);
        }
    }

    /**
     * Only stores the id; it takes effect on the next updateWithWait rebuild and the next
     * orientationChanged call.
     */
    public void setSelection(String reqsId) {
        selectionItemId = reqsId;
    }

    @Override
    public long getMenuId() {
        return R.id.menu_notifications;
    }

    @Override
    protected void orientationChanged() {
        super.orientationChanged();

        if(isTablet) {
            // The full-width, single-pane layout is used only when no add button has been pressed
            // and no id is remembered. Every other case gets the fixed-width left part with the shadows
            // shown.
            if(!selectionButton && (selectionItemId == null || selectionItemId.isEmpty())) {
                // Full-width mode: the rl column fills the screen when it exists, the buttons
                // block wraps its content, and both buttons use the common drawable with the
                // notifications_margin top margin.
                View childAt = aq.id(R.id.rl).getView();
                if(childAt != null) {
                    childAt.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                ((ViewGroup.MarginLayoutParams) aq.id(R.id.buttonsBlock).getView().getLayoutParams()).width = ViewGroup.LayoutParams.WRAP_CONTENT;

                aq.id(R.id.shadowRl).gone();
                aq.id(R.id.buttonsShadow).gone();
                aq.id(R.id.add_auto).background(R.drawable.button_common_without_corner);
                aq.id(R.id.add_driver).background(R.drawable.button_common_without_corner);

                ((ViewGroup.MarginLayoutParams) aq.id(R.id.add_auto).getView().getLayoutParams()).topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.notifications_margin);
                ((ViewGroup.MarginLayoutParams) aq.id(R.id.add_driver).getView().getLayoutParams()).topMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.notifications_margin);
            } else {
                // Split mode: the column takes the fragment_left_part_width dimension, the buttons
                // block fills it, the shadows show, and the buttons use the dark drawable with no
                // top margin.
                View childAt = aq.id(R.id.rl).getView();
                if(childAt != null) {
                    childAt.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.fragment_left_part_width);
                }
                ((ViewGroup.MarginLayoutParams) aq.id(R.id.buttonsBlock).getView().getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
                aq.id(R.id.shadowRl).visible();
                aq.id(R.id.buttonsShadow).visible();
                aq.id(R.id.add_auto).background(R.drawable.button_gray_dark_without_corner);
                aq.id(R.id.add_driver).background(R.drawable.button_gray_dark_without_corner);

                ((ViewGroup.MarginLayoutParams) aq.id(R.id.add_auto).getView().getLayoutParams()).topMargin = 0;
                ((ViewGroup.MarginLayoutParams) aq.id(R.id.add_driver).getView().getLayoutParams()).topMargin = 0;
            }
        }
    }
}
