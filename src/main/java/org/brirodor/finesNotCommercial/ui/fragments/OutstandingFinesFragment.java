/*
 * Shows the user's outstanding fines grouped by requisite, lets the user pay them, and keeps the
 * screen in step with background fine checks. loadFines reads every auto and driver requisite from
 * the local store, builds reqsMap, the flat fine list and the payable count and sum, then hands
 * them to initReqsFines on the UI thread. On phones the groups are an animated expandable list; on
 * tablets picking a group puts a FinesFragment in a side pane. The pay paths all call createOrder;
 * the all-fines and selected-fines paths answer the error string 703 by running
 * UpdateOnlyFinesTask, which refreshes fines and retries the order. requestListener reloads the
 * screen whenever a check, get or requisite request finishes, and errors that arrive while the app
 * is inactive are saved to preferences and shown later by onStart.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.OfertaData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.data.network.model.AppConfig;
import org.brirodor.finesNotCommercial.model.PayOrder;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.receiver.LocalNotificationsReceiver;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.adapters.OutstandingFinesAdapter;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.HasRegionErrorReqsDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.NotOutstandFinesDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.OverlayHelpDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateBetaDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.TwoButtonDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.AnimatedExpandableListView;
import org.brirodor.finesNotCommercial.ui.other.ReqsFinesView;
import org.brirodor.finesNotCommercial.ui.other.TabletReqsFinesView;
import org.brirodor.finesNotCommercial.data.network.RequestManager;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

/**
 * Acts as the FineListener for its own adapter, so rows in the list call back into open, pay,
 * expand and selectChange here.
 */
public class OutstandingFinesFragment extends BaseMenuFragment implements ReqsFinesView.FineListener {

    /**
     * Upper bound on fine ids sent in one createOrder call; when finesCount is above it, a dialog
     * is shown before the first fines up to this count are ordered.
     */
    private static final int MAX_FINES_FOR_PAY_ALL = 30;
    /**
     * Bundle key for the requisite list's saved scroll state.
     */
    private static final String KEY_SCROLL_VIEW = "KEY_SCROLL_VIEW";
    /**
     * Bundle key for the side-pane FinesFragment's saved state, passed back to it through
     * finesState.
     */
    private static final String KEY_FINES_SCROLL_VIEW = "KEY_FINES_SCROLL_VIEW";

    private boolean isNeedWaitForUpdate;
    /**
     * Taken from PARAM_NEED_WAIT_FOR_LOAD; when true, loadFinesWithWait delays the first load by
     * 320 ms.
     */
    private boolean needWaitForLoad;
    /**
     * True from the moment an all-fines or selected-fines order request starts until it succeeds
     * or fails with a shown error; onStart uses it to show the create-order wait dialog again.
     */
    private boolean needShowPayWaitDialog;
    /**
     * Flat list of every fine from the last loadFines pass that ran with no check or get request
     * in flight; null until then. payAll, the order-string builders, the payable count and the
     * selection bar all read it.
     */
    private List<FineData> fines;
    private AnimatedExpandableListView listView;
    /**
     * Created lazily, either by initReqsFines or by onFunctionPressed, and reused afterwards with
     * setData so the list keeps its adapter.
     */
    OutstandingFinesAdapter adapter;
    /**
     * Rebuilt from scratch on every loadFines call, in insertion order with autos first and
     * drivers second; a requisite with a pending check or get request maps to an empty list.
     */
    Map<ReqsData, List<FineData>> reqsMap;
    /**
     * Number of distinct protocols among payable fines in reqsMap, reset to zero at the start of
     * each loadFines.
     */
    private int finesCount;
    /**
     * Sum over the same fines as finesCount, using the discount sum when a fine has one.
     */
    private int finesSum;

    /**
     * Restored list scroll state; initReqsFines applies it each time it rebuilds the list.
     */
    private Parcelable state;
    /**
     * Restored side-pane state, passed to each new FinesFragment so it can return to its earlier
     * position.
     */
    private Parcelable finesState;
    /**
     * Requisite id from PARAM_OPEN_REQS; when non-empty it becomes the tablet's initial selection.
     */
    private String openReqs;
    /**
     * Fine id from PARAM_OPEN_FINES, cut down to its first comma-separated entry and passed to
     * every FinesFragment this screen creates.
     */
    private String openFine;

    private TabletReqsFinesView selectionHolder = null;
    /**
     * Id of the requisite to preselect on tablets; it is only looked up when the adapter is first
     * created.
     */
    private String selectionItemId = "";
    /**
     * Last FinesFragment put in the side pane, kept so onSaveState can store its state.
     */
    private FinesFragment finesFragment;

    /**
     * Argument key for the requisite id to select first.
     */
    public static final String PARAM_OPEN_REQS = "PARAM_OPEN_REQS";
    /**
     * Argument key for a comma-separated list of fine ids; only the first id is used.
     */
    public static final String PARAM_OPEN_FINES = "PARAM_OPEN_FINES";
    /**
     * Argument key asking the phone layout to open the fine detail at once if exactly one
     * outstanding fine exists.
     */
    public static final String PARAM_NEED_OPEN_FINE_IS_ONLY_ONE = "PARAM_NEED_OPEN_FINE_IS_ONLY_ONE";
    /**
     * Argument key that makes the first load wait 320 ms.
     */
    public static final String PARAM_NEED_WAIT_FOR_LOAD = "PARAM_NEED_WAIT_FOR_LOAD";

    /**
     * Phones only: reads all outstanding fines from the store, not from reqsMap, and opens the
     * detail screen when exactly one exists; with zero or several fines it does nothing.
     */
    final void openFineIsOne(){
        if (!isTablet) {
            List<FineData> fines = FineData.getAllOutstanding();
            if (fines != null && fines.size() == 1) {
                open(fines.get(0), null);
            }
        }
    }

    @Override
    protected int getViewId() {
        // Tablet and phone layouts share view ids, so the rest of the class looks views up the
        // same way and branches on isTablet only where behavior differs.
        return isTablet ? R.layout.fragment_tablet_outstanding_fines : R.layout.fragment_outstanding_fines;
    }

    @Override
    protected String getTitle() {
        return BaseApplicationContext.getApp().getString(R.string.outstanding_title);
    }

    @Override
    protected int getFunctionButtonBackground() {
        // Gives the refresh icon only when at least one requisite exists and no fine-check request
        // is pending, so a second refresh cannot start during a check; otherwise returns -1.
        return ReqsData.hasReqs() && !BaseApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_CHECK") ? R.drawable.ic_refresh_white_24dp : -1;
    }

