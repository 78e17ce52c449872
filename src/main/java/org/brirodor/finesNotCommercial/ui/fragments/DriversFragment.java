/*
 * Shows the saved drivers from ReqsData.getAllDrivers() as a menu screen that switches between an
 * empty placeholder and a list backed by DriversAdapter. The overridden hooks give
 * BaseMenuFragment its layout, title, function-button icon and menu id. Both the function button
 * and the in-layout add button go through addDriver, which logs an analytics event and asks
 * MainActivity to show the add form. Tapping a row opens EditDriverFragment after a short delay,
 * with the driver passed under "PARAM_DRIVER".
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.adapters.DriversAdapter;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class DriversFragment extends BaseMenuFragment {

    @Override
    protected int getViewId() {
        return R.layout.fragment_drivers;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.drivers_title);
    }

    @Override
    protected int getFunctionButtonBackground() {
        return R.drawable.ic_new_white_24dp;
    }

    @Override
    protected void onFunctionPressed() {
        addDriver();
    }

    private void addDriver() {
        // A detached fragment has no activity, so nothing is tracked and there is no navigation.
        if (getActivity() != null) {
            BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory("drivers")
                    .setAction("add")
                    .build());
            ((MainActivity) getActivity()).showAddDriver();
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // The list is read once and drives the visibility choice, the adapter and the event label.
        final List<ReqsData> drivers = ReqsData.getAllDrivers();
        // With no drivers, only the empty layout shows and no adapter is attached to the list
        // view.
        if (drivers.isEmpty()) {
            aq.id(R.id.emptyLayout).visible();
            aq.id(R.id.contentLayout).gone();
        } else {
            aq.id(R.id.emptyLayout).gone();
            aq.id(R.id.contentLayout).visible();
            aq.id(R.id.driversListView).adapter(new DriversAdapter(getActivity(), drivers)).
                    itemClicked(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The clicked driver is taken from the adapter by position, so it is
                            // the same object the row was built from.
                            showDriver((ReqsData) parent.getAdapter().getItem(position));
                        }
                    });
        }
        // This is sent on every initView, including the empty case, with a label such as
        // "drivers_number (3)" for three drivers.
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("drivers")
                .setAction("show")
                .setLabel(String.format("drivers_number (%d)", drivers.size()))
                .build());
        aq.id(R.id.emptyText).text(BaseApplicationContext.getVariablesData().getTitle_drivers_empty());
        aq.id(R.id.add_driver).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDriver();
            }
        });

    }

    private void showDriver(final ReqsData item) {
        // The handler is created on the calling thread's looper, and the fragment switch runs 100
        // ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EditDriverFragment editDriverFragment = new EditDriverFragment();
                Bundle args = new Bundle();
                args.putSerializable("PARAM_DRIVER", item);
                editDriverFragment.setArguments(args);
                // This is checked inside the runnable because the fragment may detach during the
                // delay.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).showFragment(editDriverFragment, true);
                }
            }
        }, 100);

    }

    @Override
    public long getMenuId() {
        return R.id.withLogin;
    }
}
