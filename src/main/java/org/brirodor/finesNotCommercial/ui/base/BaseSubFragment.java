/*
 * Plain-form screen (inflates getViewId()) whose action-bar button shows a back icon instead of
 * the menu icon.
 */
package org.brirodor.finesNotCommercial.ui.base;

import androidx.viewbinding.ViewBinding;

import org.brirodor.finesNotCommercial.R;

public abstract class BaseSubFragment extends BaseFragment<ViewBinding> {

	@Override
	protected int getBackButtonBackground() {
		return R.drawable.ic_back_white_24dp;
	}
}
