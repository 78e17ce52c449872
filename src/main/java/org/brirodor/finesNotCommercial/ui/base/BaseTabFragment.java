package org.brirodor.finesNotCommercial.ui.base;

import androidx.viewbinding.ViewBinding;

/**
 * Root screen of a bottom navigation tab. getNumber() is the tab's root number that the tab list
 * hands to the screen (in its arguments as PARAM_NUMBER), and getRootId() the view that holds its
 * content.
 */
public abstract class BaseTabFragment<VB extends ViewBinding> extends BaseFragment<VB> {

	public static final String PARAM_NUMBER = "PARAM_NUMBER";

	public int getNumber() {
		return getArguments() != null ? getArguments().getInt(PARAM_NUMBER, 0) : 0;
	}

	protected int getRootId() {
		return 0;
	}
}
