/*
 * Shows the archive of fines, grouped by ReqsData. Each auto and driver ReqsData that has archived
 * fines is mapped to its sorted archived FineData list. On phones the map feeds an animated
 * expandable list; on tablets it fills a column of selectable rows, and the selected row's fines
 * go into a FinesArchivedFragment in the side container. A RequestManager listener rebuilds the
 * view when archived-fine or user-reqs requests complete. Launch arguments can preselect a reqs
 * row and a fine, expandReqs holds expansion state, and phones keep the list scroll state across
 * recreation.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.androidquery.AQuery;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.Ticket;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.adapters.ArchivedFinesAdapter;
import org.brirodor.finesNotCommercial.ui.other.AnimatedExpandableListView;
import org.brirodor.finesNotCommercial.ui.other.ReqsArchivedFinesView;
import org.brirodor.finesNotCommercial.ui.other.TabletReqsArchivedFinesView;
import org.brirodor.finesNotCommercial.data.network.RequestManager;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

public class ArchivedFinesFragment extends BaseMenuFragment implements ReqsArchivedFinesView.FineListener {

	public static final String PARAM_NEED_WAIT_FOR_LOAD = "PARAM_NEED_WAIT_FOR_LOAD";
	public static final String PARAM_OPEN_REQS = "PARAM_OPEN_REQS";
	public static final String PARAM_OPEN_FINE = "PARAM_OPEN_FINE";
	private static final String KEY_SCROLL_VIEW = "KEY_SCROLL_VIEW";
	/**
	 * List view state read in onRestoreInstanceState and applied to the phone list on the next
	 * initReqsFines call.
	 */
	private Parcelable state;
	
	private ArchivedFinesAdapter adapter;
	private AnimatedExpandableListView listView;
	private boolean needWaitForLoad;
	/**
	 * Ids of expanded reqs groups, plus the literal key "tickets"; each entry appears at most
	 * once.
	 */
	private List<String> expandReqs = new ArrayList<>();
	private TabletReqsArchivedFinesView selectionHolder = null;
	/**
	 * Reqs id of the highlighted tablet row; while empty, initReqsFines selects the first row it
	 * builds.
	 */
	private String selectionItemId = "";
	private String openReqs;
	private String openFine;

	@Override
	protected int getViewId() {
		return isTablet ? R.layout.fragment_tablet_archived_fines : R.layout.fragment_archived_fines;
	}

	@Override
	protected String getTitle() {
		return getString(R.string.archive_title);
	}

	@Override
	protected void initArguments() {
		super.initArguments();

		needWaitForLoad = false;
		// Tablets only store the requested ids for later use by initReqsFines and showFines, while
		// phones open the fine at once.
		if (getArguments() != null) {
			needWaitForLoad = getArguments().getBoolean(PARAM_NEED_WAIT_FOR_LOAD, false);
			if(getArguments().containsKey(PARAM_OPEN_FINE)){
				if (isTablet){
					openReqs = getArguments().getString(PARAM_OPEN_REQS);
					// Setting this makes initReqsFines select the matching row instead of the
					// first one.
					if(openReqs!=null&&!openReqs.isEmpty()){
						selectionItemId = openReqs;
					}
					openFine = getArguments().getString(PARAM_OPEN_FINE);
					if(openFine!=null&&!openFine.isEmpty()){
						// only the first of several comma-separated fine ids is opened
						String[] s = openFine.split(",");
						if(s!=null&&s.length>0){
							// For example "12, 34" becomes "12".
							openFine = s[0].trim();
						}
					}
				}else {
					open(FineData.get(getArguments().getString(PARAM_OPEN_FINE)));
				}
				// The open keys are removed so a later run of initArguments on the same Bundle
				// does not open the fine again.
				getArguments().remove(PARAM_OPEN_FINE);
				getArguments().remove(PARAM_OPEN_REQS);
			}
		}
	}

	@Override
	protected void initView(View view) {
		super.initView(view);

		aq.id(R.id.emptyText).text(BaseApplicationContext.getVariablesData().getTitle_hidden_empty());
	}

	@Override
	public void updateViews() {
		super.updateViews();
		loadFinesWithWait();
	}

	private void loadFinesWithWait() {
		// Every container stays hidden until loadFines decides between the empty layout and the
		// content.
		aq.id(R.id.emptyLayout).gone();
		aq.id(R.id.rl).gone();
		aq.id(R.id.tableContentLayout).gone();
		aq.id(R.id.contentLayout).gone();
		// When the caller asks to wait, loading starts 320 ms later instead of immediately.
		if(needWaitForLoad) {
			new Handler().postDelayed(
					new Runnable() {
						@Override
						public void run() {
							loadFines(true);
						}
					}, 320);
		} else {
			loadFines(true);
		}
	}

	private RequestManager.RequestListener listener;

	private void loadFines(final boolean needShowFines) {
		// A LinkedHashMap keeps insertion order, so auto entries come before driver entries in the
		// list and in the tablet column.
		final Map<ReqsData, List<FineData>> reqsMap = new LinkedHashMap<ReqsData, List<FineData>>();
		final List<ReqsData> reqsList = new ArrayList<ReqsData>();
		for (ReqsData reqs : ReqsData.getAllAutos()) {
			// Entries without an id or without archived fines are skipped.
			if (reqs.getReqs_id() != null && FineData.hasArchived(reqs.getReqs_id()))
				reqsList.add(reqs);
		}
		for (ReqsData reqs : ReqsData.getAllDrivers()) {
			if (reqs.getReqs_id() != null && FineData.hasArchived(reqs.getReqs_id()))
				reqsList.add(reqs);
		}

		listener = new RequestManager.RequestListener() {
			@Override
			public void complete(String request, final String key) {
				// The listener reacts to only these two request names, and it does its work inside
				// a runOnUiThread call. loadFines(false) rebuilds the list without opening the
				// fines panel. On tablets the panel is refreshed only if the completed key equals
				// the selected reqs id.
				if (("REQUEST_FINE_ARCHIVED".equals(request) || "REQUEST_USER_REQS".equals(request)) && getActivity() != null) {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadFines(false);
							if(isTablet){
								if(key.equals(selectionItemId)&&selectionHolder!=null){
										List<FineData> fines = FineData.getArchived(selectionHolder.getReqs().getReqs_id());
										Helper.sortFines(fines);
										showFines(selectionHolder.getReqs(), fines);

								}
							}
						}
					});
				}
			}

			@Override
			public void error(String request, String key, String error) {

			}
		};

		// User reqs requests are registered under an empty key, and archived fine requests under
		// each listed reqs id.
		BaseApplicationContext.getRequestManager().addListener("REQUEST_USER_REQS", "", listener);
		for (ReqsData reqsData : reqsList) {
			List<FineData> fines = FineData.getArchived(reqsData.getReqs_id());
			Helper.sortFines(fines);
			reqsMap.put(reqsData, fines);
			BaseApplicationContext.getRequestManager().addListener("REQUEST_FINE_ARCHIVED", reqsData.getReqs_id(), listener);
		}

		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The empty layout appears only when there are no reqs with archived fines and
					// no tickets; tickets alone still show the content.
					if (reqsList.isEmpty() && Ticket.count() <= 0) {
						aq.id(R.id.emptyLayout).visible();
					} else {
						aq.id(R.id.contentLayout).visible();
						aq.id(R.id.rl).visible();
						aq.id(R.id.tableContentLayout).visible();
						initReqsFines(reqsMap, needShowFines);
					}
					aq.id(R.id.archivedMessage).text(BaseApplicationContext.getVariablesData().getArchive_text());
				}
			});
		}
	}

	private void initReqsFines(final Map<ReqsData, List<FineData>> reqsMap, boolean needShowFines) {
		LinearLayout contentLayout = (LinearLayout) aq.id(R.id.reqsListLayout).getView();

		if(!isTablet) {
			listView = (AnimatedExpandableListView) aq.id(R.id.finesContent).getView();

			// The adapter is created once and then reused; later reloads only swap its data.
			if(adapter == null) {
				adapter = new ArchivedFinesAdapter((StatedActivity) getActivity(), reqsMap);
			} else {
				adapter.setData(reqsMap);
				adapter.notifyDataSetChanged();
			}

			adapter.setListener(this);
			// The adapter is set only once, so later reloads do not reattach it.
			if (listView.getAdapter() == null) {
				listView.setAdapter(adapter);
			}
			// The saved scroll state is applied after the data is in place, so the restored
			// positions refer to the current rows.
			if(state!=null){
				listView.onRestoreInstanceState(state);
			}
			listView.setPinnedHeaderView(aq.id(R.id.header).getView());
			listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
				@Override
				public boolean onGroupClick(ExpandableListView parent, final View v, final int groupPosition, long id) {
					final AQuery aq = new AQuery(v);
					// During each arrow animation the group is marked in the adapter with
					// addAnimateList, and the mark is cleared when the animation ends.
					if (listView.isGroupExpanded(groupPosition)) {
						listView.collapseGroupWithAnimation(groupPosition);
						adapter.addAnimateList(groupPosition);

						View view = aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right).getView();
						if (view != null) {
							view.clearAnimation();
							aq.id(R.id.collapse_arrow).animate(R.anim.arrow_collapse, new Animation.AnimationListener() {
								@Override
								public void onAnimationStart(Animation animation) { }

								@Override
								public void onAnimationEnd(Animation animation) {
									adapter.removeAnimateList(groupPosition);
								}

								@Override
								public void onAnimationRepeat(Animation animation) { }
							});
						}
					} else {
						// The scroll waits for the expand animation, at 250 ms per child up to
						// three children. For example, 5 children wait 750 ms, 1 child waits 250
						// ms and 0 children do not wait. The group header is then scrolled to the
						// top over 300 ms.
						new Handler().postDelayed(
								new Runnable() {
									@Override
									public void run() {
										listView.smoothScrollToPositionFromTop(listView.getFlatListPosition(
												listView.getPackedPositionForGroup(groupPosition)), 0, 300);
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
							public void onAnimationStart(Animation animation) { }

							@Override
							public void onAnimationEnd(Animation animation) {
								adapter.removeAnimateList(groupPosition);
							}

							@Override
							public void onAnimationRepeat(Animation animation) { }
						});
					}
					// Returning true consumes the click, so the list does not also apply its own
					// expand or collapse.
					return true;
				}
			});
		} else {
			// Tablet layout: the row column is rebuilt from scratch on every call.
			if (contentLayout != null) {
				contentLayout.removeAllViews();

				for (final ReqsData item : reqsMap.keySet()) {
					if (getActivity() !=null) {
						final TabletReqsArchivedFinesView view = new TabletReqsArchivedFinesView(getActivity());
						view.setReqs(item, reqsMap.get(item));
						// A row is selected when its id matches selectionItemId, or when
						// selectionItemId is empty. The first selected row stores its id there, so
						// later rows stay unselected. If a non-empty id matches no row, no row is
						// selected.
						if(!item.getReqs_id().equals(selectionItemId)&&!selectionItemId.isEmpty()){
							view.setSelection(false);
						} else {
							selectionHolder = view;
							selectionItemId = item.getReqs_id();
							selectionHolder.setSelection(true);
							// Reloads from the listener pass false, so the side panel is not
							// replaced here.
							if(needShowFines) {
								showFines(item, reqsMap.get(item));
							}

						}
						contentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Clicking the row that is already selected does nothing.
								if (selectionHolder != view) {
									selectionItemId = item.getReqs_id();
									if (selectionHolder != null) {
										selectionHolder.setSelection(false);
									}
									view.setSelection(true);
									selectionHolder = view;
									showFines(item, reqsMap.get(item));
								}
							}
						});
					}
				}
			}
		}
	}

	private void showFines(ReqsData reqs, List<FineData> fines) {
		// Nothing is shown while the fragment is hidden or detached.
		if (isFragmentVisible() && getActivity() != null) {
			FinesArchivedFragment fragment = new FinesArchivedFragment();
			fragment.setTargetFragment(this, 1);
			Bundle arguments = new Bundle();
			arguments.putSerializable("PARAM_FINES", (Serializable) fines);
			arguments.putSerializable("PARAM_REQS", reqs);
			// The same openFine value goes to every FinesArchivedFragment created later, and it
			// may be null.
			arguments.putString("PARAM_SHOW_FINE", openFine);
			fragment.setArguments(arguments);
			showFragment(fragment);
		}
	}

	public void showFragment(Fragment fragment) {
		if (getActivity() != null && !getActivity().isFinishing()) {
			FrameLayout ll = (FrameLayout) aq.id(R.id.tableContentLayout).getView();
			// Old views are cleared from the container before the fragment replacement.
			ll.removeAllViews();
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.tableContentLayout, fragment);
			transaction.addToBackStack(null);
			// commitAllowingStateLoss lets the commit run even after the activity has saved its
			// state, for example when a listener callback arrives late.
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public void open(FineData fine) {
		ArchivedFineFragment fragment = new ArchivedFineFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("PARAM_FINE", fine);
		fragment.setArguments(arguments);

		((MainActivity) getActivity()).showFragment(fragment, true);
	}

	@Override
	public void open(Ticket ticket) {
		ArchivedFineFragment fragment = new ArchivedFineFragment();
		Bundle arguments = new Bundle();
		arguments.putSerializable("PARAM_TICKET", ticket);
		fragment.setArguments(arguments);

		((MainActivity) getActivity()).showFragment(fragment, true);
	}

	@Override
	public void expand(boolean isExpand, ReqsData reqs) {
		// Adding checks contains first so an id is never stored twice, and removal drops its
		// single entry. A null reqs is ignored.
		if (null != reqs) {
			if (isExpand) {
				if (!expandReqs.contains(reqs.getReqs_id())) {
					expandReqs.add(reqs.getReqs_id());
				}
			} else {
				expandReqs.remove(reqs.getReqs_id());
			}
		}
	}

	@Override
	public boolean isExpand(ReqsData reqs) {
		return null != reqs ? expandReqs.contains(reqs.getReqs_id()) : false;
	}

	@Override
	public void expandTickets(boolean isExpand) {
		if (isExpand) {
			// The ticket group shares the expandReqs list with the reqs ids, using the key
			// "tickets".
			if (!expandReqs.contains("tickets")) {
				expandReqs.add("tickets");
			}
		} else {
			expandReqs.remove("tickets");
		}
	}

	@Override
	public long getMenuId() {
		return R.id.menu_archive;
	}

	@Override
	protected void orientationChanged() {
		super.orientationChanged();

		View rl = aq.id(R.id.rl).getView();
		if(rl != null) {
			// Widths are re-read from resources so that orientation-specific dimensions apply to
			// the existing views.
			rl.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.fragment_left_part_width);
		}

		View btn_pay_all = aq.id(R.id.pay_all).getView();
		if(btn_pay_all != null) {
			btn_pay_all.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.pay_button_width);
		}
	}

	@Override
	protected void onSaveState(Bundle outState) {
		super.onSaveState(outState);
		// Only the phone list saves its scroll state; the tablet column is rebuilt from
		// selectionItemId instead.
		if(!isTablet && listView!=null) {
			Parcelable state = listView.onSaveInstanceState();
			outState.putParcelable(KEY_SCROLL_VIEW, state);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// The state is kept only when a list view already exists, and initReqsFines applies it on
		// the next load.
		if(!isTablet && savedInstanceState != null && listView!=null) {
			state = savedInstanceState.getParcelable(KEY_SCROLL_VIEW);
		}
	}
}
