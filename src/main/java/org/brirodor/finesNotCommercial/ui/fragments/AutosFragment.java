/*
 * Lists the user's cars and drivers (ReqsData). On phones, updateViews fills a list of cars only,
 * and a tap opens EditAutoFragment through MainActivity. On tablets, updateWithWait rebuilds a
 * left column of cars followed by drivers and keeps one row selected through selectionHolder and
 * selectionItemId. That row's edit form opens in R.id.tableContentLayout through the showFragment
 * override. The add buttons open the new-car or new-driver forms, and PARAM_ADD_DRIVER makes the
 * next rebuild open the new-driver form instead of the selected row's form.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.adapters.AutosAdapter;
import org.brirodor.finesNotCommercial.ui.adapters.AutosDriversTabletAdapter;
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class AutosFragment extends BaseMenuFragment {

	/**
	 * Read once in initArguments. The arguments are then cleared, so the flag is not read again
	 * from them.
	 */
	public static final String PARAM_ADD_DRIVER = "PARAM_ADD_DRIVER";

	public long getMenuId() {
		return 2131755014L;
	}

	@Override
	protected int getViewId() {
		// isTablet is already set here, because onCreateView computes it before inflating.
		return isTablet ? R.layout.fragment_tablet_autos : R.layout.fragment_autos;
	}

	@Override
	protected String getTitle() {
		return getString(isTablet ? R.string.slidingMenuAutosAndDrivers : R.string.autos_title);
	}

	@Override
	protected void initArguments() {
		super.initArguments();
		if (getArguments() != null) {
			showAddDriver = getArguments().getBoolean(PARAM_ADD_DRIVER, false);
			getArguments().clear();
		}
	}

	@Override
	protected int getFunctionButtonBackground() {
		// On tablets, -1 hides the action-bar button. The add buttons in the layout remain.
		return isTablet ? -1 : R.drawable.ic_new_white_24dp;
	}

	@Override
	protected void onFunctionPressed() {
		addAuto();
	}

	/**
	 * On tablets, adding clears the highlighted row and marks the add-car button as the active
	 * choice.
	 */
	private void addAuto() {
		if (isTablet) {
			if (selectionHolder != null) {
				selectionHolder.setSelection(false);
				selectionHolder = null;
			}
			aq.id(R.id.add_auto).getButton().setSelected(true);
			aq.id(R.id.add_driver).getButton().setSelected(false);
		}

		BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
				.setCategory("automobiles")
				.setAction("add")
				.build());
		NewAutoFragment fragment = new NewAutoFragment();
		showFragment(fragment);
	}

	private void addDriver() {
		if (isTablet) {
			if (selectionHolder != null) {
				selectionHolder.setSelection(false);
				selectionHolder = null;
			}

			aq.id(R.id.add_driver).getButton().setSelected(true);
			aq.id(R.id.add_auto).getButton().setSelected(false);
		}

		BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder().setCategory("drivers").setAction("add").build());
		NewDriverFragment fragment = new NewDriverFragment();
		showFragment(fragment);
	}

	@Override
	protected void initView(View view) {
		super.initView(view);
		aq.id(R.id.emptyText).text(BaseApplicationContext.getVariablesData().getTitle_cars_empty());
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
	}

	private boolean showAddDriver;
	private AutoDriverHolder selectionHolder = null;
	private String selectionItemId = "";



	/**
	 * Posts the rebuild 300 ms or 0 ms later and skips it if the fragment is detached by then.
	 * Rows are made by calling adapter.getView directly and added to a LinearLayout.
	 */
	public void updateWithWait(boolean wait) {

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() == null) {
					return;
				}

				AutosFragment.this.selectionHolder = null;

                LinearLayout contentLayout = (LinearLayout) aq.id(R.id.reqsListLayout).getView();
                contentLayout.removeAllViewsInLayout();
                contentLayout.removeAllViews();

                List<ReqsData> reqs = new ArrayList<>();
                reqs.addAll(ReqsData.getAllAutos());
                reqs.addAll(ReqsData.getAllDrivers());
                // With no cars or drivers, the list is hidden and the new-car form opens.
                if (reqs.isEmpty()) {
					aq.id(R.id.reqsListLayout).gone();
					addAuto();
				} else {
					aq.id(R.id.reqsListLayout).visible();
					final AutosDriversTabletAdapter adapter = new AutosDriversTabletAdapter(getActivity(), reqs);
					View firstItem = null;
					for (int i = 0; i < adapter.getCount(); i++) {
						final int index = i;
						View view = adapter.getView(i, null, null);
						if (i == 0) firstItem = view;
						AutoDriverHolder holder = (AutoDriverHolder) view.getTag();
						ReqsData data = (ReqsData) adapter.getItem(index);
						// An empty selectionItemId matches the first row, which then stores its
						// own id. Later rows compare against that id, so only row 0 is selected.
						// For example, ids A and B with "" give A selected and B cleared.
						if (data.getReqs_id().equals(selectionItemId) || selectionItemId.isEmpty()) {
							aq.id(R.id.add_auto).getButton().setSelected(false);
							aq.id(R.id.add_driver).getButton().setSelected(false);
							selectionHolder = holder;
							selectionItemId = data.getReqs_id();
							selectionHolder.setSelection(true);
							// While showAddDriver is set, the matching row is highlighted but its
							// form is not opened.
							if (!showAddDriver) {
								if (data.isAuto())
									showAuto(data);
								else
									showDriver(data);
							}
						} else {
							holder.setSelection(false);
						}
						contentLayout.addView(view);
						view.findViewById(R.id.reqsLayout).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// A click on the row that is already selected is ignored, so its
								// form is not reopened.
								if (selectionHolder != holder) {
									ReqsData data = (ReqsData) adapter.getItem(index);
									selectionItemId = data.getReqs_id();
									if (selectionHolder != null)
										selectionHolder.setSelection(false);
									holder.setSelection(true);
									selectionHolder = holder;
									if (data.isAuto())
										showAuto(data);
									else
										showDriver(data);
									aq.id(R.id.add_auto).getButton().setSelected(false);
									aq.id(R.id.add_driver).getButton().setSelected(false);
								}
							}
						});
					}
					// When no row matched, such as a stored id that no longer exists, a click on
					// the first row selects it and opens its form.
					if (selectionHolder == null && firstItem != null && !showAddDriver)
						firstItem.findViewById(R.id.reqsLayout).performClick();
					// While the flag is set no row's form is opened above, so the new-driver form
					// is the one shown in the content pane. The flag applies to one rebuild only.
					if (showAddDriver) {
						showAddDriver = false;
						addDriver();
					}
				}
            }
		}, wait ? 300 : 0);
	};

	@Override
	public void updateViews()
	{
		super.updateViews();
		if (isTablet) {
			updateWithWait(true);
		} else {
			// The phone list shows cars only, and drivers are not listed here.
			final List<ReqsData> autos = ReqsData.getAllAutos();
			if (autos.isEmpty()) {
				aq.id(R.id.emptyLayout).visible();
				aq.id(R.id.contentLayout).gone();
			} else {
				aq.id(R.id.emptyLayout).gone();
				aq.id(R.id.contentLayout).visible();
				aq.id(R.id.autosListView).adapter(new AutosAdapter(getActivity(), autos)).itemClicked(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						ReqsData data = (ReqsData) parent.getAdapter().getItem(position);
						AutosFragment.this.showAuto(data);
					}
				});
			}

			// With three cars the label is "cars_number (3)".
			BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
					.setCategory("automobiles")
					.setAction("show")
					.setLabel(String.format("cars_number (%d)", autos.size()))
					.build());
		}
	}

	/**
	 * Sets the id used by the next rebuild only; it does not redraw the rows.
	 */
	public void setSelection(String itemId) {
		this.selectionItemId = itemId;
	}

	/**
	 * Opens the form 100 ms later. On tablets this fragment is set as the target with request code
	 * 1.
	 */
	private void showAuto(final ReqsData item) {

		Handler handler =  new Handler();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				EditAutoFragment editAutoFragment = new EditAutoFragment();
				Bundle bundle = new Bundle();
				bundle.putSerializable("PARAM_AUTO", item);
				editAutoFragment.setArguments(bundle);
				if (isTablet) {
					editAutoFragment.setTargetFragment(AutosFragment.this, 1);
					showFragment(editAutoFragment);
				} else if (getActivity() != null) {
					((MainActivity) getActivity()).showFragment(editAutoFragment, true);
				}
			}
		}, 100);


	}

	private void showDriver(final ReqsData item) {
		final EditDriverFragment editDriverFragment = new EditDriverFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("PARAM_DRIVER", item);
		editDriverFragment.setArguments(bundle);
		if (isTablet) {
			editDriverFragment.setTargetFragment(AutosFragment.this, 1);
			showFragment(editDriverFragment);
		} else {
			((MainActivity) getActivity()).showFragment(editDriverFragment, true);
		}
	}

	/**
	 * On tablets, the form replaces the content pane and is added to the back stack.
	 * commitAllowingStateLoss avoids an exception when a delayed call commits after state was
	 * saved.
	 */
	public void showFragment(Fragment fragment) {
		if (isTablet) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				transaction.replace(R.id.tableContentLayout, fragment);
				transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
		} else {
			if (getActivity() != null) {
				((MainActivity) getActivity()).showFragment(fragment, true);
			}
		}
	}

	@Override
	protected void orientationChanged() {
		super.orientationChanged();
		if (isTablet) {
			// Resets the left column to the width from R.dimen.fragment_left_part_width after the
			// rotation.
			View rl = aq.id(R.id.rl).getView();
			if (rl != null) {
				rl.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.fragment_left_part_width);
			}
		}
	}

	/**
	 * Refreshes only the selected row from stored data, without a full rebuild.
	 */
	public void updateCurrentReqs() {
		if (selectionHolder != null && !selectionItemId.isEmpty())
			selectionHolder.init(ReqsData.get(selectionItemId));
	}
}
