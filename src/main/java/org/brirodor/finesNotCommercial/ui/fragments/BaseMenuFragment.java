package org.brirodor.finesNotCommercial.ui.fragments;

import org.brirodor.finesNotCommercial.ui.MainActivity;

/**
 * Top-level menu screen. Its back button opens the menu.
 */
public abstract class BaseMenuFragment extends BaseFragment {

	public abstract long getMenuId();

	@Override
	protected void onBackPressed() {
		if (getActivity() != null)
			((MainActivity) getActivity()).menuButton();
	}
}
