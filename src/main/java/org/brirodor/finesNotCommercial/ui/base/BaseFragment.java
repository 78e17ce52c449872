package org.brirodor.finesNotCommercial.ui.fragments;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.android.gms.analytics.HitBuilders;

import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.MessageData;
import org.brirodor.finesNotCommercial.data.network.model.Message;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.fragments.dialogs.RateDialogFragment;
import org.brirodor.finesNotCommercial.utils.ApplicationContext;
import org.brirodor.finesNotCommercial.utils.Helper;

/**
 * Base screen. It inflates getViewId(), sets up the action bar, and keeps a state bundle across
 * view destruction and process restarts.
 */
public abstract class BaseFragment extends Fragment {

	protected AQuery aq;
	private View view;
	protected boolean isTablet;

	protected ActionBar actionBar;
	/**
	 * Shows the first stored message. On click it reports delivery if requested, deletes the
	 * message, and calls itself again to show the next one. A failed delivery report can retry
	 * through showMessage.
	 */
	public void showMessage() {
		final List<MessageData> messages = MessageData.getMessages();
		if (messages != null && !messages.isEmpty()) {
			final MessageData message = messages.get(0);

			if ("rate_app".equals(message.getType())) {
				RateDialogFragment.show(getFragmentManager(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (message.getReport_delivery()) {
							Services.getShtrafyService().deliveredMessages(message.getMessage_id(), new FragmentServiceCallback<Void>(BaseFragment.this) {

								@Override
								public void success(Void data) {
								}

								@Override
								public void error(String error) {
									Helper.handleResponseError(error, new Helper.RepeatListener() {

										public void repeat() { showMessage(); } });
								}
							});
						}
						message.delete();
						showMessage();
					}
				});
				// Deleted as soon as the rate dialog is shown, so it is not offered again even if
				// the dialog is dismissed without a click.
				message.delete();
			} else {
				// While the app is inactive, the message stays stored and is shown on a later
				// call.
				if (ApplicationContext.isActive()) {
					MessageDialogFragment.show(message.getBody(), getFragmentManager(), new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialogInterface, int i) {
							if (message.getReport_delivery()) {
								Services.getShtrafyService().deliveredMessages(message.getMessage_id(), new FragmentServiceCallback<Void>(BaseFragment.this) {

									public void success(Void aVoid) {
									}

									public void error(String s) {
										Helper.handleResponseError(s, new Helper.RepeatListener() {

											public void repeat() {
												showMessage();
											}
										});
									}
								});
							}
							message.delete();
							showMessage();
						}
					});
				}
			}
		}
	}

	protected abstract int getViewId();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		isTablet = StatedActivity.isTablet(getActivity());

		// The retained instance may still hold the previous view. That view is detached from its
		// old parent before it is replaced.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) parent.removeView(view);
		}

		try {
			view = inflater.inflate(getViewId(), container, false);
		} catch (InflateException e) {
			Log.e("BaseFragment", "InflateException", e);
		}
		// The instance survives configuration changes, so its fields persist and onCreate runs
		// once per instance.
		setRetainInstance(true);

		initActionBar();
		initView(view);

		// The in-memory snapshot taken in onDestroyView wins. The saved bundle is used only when
		// there is no snapshot, such as after process recreation. The state is consumed once.
		if (savedInstanceState != null && savedState == null) {
			savedState = savedInstanceState.getBundle(STAV);
		}
		if (savedState != null) onRestoreInstanceState(savedState);
		savedState = null;

		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initArguments runs only when arguments exist.
		if (getArguments() != null) initArguments();
	}

	protected void initArguments() {

	}

	@Override
	public void onStart() {
		super.onStart();
		// True from onStart until onStop.
		isVisible = true;
		ApplicationContext.getApp().getTracker().setScreenName(getClass().getSimpleName());
		ApplicationContext.getApp().getTracker().send(new HitBuilders.AppViewBuilder().build());
		showMessage();
		updateViews();
		Helper.hideKeyboard(getActivity());
		// Focus moves to the clear_focus view, if present, so that no input field takes focus and
		// raises the keyboard.
		View cf = aq.id(R.id.clear_focus).getView();
		if (cf != null)
			cf.requestFocus();
	}

	@Override
	public void onStop() {
		super.onStop();
		isVisible = false;
	}

	private boolean isVisible;
	public boolean isFragmentVisible() {
		return isVisible;
	}

	/**
	 * showMessage runs after the fetch whether it succeeded or not, so messages already stored are
	 * still shown.
	 */
	protected void updateMessages() {
		final UpdateMessagesTask updateMessagesTask = new UpdateMessagesTask();
		updateMessagesTask.execute();
	}

	public void updateViews() { }

	protected int getActionBarLayout() {
		return R.layout.action_bar;
	}

	protected void initActionBar() {
		if (getActivity() != null) {

			actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

			if (actionBar != null) {
				actionBar.setElevation(getResources().getDimension(R.dimen.action_bar_elevation));
				actionBar.setCustomView(getActionBarLayout());
				actionBarQuery = new AQuery(actionBar.getCustomView());
				actionBarQuery.id(R.id.title).text(getTitle());
				actionBarQuery.id(R.id.backButton).clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								onBackPressed();
							}
						}, 100);
					}
				});
				actionBarQuery.id(R.id.functionButton).clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								onFunctionPressed();
							}
						}, 100);
					}
				});

				actionBarQuery.id(R.id.backButton).image(getBackButtonBackground());

				actionBarQuery.id(R.id.functionTextButton).clicked(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								onFunctionPressed();
							}
						}, 100);
					}
				});

				// -1 means no icon. INVISIBLE keeps the button's space in the bar, unlike GONE.
				if (getFunctionButtonBackground()!=-1) {
					actionBarQuery.id(R.id.functionButton).visible();
					actionBarQuery.id(R.id.functionButton).image(getFunctionButtonBackground());
				} else
					actionBarQuery.id(R.id.functionButton).invisible();
				if (getFunctionTextButton()!=-1) {
					actionBarQuery.id(R.id.functionTextButton).visible();
					actionBarQuery.id(R.id.functionTextButton).text(getFunctionTextButton());
				} else
					actionBarQuery.id(R.id.functionTextButton).invisible();

				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayHomeAsUpEnabled(false);
			}
		}
	}

	/**
	 * -1 means no text button; the same applies to getFunctionButtonBackground.
	 */
	protected int getFunctionTextButton() {
		return -1;
	}

	protected void onFunctionPressed() {

	}

	protected int getFunctionButtonBackground() {
		return -1;
	}

	protected int getBackButtonBackground() {
		return R.drawable.ic_menu_white_24dp;
	}

	protected void onBackPressed()
	{
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	protected void initView(View view) {
		this.aq = new AQuery(view);
	}

	protected String getTitle() {
		return "";
	}

	protected AQuery actionBarQuery;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only tablets get orientationChanged.
		if (isTablet) orientationChanged();
	}

	protected void orientationChanged() {

	}

	protected void onRestoreInstanceState(Bundle savedState) {

	}

	private static final String STAV = "STAV";
	private Bundle savedState;

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The view is gone from here on. The state is captured now so that onSaveInstanceState and
		// the next onCreateView can use it.
		savedState = saveState();
	}

	protected Bundle saveState()
	{
		Bundle state = new Bundle();
		onSaveState(state);
		return state;
	}

	protected void onSaveState(Bundle state)
	{
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// After onDestroyView, the snapshot taken then is saved, because saveState could no longer
		// read from views.
		outState.putBundle(STAV, savedState != null ? savedState : saveState());
	}

	private class UpdateMessagesTask extends AsyncTask<Void, Void, BaseResponse> {

		@Override
		protected BaseResponse doInBackground(Void... params) {
			BaseResponse error = null;

			try {
				MessageData.add((Message[]) Services.getShtrafyService().getUserMessages().data);
			} catch (RequestErrorException e) {
				error = e.getResponse();

			} catch (Exception e) {
				error = new BaseResponse();
				error.error = "-4";
			}

			return error;
		}

		@Override
		protected void onPostExecute(BaseResponse error) {
			showMessage();
		}
	}
}
