/*
 * Deletes the server account, then resets the app to a fresh anonymous user. After the delete, it
 * clears local data, authorizes again, stores the new user, re-creates the schedule and refreshes
 * push registration. All of this runs in a background task behind a wait dialog. Errors go to the
 * shared handler with a retry that repeats the whole delete. On success a confirmation dialog
 * appears, and only when the user clicks it does a tablet refresh the account fragment or a phone
 * go back.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.UserData;
import org.brirodor.finesNotCommercial.gcm.GcmManager;
import org.brirodor.finesNotCommercial.data.network.model.User;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

import org.brirodor.finesNotCommercial.ui.base.BaseSubFragment;
public class AccountRemoveFragment extends BaseSubFragment {

    @Override
    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_account_remove : R.layout.fragment_account_remove;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.delete_account_title);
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

        // The warning text comes from app-wide variables data.
        aq.id(R.id.text_message).text(BaseApplicationContext.getVariablesData().getDelete_account_long_text());
        aq.id(R.id.button_delete).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event is tied to the tap, so a retry from the error handler does
                // not send it again.
                BaseApplicationContext.getApp().getTracker().send(new HitBuilders.EventBuilder().setCategory("delete_profile").build());
                // A new instance is needed for each run because an AsyncTask executes only once.
                new DeleteAndAuthorizeTask().execute();
            }
        });
    }

	@Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        setTargetFragment(null, 0); // drop the target fragment before the state is saved
    }
    private class DeleteAndAuthorizeTask extends AsyncTask<Void,Void, BaseResponse> {
        @Override
        protected void onPreExecute() {
            WaitDialogFragment.show(getString(R.string.delete_account_process_message), getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Void... voids) {
            BaseResponse errorResponse = null;
            try {
                // The delete runs first; if it throws, local user data is left untouched and no
                // re-authorization happens.
                Services.getShtrafyService().userDelete();

                // Local data is cleared only after the server accepted the delete.
                BaseApplicationContext.clearUserData();

                // This authorization has no stored user, so its response data becomes the new
                // UserData.
                BaseResponse<User> response = Services.getShtrafyService().authorize();
                //create or update UserData
                BaseApplicationContext.setUserData(new UserData(response.data));
                BaseApplicationContext.getApp().createSchedule();

                // GCM registration depends on the Play Services check; the push endpoint update
                // does not.
                if(GcmManager.checkPlayServices(BaseApplicationContext.getApp())){
                    GcmManager.registerService();
                }
                BaseApplicationContext.updatePushEndpoint();
            } catch (RequestErrorException e) {
                // The server's error response is returned as is.
                errorResponse = e.getResponse();
            } catch (Exception e){
                // Other failures are logged and reported as code "-4"; a retry then repeats the
                // server delete.
                Log.e("AccountRemoveFragment", "DeleteAndAuthorizeTask", e);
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
                        new DeleteAndAuthorizeTask().execute();
                    }
                });
            } else {
                // The success path waits for the user to confirm this dialog before changing
                // screens.
                MessageDialogFragment.show(R.string.account_remove_account_complete, getFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // On tablets the hosting AccountFragment refreshes its views; on phones
                        // the screen is closed.
                        if(isTablet) {
                            ((AccountFragment)((MainActivity) getActivity()).getCurrentFragment()).updateViews();
                        } else {
                            onBackPressed();
                        }
                    }
                });
            }
        }
    }
}
