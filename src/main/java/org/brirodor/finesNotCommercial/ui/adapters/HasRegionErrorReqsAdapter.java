/*
 * Shows the given ReqsData records as rows inflated from item_auto_sync_driver, each bound by a
 * HasRegionErrorSyncHolder. The holder is created once per inflated view, stored in its tag, and
 * re-initialised with the activity as context and the current record on every bind. The list
 * reference passed in is kept as is.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.ui.adapters.holders.HasRegionErrorSyncHolder;

public class HasRegionErrorReqsAdapter extends BaseAdapter {

    private List<ReqsData> reqsDatas;
    private LayoutInflater inflater;
    private Context context;

    public HasRegionErrorReqsAdapter(Activity activity, List<ReqsData> regionErrorReqsList) {
        this.reqsDatas = regionErrorReqsList;
        this.inflater = activity.getLayoutInflater();
        this.context = activity;
    }

    @Override
    public int getCount() {
        // The list must not be null; there is no null check here.
        return reqsDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return reqsDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReqsData data = (ReqsData) getItem(position);
        HasRegionErrorSyncHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false lets the row take layout params from the
            // parent without being added to it yet.
            convertView = inflater.inflate(R.layout.item_auto_sync_driver, parent, false);
            holder = new HasRegionErrorSyncHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HasRegionErrorSyncHolder) convertView.getTag();
        }

        // Runs for new and recycled views alike, so a recycled row is rebound to the current
        // record.
        holder.init(context, data);
        return convertView;
    }
}
