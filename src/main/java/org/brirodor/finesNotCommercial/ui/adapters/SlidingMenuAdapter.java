/*
 * Turns a list of menu items into rows for an Android list and lets items be hidden by id without
 * removing them from the backing list. getCount and getItem remap list positions past hidden
 * entries, and getView inflates or reuses a row and binds it through a Holder as either a parent
 * row or a child row. An item may carry a MenuSubValue, which pushes sub value and sub text
 * changes to its registered listeners. Each Holder keeps at most one such listener and detaches it
 * before rebinding, so a recycled row stops following its previous item. hideItem posts its change
 * to the UI thread, while showItem acts on the calling thread.
 */
package org.brirodor.finesNotCommercial.ui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.brirodor.finesNotCommercial.R;

public class SlidingMenuAdapter extends BaseAdapter {

	/**
	 * Full backing list in display order; hidden items stay in it, and only the position mapping
	 * skips them.
	 */
	private List<SlidingMenuItem> items;
	private LayoutInflater inflater;
	/**
	 * Ids, not list indices, of hidden items; hideItem keeps duplicates out.
	 */
	private List<Integer> hiddenItems = new ArrayList<>();
	Activity activity;

	public SlidingMenuAdapter(final Activity act, final List<SlidingMenuItem> items) {
		super();
		this.items = items;
		this.inflater = act.getLayoutInflater();
		this.activity = act;
	}
	
	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	@Override
	public int getCount() {
		// With 5 items and 2 hidden ids, the list shows 3 rows.
		return items.size() - hiddenItems.size();
	}

	@Override
	public Object getItem(int position) {

		// Skip over hidden entries that lie at or before the requested position
		final List<Integer> hiddenIndices = new ArrayList<>();
		for(final Integer hiddenItem : hiddenItems) {
			hiddenIndices.add(indexByIdItem(hiddenItem));
		}
		// Sorting is needed because the shift below must visit indices in ascending order. With
		// hidden indices 1 and 2 and position 1, ascending order gives 1 to 2, then 3; visiting 2
		// first would stop at 2, a hidden item.
		Collections.sort(hiddenIndices);
		for(final Integer index : hiddenIndices) {

			// Hidden indices are checked in ascending order, and each one at or before the
			// requested position shifts it one further. With one hidden item at index 1, position
			// 2 maps to index 3.
			if(index <= position) {
				position++;
			}
		}
		return items.get(position);
	}
	/**
	 * Linear scan for the first item whose id matches; an id with no matching item maps to index
	 * 0.
	 */
	private int indexByIdItem(Integer hiddenItem) {
		int counter = 0;
		for(final SlidingMenuItem item : items) {
			if(item.getId() == hiddenItem) {
				return counter;
			}
			counter++;
		}
		return 0;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// getItem has already shifted past hidden entries, so the item is a visible one.
		final SlidingMenuItem item = (SlidingMenuItem) getItem(position);
		final Holder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_sliding_menu, parent, false);
			holder = new Holder(convertView);
			// The holder rides on the view's tag, so a recycled view reuses its AQuery wrapper.
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Without this, a recycled row would keep receiving sub value updates for the item it
		// showed before.
		holder.releaseListener();
		// A child item that has children is still drawn with the parent layout; initChild itself
		// falls back to initParent when the item is not marked as a child.
		if(item.isHasChild()) {
			holder.initParent(item);
		}
		else
		{
			holder.initChild(item);
		}

