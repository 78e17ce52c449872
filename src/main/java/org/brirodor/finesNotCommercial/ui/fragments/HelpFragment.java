/*
 * Shows the help questions stored locally and downloads them from the server when none are stored.
 * initView draws whatever is in the store. updateViews starts UpdateTask when the store is null or
 * empty; on success that task replaces the stored questions and draws them again. Phones get every
 * question view added at once to a scrolling linear layout, while tablets get a list adapter that
 * shows answers in a separate content area.
 */
package org.brirodor.finesNotCommercial.ui.fragments;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.brirodor.finesNotCommercial.R;
import org.brirodor.finesNotCommercial.db.entities.QuestionData;
import org.brirodor.finesNotCommercial.data.network.RequestErrorException;
import org.brirodor.finesNotCommercial.network.Services;
import org.brirodor.finesNotCommercial.data.network.BaseResponse;
import org.brirodor.finesNotCommercial.ui.adapters.QuestionsAdapter;
import org.brirodor.finesNotCommercial.ui.adapters.QuestionsTabletAdapter;
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment;
import org.brirodor.finesNotCommercial.utils.Helper;

public class HelpFragment extends BaseMenuFragment {

    protected int getViewId() {
        return isTablet ? R.layout.fragment_tablet_help : R.layout.fragment_help;
    }

    protected String getTitle() {
        return getString(R.string.help_title);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        reloadData();
    }

    private void reloadData() {
        // Needed because reloadData also runs after the background task finishes, when the
        // fragment may already be detached.
        if (getActivity() == null) {
            return;
        }

        if (!isTablet) {
            final QuestionsAdapter adapter = new QuestionsAdapter(this, QuestionData.getAll(), (ScrollView) aq.id(R.id.scrollView).getView());

            LinearLayout linearLayout = (LinearLayout) aq.id(R.id.contentLayout).getView();

            // Old views are removed so that a reload after the download does not add the questions
            // twice.
            linearLayout.removeAllViews();

            // Each row is built through the adapter with no recycled view, so every question
            // exists as a view at once inside the scroll view.
            for (int i = 0; i < adapter.getCount(); i++) {
                View holderView = adapter.getView(i, null, null);
                linearLayout.addView(holderView);
            }
        }
        else {
            Handler handler = new Handler();
            // The tablet setup waits 300 ms on the main thread and checks again that an activity
            // is attached before binding the adapter.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (HelpFragment.this != null && getActivity() != null) {
                        final QuestionsTabletAdapter adapter = new QuestionsTabletAdapter(HelpFragment.this, QuestionData.getAll(), (ScrollView) aq.id(R.id.scrollView).getView());

                        adapter.setContentLayout((FrameLayout) aq.id(R.id.contentLayout).getView());

                        aq.id(R.id.questionsList).adapter(adapter);
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void orientationChanged() {
        super.orientationChanged();

        View rl = aq.id(R.id.rl).getView();
        if (rl != null) {
            // The width is read again from resources, which may hold a different value for each
            // orientation.
            rl.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.fragment_left_part_width);
        }
    }

    @Override
    public void updateViews() {
        super.updateViews();

        if (QuestionData.getAll() == null || QuestionData.getAll().isEmpty()) {
            new UpdateTask().execute();
        }
    }

    private class UpdateTask extends AsyncTask<Void, Void, BaseResponse> {

        @Override
        protected void onPreExecute() {
            WaitDialogFragment.show(R.string.update_data, getFragmentManager());
        }

        @Override
        protected BaseResponse doInBackground(Void... params) {
            try {
                // Runs off the main thread; clearAndAdd replaces the stored questions with the
                // downloaded ones.
                QuestionData.clearAndAdd(Services.getShtrafyService().getFaq().data);
            } catch (RequestErrorException e) {
                Log.e("HelpFragment", "UpdateTask", e);
                return e.getResponse();
            } catch (Exception e) {
                Log.e("HelpFragment", "UpdateTask", e);
                // A failure other than a server error is reported as the generic code "-4", and a
                // null result means success.
                BaseResponse response = new BaseResponse();
                response.error = "-4";
                return response;
            }
            return null;
        }

        @Override
        protected void onPostExecute(BaseResponse baseResponse) {
            // The wait dialog is hidden on a later pass of the main loop rather than straight
            // away.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    WaitDialogFragment.hide();
                }
            });
            // Only a response with a non-null error code counts as a failure, and its retry starts
            // a fresh task.
            if (baseResponse != null && baseResponse.error != null) {
                Helper.handleResponseError(baseResponse.error, new Helper.RepeatListener() {
                    @Override
                    public void repeat() {
                        new UpdateTask().execute();
                    }
                });
            }
            else {
                reloadData();
            }
        }
    }

    @Override
    public long getMenuId() {
        // Identifier of the menu entry this screen belongs to.
        return R.id.menu_help;
    }
}
