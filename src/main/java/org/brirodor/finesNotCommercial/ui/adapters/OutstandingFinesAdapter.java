/*
 * Adapts a map from each ReqsData to its fine list into an animated expandable list, with one
 * group per map key and one extra trailing group holding action buttons. setData copies the keys
 * into mGroups, and that list fixes both group order and group positions. getGroupView binds group
 * headers with a fine-count badge, a region-error marker or a loading spinner, and binds the
 * trailing group with rate, ad, add-auto, add-driver and subscription buttons. The trailing
 * group's height-fitting lambda is kept in animateListener and is re-run by configurePinnedHandle.
 * On tablets, one group is tracked as selected and gets distinct styling.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.data.network.model.AppConfig;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder;
import org.brirodor.finesNotCommercial.ui.fragments.NewAutoFragment;
import org.brirodor.finesNotCommercial.ui.fragments.NewDriverFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.NotOutstandFinesDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateBetaDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateDialogFragment;
import org.brirodor.finesNotCommercial.ui.other.AnimatedExpandableListView;
import org.brirodor.finesNotCommercial.ui.other.ReqsFinesView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

/**
 * Group positions below mGroups.size() are real groups of type 0; position mGroups.size() is the
 * button group of type 1.
 */
public class OutstandingFinesAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {
    /**
     * Every key is expected to map to a non-null list, since getRealChildrenCount and
     * getRealChildView call size() on the looked-up value without a null check.
     */
    private Map<ReqsData, List<FineData>> mReqsMap;
    /**
     * Mirrors the key order of mReqsMap as it was at the last setData; group positions index into
     * this list.
     */
    private List<ReqsData> mGroups = new ArrayList<ReqsData>();
    private StatedActivity mContext;

    private ReqsFinesView.FineListener listener;

    /**
     * On tablets, the group drawn with the white background and bottom shadow; isSelected matches
     * it by reqs id, not by reference.
     */
    private ReqsData selected;

    /**
     * Group positions stored as decimal strings; a group listed here shows the right-pointing
     * arrow even while expanded.
     */
    private List<String> listNeedAnimate = new ArrayList<String>();

    /**
     * A null argument is ignored, so once set, the selection can be replaced but not cleared
     * through this method.
     */
    public  void setSelected(ReqsData selected){
        if(selected!=null){
            this.selected = selected;
        }
    }

    public Object getSelected(){
        return selected;
    }

    /**
     * setData runs here, so the map must be non-null when the adapter is built.
     */
    public OutstandingFinesAdapter(StatedActivity context, Map<ReqsData, List<FineData>> reqsMap) {
        this.mContext = context;
        setData(reqsMap);
    }

    /**
     * Keeps the given map by reference and rebuilds mGroups from its current keys; callers still
     * need notifyDataSetChanged for the list to redraw.
     */
    public void setData(Map<ReqsData, List<FineData>> reqsMap) {
        this.mReqsMap = reqsMap;

        // Key order follows the map's own iteration order, so a map without stable ordering can
        // reorder groups between calls.
        List<ReqsData> keys = new ArrayList<ReqsData>(mReqsMap.keySet());
        mGroups.clear();
        for (int i = 0; i < keys.size(); i++) {
            mGroups.add(keys.get(i));
        }

        // Auto-selects the first group only on tablets and only when nothing is selected yet, so a
        // prior selection survives a data reload.
        if(StatedActivity.isTablet(mContext) && selected == null){
            if(mGroups.size()>0){
                ReqsData reqs = mGroups.get(0);
                selected = reqs;
            }
        }
    }

    @Override
    public int getGroupCount() {
        // Adds one for the trailing button group; with 3 requests the list shows 4 groups and
        // position 3 is the buttons.
        return mGroups.size() + 1;
    }

