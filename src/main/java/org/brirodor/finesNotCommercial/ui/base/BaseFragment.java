/*
 * Base class for the app's screens. onCreateView inflates either the binding class that a subclass
 * names as VB, found by reflection, or the layout from getViewId(). It then sets up the custom
 * action bar and restores the screen's state bundle. State travels through the savedState field:
 * onDestroyView fills it from onSaveState, onSaveInstanceState writes it under the STAV key, and
 * the next onCreateView passes it to onRestoreInstanceState and then clears it. onStart shows the
 * first stored message as a dialog, and each click deletes that message and calls showMessage
 * again, so queued messages appear one at a time.
 */
package org.brirodor.finesNotCommercial.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.data.database.entities.MessageData;
import org.brirodor.finesNotCommercial.data.network.callbacks.FragmentServiceCallback;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.data.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.MainActivity;
import org.brirodor.finesNotCommercial.ui.StatedActivity;
import org.brirodor.finesNotCommercial.ui.dialogs.MessageDialogFragment;
import org.brirodor.finesNotCommercial.ui.dialogs.RateDialogFragment;
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext;
import org.brirodor.finesNotCommercial.utils.Constants;
import org.brirodor.finesNotCommercial.utils.Helper;

/**
 * Base screen. It inflates the binding VB (or getViewId() where VB is the plain ViewBinding), sets
 * up the action bar, and keeps a state bundle across view destruction and process restarts.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

	/**
	 * Assigned twice on each view creation, once in onCreateView and again in initView(View), and
	 * both times it wraps the same root view.
	 */
	protected AQuery aq;
	private View view;
	private VB binding;

	public VB getBinding() {
		return binding;
	}

	public AQuery getAq() {
		return aq;
	}

	/**
	 * The binding class a subclass names as VB, or null when it names none (the plain form that
	 * inflates getViewId()).
	 */
	@SuppressWarnings("unchecked")
	public static <T> Class<T> bindingClass(Class<?> cls) {
		// Walks from the concrete class up through its superclasses and checks each generic
		// superclass. For X extends BaseFragment<FooBinding> the result is FooBinding. For
		// BaseSubFragment the only argument is ViewBinding itself, which is skipped, so the result
		// is null. A raw supertype, as in BaseMenuFragment, is not a ParameterizedType, so the
		// walk goes on upward and also ends with null.
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			Type type = c.getGenericSuperclass();
			if (type instanceof ParameterizedType) {
				for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
					// Only a concrete Class argument counts, so a type variable from a
					// still-generic subclass is skipped. The first match, on the nearest
					// superclass, wins.
					if (arg instanceof Class && arg != ViewBinding.class && ViewBinding.class.isAssignableFrom((Class<?>) arg))
						return (Class<T>) arg;
				}
			}
		}
		return null;
	}

	/** Calls VB's static inflate(inflater, parent, false). */
	@SuppressWarnings("unchecked")
	public static <T> T inflateBinding(Class<T> cls, LayoutInflater inflater, ViewGroup parent) {
		try {
			// Uses the static inflate(LayoutInflater, ViewGroup, boolean) of the binding class
			// with attachToParent false, because the fragment framework attaches the returned root
			// itself. Any reflection failure, including a missing method or an exception thrown
			// inside inflate, is rethrown as IllegalStateException.
			return (T) cls.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, parent, false);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot inflate " + cls.getName(), e);
		}
	}
	protected boolean isTablet;

	protected ActionBar actionBar;
	/**
	 * Only the head of the stored list is shown. The next message appears only after this dialog's
	 * button is clicked, and a null or empty list ends the chain.
	 */
	public void showMessage() {
		final List<MessageData> messages = MessageData.Companion.getMessages();
		if (messages != null && !messages.isEmpty()) {
			final MessageData message = messages.get(0);

			if ("rate_app".equals(message.getType())) {
				RateDialogFragment.show(getParentFragmentManager(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (message.getReport_delivery()) {
							// A delivery report is sent only when the message asks for one. On
							// failure, Helper.handleResponseError's repeat callback runs
							// showMessage again.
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
						// Deleting the message before recursing makes the next call pick the
						// following message instead of this one again.
						message.delete();
						showMessage();
					}
				});
				// The rate message is deleted as soon as the dialog is requested, before any
				// click.
				message.delete();
			} else {
				// Other messages are shown only while the app is active. Otherwise the message is
				// neither shown nor deleted.
				if (BaseApplicationContext.isActive()) {
					MessageDialogFragment.show(message.getBody(), getParentFragmentManager(), new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							if (message.getReport_delivery()) {
								Services.getShtrafyService().deliveredMessages(message.getMessage_id(), new FragmentServiceCallback<Void>(BaseFragment.this) {

									public void success(Void data) {
									}

									public void error(String error) {
										Helper.handleResponseError(error, new Helper.RepeatListener() {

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

	/** The layout of the plain form; a screen with a binding VB needs none. */
	protected int getViewId() {
		// Zero is not a layout id, so any screen that uses the plain form must override this.
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Computed before getViewId() is called, because subclasses such as AutosFragment choose
		// their layout from it.
		isTablet = StatedActivity.isTablet(getActivity());

		// The root kept in the field from an earlier view is detached from its old parent before a
		// new root replaces it.
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) parent.removeView(view);
		}

		Class<VB> bindingClass = bindingClass(getClass());
		if (bindingClass != null) {
			binding = inflateBinding(bindingClass, inflater, container);
			view = binding.getRoot();
		} else try {
			// If inflation throws, the error is only logged and view keeps its previous value.
			view = inflater.inflate(getViewId(), container, false);
		} catch (InflateException e) {
			Log.e("BaseFragment", "InflateException", e);
		}
		// Keeps this fragment object, and so savedState, view and subclass fields, across
		// configuration changes.
		setRetainInstance(true);

		initActionBar();
		this.aq = new AQuery(view);

		// The in-memory snapshot from onDestroyView takes precedence. The bundle under STAV is
		// used only when the field is empty, as after the process was recreated. Clearing the
		// field afterwards makes each snapshot restore only once.
		if (savedInstanceState != null && savedState == null) {
			savedState = savedInstanceState.getBundle(STAV);
		}
		if (savedState != null) onRestoreInstanceState(savedState);
		savedState = null;

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView(View) runs first and rebinds aq. initView() then runs for binding screens.
		initView(view);
		initView();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) initArguments();
	}

	protected void initArguments() {

	}

	@Override
	public void onStart() {
		super.onStart();
		isVisible = true;
		// Order on each start: pending messages, then the subclass refresh, then the keyboard is
		// hidden and focus moves to an R.id.clear_focus view if the layout has one.
		showMessage();
		updateViews();
		Helper.hideKeyboard(getActivity());
		View cf = getView() != null ? getView().findViewById(R.id.clear_focus) : null;
		if (cf != null)
			cf.requestFocus();
	}

	@Override
	public void onStop() {
		super.onStop();
		isVisible = false;
	}

	private boolean isVisible;
	/**
	 * True only between onStart and onStop.
	 */
	public boolean isFragmentVisible() {
		return isVisible;
	}

	/**
	 * showMessage runs after the fetch whether it succeeded or not, so messages already stored are
	 * still shown. A fragment that has left by then shows them on its next onStart.
	 */
	protected void updateMessages() {
		new UpdateMessagesTask().execute();
	}

	public void updateViews() { }

	protected int getActionBarLayout() {
		return R.layout.action_bar;
	}

	/**
	 * Casts the host to AppCompatActivity, so that is required. Each button posts its action 100
	 * ms later through a Handler on the calling (main) thread. The icon button and the text button
	 * both call onFunctionPressed.
	 */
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
								handleOnBackPressed();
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

				// A value of -1 from either getter hides that button. It is made invisible rather
				// than gone, so it keeps its space.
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

				// Only the custom view is displayed: the standard title and home/up are turned
				// off.
				actionBar.setDisplayShowCustomEnabled(true);
				actionBar.setDisplayShowTitleEnabled(false);
				actionBar.setDisplayShowHomeEnabled(false);
				actionBar.setDisplayHomeAsUpEnabled(false);
			}
		}
	}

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

	/** Returns true when the screen handled back itself; the activity then does nothing more. */
	public boolean onBackPressed() {
		return false;
	}

	public void handleOnBackPressed() {
		handleOnBackPressed(getActivity());
	}

	/** Back from the screen's own back button: the screen first, then the activity's back. */
	public void handleOnBackPressed(@Nullable Activity activity) {
		// The screen's own handler is asked first. If it declines, a MainActivity pops a screen,
		// another ComponentActivity runs its back dispatcher, and any other activity is finished.
		// A null activity does nothing.
		if (onBackPressed()) return;
		if (activity instanceof MainActivity) ((MainActivity) activity).popScreen();
		else if (activity instanceof ComponentActivity) ((ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
		else if (activity != null) activity.finish();
	}

	/** Shows [fragment] over this screen in the activity that hosts it. */
	public void showFragment(Fragment fragment) {
		// Does nothing when the host is not a StatedActivity.
		if (getActivity() instanceof StatedActivity) ((StatedActivity) getActivity()).showFragment(fragment, true);
	}

	/** The plain form's views, after aq is bound to them. */
	protected void initView(View view) {
		this.aq = new AQuery(view);
	}

	/** The binding form's views: binding is set. */
	protected void initView() {
	}

	protected String getTitle() {
		return "";
	}

	protected AQuery actionBarQuery;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// orientationChanged is called only on tablets.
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
		// The snapshot is taken when the view goes away, while the fragment itself is kept. It
		// stays until the next onCreateView or until onSaveInstanceState writes it out.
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
		// When the view has already been destroyed, the snapshot taken then is written. Otherwise
		// a fresh one is built now.
		outState.putBundle(STAV, savedState != null ? savedState : saveState());
	}

	/**
	 * doInBackground stores the fetched messages and never rethrows. A RequestErrorException gives
	 * the server's response, and any other exception becomes a BaseResponse with
	 * Constants.ERROR_CODE_REQUEST_ERROR.
	 */
	private class UpdateMessagesTask extends AsyncTask<Void, Void, BaseResponse> {

		@Override
		protected BaseResponse doInBackground(Void... params) {
			BaseResponse error = null;

			try {
				MessageData.Companion.add(Services.getShtrafyService().getUserMessages().data);
			} catch (RequestErrorException e) {
				error = e.getResponse();

			} catch (Exception e) {
				error = new BaseResponse();
				error.error = Constants.ERROR_CODE_REQUEST_ERROR;
			}

			return error;
		}

		@Override
		protected void onPostExecute(BaseResponse error) {
			if (isAdded())
				showMessage();
		}
	}
}
