/*
 * Shows a logout screen whose button sends an analytics event and starts a background task. The
 * task tells the server to log out with the stored push endpoint id, wipes local user data, and
 * authorizes again to store a fresh user record. It then re-creates the schedule and refreshes
 * push registration. A wait dialog covers the work. On failure the shared error handler gets a
 * retry that starts a new task; on success a tablet refreshes its hosting account fragment and a
 * phone goes back.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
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
public class AccountLogoutFragment extends BaseSubFragment {

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_account_logout : R.layout.fragment_account_logout;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.account_logout_title);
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

        // The message comes from app-wide variables data rather than a string resource.
        aq.id(R.id.text_message).text(BaseApplicationContext.getVariablesData().getDelete_data_from_app_long_text());
        aq.id(R.id.button_logout).clicked(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                logout();
            }
        });
    }

    private void logout(){
        // The event is sent once per tap; a retry goes through authorize() and does not send it
        // again.
        BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder().setCategory("logout_profile").build());

        authorize();
    }

    private void authorize() {
        // An AsyncTask can be executed only once, so every call, retries included, builds a new
        // instance.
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
            // Shown on the UI thread before doInBackground and hidden in onPostExecute on both the
            // success and the error path.
            WaitDialogFragment.show(getString(R.string.logout_process_message), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Void... voids) {
            // Null means success; onPostExecute treats any non-null value as an error.
            BaseResponse errorResponse = null;
            try {
                // When no push endpoint or no endpoint id is stored, the literal "0" is sent
                // instead.
                String endpoints = "0";
                if (EndpointData.getPush() != null && EndpointData.getPush().getEndpoint_id()!=null) {
                    endpoints = EndpointData.getPush().getEndpoint_id();
                }
                // Logout runs before local data is cleared, so if it throws, the user data stays
                // and none of the later steps run.
                Services.getShtrafyService().logout(endpoints);
                BaseApplicationContext.clearUserData();
                // Authorization now runs with no stored user, and its response data becomes the
                // new UserData.
                BaseResponse<User> response = Services.getShtrafyService().authorize();
                //create or update UserData
                BaseApplicationContext.setUserData(new UserData(response.data));
                BaseApplicationContext.getApp().createSchedule();

                // GCM registration is attempted only when the Play Services check passes, but the
                // push endpoint update below runs either way.
                if(GcmManager.checkPlayServices(BaseApplicationContext.getApp())){
                    GcmManager.registerService();
                }
                BaseApplicationContext.updatePushEndpoint();
            } catch (RequestErrorException e) {
                errorResponse = e.getResponse();
            } catch (Exception e){
                Log.e("AccountLogoutFragment", "AuthorizeTask", e);
                errorResponse = new BaseResponse();
                errorResponse.error = "-4";
            }
            return errorResponse;
        }

        @Override
        protected void onPostExecute(BaseResponse errorResponse) {
            WaitDialogFragment.hide();

            if (errorResponse != null) {
                Helper.handleResponseError(errorResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        authorize();
                    }
                });
            } else if(getActivity() == null){
                return;
            } else if(StatedActivity.isTablet(getActivity())){
                ((AccountFragment)((MainActivity) getActivity()).getCurrentFragment()).updateViews();
            } else {
                onBackPressed();
            }
        }
    }
}
