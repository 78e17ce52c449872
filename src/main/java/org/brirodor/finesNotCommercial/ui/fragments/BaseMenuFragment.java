/*
 * Top-level menu screen: back opens the main menu through MainActivity and is reported as handled,
 * so no screen is popped.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import org.brirodor.finesNotCommercial.ui.MainActivity;

import org.brirodor.finesNotCommercial.ui.base.BaseFragment;
public abstract class BaseMenuFragment extends BaseFragment {

	public abstract long getMenuId();

	@Override
	public boolean onBackPressed() {
		if (getActivity() != null)
			((MainActivity) getActivity()).menuButton();
		return true;
	}
}
