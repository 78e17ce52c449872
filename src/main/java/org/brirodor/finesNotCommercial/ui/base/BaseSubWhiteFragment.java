package org.brirodor.finesNotCommercial.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.brirodor.finesNotCommercial.R;

/**
 * Nested screen on the white action bar: a dark back arrow, or a text back button where
 * getBackTextButton() names one, and a function text button in getActionButtonTextColor().
 */
public abstract class BaseSubWhiteFragment extends BaseSubFragment {

	@Override
	protected int getActionBarLayout() {
		return R.layout.action_bar_white;
	}

	@Override
	protected int getBackButtonBackground() {
		return R.drawable.ic_back_arrow;
	}

	/** -1 means no text: the arrow is shown instead. */
	protected int getBackTextButton() {
		return -1;
	}

	/** -1 keeps the layout's colour. */
	protected int getActionButtonTextColor() {
		return -1;
	}

	@Override
	protected void initActionBar() {
		super.initActionBar();
		if (actionBarQuery == null || getContext() == null) return;
		View backText = actionBarQuery.id(R.id.backTextButton).getView();
		if (backText instanceof TextView) {
			if (getBackTextButton() != -1) {
				((TextView) backText).setText(getBackTextButton());
				backText.setVisibility(View.VISIBLE);
				backText.setOnClickListener(v -> handleOnBackPressed());
				actionBarQuery.id(R.id.backButton).gone();
			} else {
				backText.setVisibility(View.GONE);
			}
		}
		View function = actionBarQuery.id(R.id.functionTextButton).getView();
		if (function instanceof TextView && getActionButtonTextColor() != -1) {
			((TextView) function).setTextColor(ContextCompat.getColorStateList(getContext(), getActionButtonTextColor()));
		}
	}
}