    @Override
    public int getGroupTypeCount() {
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Any position at or past the last real group is type 1, so the button group reuses only
        // its own convert views.
        return groupPosition >= mGroups.size() ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // The button group has no data object and returns null.
        return groupPosition < mGroups.size() ? mGroups.get(groupPosition) : null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // For the button group this returns the boxed integer 0 rather than a FineData.
        return groupPosition >= mGroups.size() ? 0 : mReqsMap.get(mGroups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Packs the group into the bits above bit 12 and the child into the low bits: group 1,
        // child 5 gives 4096 | 5 = 4101.
        long packedPos = 0;

        packedPos |= groupPosition << 12;
        packedPos |= childPosition;
        return packedPos;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived from positions, so they stay stable only while the group order in
        // mGroups is unchanged.
        return true;
    }

    /**
     * Replaced on every bind of the button group and captures that bind's views and parent;
     * configurePinnedHandle re-invokes whichever was bound last.
     */
    private ExpandCollapseListener animateListener;

    /**
     * Callers in this class always pass 0 and 0, and the lambda assigned to animateListener
     * ignores both arguments.
     */
    public static interface ExpandCollapseListener {
        void handle(int pos, float delta);
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {


        // The last group holds the action buttons
        if (getGroupType(groupPosition) == 1) {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_outstanding_buttons, null);
            }

            // The button group runs several visibility passes in order: config flags, ads, beta or
            // sync state, and finally initButtons, which can override the earlier rateApp, addAuto
            // and addDriver settings.
            AQuery aq = new AQuery(convertView);

            // A remote variable can show the rate button here, but initButtons later sets rateApp
            // again whenever mReqsMap is non-null.
            if (BaseApplicationContext.getVariablesData().getRate_me_button_android()) {
                aq.id(R.id.rateApp).visible();
            }

            AppConfig.Ads ads = BaseApplicationContext.getPreferences().getAppConfig().getAds();

            // Only the first ad frame is used; without ads enabled and at least one frame, the
            // whole ad row is hidden.
            if(ads!=null && ads.enabled && ads.frames!=null && ads.frames.length>0){
                aq.id(R.id.adsText).text(ads.frames[0].description);
                aq.id(R.id.adsIcon).image(ads.frames[0].src);
                aq.id(R.id.showAds).visible().clicked((view)->{
                    showAds(ads.frames[0].href);
                });

                // A banner show event is sent on every bind of this group, so scrolling it back
                // into view sends it again.
                BaseApplicationContext.getApp().getTracker().send(
                        new HitBuilders.EventBuilder()
                                .setCategory("banner")
                                .setAction("show")
                                .build()
                );
            } else {
                aq.id(R.id.showAds).gone();
            }

            // Picks the beta or regular rating dialog each time the button is tapped, by checking
            // beta mode at that moment.
            aq.id(R.id.rateApp).clicked((view -> {
                if(BaseApplicationContext.isBetaMode()){
                    RateBetaDialogFragment.show(mContext.getSupportFragmentManager());
                } else {
                    RateDialogFragment.show(mContext.getSupportFragmentManager());
                }
            }));

            if(!StatedActivity.isTablet(mContext)){
                aq.id(R.id.shadow).gone();
            }

            aq.id(R.id.addAuto).visible().clicked((view -> {
                checkOther(true);
            }));
            aq.id(R.id.addDriver).visible().clicked((view -> {
                checkOther(false);
            }));

            aq.id(R.id.addSubs).clicked((view -> {
                NotOutstandFinesDialogFragment.show(mContext.getSupportFragmentManager(), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if(DialogInterface.BUTTON_POSITIVE == i){
                            notifyDataSetChanged();
                        }
                    }
                });
            }));

            // Whenever the rate button is made visible here, the checkOther button's bottom margin
            // is set to zero.
            if(!BaseApplicationContext.isBetaMode()){
                if(BaseApplicationContext.getPreferences().getSaveBooleanField("FIELD_SYNCHRONIZED_VERSION")){
                    aq.id(R.id.rateApp).visible();

                    Button checkOther = aq.id(R.id.checkOther).getButton();
                    ((LinearLayout.LayoutParams)checkOther.getLayoutParams()).bottomMargin = 0;
                }
            } else {
                aq.id(R.id.rateApp).visible();

                Button checkOther = aq.id(R.id.checkOther).getButton();
                ((LinearLayout.LayoutParams)checkOther.getLayoutParams()).bottomMargin = 0;
            }