		return convertView;
	}

	/**
	 * Menu entry whose id is used by hideItem and showItem; subclasses supply the click action and
	 * may override getSubValueText.
	 */
	public abstract static class SlidingMenuItem {
		public SlidingMenuItem(final int id, final int imageId,final int textId, final boolean isChild, final boolean hasChild, final MenuSubValue subValue) {
			this.imageRes = imageId;
			this.textRes = textId;
			this.isChild = isChild;
			this.hasChild = hasChild;
			this.subValue = subValue;
			this.id = id;
		}
		private MenuSubValue subValue;

		public MenuSubValue getSubValue() {
			return subValue;
		}



		private final int id;
		private int imageRes;
		private int textRes;
		private boolean isChild;
		private boolean hasChild;
		
		public int getImageRes() {
			return imageRes;
		}
		public int getTextRes() {
			return textRes;
		}
		public boolean isChild() {
			return isChild;
		}
		public void setIsChild(final boolean isChild) {
			this.isChild = isChild;
		}
		/**
		 * A null result makes the row's updateSubValue callback hide the itemSubValue view.
		 */
		public String getSubValueText() {
			return null;
		}
		public boolean isHasChild() {
			return hasChild;
		}
		public void setHasChild(final boolean hasChild) {
			this.hasChild = hasChild;
		}
		public abstract void handleClick();
		public int getId() {
			return id;
		}

	}

	class Holder
	{
		AQuery aq;
		MenuSubValue boundSubValue;
		MenuSubValue.MenuSubValueListener boundListener;

		public Holder(final View v)
		{
			this.aq = new AQuery(v);
		}

		/**
		 * Records the pair so releaseListener can detach it; addListener calls the new listener at
		 * once.
		 */
		private void listen(final MenuSubValue subValue, final MenuSubValue.MenuSubValueListener listener) {
			boundSubValue = subValue;
			boundListener = listener;
			subValue.addListener(listener);
		}

		private void releaseListener() {
			if(boundSubValue != null) {
				boundSubValue.removeListener(boundListener);
				boundSubValue = null;
				boundListener = null;
			}
		}
		
		public void initChild(final SlidingMenuItem item) {
			if(item.isChild) {
				// Invisible, unlike gone, keeps the image and main text taking up their layout
				// space.
				aq.id(R.id.itemImage).invisible();
				aq.id(R.id.itemText).invisible();
				aq.id(R.id.subText).gone();
				aq.id(R.id.childText).visible();
				aq.id(R.id.itemImage).image(item.getImageRes());
				aq.id(R.id.childText).text(SlidingMenuAdapter.this.activity.getString(item.getTextRes()));

				if(item.getSubValue() != null) {
					listen(item.subValue, new MenuSubValue.MenuSubValueListener() {
						@Override
						public void subTextChange(final String subVal) {

						}

						@Override
						public void updateSubValue() {
							// Posted to the UI thread because MenuSubValue.updateSubValue may be
							// called from any thread.
							SlidingMenuAdapter.this.activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									final String newValue = item.getSubValueText();
									if(newValue == null) {
										aq.id(R.id.itemSubValue).gone();
									} else {
										aq.id(R.id.itemSubValue).visible();
										aq.id(R.id.itemSubValue).visible().text(newValue);
									}
								}
							});
						}
					});
					// addListener already refreshed this row; this call goes to every listener of
					// the same sub value.
					item.getSubValue().updateSubValue();
				} else {
					aq.id(R.id.itemSubValue).gone();
				}

			}
			else {
				initParent(item);
			}
		}
		public void initParent(final SlidingMenuItem item) {
			// Hidden before addListener, whose update executes immediately when called on the UI
			// thread, so the current sub value stays shown.
			aq.id(R.id.itemSubValue).gone();
			if(item.getSubValue() != null) {
				listen(item.subValue, new MenuSubValue.MenuSubValueListener() {
					@Override
					public void subTextChange(final String subVal) {
						if(subVal == null) {
							aq.id(R.id.subText).gone();
						} else {
							aq.id(R.id.subText).visible();
							aq.id(R.id.subText).visible().text(subVal);
						}
					}

					@Override
					public void updateSubValue() {
						SlidingMenuAdapter.this.activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								final String newValue = item.getSubValueText();
								if(newValue == null) {
									aq.id(R.id.itemSubValue).gone();
								} else {
									aq.id(R.id.itemSubValue).visible();
									aq.id(R.id.itemSubValue).visible().text(newValue);
								}
							}
						});
					}
				});
			} else {
				// The itemSubValue view was already hidden at the top of this method.
				aq.id(R.id.subText).gone();
			}
			aq.id(R.id.itemImage).visible();
			aq.id(R.id.itemText).visible();
			aq.id(R.id.childText).gone();
			aq.id(R.id.itemImage).image(item.getImageRes());
			aq.id(R.id.itemText).text(SlidingMenuAdapter.this.activity.getString(item.getTextRes()));
		}
	}
	
	/**
	 * Observable holder for a menu entry's extra values; subText is cached so each new listener
	 * gets it on registration.
	 */
	public static class MenuSubValue {
		private String subText;
		public MenuSubValue(final Activity activity) {
			this.activity = activity;
		}

		public interface MenuSubValueListener
		{
			public void updateSubValue();
			public void subTextChange(final String subVal);
		}
		private Activity activity;
		private List<MenuSubValueListener> listeners = new ArrayList<MenuSubValueListener>();
		public synchronized void updateSubValue() {
			synchronized (listeners) {
				for(final MenuSubValueListener listener : listeners) {
					listener.updateSubValue();
				}
			}
		}
		public void setSubText(final String subText) {
			// Stored before posting, so listeners added afterwards receive the new text from
			// addListener.
			this.subText = subText;
			synchronized (listeners) {
				// The lock covers only the posting; the listeners are iterated when the runnable
				// runs on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						for (final MenuSubValueListener listener : listeners) {
							listener.subTextChange(subText);
						}
					}
				});
			}
		}

		/**
		 * Private, yet Holder can call it because both are nested in the same outer class.
		 */
		private void removeListener(final MenuSubValueListener listener) {
			synchronized (listeners) {
				listeners.remove(listener);
			}
		}

		public void addListener(final MenuSubValueListener listener) {
			synchronized (listeners) {
				if(listener != null) {
					listeners.add(listener);
					// A new listener is brought up to date at once with the current sub value and
					// sub text.
					listener.updateSubValue();
					listener.subTextChange(subText);
				}
			}
		}
	}

	public void hideItem(final Integer item) {

		// Hiding an id twice has no effect; the change and the refresh are posted to the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(!hiddenItems.contains(item)) {
					hiddenItems.add(item);
					notifyDataSetChanged();
				}
			}
		});
	}
	/**
	 * Runs on the calling thread; the id is removed by its index, so the element, not a position,
	 * is taken out before the refresh.
	 */
	public void showItem(final Integer item) {

		if(hiddenItems.contains(item)) {
			hiddenItems.remove(hiddenItems.indexOf(item));
			notifyDataSetChanged();
		}
	}
}
