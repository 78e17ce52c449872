/*
 * Offers two actions: one discards local user data and authorizes again as a fresh user; the other
 * opens the account-creation fragment in save mode. Unlike logout, no request is sent to end the
 * old session. Local data is also cleared on the UI thread in onPreExecute, before the background
 * authorization begins. Results are shown through the same wait dialog, error handler, retry, and
 * tablet-refresh or go-back pattern as the other account screens.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.UserData;
import org.brirodor.finesNotCommercial.gcm.GcmManager;
import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class AccountRemoveDataFragment extends BaseSubFragment {

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_account_remove_data : R.layout.fragment_account_remove_data;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.delete_data_title);
    }

    @Override
    protected void initActionBar() {
        if(!isTablet){
            super.initActionBar();
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        aq.id(R.id.button_delete).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeData();
            }
        });

        // The explanatory text comes from app-wide variables data.
        aq.id(R.id.remove_message_text).text(BaseApplicationContext.getVariablesData().getDelete_inactive_account_long_text());
        aq.id(R.id.button_save_delete).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveData();
            }
        });
    }

    private void showSaveData(){
        AccountCreateFragment accountCreateFragment = new AccountCreateFragment();
        Bundle args = new Bundle();
        // The boolean argument is the only thing that sets this instance apart from a plain
        // account-creation fragment.
        args.putBoolean("PARAM_IS_SAVE_MODE", true);
        accountCreateFragment.setArguments(args);

        // On tablets the new fragment goes into the current AccountFragment's own container; on
        // phones MainActivity shows it directly.
        if(StatedActivity.isTablet(getActivity())){
            ((AccountFragment)((StatedActivity) getActivity()).getCurrentFragment()).showFragment(accountCreateFragment);
        } else {
            ((MainActivity) getActivity()).showFragment(accountCreateFragment, true);
        }
    }

    private void removeData() {
        // Each call, including a retry from the error handler, needs a fresh AsyncTask, because an
        // instance can run only once.
        new AuthorizeTask().execute();
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setTargetFragment(null, 0); // drop the target fragment before the state is saved
    }

    public class AuthorizeTask extends AsyncTask<Void,Void, BaseResponse> {

        @Override
        protected void onPreExecute() {
            WaitDialogFragment.show(getString(R.string.remove_data_message), getFragmentManager());
            // Clearing here, on the main thread before any network call, means the data is already
            // gone if authorization later fails; a retry clears it again.
            BaseApplicationContext.clearUserData();
        }

        @Override
        protected BaseResponse doInBackground(Void... voids) {
            BaseResponse errorResponse = null;
            try {
                // With no stored user, authorization yields a new user, and its data is stored as
                // the current UserData.
                BaseResponse<User> response = Services.getShtrafyService().authorize();
                //create or update UserData
                BaseApplicationContext.setUserData(new UserData(response.data));
                BaseApplicationContext.getApp().createSchedule();

                // Registration is attempted only when Play Services are available; the endpoint
                // update runs regardless.
                if(GcmManager.checkPlayServices(BaseApplicationContext.getApp())){
                    GcmManager.registerService();
                }
                BaseApplicationContext.updatePushEndpoint();
            } catch (RequestErrorException e) {
                // Server-side errors keep the server's response and error code.
                errorResponse = e.getResponse();
            } catch (Exception e){
                // Any other exception is logged and reported as code "-4".
                Log.e("RemoveDataFragment", "AuthorizeTask", e);
                errorResponse = new BaseResponse();
                errorResponse.error = "-4";
            }
            return errorResponse;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();

            // The retry goes through removeData(), so it starts a new task and clears the data
            // again.
            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        removeData();
                    }
                });
            } else if(isTablet) {
                ((AccountFragment)((MainActivity) getActivity()).getCurrentFragment()).updateViews();
            } else {
                onBackPressed();
            }
        }
    }
}