            // An effectively final copy so the lambda below can capture the possibly just-inflated
            // view.
            View finalConvertView = convertView;

            final View buttons = aq.id(R.id.buttons).visible().getView();
            final View content = aq.id(R.id.content).visible().getView();

            // Рассчитываем позицию прилипающей кнопки
            animateListener = (int pos, float delta) -> {
                if(buttons != null && finalConvertView != null){
                    // Makes the content at least as tall as the buttons, and stretches it to fill
                    // the list below the footer's top: parent 1200, top 500, buttons 400 gives
                    // 700; with top 900 it gives 400.
                    int newMinHeight = Math.max(buttons.getHeight(), parent.getMeasuredHeight() - finalConvertView.getTop());

                    // Layout params are only reset when the height differs, which avoids
                    // requesting a new layout pass on every call.
                    if(content.getHeight() != newMinHeight){
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
                        params.height = newMinHeight;

                        content.setLayoutParams(params);
                    }
                }
            };

            // Runs after the visibility setup above, so its per-case choices are the ones that end
            // up on screen.
            initButtons(aq);

            // On tablets, the height fit is posted to the current thread's looper and runs after
            // this bind returns, when the footer's top and the parent's measured height reflect
            // layout; phones run it immediately.
            if(StatedActivity.isTablet(mContext)){
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        animateListener.handle(0, 0);
                    }
                });
            } else {
                animateListener.handle(0, 0);
            }
        } else {
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.view_reqs_fines, null);
            }

            AQuery aq = new AQuery(convertView);

            final AnimatedExpandableListView mExpandableListView = (AnimatedExpandableListView) parent;

            // A position listed in listNeedAnimate always shows the right arrow and keeps any
            // running animation; otherwise the arrow matches the expanded state and any animation
            // is cleared.
            if (isExpanded) {
                if(listNeedAnimate.contains(groupPosition+"")){
                    aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right);
                } else {
                    View view = aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_down).getView();
                    if(view!=null){
                        view.clearAnimation();
                    }
                }

                // Reapplies the bound expanded or collapsed state on the list view for this
                // position.
                mExpandableListView.expandGroup(groupPosition, false);
            } else {
                if(listNeedAnimate.contains(groupPosition+"")){
                    aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right);
                } else {
                    View view = aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right).getView();
                    if(view!=null){
                        view.clearAnimation();
                    }
                }

                mExpandableListView.collapseGroup(groupPosition);
            }


            // Both lookups use the same group position, so reqs and fines always belong to the
            // same request.
            ReqsData reqs = mGroups.get(groupPosition);
            AutoDriverHolder holder = new AutoDriverHolder(convertView);
            holder.init(reqs);
            List<FineData> fines = mReqsMap.get(mGroups.get(groupPosition));
            aq.id(R.id.collapse_arrow).visible();
            aq.id(R.id.fines_count).visible();
            aq.id(R.id.shadow).gone();

            // Only tablets style a selected row; phones keep the layout defaults, apart from the
            // shadow that is hidden just above.
            if(StatedActivity.isTablet(mContext)){
                if(isSelected(reqs)){
                    aq.id(R.id.reqsLayout).backgroundColorId(R.color.white);
                    aq.id(R.id.divider).gone();
                    aq.id(R.id.shadowBottom).visible();
                } else {
                    aq.id(R.id.reqsLayout).background(R.drawable.text_clickable_white_bg);
                    aq.id(R.id.shadow).visible();
                    aq.id(R.id.divider).visible();
                    aq.id(R.id.shadowBottom).gone();
                }
            }

            // Badge cases: region error with no fines shows a red "!" and hides the arrow; a
            // non-empty list shows its size; anything else, including a null list, shows a gray
            // "0" and hides the arrow.
            if (BaseApplicationContext.getPreferences().hasRegionErrorReqs(reqs.getReqs_id()) && (fines == null || fines.isEmpty())) {
                aq.id(R.id.fines_count).text("!").textColor(mContext.getResources().getColor(R.color.red)).background(R.drawable.circle_red);
                aq.id(R.id.collapse_arrow).invisible();
            } else if (fines != null && !fines.isEmpty()) {
                aq.id(R.id.fines_count).text(String.valueOf(fines.size())).textColor(mContext.getResources().getColor(R.color.button_common)).background(R.drawable.circle_common);
            } else {
                aq.id(R.id.fines_count).text("0").textColor(mContext.getResources().getColor(R.color.white)).background(R.drawable.circle_gray_light);
                aq.id(R.id.collapse_arrow).invisible();
            }

            aq.id(R.id.wait).gone();
            // A pending check or get request for this reqs id overrides the badge: the spinner
            // runs, badge and arrow are hidden, and the group is collapsed with animation.
            if (BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id())
                    || BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_GET", reqs.getReqs_id())) {

                // On tablets the wait container stays hidden even though the progress view inside
                // is started.
                if(!StatedActivity.isTablet(mContext)){
                    aq.id(R.id.wait).visible();
                }

                CircularProgressView progressView = (CircularProgressView) aq.id(R.id.wait_progress).visible().getView();
                if(progressView!=null){
                    progressView.startAnimation();
                }

                aq.id(R.id.fines_count).invisible();
                aq.id(R.id.collapse_arrow).invisible();
                // Collapses the group while its data is being fetched, so stale fines are not
                // shown as expanded.
                mExpandableListView.collapseGroupWithAnimation(groupPosition);
            } else {
                CircularProgressView progressView = (CircularProgressView) aq.id(R.id.wait_progress).gone().getView();
                if(progressView!=null){
                    progressView.stopAnimation();
                }
            }
        }
        return convertView;
    }

    /**
     * The click event is sent even when the activity is not active and no browser is opened.
     */
    private void showAds(String src) {

        BaseApplicationContext.getApp().getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("banner")
                        .setAction("click")
                        .build()
        );

        // The view intent is started only while the activity reports the Active state.
        if(mContext!=null && mContext.getState()== StatedActivity.ActivityState.Active){
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(src));
            mContext.startActivity(i);
        }
    }

    /**
     * Re-fits the button group's height after the base class repositions the pinned header.
     */
    @Override
    public void configurePinnedHandle() {
        super.configurePinnedHandle();

        if (animateListener != null)
            animateListener.handle(0, 0);
    }

    /**
     * Chooses which footer buttons show from the group count and from whether every group has both
     * push and email subscriptions; it does nothing when mReqsMap is null.
     */
    private void initButtons(AQuery aq) {
        boolean hasFines = false;

        // hasFines becomes true if any group has a non-empty list, or if any check or get request
        // is pending at all; with an empty map the loop never runs and it stays false.
        if (mReqsMap != null) {
                for (ReqsData reqs : mReqsMap.keySet()) {
                List<FineData> fines = mReqsMap.get(reqs);
                if(fines != null && !fines.isEmpty()
                        || BaseApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_CHECK")
                        || BaseApplicationContext.getRequestManager().hasRequests("REQUEST_FINE_GET")){
                    hasFines = true;
                    break;
                }
            }

            // Starts true and stays true only if every group has an active email and an active
            // push subscription; with no groups it stays true.
            boolean hasSubscriptions = true;

            find:for (ReqsData reqsData : mGroups){
                List<SubscriptionData> subscriptions = SubscriptionData.getByReqsId(reqsData.getReqs_id());
                boolean hasEmailSubs = false;
                boolean hasPushSubs = false;
                for (SubscriptionData subscription : subscriptions){
                    if(subscription.isEmail() && subscription.isActive()){
                        hasEmailSubs = true;
                    }
                    if(subscription.isPush() && subscription.isActive()){
                        hasPushSubs = true;
                    }
                }
                if(!hasEmailSubs || !hasPushSubs){
                    hasSubscriptions = false;
                    break find;
                }
            }

            // Both hasFines branches set identical states, so the result turns on group count and
            // hasSubscriptions alone: one group lacking a subscription shows addSubs, addAuto and
            // addDriver and hides rateApp, while two or more fully subscribed groups show only
            // rateApp.
            if (hasFines) {
                if (mGroups.size() > 1) {
                    if(hasSubscriptions){
                        aq.id(R.id.addSubs).gone();
                        aq.id(R.id.addAuto).gone();
                        aq.id(R.id.addDriver).gone();
                        aq.id(R.id.rateApp).visible();
                    } else {
                        aq.id(R.id.addSubs).visible();
                        aq.id(R.id.addAuto).gone();
                        aq.id(R.id.addDriver).gone();
                        aq.id(R.id.rateApp).visible();
                    }

                } else {
                    if(hasSubscriptions){
                        aq.id(R.id.addSubs).gone();
                        aq.id(R.id.addAuto).visible();
                        aq.id(R.id.addDriver).visible();
                        aq.id(R.id.rateApp).visible();
                    } else {
                        aq.id(R.id.addSubs).visible();
                        aq.id(R.id.addAuto).visible();
                        aq.id(R.id.addDriver).visible();
                        aq.id(R.id.rateApp).gone();
                    }
                }
            } else {
                if (mGroups.size() > 1) {
                    if(hasSubscriptions){
                        aq.id(R.id.addSubs).gone();
                        aq.id(R.id.addAuto).gone();
                        aq.id(R.id.addDriver).gone();
                        aq.id(R.id.rateApp).visible();
                    } else {
                        aq.id(R.id.addSubs).visible();
                        aq.id(R.id.addAuto).gone();
                        aq.id(R.id.addDriver).gone();
                        aq.id(R.id.rateApp).visible();
                    }

                } else {
                    if(hasSubscriptions){
                        aq.id(R.id.addSubs).gone();
                        aq.id(R.id.addAuto).visible();
                        aq.id(R.id.addDriver).visible();
                        aq.id(R.id.rateApp).visible();
                    } else {
                        aq.id(R.id.addSubs).visible();
                        aq.id(R.id.addAuto).visible();
                        aq.id(R.id.addDriver).visible();
                        aq.id(R.id.rateApp).gone();
                    }
                }
            }
        }
    }

    /**
     * Matches by reqs id; item's id must be non-null because equals is called on it.
     */
    private boolean isSelected(ReqsData item){
        if(selected==null){
            return false;
        }
        return item.getReqs_id().equals(selected.getReqs_id());
    }

    @Override
    protected void setDeltaHeight(int groupPosition, float delta) {

    }

    /**
     * Sends a new-check event, then opens the vehicle or driver entry screen through the activity,
     * as indicated by the fragment class names.
     */
    private void checkOther(boolean isAuto) {
        BaseApplicationContext.getApp().getTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory("myfines")
                        .setAction("new_check")
                        .build()
        );

        if(isAuto){
            NewAutoFragment fragment = new NewAutoFragment();
            mContext.showFragment(fragment, true);
        } else {
            NewDriverFragment fragment = new NewDriverFragment();
            mContext.showFragment(fragment, true);
        }
    }

    /**
     * Returns true only when the pinned header should show: a real group that has fines, is marked
     * expanded in preferences and has no pending check or get request.
     */
    @Override
    protected boolean configurePinnedHeader(View pinnedView, int groupPosition, int alpha) {
        boolean result = false;

        if (getGroupType(groupPosition) != 1 && groupPosition >= 0 && groupPosition < mGroups.size()) {
            ReqsData reqs = mGroups.get(groupPosition);
            List<FineData> fines = mReqsMap.get(mGroups.get(groupPosition));

            // A region error with no fines never pins a header, even when the group is marked
            // expanded.
            if((BaseApplicationContext.getPreferences().hasRegionErrorReqs(reqs.getReqs_id()) && (fines==null || fines.isEmpty()))){
                return false;
            }

            // The pinned view is filled like a group header but always shows the down arrow and
            // the count badge, with both spinner views hidden.
            if (fines != null && !fines.isEmpty() && BaseApplicationContext.getPreferences().isReqsExpand(reqs.getReqs_id()) && !BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_CHECK", reqs.getReqs_id()) && !BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_GET", reqs.getReqs_id())) {
                final AQuery aq = new AQuery(pinnedView);

                aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_down);

                AutoDriverHolder holder = new AutoDriverHolder(pinnedView);
                holder.init(reqs);
                aq.id(R.id.collapse_arrow).visible();
                aq.id(R.id.fines_count).visible();
                aq.id(R.id.shadow).gone();

                if(StatedActivity.isTablet(mContext)){
                    if (isSelected(reqs)) {
                        aq.id(R.id.divider).gone();
                        aq.id(R.id.shadowBottom).visible();
                    } else {
                        aq.id(R.id.shadow).visible();
                        aq.id(R.id.divider).visible();
                        aq.id(R.id.shadowBottom).gone();
                    }
                }

                aq.id(R.id.fines_count).text(String.valueOf(fines.size())).textColor(mContext.getResources().getColor(R.color.button_common)).background(R.drawable.circle_common);

                aq.id(R.id.wait).gone();
                aq.id(R.id.wait_progress).gone();

                result = true;
            }
        }
        return result;
    }

    /**
     * Chooses the holder state: error when the region has an error and the list is empty, the
     * empty state for other empty lists, and otherwise the fine at childPosition bound with the
     * current listener.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_fine_outstanding, null);
        }

        ReqsData reqs = mGroups.get(groupPosition);
        ReqsFinesView.FineHolder holder = new ReqsFinesView.FineHolder(convertView);

        // The fine list must be non-null here, since size() is called on the looked-up value.
        if (BaseApplicationContext.getPreferences().hasRegionErrorReqs(mGroups.get(groupPosition).getReqs_id()) && mReqsMap.get(mGroups.get(groupPosition)).size() == 0) {
            holder.initError();
        } else if (mReqsMap.get(mGroups.get(groupPosition)).size() == 0) {
            holder.initEmpty();
        } else {
            FineData fine = mReqsMap.get(reqs).get(childPosition);
            holder.init(fine, false, listener);
        }

        return convertView;
    }

    /**
     * The button group has no children; a real group has as many children as fines, so an empty
     * list gives zero child rows.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        return getGroupType(groupPosition) == 1 ? 0 : mReqsMap.get(mGroups.get(groupPosition)).size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * The base class runs first, and the bounds check keeps the button group's position away from
     * mGroups.
     */
    @Override
    public void onGroupExpanded(int groupPosition) {

        super.onGroupExpanded(groupPosition);

        if (groupPosition >= 0 && groupPosition < mGroups.size()) {
            expand(true, mGroups.get(groupPosition));
        }
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {

        super.onGroupCollapsed(groupPosition);

        if (groupPosition >= 0 && groupPosition < mGroups.size()) {
            expand(false, mGroups.get(groupPosition));
        }
    }

    private void expand(final boolean expand, final ReqsData reqs) {
        if (listener != null) {
        }
    }

    /**
     * Handed to each fine holder when a child row binds, so it should be set before the list shows
     * children.
     */
    public void setListener(ReqsFinesView.FineListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the group id in the high 32 bits and the shifted child id above a low bit of 1: group
     * 2, child 3 gives (2 << 32) | 6 | 1.
     */
    @Override
    public long getCombinedChildId(long groupId, long childId) {
        return (groupId << 32) | (childId << 1) | 1;
    }

    /**
     * Keeps 31 bits of the group id in the high half and leaves the low bit 0, so group ids never
     * collide with child ids, whose low bit is 1.
     */
    @Override
    public long getCombinedGroupId(long groupId) {
        return (0x7fffffff & groupId) << 32;
    }

    /**
     * Positions are stored and not request ids, so the list should be cleared when groups are
     * reordered or reloaded.
     */
    public void clearAnimateList() {
        this.listNeedAnimate.clear();
    }

    /**
     * The String argument selects List.remove(Object), which drops only the first matching entry.
     */
    public void removeAnimateList(int i) {
        this.listNeedAnimate.remove(i+"");
    }

    /**
     * Duplicates are allowed, so a position added twice needs two removals before its arrow
     * follows the expanded state again.
     */
    public void addAnimateList(int i) {
        this.listNeedAnimate.add(i+"");
    }
}
