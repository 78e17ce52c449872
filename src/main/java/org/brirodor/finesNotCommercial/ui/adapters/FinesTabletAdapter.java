/*
 * Supplies fine rows for a list on the tablet layout, each drawn by a FinesFragment.FineHolder
 * that is built from the fragment and its activity and cached in the row's tag. On every bind the
 * holder gets the fine at that position and the current listener, and is told whether the row is
 * the last one. setListener should therefore run before rows are drawn, since getView hands over
 * whatever listener is stored at that moment. setFines swaps the list and, only while
 * expandedFines is empty, stores the first fine's id there.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.fragments.FinesFragment;
import org.brirodor.finesNotCommercial.ui.other.ReqsFinesView;

public class FinesTabletAdapter extends BaseAdapter {
    private List<FineData> fines;
    private LayoutInflater inflater;
    private FinesFragment fragment;
    private ReqsFinesView.FineListener listener;
    /**
     * Holds fine ids; it is filled only by setFines and only while it is still empty.
     */
    private List<String> expandedFines = new ArrayList<>();

    public FinesTabletAdapter(FinesFragment fragment, List<FineData> fines) {
        this.fragment = fragment;
        this.inflater = fragment.getActivity().getLayoutInflater();
        setFines(fines);
    }

    public void setListener(ReqsFinesView.FineListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing rather than failing.
        return fines != null ? fines.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0..size-1 yield null instead of throwing.
        return position >= 0 && position < fines.size() ?
                fines.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Uses the entity's own id; out-of-range positions give 0.
        return position >= 0 && position < fines.size() ?
                fines.get(position).getId() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FinesFragment.FineHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tablet_fine, null);
            // A holder is built once per inflated view and then reused through the tag on recycled
            // views.
            holder = new FinesFragment.FineHolder((StatedActivity) fragment.getActivity(), fragment, convertView);
            convertView.setTag(holder);
        } else {
            holder = (FinesFragment.FineHolder) convertView.getTag();
        }

        FineData item = (FineData) getItem(position);

        holder.init(item, listener);
        // With three fines, only position 2 gets true.
        holder.setIsLast(position == fines.size() - 1);

        return convertView;
    }

    public void setFines(List<FineData> fines) {
        this.fines = fines;
        // Only the first non-empty list seeds the set; later calls leave the stored ids untouched,
        // and a null or empty list adds nothing.
        if (expandedFines.isEmpty()) {
            if (fines != null && fines.size() > 0) {
                expandedFines.add(fines.get(0).getFine_id());
            }
        }
    }
}