    @Override
    protected void onFunctionPressed() {
        // Manual refresh: logs the event, resets error display, asks for updated requisites,
        // clears any fine selection and reloads from the store.
        super.onFunctionPressed();
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("myfines")
                .setAction("refresh_fines")
                .build());
        // Lets the next request error show a dialog again; requestListener sets this flag after
        // showing the first error.
        errorShowing = false;
        // Completion of this update reaches requestListener, which reloads the list once the new
        // data is stored.
        FineData.updateReqs(requestListener);
        // Selections are dropped on refresh, and updatePaySelected then hides the selected-fines
        // bar because the list is empty.
        BaseApplicationContext.getPreferences().unselectAllFines();
        updatePaySelected();
        // Passing false keeps initReqsFines from pushing a new FinesFragment into the tablet pane;
        // the tablet branch below does that itself.
        loadFines(false);
        // Refresh can arrive before initReqsFines has ever run, so the adapter is built here from
        // the map loadFines just produced.
        if (adapter == null) {
            adapter = new OutstandingFinesAdapter((StatedActivity) getActivity(), reqsMap);
            adapter.setListener(this);
        }
        // On tablets the side pane is rebuilt for the current selection so it shows the reloaded
        // fines.
        ReqsData reqs = (ReqsData) adapter.getSelected();
        if (isTablet) {
            showFines(reqs, reqsMap.get(reqs));
        }
    }

    @Override
    public void onStart() {
        // Runs 100 ms after start, giving the fragment time to attach before dialogs are shown
        // from it.
        super.onStart();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // While an order is being created elsewhere, saved errors are left untouched so
                // they do not cover that flow; the refresh check below still runs.
                if (!BaseApplicationContext.getPreferences().getSaveBooleanField("STATE_CREATE_ORDER")) {
                    WaitDialogFragment.hide();
                    // Errors saved by requestListener while the app was inactive are shown first;
                    // Repeat starts a full refresh and Cancel reloads from the store.
                    String error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_UPDATE_TASK_ERROR");
                    if (!"".equals(error)) {
                        Helper.handleResponseError(error, new Helper.RepeatListener() {
                            @Override
                            public void repeat() {
                                onFunctionPressed();
                            }

                            @Override
                            public void cancel() {
                                loadFines(true);
                            }
                        });
                        // Stored errors are cleared once a dialog has been raised so they are not
                        // shown again on the next start.
                        BaseApplicationContext.clearError();
                    } else {
                        // Next in order: an error saved by UpdateOnlyFinesTask; Repeat runs the
                        // task again without any selected fines.
                        error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_UPDATE_ONLY_FINES_TASK_ERROR");
                        if (!"".equals(error)) {
                            Helper.handleResponseError(error, new Helper.RepeatListener() {
                                @Override
                                public void repeat() {
                                    new UpdateOnlyFinesTask().execute(null, null);
                                }

                                @Override
                                public void cancel() {
                                    loadFines(true);
                                }
                            });
                            BaseApplicationContext.clearError();
                        } else {
                            // With no saved request errors, a stored region error gets its own
                            // dialog; otherwise a wait dialog is shown again if an update or an
                            // order was still running.
                            error = BaseApplicationContext.getPreferences().getSaveStringField("KEY_HAS_REGION_ERROR");
                            if (!"".equals(error)) {
                                showHasRegionErrorReqsDialog();
                            } else if (isNeedWaitForUpdate) {
                                WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(), getFragmentManager());
                            } else if (needShowPayWaitDialog) {
                                WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.create_order), getFragmentManager());
                            }
                            BaseApplicationContext.clearError();
                        }
                    }
                }
                // Runs even when the order flag above suppressed the error handling.
                refreshFinesIfNeeded();
            }
        }, 100);
    }

    /**
     * When the remote config enables it, refreshes if no refresh date is stored or if at least
     * refreshParam.hours whole hours have passed since the last one, checking 1 s after being
     * called.
     */
    private void refreshFinesIfNeeded() {
        final AppConfig.RefreshParam refreshParam = BaseApplicationContext.getPreferences().getAppConfig().getRefreshParam();
        if (refreshParam != null && refreshParam.enabled) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The stored value is epoch milliseconds as a string; with no stored value the
                    // refresh happens at once.
                    String lastRefreshTimeValue = BaseApplicationContext.getPreferences().getSaveStringField("KEY_LAST_REFRESH_DATE", null);
                    if (lastRefreshTimeValue != null) {
                        Long lastTime = Long.valueOf(lastRefreshTimeValue);
                        Long currentTime = Calendar.getInstance().getTimeInMillis();
                        Long deltaTime = currentTime - lastTime;
                        // Integer division truncates: a gap of 25,200,000 ms gives 7 hours, so
                        // with hours set to 6 a refresh runs, while 21,540,000 ms (5 h 59 min)
                        // gives 5 and does not.
                        int countHours = (int) (deltaTime / (1000 * 60 * 60));
                        if (countHours >= refreshParam.hours) {
                            onFunctionPressed();
                        }
                    } else {
                        onFunctionPressed();
                    }
                };
            }, 1000);
        }
    }

    @Override
    protected void initArguments() {
        super.initArguments();
        // Reset first so a fragment created without arguments never waits before loading.
        needWaitForLoad = false;
        if (getArguments() != null) {
            needWaitForLoad = getArguments().getBoolean(PARAM_NEED_WAIT_FOR_LOAD, false);
            openReqs = getArguments().getString(PARAM_OPEN_REQS);
            if (null != openReqs && !openReqs.isEmpty()) {
                selectionItemId = openReqs;
            }
            openFine = getArguments().getString(PARAM_OPEN_FINES);
            if (openFine != null && !openFine.isEmpty()) {
                // For "A1, B2" the split gives "A1" and " B2", and openFine becomes "A1".
                String[] fines = openFine.split(",");
                if (fines != null && fines.length > 0) {
                    openFine = fines[0].trim();
                }
            }
            // Opening the single fine happens here, before the view is built, and only on phones
            // because openFineIsOne checks isTablet.
            if (getArguments().getBoolean(PARAM_NEED_OPEN_FINE_IS_ONLY_ONE)) {
                openFineIsOne();
            }
            // Arguments are cleared once read so a recreated fragment does not repeat the
            // selection or auto-open.
            getArguments().clear();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Text for the empty state comes from server-provided variables rather than local
        // resources.
        aq.id(R.id.emptyText).text(BaseApplicationContext.getVariablesData().getTitle_fines_empty());
        aq.id(R.id.button_check).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).showCheckFines();
            }
        });
        // The pay-all button reads the fines field, so it either pays or, before the first full
        // load, triggers a load.
        aq.id(R.id.pay_all).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAll();
            }
        });
        // Beta builds get a different rating dialog.
        aq.id(R.id.rateApp).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseApplicationContext.isBetaMode()) {
                    RateBetaDialogFragment.show(getFragmentManager());
                } else {
                    RateDialogFragment.show(getFragmentManager());
                }
            }
        });
        aq.id(R.id.expiredText).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OverlayHelpDialogFragment.showMessage(getActivity(), BaseApplicationContext.getApp().getString(R.string.fine_expired_title),
                        BaseApplicationContext.getVariablesData().getFine_expired_text());
            }
        });
        aq.id(R.id.checkOther).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkOther();
            }
        });
        aq.id(R.id.addAuto).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True opens the new-auto screen, false opens the new-driver screen.
                checkOther(true);
            }
        });
        aq.id(R.id.addDriver).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOther(false);
            }
        });
        // Only layouts that wrap the list in a SwipeRefreshLayout get pull-to-refresh and the
        // height fix below.
        View swipeView = aq.id(R.id.swipeRefreshLayout).getView();
        if (swipeView instanceof androidx.swiperefreshlayout.widget.SwipeRefreshLayout) {
            final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) swipeView;
            swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
            swipeRefreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The spinner stays up 500 ms before it is hidden and the same refresh as the
                    // toolbar button runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                            onFunctionPressed();
                        }
                    }, 500);
                }
            });
            // Once the pay bar has been laid out, the swipe layout gets a minimum height of the
            // screen height minus the action bar and status bar, so a short list still fills the
            // screen and can be pulled.
            final View payAll = aq.id(R.id.payLayout).getView();
            ViewTreeObserver viewTreeObserver = payAll.getViewTreeObserver();
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int pos = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself on API 16 and above so the height is set
                            // on the first layout pass only; older APIs keep it registered.
                            payAll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        DisplayMetrics metrics= new DisplayMetrics();
                        // A detached fragment has no activity, so the height is only set while
                        // attached.
                        if (getActivity() != null) {
                            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            swipeRefreshLayout.setMinimumHeight(metrics.heightPixels - pos - Helper.getActionBarHeight(getActivity()) - getStatusBarHeight());
                        }
                    }
                });
            }
        }
        // The rating button can be turned on by the server flag, by beta mode or by the
        // synchronized-version preference below.
        if (BaseApplicationContext.getVariablesData().getRate_me_button_android()) {
            aq.id(R.id.rateApp).visible();
        }

        aq.id(R.id.expiredText).visible();
        aq.id(R.id.addAuto).visible();
        aq.id(R.id.addDriver).visible();

        if (BaseApplicationContext.isBetaMode() || BaseApplicationContext.getPreferences().getSaveBooleanField("FIELD_SYNCHRONIZED_VERSION")) {
            aq.id(R.id.rateApp).visible();
        }
    }

    private void showDataConfidence(){
        HtmlFragment fragment = new HtmlFragment();
        Bundle arguments = new Bundle();
        OfertaData oferta = OfertaData.get(BaseApplicationContext.getVariablesData().getData_confidence());
        if (oferta != null) {
            arguments.putString("PARAM_TEXT", oferta.getText());
            arguments.putString("PARAM_TITLE", oferta.getTitle());
            fragment.setArguments(arguments);
            ((MainActivity)getActivity()).showFragment(fragment, true);
        } else {
            Helper.showToast(R.string.data_confidence_dismiss);
        }
    }

    private void showNotifications() {
        ((MainActivity) getActivity()).showNotifications();
    }

    private void payAll() {
        // A null list means no full load has happened yet, so the click starts one instead of
        // paying.
        if (fines != null) {
            // The analytics label is built from the fines field, which includes unpayable fines,
            // while the checks below use finesCount.
            BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("myfines")
                    .setAction("checkout")
                    .setLabel(String.format("is_all(true);has_fines(%s);total_fines_count(%d);expired_fines_count(%d);total_fines_sum(%d);total_reqs_count(%d);driver_reqs_count(%d);auto_reqs_count(%d);total_tickets_count(%d);", fines.isEmpty() ? "false" : "true",
                            fines.size(),
                            Helper.countExpiredFines(fines),
                            Helper.sumFines(fines),
                            Helper.countAllReqs(fines),
                            Helper.countDriversReqs(fines),
                            Helper.countAutosReqs(fines),
                            0))
                    .build());
            // An empty list shows a toast; a count above the limit first shows a dialog whose
            // button pays the first 30; otherwise payment starts at once. For finesCount 45 the
            // dialog appears; for 12 it does not.
            if (fines.isEmpty()) {
                Helper.showToast(R.string.not_outstanding_fines);
            } else if (finesCount > MAX_FINES_FOR_PAY_ALL) {
                MessageDialogFragment.show(R.string.pay_first_30, getFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        payFirstFines();
                    }
                });
            } else {
                payFirstFines();
            }
        } else {
            loadFines(false);
        }
    }

    private void paySelected(List<FineData> fines) {
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("myfines")
                .setAction("checkout")
                .setLabel(String.format("is_all(true);has_fines(%s);total_fines_count(%d);expired_fines_count(%d);total_fines_sum(%d);total_reqs_count(%d);driver_reqs_count(%d);auto_reqs_count(%d);total_tickets_count(%d);", fines.isEmpty() ? "false" : "true",
                        fines.size(),
                        Helper.countExpiredFines(fines),
                        Helper.sumFines(fines),
                        Helper.countAllReqs(fines),
                        Helper.countDriversReqs(fines),
                        Helper.countAutosReqs(fines),
                        0))
                .build());
        if (fines.isEmpty()) {
            Helper.showToast(R.string.not_outstanding_fines);
        } else if (finesCount > MAX_FINES_FOR_PAY_ALL) {
            MessageDialogFragment.show(R.string.pay_first_30, getFragmentManager(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    payFirstSelectedFines(fines);
                }
            });
        } else {
            payFirstSelectedFines(fines);
        }
    }

    /**
     * Creates one order for up to 30 of the given fines, keeping the wait dialog and
     * needShowPayWaitDialog set until the result arrives.
     */
    private void payFirstSelectedFines(final List<FineData> fines) {
        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.create_order), getFragmentManager());
        needShowPayWaitDialog = true;
        Services.getShtrafyService().createOrder(getSelectMaxFinesString(fines), new FragmentServiceCallback<PayOrder>(this) {
            @Override
            public void success(PayOrder data) {
                needShowPayWaitDialog = false;
                // On success the payment screen takes over; the wait dialog is left for it to
                // handle.
                FineFragment.showPay(data, null, OutstandingFinesFragment.this);
            }

            @Override
            public void error(String message) {
                // For the error string 703 the fines are refreshed and the same selection is
                // ordered again by UpdateOnlyFinesTask, which keeps the wait dialog open during
                // the update.
                if ("703".equals(message)) {
                    UpdateOnlyFinesTask task = new UpdateOnlyFinesTask();
                    task.selectedFines = fines;
                    task.execute(null, null);
                } else {
                    // Other errors hide the wait dialog and offer a repeat of the same order.
                    WaitDialogFragment.hide();
                    needShowPayWaitDialog = false;
                    Helper.handleResponseError(message, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            payFirstSelectedFines(fines);
                        }
                    });
                }
            }
        });
    }

    /**
     * Same flow as payFirstSelectedFines, but the ids come from the first payable fines in the
     * fines field.
     */
    private void payFirstFines() {
        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.create_order), getFragmentManager());
        needShowPayWaitDialog = true;
        Services.getShtrafyService().createOrder(getFirstMaxFinesString(), new FragmentServiceCallback<PayOrder>(this) {
            @Override
            public void success(PayOrder data) {
                needShowPayWaitDialog = false;
                FineFragment.showPay(data, null, OutstandingFinesFragment.this);
            }

            @Override
            public void error(String message) {
                if ("703".equals(message)) {
                    // This task has no selected fines, so after updating it calls payFirstFines
                    // again.
                    new UpdateOnlyFinesTask().execute(null, null);
                } else {
                    WaitDialogFragment.hide();
                    needShowPayWaitDialog = false;
                    Helper.handleResponseError(message, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            payFirstFines();
                        }
                    });
                }
            }
        });
    }

    /**
     * Joins the ids of the first 30 payable fines in list order, skipping unpayable ones without
     * counting them. For fines a (payable), b (unpayable), c (payable) the result is "a,c".
     */
    private String getFirstMaxFinesString() {
        int count = 0;
        StringBuilder result = new StringBuilder();
        for (FineData fine : fines) {
            if (!fine.isUnpayable()) {
                count++;
                result.append(",").append(fine.getFine_id());
            }
            if (count >= MAX_FINES_FOR_PAY_ALL) {
                break;
            }
        }
        String fines = result.toString();
        // Each id is written with a leading comma, so the first character is dropped; with no
        // payable fines the result is empty.
        return fines.isEmpty() ? "" : fines.substring(1);
    }

    /**
     * Joins the ids of the first 30 entries of the given list with no payable check; the list
     * comes from updateSelectedText, which has already filtered it.
     */
    private String getSelectMaxFinesString(List<FineData> selectedFines) {
        int count = 0;
        StringBuilder result = new StringBuilder();
        for (FineData fine : selectedFines) {
            count++;
            result.append(",").append(fine.getFine_id());
            if (count >= MAX_FINES_FOR_PAY_ALL) {
                break;
            }
        }
        String fines = result.toString();
        return fines.isEmpty() ? "" : fines.substring(1);
    }

    /**
     * Counts fines whose isUnpayable() returns false; initReqsFines uses this count to show the
     * pay-all button and to choose its singular or plural text.
     */
    private int getCountUnpayableFines() {
        int count = 0;
        for (FineData fine : fines) {
            if (!fine.isUnpayable()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void updateViews() {
        // With requisites the content is hidden and a load starts; without them only the
        // empty-state view and its buttons remain.
        initActionBar();
        if (ReqsData.hasReqs()) {
            // Once requisites exist, the first-start notification is cleared.
            LocalNotificationsReceiver.clearFirstStartPush();
            aq.id(R.id.emptyLayout).gone();
            aq.id(R.id.listLayout).gone();
            loadFinesWithWait();
        } else {
            aq.id(R.id.emptyLayout).visible();
            aq.id(R.id.swipeRefreshLayout).gone();
            aq.id(R.id.header).gone();
            aq.id(R.id.payLayout).gone();
            aq.id(R.id.pay_selected).gone();
        }
    }

    @Override
    protected void initActionBar() {
        // The action bar is shared with other screens, so it is only changed while this fragment
        // is the visible one.
        if (isFragmentVisible()) {
            super.initActionBar();
            actionBar.setElevation(0);
        }
    }

    /**
     * Reads the platform status bar height dimension; returns 0 when the fragment is not attached
     * or the resource id is not found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        if (isAdded()) {
            int resourceId = BaseApplicationContext.getApp().getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = BaseApplicationContext.getApp().getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Applies a loaded map to the views: it fills the pay bar from finesCount and finesSum, stores
     * allFines in the fines field, then binds the phone list or the tablet list and pane. When a
     * check or get request is in flight, the bar shows an updating message instead and the fines
     * field keeps its earlier value.
     */
    private void initReqsFines(Map<ReqsData, List<FineData>> reqsMap, final List<FineData> allFines, boolean isHasUnpayable, final boolean needShowFines) {
        aq.id(R.id.contentLayout).visible();
        // Resets the gravity because the updating branch centers this text and the same view is
        // reused on the next call.
        aq.id(R.id.empty_fines_for_pay).getTextView().setGravity(Gravity.NO_GRAVITY);
        if (BaseApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_CHECK") || BaseApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_GET")) {
            aq.id(R.id.payLayout).visible();
            aq.id(R.id.empty_fines_for_pay).visible().text(R.string.fines_update).getTextView().setGravity(Gravity.CENTER);
            aq.id(R.id.all_fines_info).gone();
            aq.id(R.id.pay_all).invisible();
        } else {
            // A zero count with a non-empty list means every loaded fine is unpayable, which gets
            // its own message instead of the no-fines one.
            if (finesCount == 0) {
                if (allFines.isEmpty()) {
                    aq.id(R.id.payLayout).visible();
                    aq.id(R.id.empty_fines_for_pay).visible().text(R.string.not_fines);
                } else {
                    aq.id(R.id.payLayout).visible();
                    aq.id(R.id.empty_fines_for_pay).visible().text(R.string.not_fines_for_pay);
                }
                aq.id(R.id.all_fines_info).gone();
                aq.id(R.id.pay_all).invisible();
            } else {
                aq.id(R.id.payLayout).visible();
                // The format receives the count, the plural word for that count, the sum and the
                // plural currency word; a separate string is used when some fines were left out as
                // unpayable.
                aq.id(R.id.all_fines_info).text(isHasUnpayable ? R.string.all_fines_info_without_unpayable : R.string.all_fines_info,
                        finesCount,
                        BaseApplicationContext.getApp().getString(Helper.getFinesRes(finesCount)),
                        finesSum,
                        BaseApplicationContext.getApp().getString(Helper.getCurrencyRes(finesSum)));
                aq.id(R.id.pay_all).visible();
                aq.id(R.id.all_fines_info).visible();
                aq.id(R.id.empty_fines_for_pay).gone();
            }
            fines = allFines;
            int count = getCountUnpayableFines();
            // This overrides the visibility set above: the button is shown only if at least one
            // payable fine exists, and its text is the single-pay label when exactly one does.
            aq.id(R.id.pay_all).visibility(count > 0 ? View.VISIBLE : View.INVISIBLE).text(count > 1 ? R.string.pay_all : R.string.pay);
        }
        final ReqsFinesView.FineListener finesListener = this;
        if (!isTablet) {
            listView = (AnimatedExpandableListView) aq.id(R.id.finesContent).getView();
            // Reusing the adapter with setData keeps the list's expansion and scroll position
            // across reloads.
            if (adapter != null) {
                adapter.setData(reqsMap);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new OutstandingFinesAdapter((StatedActivity) getActivity(), reqsMap);
                adapter.setListener(finesListener);
            }
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }
            if (state != null) {
                listView.onRestoreInstanceState(state);
            }


            // The header view is hidden in the layout and handed to the list to draw as its pinned
            // group header.
            listView.setPinnedHeaderView(aq.id(R.id.header).gone().getView());

            // Group index i follows the map's iteration order, the order the adapter was given, so
            // the saved expand flag for each requisite id is applied to the matching group.
            int i = 0;
            for (ReqsData reqs : reqsMap.keySet()) {
                if (BaseApplicationContext.getPreferences().isReqsExpand(reqs.getReqs_id())) {
                    listView.expandGroup(i, false);
                }
                i++;
            }

            // Returning true below stops the default expand handling, so all expansion goes
            // through the animated calls here.
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                    AQuery aq = new AQuery(v);
                    final ReqsData reqs = (ReqsData) adapter.getGroup(groupPosition);
                    if (reqs != null) {
                        // A group with no fines either offers a repeat check, when the requisite
                        // has a stored region error, or shows the subscriptions dialog.
                        if (adapter.getRealChildrenCount(groupPosition) == 0) {
                            if (BaseApplicationContext.getPreferences().hasRegionErrorReqs(reqs.getReqs_id())) {
                                TwoButtonDialogFragment.show(getActivity(), BaseApplicationContext.getApp().getString(
                                        reqs.isAuto() ? R.string.outstanding_check_fines_for_auto_fail : R.string.outstanding_check_fines_for_driver_fail),
                                        R.string.repeat_check,
                                        R.string.cancel,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                if (DialogInterface.BUTTON_POSITIVE == i) {
                                                    // The check's completion listener reloads only for
                                                    // check or get requests; the immediate loadFines
                                                    // after it shows the group in its updating state at
                                                    // once.
                                                    FineData.checkFines(reqs.getReqs_id(), new RequestManager.RequestListener() {
                                                        @Override
                                                        public void complete(String request, String key) {
                                                            if ("REQUEST_FINE_CHECK".equals(request)
                                                                    || "REQUEST_FINE_GET".equals(request)) {
                                                                loadFines(true);
                                                            }
                                                        }

                                                        @Override
                                                        public void error(String request, String key, String error) {
                                                        }
                                                    });
                                                    loadFines(true);
                                                }
                                                dialogInterface.dismiss();
                                            }
                                        });

                            } else {
                                showSubscriptionsDialog(reqs.getReqs_id());
                            }
                        }
                        // Collapsing runs the list animation and the arrow animation together; the
                        // group stays in the adapter's animate list until the arrow finishes, then
                        // it is removed.
                        if (listView.isGroupExpanded(groupPosition) && adapter.getRealChildrenCount(groupPosition) > 0) {
                            listView.collapseGroupWithAnimation(groupPosition);
                            adapter.addAnimateList(groupPosition);
                            View view = aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right).getView();
                            if (view != null) {
                                view.clearAnimation();
                                aq.id(R.id.collapse_arrow).animate(R.anim.arrow_collapse, new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        adapter.removeAnimateList(groupPosition);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }

                            // Saves the collapsed state so the next reload does not expand the
                            // group again.
                            expand(false, reqs);
                        } else if (adapter.getRealChildrenCount(groupPosition) > 0){
                            expand(true, reqs);
                            // The scroll waits for part of the expand animation: min(children, 3)
                            // × 250 ms, so 1 fine waits 250 ms and 5 fines wait 750 ms, before
                            // bringing the group header to the top in 300 ms.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    listView.smoothScrollToPositionFromTop(listView.getFlatListPosition(
                                            AnimatedExpandableListView.getPackedPositionForGroup(groupPosition)), 0, 300);
                                }
                            }, Math.min(adapter.getRealChildrenCount(groupPosition), 3) * 250);

                            listView.expandGroupWithAnimation(groupPosition);
                            adapter.addAnimateList(groupPosition);
                            View view = aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right).getView();
                            if (view != null) {
                                view.clearAnimation();
                            }
                            aq.id(R.id.collapse_arrow).animate(R.anim.arrow_expand, new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    adapter.removeAnimateList(groupPosition);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }
                    return true;
                }
            });
        } else {
            // On tablets groups are not expanded; a single selected requisite drives the side
            // pane.
            listView = (AnimatedExpandableListView) aq.id(R.id.finesContent).getView();
            if (adapter != null) {
                adapter.setData(reqsMap);
                adapter.notifyDataSetChanged();
            } else {
                adapter = new OutstandingFinesAdapter((StatedActivity) getActivity(), reqsMap);
                adapter.setListener(finesListener);
                // The initial selection comes from selectionItemId only when the adapter is
                // created; later reloads keep the adapter's own selection.
                adapter.setSelected(getReqsById(selectionItemId));
            }
            if (listView.getAdapter() == null) {
                listView.setAdapter(adapter);
            }
            if (state != null) {
                listView.onRestoreInstanceState(state);
            }
            Object selectionGroup = adapter.getSelected();
            if (selectionGroup != null) {
                ReqsData reqs = (ReqsData)selectionGroup;
                // Callers pass false when they update the pane themselves, so it is not rebuilt
                // twice.
                if (needShowFines) {
                    showFines(reqs, reqsMap.get(reqs));
                }
            }

            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, final int groupPosition, long id) {
                    AQuery aq = new AQuery(v);
                    final ReqsData reqs = (ReqsData) adapter.getGroup(groupPosition);

                    // Clicking the group that is already selected does nothing, so the pane is not
                    // replaced with an identical fragment.
                    if (reqs != null && !adapter.getSelected().equals(reqs)) {
                        showFines(reqs, reqsMap.get(reqs));
                        adapter.setSelected(reqs);
                        adapter.notifyDataSetChanged();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Linear search of reqsMap's keys by id; returns null when none matches, which leaves the
     * adapter with no selection.
     */
    private ReqsData getReqsById(String selectionItemId) {
        Iterator<ReqsData> iterator = reqsMap.keySet().iterator();
        ReqsData data;
        while (iterator.hasNext()) {
            data = iterator.next();
            if (data.getReqs_id().equals(selectionItemId)) {
                return data;
            }
        }
        return null;
    }

    private void showSubscriptionsDialog(String reqsId) {
        NotOutstandFinesDialogFragment.show(reqsId, getChildFragmentManager());
    }

    final void showFines(ReqsData reqs, List<FineData> fines) {
        // Each call builds a new pane fragment with the pending fine id and the saved pane state.
        finesFragment = FinesFragment.newInstance((Serializable) fines, reqs, openFine, finesState);
        // Sets this fragment as the target so the pane can reach back here, with request code 1.
        finesFragment.setTargetFragment(OutstandingFinesFragment.this, 1);
        showFragment(finesFragment);
    }

    /**
     * Replaces the tablet pane's content and adds the change to the back stack; it does nothing
     * when this fragment is hidden or detached.
     */
    public void showFragment(Fragment fragment) {
        if (isFragmentVisible() && getActivity() != null) {
            try {
                FrameLayout ll = (FrameLayout) aq.id(R.id.tableContentLayout).getView();
                // Views left in the container are removed before the transaction places the new
                // fragment.
                ll.removeAllViews();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.tableContentLayout, fragment);
                transaction.addToBackStack(null);
                // Allowing state loss lets the pane change even after the activity has saved its
                // state, which can happen when request callbacks arrive late.
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                Log.e("showFragment", e.getMessage());
            }
        }
    }

    /**
     * Opens the fine detail screen with the fine passed as a serializable argument.
     */
    @Override
    public void open(FineData fine, View view) {
        FineFragment fragment = new FineFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("PARAM_FINE", fine);
        fragment.setArguments(arguments);

        // Lollipop and newer get an empty shared-element list; older versions pass null.
        List<Pair<View, String>> sharedElements = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharedElements = new ArrayList<Pair<View, String>>();
        }

        if (getActivity() != null) {
            ((MainActivity)getActivity()).showFragment(fragment, true, sharedElements);
        }
    }

    /**
     * Orders a single fine. Unlike the list payments, any error, including 703, just hides the
     * wait dialog and offers a repeat of this same call.
     */
    @Override
    public void pay(final FineData fine) {
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("myfines")
                .setAction("checkout")
                .setLabel(String.format("is_all(false);has_fines(true);total_fines_count(1);expired_fines_count(%d);total_fines_sum(%s);total_reqs_count(1);driver_reqs_count(%d);auto_reqs_count(%d);total_tickets_count(0);", fine.isExpired() ? 1 : 0,
                        fine.getSum(),
                        ReqsData.isDriver(fine.getReqs_id()) ? 1 : 0,
                        ReqsData.isAuto(fine.getReqs_id()) ? 1 : 0))
                .build());
        WaitDialogFragment.show(BaseApplicationContext.getApp().getString(R.string.create_order), getFragmentManager());
        Services.getShtrafyService().createOrder(fine.getFine_id(), new FragmentServiceCallback<PayOrder>(this) {
            @Override
            public void success(PayOrder data) {
                FineFragment.showPay(data, null, OutstandingFinesFragment.this);
            }

            @Override
            public void error(String message) {
                WaitDialogFragment.hide();
                Helper.handleResponseError(message, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        pay(fine);
                    }
                });
            }
        });
    }

    /**
     * Persists a group's expanded state by requisite id so initReqsFines can reapply it; a null
     * requisite is ignored.
     */
    @Override
    public void expand(boolean isExpand, ReqsData reqs) {
        if (reqs != null) {
            BaseApplicationContext.getPreferences().expandReqs(isExpand, reqs.getReqs_id());
        }
    }

    /**
     * The change is already recorded in preferences by the caller, so only the bar is
     * recalculated.
     */
    @Override
    public void selectChange(FineData fine, boolean isSelect) {
        updatePaySelected();
    }

    private void updatePaySelected() {
        // Drops selected ids that are no longer in the loaded fines. This reads the fines field;
        // while it is not loaded yet, nothing is dropped.
        final List<String> selectedFines = BaseApplicationContext.getPreferences().getSelectedFines();
        // Collects ids first and removes them after the loop so the list is not changed while it
        // is being iterated.
        List<String> needUnselectFines =  new ArrayList<>();
        for (String selectedFine: selectedFines) {
            if (fines == null) {
                break;
            }
            boolean fineHas = false;
            for (FineData fine : fines) {
                if (selectedFine.equals(fine.getFine_id())) {
                    fineHas = true;
                    break;
                }
            }
            if (!fineHas) {
                needUnselectFines.add(selectedFine);
            }
        }
        selectedFines.removeAll(needUnselectFines);

        // The list captured here is what Pay Selected orders, so the button pays the selection as
        // of the last update.
        final List<FineData> paySelectFines = updateSelectedText(selectedFines);

        // Click handlers are set on every update so they capture the current list.
        aq.id(R.id.pay_selected).clicked(v -> payFirstSelectedFines(paySelectFines));
        aq.id(R.id.payClearSelected).clicked(view -> {
            BaseApplicationContext.getPreferences().unselectAllFines();
            updatePaySelected();
            // Reloads the list so rows drop their selected state after the preferences are
            // cleared.
            loadFines(true);
        });
        selectedAnimation();
    }

    /**
     * Animates the selected-fines bar in or out to match the stored selection. leftMargin is the
     * pay-all button's left edge on screen and finishLeftMargin is the clear button's size; the
     * bar's margin moves between them.
     */
    private void selectedAnimation() {
        final List<String> selectedFines = BaseApplicationContext.getPreferences().getSelectedFines();
        final View paySelected = aq.id(R.id.pay_selected).getView();
        final View paySelectedLayout = aq.id(R.id.paySelectedLayout).getView();
        final int finishLeftMargin = BaseApplicationContext.getApp().getResources().getDimensionPixelSize(R.dimen.pay_clear_button_size);
        final Rect rectf = new Rect();
        aq.id(R.id.pay_all).getView().getGlobalVisibleRect(rectf);
        final int leftMargin = rectf.left;

        if (paySelectedLayout != null) {
            // Hiding only runs when the bar is visible: the text fades, the clear button slides
            // out, and then the margin animation starts.
            if (selectedFines.isEmpty()) {
                if (paySelectedLayout.getVisibility() == View.VISIBLE) {
                    Animation animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            if (paySelected != null) {
                                // At the end frame the margin is set to the button's left edge and
                                // the bar fades to zero over 200 ms before being hidden.
                                if (interpolatedTime == 1) {
                                    ((ViewGroup.MarginLayoutParams) paySelected.getLayoutParams()).leftMargin = leftMargin;
                                    paySelected.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            paySelectedLayout.setVisibility(View.GONE);
                                            // If fines were selected again during the fade, the
                                            // bar is brought back.
                                            if (!BaseApplicationContext.getPreferences().getSelectedFines().isEmpty()) {
                                                updatePaySelected();
                                            }
                                        }
                                    });
                                } else {
                                    ((ViewGroup.MarginLayoutParams) paySelected.getLayoutParams()).leftMargin = (int) (leftMargin * interpolatedTime) + finishLeftMargin;
                                    paySelected.requestLayout();
                                }
                            }
                        }

                        @Override
                        public boolean willChangeBounds() {
                            // True because the margin change moves the view's bounds.
                            return true;
                        }
                    };
                    animation.setDuration(300);
                    aq.id(R.id.paySelectedText).animate(R.anim.fade_out, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation a) {
                            aq.id(R.id.paySelectedText).gone();
                            paySelected.startAnimation(animation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    aq.id(R.id.payClearSelected).animate(R.anim.slide_left_out, new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            aq.id(R.id.payClearSelected).invisible();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            } else if (fines != null && View.GONE == paySelectedLayout.getVisibility()) {
                aq.id(R.id.paySelectedText).gone();
                aq.id(R.id.paySelectedLayout).visible();
                ((ViewGroup.MarginLayoutParams) paySelected.getLayoutParams()).leftMargin = leftMargin;
                paySelected.animate().alpha(1).setDuration(300).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        Animation animation = new Animation() {
                            // Guards the end-frame work, since the last frame can be applied more
                            // than once.
                            boolean endAnimation = false;
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation t) {
                                if (paySelected != null) {
                                    if (interpolatedTime == 1) {
                                        if (!endAnimation) {
                                            endAnimation = true;
                                            aq.id(R.id.paySelectedText).animate(R.anim.fade_in).visible();
                                            ((ViewGroup.MarginLayoutParams) paySelected.getLayoutParams()).leftMargin = finishLeftMargin;
                                            // If the selection was cleared while the bar was
                                            // sliding in, it is hidden again.
                                            if (BaseApplicationContext.getPreferences().getSelectedFines().isEmpty()) {
                                                updatePaySelected();
                                            }
                                        }
                                    } else {
                                        ((ViewGroup.MarginLayoutParams) paySelected.getLayoutParams()).leftMargin = leftMargin - (int) (leftMargin * interpolatedTime) + finishLeftMargin;
                                        paySelected.requestLayout();
                                    }
                                }
                            }

                            @Override
                            public boolean willChangeBounds() {
                                return true;
                            }
                        };
                        animation.setDuration(300);
                        paySelected.startAnimation(animation);
                    }
                });
                aq.id(R.id.payClearSelected).animate(R.anim.slide_left_in).visible();
            }
        }
    }

    /**
     * Filters the selected ids against the fines field and returns the fines to order; it also
     * updates the bar text. With no loaded fines it returns an empty list and leaves the text as
     * it was.
     */
    @NonNull
    private List<FineData> updateSelectedText(List<String> selectedFines) {
        int selectFinesCount = 0;
        int selectFinesSum = 0;
        final List<FineData> paySelectFines = new ArrayList<>();
        if (fines != null) {
            List<String> protocols = new ArrayList<>();
            for (FineData fine : fines) {
                // Only payable, non-archived selected fines count, and a second fine with an
                // already seen protocol is skipped. Two selected fines sharing protocol P give a
                // count of 1 and one list entry.
                if (selectedFines != null && !fine.isUnpayable() && !fine.isArchived() && selectedFines.contains(fine.getFine_id()) && !protocols.contains(fine.getProtocol())) {
                    selectFinesCount++;
                    // The discounted amount is summed when the fine has a discount, the same rule
                    // loadFines uses for finesSum.
                    if (fine.hasDiscount()) {
                        selectFinesSum += fine.getDiscount_sum();
                    } else {
                        selectFinesSum += fine.getSum();
                    }
                    paySelectFines.add(fine);
                    protocols.add(fine.getProtocol());
                }
            }
            aq.id(R.id.paySelectedText).text(R.string.select_fines_pay, selectFinesCount, BaseApplicationContext.getApp().getString(Helper.getFinesRes(selectFinesCount)), selectFinesSum);
        }
        return paySelectFines;
    }

    /**
     * Hides the pay controls and extra buttons and clears the requisite container before loading;
     * initReqsFines later shows what applies.
     */
    private void loadFinesWithWait() {
        aq.id(R.id.pay_all).invisible();
        aq.id(R.id.empty_fines_for_pay).gone();
        aq.id(R.id.all_fines_info).gone();
        aq.id(R.id.checkOther).gone();
        aq.id(R.id.rateApp).gone();
        aq.id(R.id.addAuto).gone();
        aq.id(R.id.addDriver).gone();

        final LinearLayout contentLayout = (LinearLayout) aq.id(R.id.reqsListLayout).getView();
        if (contentLayout != null) {
            contentLayout.removeAllViews();
        }
        // The 320 ms delay is used only when the caller asked for it through arguments.
        if (needWaitForLoad) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadFines(true);
                }
            }, 320);
        } else {
            loadFines(true);
        }

    }

    /**
     * Rebuilds reqsMap, finesCount, finesSum and the flat fine list from the local store,
     * registers requestListener for the requests it depends on, and then applies the result on the
     * UI thread. needShowFines is passed through to initReqsFines for the tablet pane.
     */
    public void loadFines(final boolean needShowFines) {
        aq.id(R.id.listLayout).visible();
        if (getActivity() != null) {
            // Locking on the activity stops two loads from rebuilding the shared fields at the
            // same time.
            synchronized (getActivity()) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initActionBar();
                            View view = aq.id(R.id.swipeRefreshLayout).getView();
                            if (view instanceof SwipeRefreshLayout) {
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                // Pull-to-refresh is off while a check or get request is running,
                                // so a swipe cannot start a second one.
                                if (BaseApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_CHECK")
                                        || BaseApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_GET")) {
                                    swipeRefreshLayout.setEnabled(false);
                                } else {
                                    swipeRefreshLayout.setEnabled(true);
                                }
                            }
                        }
                    });
                }

                FineData.finesDidChange();
                boolean isHasUnpayable = false;
                reqsMap = new LinkedHashMap<>();
                final List<FineData> allFines = new ArrayList<>();
                finesCount = 0;
                finesSum = 0;
                List<ReqsData> reqsList = new ArrayList<>();
                List<ReqsData> autosReqsList = ReqsData.getAllAutos();
                // Once autos or drivers exist, the matching check prompt is turned off.
                if (autosReqsList != null && autosReqsList.size() > 0) {
                    BaseApplicationContext.getPreferences().setNeedShowCheckAuto(false);
                }
                List<ReqsData> driverReqsList = ReqsData.getAllDrivers();
                if (driverReqsList != null && driverReqsList.size() > 0) {
                    BaseApplicationContext.getPreferences().setNeedShowCheckDriver(false);
                }
                // Autos are added before drivers, which fixes the group order in the list.
                reqsList.addAll(autosReqsList);
                reqsList.addAll(driverReqsList);
                List<String> protocols = new ArrayList<>();
                BaseApplicationContext.getRequestManager().addListener("REQUEST_USER_REQS", "", requestListener);
                for (ReqsData reqsData : reqsList) {
                    if (reqsData != null && reqsData.getReqs_id() != null) {
                        // The listener is registered per requisite id for both check and get, so
                        // completion of either triggers a reload.
                        BaseApplicationContext.getRequestManager().addListener("REQUEST_FINE_CHECK", reqsData.getReqs_id(), requestListener);
                        BaseApplicationContext.getRequestManager().addListener("REQUEST_FINE_GET", reqsData.getReqs_id(), requestListener);
                        List<FineData> fines = new ArrayList<>();
                        // A requisite with a request in flight keeps an empty list and adds
                        // nothing to the count or sum until its request finishes.
                        if (!BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqsData.getReqs_id())
                                && !BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_GET", reqsData.getReqs_id())) {
                            fines = FineData.getOutstanding(reqsData.getReqs_id());
                            // Example: A (protocol P1, sum 500), B (P1, sum 500) and C (P2, sum
                            // 300, discount 150) give finesCount 2 and finesSum 650; an unpayable
                            // fine only sets isHasUnpayable.
                            for (FineData fine : fines) {
                                if (fine.isUnpayable()) {
                                    isHasUnpayable = true;
                                    continue;
                                }
                                // fines sharing a protocol are counted once
                                if (!protocols.contains(fine.getProtocol())) {
                                    finesCount++;
                                    if (fine.hasDiscount()) {
                                        finesSum += fine.getDiscount_sum();
                                    } else {
                                        finesSum += fine.getSum();
                                    }
                                    protocols.add(fine.getProtocol());
                                }
                            }
                            // Sorting happens after counting, so which fine of a shared protocol
                            // supplies the sum depends on the store's order.
                            Helper.sortFines(fines);
                        }
                        // Unpayable fines stay in both lists so they still appear in their groups.
                        allFines.addAll(fines);
                        reqsMap.put(reqsData, fines);
                    }
                }
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                        .setCategory("myfines")
                        .setAction("show")
                        .setLabel(String.format("has_fines(%s);total_fines_count(%d);total_fines_sum(%d);total_reqs_count(%d);", finesCount > 0 ? "true" : "false",
                                finesCount,
                                finesSum,
                                reqsMap.keySet().size()))
                                .setValue(finesCount)
                        .build());
                if (getActivity() != null) {
                    // Copied into a final local so the Runnable can use it.
                    final boolean finalIsHasUnpayable = isHasUnpayable;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            initReqsFines(reqsMap, allFines, finalIsHasUnpayable, needShowFines);
                            // Runs after initReqsFines has set the fines field, so stale
                            // selections are dropped against fresh data.
                            updatePaySelected();
                        }
                    });
                }
            }
        }
    }

    /**
     * Logs a new-check event and opens the screen for adding an auto or a driver.
     */
    private void checkOther(boolean isAuto) {
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("myfines")
                .setAction("new_check")
                .build());
        if (isAuto) {
            NewAutoFragment fragment = new NewAutoFragment();
            ((MainActivity)getActivity()).showFragment(fragment, true);
        } else {
            NewDriverFragment fragment = new NewDriverFragment();
            ((MainActivity)getActivity()).showFragment(fragment, true);
        }
    }

    /**
     * Same event, but opens the general check screen instead.
     */
    private void checkOther() {
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("myfines")
                .setAction("new_check")
                .build());
        ((MainActivity)getActivity()).showCheckFines();
    }

    @Override
    protected void orientationChanged() {
        super.orientationChanged();
        // Re-reads the pane and button widths from dimension resources so they follow the current
        // configuration.
        View rl = aq.id(R.id.rl).getView();
        if (rl != null)
            rl.getLayoutParams().width =  BaseApplicationContext.getApp().getResources().getDimensionPixelSize(R.dimen.fragment_left_part_width);

        View pay_all = aq.id(R.id.pay_all).getView();
        if (pay_all != null)
            pay_all.getLayoutParams().width = BaseApplicationContext.getApp().getResources().getDimensionPixelSize(R.dimen.pay_button_width);
    }

    /**
     * Shows the region error dialog only while the app is active and a fragment manager exists; an
     * IllegalStateException from showing after state was saved is caught and printed.
     */
    private void showHasRegionErrorReqsDialog() {
        HasRegionErrorReqsDialogFragment dialog = new HasRegionErrorReqsDialogFragment();
        if (BaseApplicationContext.isActive() && getFragmentManager() != null) {
            try {
                dialog.show(getFragmentManager(), "errorReqsDialog");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public long getMenuId() {
        return R.id.menu_outstanding_fines;
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        // Nothing is saved before the list exists; the pane state is saved only when a pane
        // fragment has been created.
        if (listView!= null) {
            Parcelable state = listView.onSaveInstanceState();
            outState.putParcelable(KEY_SCROLL_VIEW, state);
            if (finesFragment!= null) {
                outState.putParcelable(KEY_FINES_SCROLL_VIEW, finesFragment.getState());
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Values are only read when the list already exists, and are applied on the next
        // initReqsFines or showFines call.
        if (savedInstanceState != null && listView != null) {
            state = savedInstanceState.getParcelable(KEY_SCROLL_VIEW);
            finesState = savedInstanceState.getParcelable(KEY_FINES_SCROLL_VIEW);
        }
    }

    /**
     * Started with execute(null, null), so params[0] is null. On success the fine is therefore
     * null and the retry goes to payFirstSelectedFines when selectedFines is set, else to
     * payFirstFines.
     */
    private class UpdateOnlyFinesTask extends AsyncTask<FineData, Void, BaseResponse> {
        /**
         * Set from params[0]; when non-null, a successful update retries pay for this one fine.
         */
        private FineData fine;
        /**
         * Set by the caller before execute; when non-null, a successful update retries the order
         * for these fines.
         */
        private List<FineData> selectedFines;
        private BaseResponse errorResponse;
        @Override
        protected BaseResponse doInBackground(FineData... params) {
            fine = params[0];
            errorResponse = null;
            try {
                FineData.updateFines(ReqsData.getAll(), OutstandingFinesFragment.this);
            } catch (RequestErrorException e) {
                errorResponse = e.getResponse();
                return errorResponse;
            } catch (Exception e) {
                errorResponse = new BaseResponse();
                errorResponse.error = "-4";
                Crashlytics.getInstance().core.logException(e);
                return errorResponse;
            }
            return errorResponse;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            // On error while the app is active, the wait dialog is closed and an error dialog
            // offers to repeat the task with the same selection, or on Cancel reloads the list.
            if (errorResponse != null && errorResponse.error != null) {
                if (BaseApplicationContext.isActive()) {
                    WaitDialogFragment.hide();
                    needShowPayWaitDialog = false;
                    Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                        @Override
                        public void repeat() {
                            UpdateOnlyFinesTask task = new UpdateOnlyFinesTask();
                            task.selectedFines = selectedFines;
                            task.execute(null, null);
                        }

                        @Override
                        public void cancel() {
                            loadFines(true);
                        }
                    });
                } else {
                    // When the app is inactive, the error is saved and onStart shows it later.
                    BaseApplicationContext.getPreferences().setSaveStringField("KEY_UPDATE_ONLY_FINES_TASK_ERROR", errorResponse.error);
                }
            } else {
                // On success the list reloads and the order is retried through the first non-null
                // target: the single fine, then the selected fines, then the first fines.
                loadFines(true);
                if (fine != null) {
                    pay(fine);
                } else if (selectedFines != null) {
                    payFirstSelectedFines(selectedFines);
                } else {
                    payFirstFines();
                }
            }
        }
    }

    /**
     * Limits request errors to one dialog at a time; only onFunctionPressed clears it, so later
     * errors show no dialog until the next manual refresh.
     */
    boolean errorShowing = false;

    /**
     * Registered by loadFines and updateReqs for requisite, check and get requests, and drives
     * reloads as they finish.
     */
    private RequestManager.RequestListener requestListener = new RequestManager.RequestListener() {
        @Override
        public void complete(String request, final String key) {
            if (("REQUEST_FINE_CHECK".equals(request)
                    || "REQUEST_FINE_GET".equals(request)
                    || "REQUEST_USER_REQS".equals(request))
                    && getActivity() != null) {
                // Callbacks can come from other threads, so the reload is posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadFines(false);
                        // Tablets rebuild the pane only when the finished request's key matches
                        // the selected requisite id; phones open the single fine when the fragment
                        // is visible.
                        if (isTablet) {
                            ReqsData reqs  = (ReqsData) adapter.getSelected();
                            if (reqs != null && key.equals(reqs.getReqs_id())) {
                                showFines(reqs, reqsMap.get(reqs));
                            }
                        } else {
                            if (isVisible()) {
                                openFineIsOne();
                            }
                        }

                    }
                });
            }
        }

        @Override
        public void error(String request, final String key, final String error) {
            // Handles failures of the same three request types; other requests are ignored.
            if ("REQUEST_FINE_CHECK".equals(request)
                    || "REQUEST_FINE_GET".equals(request)
                    || "REQUEST_USER_REQS".equals(request)) {
                if (!errorShowing) {
                    errorShowing = true;
                    // When active, any saved error is cleared and the dialog is shown now;
                    // otherwise the error is saved for onStart.
                    if (BaseApplicationContext.isActive()) {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_UPDATE_TASK_ERROR", "");
                        Helper.handleResponseError(error, new Helper.RepeatListener() {
                            @Override
                            public void repeat() {
                                onFunctionPressed();
                            }

                            @Override
                            public void cancel() {
                            }
                        });
                    } else {
                        BaseApplicationContext.getPreferences().setSaveStringField("KEY_UPDATE_TASK_ERROR", error);
                    }
                }
                // Reloads for each matching error, even when no dialog is shown, so groups leave
                // their updating state.
                loadFines(true);
            }
        }
    };
}
