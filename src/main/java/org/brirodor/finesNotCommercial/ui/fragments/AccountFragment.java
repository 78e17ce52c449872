/*
 * Account menu with five buttons: create, login, remove data, log out of the app, and delete
 * account. On phones each button pushes a new screen through MainActivity.showFragment. On tablets
 * the screen is master-detail: setSelection highlights the button and swaps the matching fragment
 * into tableContentLayout. Whether stored user data is active decides which block is visible and,
 * on tablets, which detail opens by default. Login and create fragments get this fragment as their
 * target on tablets, so AccountCreateFragment can call showLogin back.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.other.ButtonArrowDescView;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;

public class AccountFragment extends BaseMenuFragment {

    private ButtonArrowDescView loginButton;
    private ButtonArrowDescView removeButton;
    private ButtonArrowDescView createButton;
    private ButtonArrowDescView logoutButton;
    private ButtonArrowDescView removeAccountButton;

    /**
     * The highlighted tablet button, or null before the first selection. setSelection compares
     * against it to ignore repeat selections.
     */
    private ButtonArrowDescView selectedItem = null;

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_account : R.layout.fragment_account;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.account_title);
    }

    @Override
    protected void initView(View main) {
        super.initView(main);
        aq.id(R.id.accountText).text(BaseApplicationContext.getVariablesData().getAccount_text());
        createButton = (ButtonArrowDescView) aq.id(R.id.button_create).getView();
        loginButton = (ButtonArrowDescView) aq.id(R.id.button_login).getView();
        removeButton = (ButtonArrowDescView) aq.id(R.id.button_delete).getView();
        logoutButton = (ButtonArrowDescView) aq.id(R.id.button_logout).getView();
        removeAccountButton = (ButtonArrowDescView) aq.id(R.id.button_delete_account).getView();

        createButton.setDescription(BaseApplicationContext.getVariablesData().getCreate_account_text());
        loginButton.setDescription(BaseApplicationContext.getVariablesData().getLogin_text());
        removeButton.setDescription(BaseApplicationContext.getVariablesData().getDelete_inactive_account_text());
        logoutButton.setDescription(BaseApplicationContext.getVariablesData().getDelete_data_from_app_text());
        removeAccountButton.setDescription(BaseApplicationContext.getVariablesData().getDelete_account_text());

        aq.id(R.id.button_delete).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRemoveData();
            }
        });

        aq.id(R.id.button_login).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogin();
            }
        });

        aq.id(R.id.button_create).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreate();
            }
        });

        aq.id(R.id.button_logout).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutApp();
            }
        });

        aq.id(R.id.button_delete_account).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAccount();
            }
        });

        // Active user: show the account block with the email. Otherwise show the empty block.
        if (BaseApplicationContext.getUserData() != null && BaseApplicationContext.getUserData().isActive()) {
            aq.id(R.id.accountLayout).visible();
            aq.id(R.id.emptyLayout).gone();
            aq.id(R.id.emailText).text(BaseApplicationContext.getUserData().getEmail());
            if (isTablet) {
                // On first creation the tablet defaults to the logout detail. When the view is
                // rebuilt, selectedItem still refers to the old view, so it is looked up again by
                // id in the new layout and re-highlighted without replacing the detail fragment.
                if (selectedItem == null) {
                    showLogoutApp();
                } else {
                    selectedItem = (ButtonArrowDescView) aq.id(selectedItem.getId()).getView();
                    selectedItem.setSelection(true);
                }
            }
        } else {
            aq.id(R.id.accountLayout).gone();
            aq.id(R.id.emptyLayout).visible();
            if (isTablet) {
                // The default for users without an active account on tablets is the create detail.
                if (selectedItem == null) {
                    showCreate();
                } else {
                    selectedItem = (ButtonArrowDescView) aq.id(selectedItem.getId()).getView();
                    selectedItem.setSelection(true);
                }
            }
        }

        // When the saved "STATE_SIGNIN" flag is set, the login screen opens after the defaults
        // above; on tablets it replaces the default detail.
        if (BaseApplicationContext.getPreferences().getSaveBooleanField("STATE_SIGNIN", false)) {
            showLogin();
        }
    }

    /**
     * Unlike initView, this always requests the default tablet detail. setSelection ignores the
     * request if that button is already selected.
     */
    @Override
    public void updateViews() {
        super.updateViews();
        if (BaseApplicationContext.getUserData() != null && BaseApplicationContext.getUserData().isActive()) {
            aq.id(R.id.accountLayout).visible();
            aq.id(R.id.emptyLayout).gone();
            aq.id(R.id.emailText).text(BaseApplicationContext.getUserData().getEmail());
            if (isTablet) {
                showLogoutApp();
            }
        } else {
            aq.id(R.id.accountLayout).gone();
            aq.id(R.id.emptyLayout).visible();
            if (isTablet) {
                showCreate();
            }
        }
    }

    private void showDeleteAccount() {
        if (isTablet) {
            setSelection(removeAccountButton, new AccountRemoveFragment());
        } else {
            AccountRemoveFragment rootFragmentGeneric = new AccountRemoveFragment();
            ((MainActivity) getActivity()).showFragment(rootFragmentGeneric, true);
        }
    }

    private void showLogoutApp() {
        if (isTablet) {
            setSelection(logoutButton, new AccountLogoutFragment());
        } else {
            AccountLogoutFragment accountLogoutFragment = new AccountLogoutFragment();
            ((MainActivity) getActivity()).showFragment(accountLogoutFragment, true);
        }
    }

    private void showRemoveData() {
        if (isTablet) {
            setSelection(removeButton, new AccountRemoveDataFragment());
        } else {
            AccountRemoveDataFragment removeDataFragment = new AccountRemoveDataFragment();
            ((MainActivity) getActivity()).showFragment(removeDataFragment, true);
        }
    }


    /**
     * Public because AccountCreateFragment's email-in-use dialog calls it on tablets.
     */
    public void showLogin() {
        AccountLoginFragment accountLoginFragment = new AccountLoginFragment();
        if (isTablet) {
            // The target lets the child fragment reach this fragment; AccountCreateFragment uses
            // it to call showLogin.
            accountLoginFragment.setTargetFragment(this, 0);
            setSelection(loginButton, accountLoginFragment);
        } else {
            ((MainActivity) getActivity()).showFragment(accountLoginFragment, true);
        }
    }

    public void showCreate() {
        AccountCreateFragment accountCreateFragment = new AccountCreateFragment();
        if (isTablet) {
            accountCreateFragment.setTargetFragment(this, 0);
            setSelection(createButton, accountCreateFragment);
        } else {
            ((MainActivity) getActivity()).showFragment(accountCreateFragment, true);
        }
    }

    /**
     * No-op when the button is null or already selected, so the given fragment is discarded. For
     * example, tapping Login twice on a tablet replaces the content pane only once.
     */
    public void setSelection(ButtonArrowDescView left, Fragment fragment) {
        if (left != null && selectedItem != left) {
            if (selectedItem != null) {
                selectedItem.setSelection(false);
            }
            left.setSelection(true);
            selectedItem = left;
            showFragment(fragment);
        }
    }

    public void showFragment(Fragment fragment) {
        // No transaction is started once the activity is finishing.
        if (getActivity().isFinishing()) {
            return;
        }
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each detail swap goes on the back stack. commitAllowingStateLoss still commits after
        // state has been saved, where commit() would throw.
        ft.replace(R.id.tableContentLayout, fragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }


    @Override
    protected void orientationChanged() {
        super.orientationChanged();
        View rl = aq.id(R.id.rl).getView();
        if (rl != null) {
            // Reapplies the left pane width from the dimension resource, which can resolve to a
            // different value after an orientation change.
            rl.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.fragment_left_part_width);
        }
    }

    @Override
    public long getMenuId() {
        return 2131755008L;
    }
}
