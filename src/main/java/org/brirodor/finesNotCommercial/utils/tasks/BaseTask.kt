/*
 * Wraps AsyncTask so a subclass supplies only doSomeOperation, while an optional TaskListener
 * hears of the start on the main thread, of progress from the worker thread, and of the outcome.
 */
package org.brirodor.finesNotCommercial.utils.tasks

import android.os.AsyncTask

import org.brirodor.finesNotCommercial.data.network.BaseResponse

abstract class BaseTask<T>(protected val taskListener: TaskListener? = null) :
    AsyncTask<T, Void?, BaseResponse<*>?>() {
    override fun doInBackground(vararg params: T): BaseResponse<*>? {
        taskListener?.taskInProgress()
        return doSomeOperation(params)
    }

    override fun onPostExecute(result: BaseResponse<*>?) {
        super.onPostExecute(result)
        // A null result counts as completion. Only a non-null result with success false goes to
        // the error hook.
        if (result != null && !result.success) doSomeOnError(result) else doSomeOnComplete(result)
    }

    protected open fun doSomeOnComplete(result: BaseResponse<*>?) {
        taskListener?.taskCompleted(result)
    }

    protected open fun doSomeOnError(result: BaseResponse<*>?) {
        taskListener?.taskError(result)
    }

    abstract fun doSomeOperation(params: Array<out T>): BaseResponse<*>?

    override fun onPreExecute() {
        super.onPreExecute()
        taskListener?.taskStarted()
    }
}
