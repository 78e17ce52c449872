/*
 * Walks the user through up to three fragment pages, collecting auto and driver details through
 * setAuto and setDriver. Once details exist it checks their fines; otherwise it moves on to the
 * ticket page. next() reads currentPage to choose the step. When details are entered,
 * CheckFinesTask registers them with the service on a background thread, refreshes the stored
 * reqs, fines, subscriptions and messages, and starts MainActivity on success. Touch dispatch also
 * drops focus and hides the keyboard when the user taps outside the focused EditText.
 */
package org.brirodor.finesNotCommercial.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.EndpointData;
import org.brirodor.finesNotCommercial.db.entities.FineData;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.db.entities.ReqsData;
import org.brirodor.finesNotCommercial.db.entities.SubscriptionData;
import org.brirodor.finesNotCommercial.model.Reqs;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.fragments.WizardAutoFragment;
import org.brirodor.finesNotCommercial.ui.fragments.WizardDriverFragment;
import org.brirodor.finesNotCommercial.ui.fragments.WizardTicketFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

public class WizardActivity extends StatedActivity {

	private AQuery aq;
	/**
	 * Window-relative position of the last ACTION_DOWN; -1 marks the current gesture as a drag
	 * rather than a tap.
	 */
	private float pressedX, pressedY;
	/**
	 * The fragment last shown, passed to FineData.updateFines after a fine check.
	 */
	private Fragment currentFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wizard);

		aq = new AQuery(this);
		showFragment(new WizardAutoFragment());
	}

	@Override
	public void showFragment(Fragment fragment) {
		if (!isFinishing()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.contentLayout, fragment);
			// commitAllowingStateLoss lets the swap go through after the state is saved instead of
			// throwing; the isFinishing guard skips the swap once startApp has finished the
			// activity.
			transaction.commitAllowingStateLoss();
			currentFragment = fragment;
		}
	}

	@Override
	public void showFragment(Fragment fragment, boolean isBackStack) {
		if (!isFinishing()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.contentLayout, fragment);
			// Only this variant lets the back key return to the replaced page; next() uses the
			// plain variant, so back from a wizard page goes to startApp.
			if (isBackStack)
				transaction.addToBackStack(null);
			transaction.commitAllowingStateLoss();
			currentFragment = fragment;
		}

	}

	/**
	 * Index of the wizard page: 0 auto, 1 driver, 2 ticket. It only grows, and only when a page is
	 * replaced.
	 */
	int currentPage = 0;

	public void next() {
		switch (currentPage) {
		case 0:
			showFragment(new WizardDriverFragment());
			currentPage++;
			break;
		case 1:
			// On the driver page, entered details send the user straight to the fine check and
			// skip the ticket page; without them the ticket page follows, and its next() opens the
			// app.
			if (hasReqs()) {
				checkFines();
			} else {
				showFragment(new WizardTicketFragment());
				currentPage++;
			}
			break;
		case 2:
			startApp();
			break;
		}
	}

	public void startApp() {
		Intent mainIntent = new Intent(this, MainActivity.class);
		// Starts MainActivity and finishes the wizard so the user does not come back to it.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(mainIntent);
		finish();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressedX = event.getX();
			pressedY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			View currentView = getCurrentFocus();
			// A tap counts only when the focused view is an EditText and no ACTION_MOVE reset the
			// press coordinates to -1.
			if (currentView instanceof EditText && pressedX != -1 && pressedY != -1) {
				Rect outRect = new Rect();
				currentView.getGlobalVisibleRect(outRect);
				// The focused field's rectangle is in screen coordinates, so it is tested against
				// the raw coordinates; the 15-pixel distance uses the window-relative values
				// stored on ACTION_DOWN.
				if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())
						&& Helper.distance(pressedX, pressedY, event.getX(), event.getY()) < 15) {
					// Moving focus to the clear_focus view takes it off the field; after 70 ms the
					// keyboard is hidden only if focus did not land on another EditText, so
					// tapping from one field into another keeps it open.
					aq.id(R.id.clear_focus).getView().requestFocus();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							View v = getCurrentFocus();
							if (!(v instanceof EditText)) {
								Helper.hideKeyboard(WizardActivity.this);
							}
						}
					}, 70);
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Once the finger has moved 15 or more from the press point, the ACTION_UP test
			// ignores the gesture.
			if (Helper.distance(pressedX, pressedY, event.getX(), event.getY()) >= 15) {
				pressedX = -1;
				pressedY = -1;
			}
			break;
		}
		// The event is always passed on, so the focus handling never consumes touches.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onBackPressed() {
		// Pops a back-stack page if there is one; otherwise back leaves the wizard for the main
		// app rather than closing it.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			super.onBackPressed();
		} else {
			startApp();
		}
	}

	/* params for auto */
	private String autoNumber, autoRegion, autonLicense;

	public void setAuto(String autoNumber, String autoRegion, String autoLicense) {
		this.autoNumber = autoNumber;
		this.autoRegion = autoRegion;
		this.autonLicense = autoLicense;
	}

	private String driverLicense;

	public void setDriver(String driverLicense) {
		this.driverLicense = driverLicense;
	}

	private boolean stringNotEmpty(String s) {
		return s != null && !s.trim().isEmpty();
	}

	private boolean hasReqs() {
		// && binds tighter than ||, so this holds when all three auto fields are non-blank, or
		// when the driver license alone is non-blank. Example: number and region set, license
		// blank and no driver license gives false.
		return stringNotEmpty(autonLicense) && stringNotEmpty(autoRegion) && stringNotEmpty(autoNumber)
				|| stringNotEmpty(driverLicense);
	}

	private void checkFines() {
		// Each call starts a new task with the current field values, so a repeat from the error
		// handler re-runs every step, the add requests included.
		new CheckFinesTask().execute(autoNumber, autoRegion, autonLicense, driverLicense);
	}

	private class CheckFinesTask extends AsyncTask<String, Void, BaseResponse> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The wait dialog stays until onPostExecute hides it, on success and on error alike.
			WaitDialogFragment.show(BaseApplicationContext.getVariablesData().getCheck_fines_popup_text(),
					getSupportFragmentManager());
		}

		@Override
		protected BaseResponse doInBackground(String... params) {
			String autoNumber, autoRegion, autoLicense, driverLicense;
			autoNumber = params[0];
			autoRegion = params[1];
			autoLicense = params[2];
			driverLicense = params[3];

			BaseResponse<Reqs> response;
			BaseResponse<Reqs[]> responseReqs;
			List<Reqs> reqsList = new ArrayList<>();
			try {
				// The auto is added only when its number is non-blank, and the driver only when
				// its license is non-blank; each returned Reqs is kept for the fine check and the
				// expand step.
				if (stringNotEmpty(autoNumber)) {

					response = Services.getShtrafyService().addNewAuto(autoNumber, autoRegion, autoLicense);
					Reqs reqs = response.data;
					reqsList.add(reqs);
				}
				if (stringNotEmpty(driverLicense)) {
					response = Services.getShtrafyService().addNewDriver(driverLicense);
					Reqs reqs = response.data;
					reqsList.add(reqs);
				}
			} catch (RequestErrorException ree) {
				// A service error returns its own response; any other exception becomes a response
				// with error "-4", which onPostExecute hands to the shared error handler.
				return ree.getResponse();
			} catch (Exception e) {
				response = new BaseResponse<>();
				response.error = "-4";
				return response;
			}

			for (Reqs reqs : reqsList) {
				try {
					Services.getShtrafyService().checkFines(reqs.getReqs_id());
				} catch (RequestErrorException ree) {
					// "301" marks a region error; the check goes on with the other reqs
					if ("301".equals(ree.getResponse().error)) {
						BaseApplicationContext.getPreferences().setHasRegionErrorReqs(true,reqs.getReqs_id());	
					} else {
						// Any other error code stops the task before the stored data is refreshed.
						return ree.getResponse();
					}
				} catch (Exception e) {
					response = new BaseResponse<>();
					response.error = "-4";
					return response;
				}
			}

			try {
				// After the checks, the local reqs are replaced with the server's full list before
				// fines are rebuilt from them, so the fines follow the new reqs.
				responseReqs = Services.getShtrafyService().getUserReqs();
				ReqsData.clear();
				ReqsData.add(responseReqs.data);
				FineData.updateFines(ReqsData.getAll(), currentFragment);
				// Subscriptions are replaced from two lists: those for all stored endpoint ids and
				// those found by the Base64 form of the device token.
				SubscriptionData.clearAndAdd(Services.getShtrafyService().getSubscriptions(EndpointData.getAllIds()).data,
						Services.getShtrafyService().getSubscriptionsByContact(Helper.getBase64(BaseApplicationContext.getDeviceToken())).data);

				MessageData.add(Services.getShtrafyService().getUserMessages().data);
				List<String> reqsesList = new ArrayList<>();
				for (Reqs reqsData : reqsList) {
					if(reqsData != null){
						reqsesList.add(reqsData.getReqs_id());
					}
				}
				// Only the reqs added in this run stay expanded; null entries from the add calls
				// are skipped.
				BaseApplicationContext.getPreferences().expandOnlyReqs(reqsesList);
			} catch (RequestErrorException ree) {
				return ree.getResponse();
			} catch (Exception e) {
				response = new BaseResponse<>();
				response.error = "-4";
				return response;
			}

			// null means success; onPostExecute reads any non-null value as an error.
			return null;
		}

		@Override
		protected void onPostExecute(BaseResponse response) {
			WaitDialogFragment.hide();

			if (response != null) {
				// The repeat listener reruns checkFines, so a retry starts a fresh task.
				Helper.handleResponseError(response.error, new Helper.RepeatListener() {
					@Override
					public void repeat() {
						checkFines();
					}
				});
			} else {
				startApp();
			}
		}
	}
}
