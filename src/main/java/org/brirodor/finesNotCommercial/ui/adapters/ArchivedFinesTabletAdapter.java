/*
 * Backs a plain list of archived fines for the tablet layout, one row per fine, each bound through
 * the fragment's FineHolder.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.fragments.FinesArchivedFragment;

public class ArchivedFinesTabletAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<FineData> fines;
	private FinesArchivedFragment fragment;

	public ArchivedFinesTabletAdapter(FinesArchivedFragment fragment, List<FineData> fines) {
		super();
		this.fragment = fragment;
		this.inflater = fragment.getActivity().getLayoutInflater();
		this.fines = fines;
	}

	@Override
	public int getCount() {
		return fines.size();
	}

	@Override
	public Object getItem(int i) {
		return fines.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Row ids come from the fine's own id, so they follow the fine rather than its position.
		return fines.get(i).getId();
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		FinesArchivedFragment.FineHolder holder;
		// The holder is made once per inflated view and kept as its tag, then re-bound on each
		// reuse.
		if (view == null) {
			view = inflater.inflate(R.layout.item_tablet_fine_archived, null);
			holder = new FinesArchivedFragment.FineHolder((StatedActivity) fragment.getActivity(), fragment, view);
			view.setTag(holder);
		} else {
			holder = (FinesArchivedFragment.FineHolder) view.getTag();
		}
		FineData fine = (FineData) getItem(i);
		holder.init(fine);

		// Only the final row is flagged as last; the flag is also reset on reused views.
		holder.setIsLast(i == fines.size() - 1);
		return view;
	}
}
