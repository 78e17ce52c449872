/*
 * Feeds an animated expandable list with archived fines grouped by reqs, one group per map key and
 * one child row per fine. The group list holds a null before and after the keys; these show as a
 * title row and a footer row with no children. Expansion state is read from and reported to the
 * FineListener when one is set. Group positions in listNeedAnimate keep the arrow from being
 * snapped to its final image. Reqs with a pending archived-fines request show a spinner and are
 * collapsed.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.adapters.holders.AutoDriverHolder;
import org.brirodor.finesNotCommercial.ui.other.AnimatedExpandableListView;
import org.brirodor.finesNotCommercial.ui.other.ReqsArchivedFinesView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class ArchivedFinesAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

	private StatedActivity mContext;

	private List<ReqsData> mGroups = new ArrayList<>();
	/**
	 * Fines for each reqs; every non-null entry of mGroups must be a key here, since the counts
	 * and row views read it directly.
	 */
	private Map<ReqsData, List<FineData>> mReqsMap;
	private ReqsArchivedFinesView.FineListener listener;
	/**
	 * Group positions stored as decimal strings, added and removed through the AnimateList
	 * methods.
	 */
	private List<String> listNeedAnimate = new ArrayList<>();

	public ArchivedFinesAdapter(StatedActivity context, Map<ReqsData, List<FineData>> reqsMap) {
		mContext = context;
		setData(reqsMap);
	}

	public void setData(Map<ReqsData, List<FineData>> reqsMap) {
		this.mReqsMap = reqsMap;
		// Clearing first keeps positions in step with the new map. Example: a map with 3 keys
		// gives 5 groups, with the title at 0, the keys at 1 to 3 in the map's key order and the
		// footer at 4; an empty map gives just the title and the footer.
		mGroups.clear();
		List<ReqsData> keys = new ArrayList<>(mReqsMap.keySet());
		// first and last groups are the title and the footer
		mGroups.add(null);
		for (int i = 0; i < keys.size(); i++) {
			mGroups.add(keys.get(i));
		}
		mGroups.add(null);
	}

	@Override
	public int getGroupCount() {
		return mGroups.size();
	}

	@Override
	public int getGroupTypeCount() {
		return 3;
	}

	@Override
	public int getGroupType(int groupPosition) {
		// Type 1 is the title at position 0, type 2 is the footer at the last position, and type 0
		// is any reqs group; with 5 groups, position 4 gives 2.
		return groupPosition == 0 ? 1 : (mGroups.size() - 1 == groupPosition ? 2 : 0);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mGroups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Title and footer rows return 0 instead of a fine.
		return getGroupType(groupPosition) == 1 ? 0
				: getGroupType(groupPosition) == 2 ? 0
						: mReqsMap.get(mGroups.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The child position fills the low 12 bits. Example: group 2, child 3 gives 2 << 12 | 3 =
		// 8195.
		final int BITS_IN_INT = 12;
		return groupPosition << BITS_IN_INT | childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

		if (getGroupType(groupPosition) == 1) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_archived_fines_title, null);
			}
			new AQuery(convertView).id(R.id.archivedMessage).text(BaseApplicationContext.getVariablesData().getArchive_text());
		} else if (getGroupType(groupPosition) == 2) {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.item_archived_fines_footer, null);
			}
		} else {
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.view_reqs_fines_archived, null);
			}
			AQuery aq = new AQuery(convertView);
			AnimatedExpandableListView mExpandableListView = getParent();
			// When a listener is set, its state wins over the list's isExpanded.
			if (listener != null ? listener.isExpand(mGroups.get(groupPosition)) : isExpanded) {
				// A group queued for animation keeps the right-pointing arrow and its running
				// animation; other groups get the arrow for their state, with any animation
				// cleared.
				if (listNeedAnimate.contains("" + groupPosition)) {
					aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right);
				} else {
					View view = aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_down).getView();
					if (view != null) {
						view.clearAnimation();
					}
				}
				// Expanding without animation keeps the list's own state in step with the
				// listener.
				mExpandableListView.expandGroup(groupPosition, false);
			} else {
				if (listNeedAnimate.contains("" + groupPosition)) {
					aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right);
				} else {
					View view = aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_right).getView();
					if (view != null) {
						view.clearAnimation();
					}
				}
			}
			ReqsData reqs = mGroups.get(groupPosition);
			AutoDriverHolder holder = new AutoDriverHolder(convertView, false);
			holder.init(reqs);
			List<FineData> fines = mReqsMap.get(mGroups.get(groupPosition));
			aq.id(R.id.fines_count).visible().text(String.valueOf(fines.size()));
			// While an archived-fines request for this reqs is pending, the count is swapped for a
			// spinner and the group is collapsed.
			if (BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_ARCHIVED", reqs.getReqs_id())) {
				aq.id(R.id.wait).visible();
				aq.id(R.id.wait_progress).visible();
				aq.id(R.id.fines_count).invisible();
				mExpandableListView.collapseGroupWithAnimation(groupPosition);
			} else {
				aq.id(R.id.wait).gone();
				aq.id(R.id.wait_progress).gone();
			}

		}
		return convertView;
	}

	@Override
	protected boolean configurePinnedHeader(View convertView, int groupPosition, int alpha) {
		// Title and footer never pin. A reqs group pins only when the listener reports it expanded
		// (never without a listener), it has no region error flag, and no archived-fines request
		// is pending.
		if (getGroupType(groupPosition) == 1 || getGroupType(groupPosition) == 2) {
			return false;
		}
		ReqsData reqs = mGroups.get(groupPosition);
		List<FineData> fines = mReqsMap.get(mGroups.get(groupPosition));

		getParent();
		boolean mIsExpand = false;
		if (listener != null) {
			mIsExpand = listener.isExpand(mGroups.get(groupPosition));
		}
		if (!BaseApplicationContext.getPreferences().hasRegionErrorReqs(reqs.getReqs_id())
				&& mIsExpand
				&& !BaseApplicationContext.getRequestManager().hasRequest("REQUEST_FINE_ARCHIVED", reqs.getReqs_id())) {

			AQuery aq = new AQuery(convertView);
			// The pinned header is made clickable and given the group background, with the arrow
			// fixed pointing down.
			convertView.setClickable(true);
			convertView.setBackgroundResource(R.drawable.item_reqs_archive);
			aq.id(R.id.fines_count).visible().text(String.valueOf(fines.size()));
			aq.id(R.id.collapse_arrow).image(R.drawable.ic_arrow_down);
			AutoDriverHolder holder = new AutoDriverHolder(convertView, false);
			holder.init(reqs);
			aq.id(R.id.wait).gone();
			aq.id(R.id.wait_progress).gone();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_fine_archived, null);
		}

		ReqsData reqs = mGroups.get(groupPosition);
		// A new holder binds each child, whether the view was reused or inflated.
		ReqsArchivedFinesView.FineHolder holder = new ReqsArchivedFinesView.FineHolder(convertView, listener);
		holder.init(mReqsMap.get(reqs).get(childPosition));
		return convertView;
	}

	@Override
	public int getRealChildrenCount(int groupPosition) {

		// Title and footer report no children.
		return (getGroupType(groupPosition) == 1 || getGroupType(groupPosition) == 2) ? 0 : mReqsMap.get(mGroups.get(groupPosition)).size();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public void onGroupExpanded(int groupPosition) {

		super.onGroupExpanded(groupPosition);
		// Reports the expand to the listener, which getGroupView then reads back.
		expand(true, mGroups.get(groupPosition));
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
		expand(false, mGroups.get(groupPosition));
	}

	private void expand(boolean isExpand, ReqsData reqId) {
		if (listener != null) {
			listener.expand(isExpand, reqId);
		}
	}

	public void setListener(ReqsArchivedFinesView.FineListener listener) {
		this.listener = listener;
	}

	@Override
	public long getCombinedChildId(long groupId, long childId) {
		// Child ids put the group in the high 32 bits and set the lowest bit, while group ids from
		// getCombinedGroupId keep that bit clear, so the two never match. Example: group 1, child
		// 8195 gives (1 << 32) | 16391.
		return (groupId << 32) | ((childId << 1) | 0x0000000000000001L);
	}

	@Override
	public long getCombinedGroupId(long groupId) {
		// Masking to 31 bits before the shift keeps the sign bit clear.
		return (groupId & 0x7FFFFFFF) << 32;
	}

	public void clearAnimateList() {
		listNeedAnimate.clear();
	}

	public void removeAnimateList(int groupId) {
		// Removes one entry for the position, if present.
		listNeedAnimate.remove("" + groupId);
	}

	public void addAnimateList(int groupId) {
		listNeedAnimate.add("" + groupId);
	}
}
