/*
 * Base for wizard steps. It replaces the action bar with a custom layout that shows getTitle and
 * hides the default title, home and up controls. It also wires continueButton to nextPage, which
 * by default asks WizardActivity to advance. Subclasses override nextPage to do work first.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import com.androidquery.AQuery;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.WizardActivity;

import org.brirodor.finesNotCommercial.ui.base.BaseFragment;
public abstract class WizardBaseFragment extends BaseFragment {
    @Override
    protected void initActionBar() {
        // Assumes the host is an AppCompatActivity with a support action bar.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionBar.setCustomView(R.layout.action_bar_wizard);
        actionBarQuery = new AQuery(actionBar.getCustomView());
        actionBarQuery.id(R.id.title).text(getTitle());
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        aq.id(R.id.continueButton).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
            }
        });
    }

    /**
     * Default continue action; overrides should still call this to advance.
     */
    protected void nextPage() {
        ((WizardActivity) getActivity()).next();
    }
}
