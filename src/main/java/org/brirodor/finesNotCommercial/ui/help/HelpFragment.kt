/*
 * Shows the help screen's stored questions as rows that QuestionsAdapter builds and that are
 * stacked in contentLayout inside the scroll view. initView fills the rows from local data, and
 * updateViews starts UpdateTask only when nothing is stored yet. UpdateTask shows a wait dialog
 * and replaces the stored questions with the FAQ from the network service. It then either passes
 * the error to Helper, with a retry hook, or rebuilds the rows.
 */
package org.brirodor.finesNotCommercial.ui.help

import android.os.AsyncTask
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import org.brirodor.finesNotCommercial.R
import org.brirodor.finesNotCommercial.data.database.entities.QuestionData
import org.brirodor.finesNotCommercial.data.network.BaseResponse
import org.brirodor.finesNotCommercial.data.network.RequestErrorException
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.ui.base.BaseMenuFragment
import org.brirodor.finesNotCommercial.ui.dialogs.WaitDialogFragment
import org.brirodor.finesNotCommercial.utils.ApplicationContext
import org.brirodor.finesNotCommercial.utils.Helper

class HelpFragment : BaseMenuFragment() {
    override fun getTitle(): String =
        ApplicationContext.app.getString(R.string.help_title)

    override fun getViewId(): Int {
        return R.layout.fragment_help
    }

    override fun initView(view: View?) {
        super.initView(view)

        reloadData()
    }

    override fun onResume() {
        super.onResume()

        ApplicationContext.app.analyticsService.send("help", "open", null)
    }

    private fun reloadData() {
        // reloadData also runs from onPostExecute, which can happen after the fragment has
        // detached, so it returns early when there is no activity.
        if (activity == null) return

        val adapter = QuestionsAdapter(this,
                QuestionData.getAll(),
                aq.id(R.id.scrollView).view as? ScrollView)
        val layout = aq.id(R.id.contentLayout).view as? LinearLayout
        // Clearing first keeps a rebuild from duplicating rows, and a missing layout simply draws
        // nothing.
        layout?.removeAllViews()
        val count = adapter.count
        for (i in 0 until count) {
            // A null convertView makes each call build a fresh row, and every item is inflated at
            // once rather than recycled.
            val view = adapter.getView(i, null, null)
            layout?.addView(view)
        }
    }

    override fun updateViews() {
        super.updateViews()

        val questions = QuestionData.getAll()
        // Only an empty or null store triggers a download, so data already stored is not refreshed
        // here.
        if (questions.isNullOrEmpty()) {
            UpdateTask().execute()
        }
    }

    override fun getMenuId(): Long {
        return R.id.help.toLong()
    }

    internal inner class UpdateTask : AsyncTask<Void, Void, BaseResponse<*>>() {
        override fun onPreExecute() {
            WaitDialogFragment.show(R.string.update_data, fragmentManager)
        }

        /**
         * Returns null on success, the server's response on a request error, or a new response
         * carrying an error code for any other exception.
         */
        override fun doInBackground(vararg params: Void): BaseResponse<*>? {
            try {
                QuestionData.clearAndAdd(Services.getShtrafyService().faq.data)

                return null
            } catch (ex: RequestErrorException) {
                Log.e("HelpFragment", "UpdateTask", ex)

                return ex.response
            } catch (ex: Exception) {
                Log.e("HelpFragment", "UpdateTask", ex)

                val response = BaseResponse<Any>()
                response.error = "-4"
                return response
            }
        }

        override fun onPostExecute(baseResponse: BaseResponse<*>?) {
            // Posting defers hiding the dialog until after this callback returns on the main
            // thread.
            Handler().post { WaitDialogFragment.hide() }
            // A null response, or one with no error, counts as success. A retry creates a new task
            // because an AsyncTask instance can be executed only once.
            if (baseResponse != null && baseResponse.error != null) {
                Helper.handleResponseError(baseResponse.error, object : Helper.RepeatListener() {
                    override fun repeat() {
                        UpdateTask().execute()
                    }
                })
            } else {
                reloadData()
            }
        }
    }
}
