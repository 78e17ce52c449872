/*
 * Runs as an RxWorker on the io scheduler, fetching Oferta, KoAP, FAQ and Variables data from
 * Services.shtrafyService and handing each result to its data class. Each fetch sits in its own
 * try block. If one fails, it is logged under SPLASH and sent to Crashlytics, the remaining
 * fetches still run, and the worker finishes with success either way.
 */
package org.brirodor.finesNotCommercial.utils

import android.content.Context
import android.util.Log
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.brirodor.finesNotCommercial.data.database.entities.KoAPData
import org.brirodor.finesNotCommercial.data.database.entities.OfertaData
import org.brirodor.finesNotCommercial.data.database.entities.QuestionData
import org.brirodor.finesNotCommercial.data.database.entities.VariablesData
import org.brirodor.finesNotCommercial.data.network.Services
import org.brirodor.finesNotCommercial.data.network.model.KoAP
import org.brirodor.finesNotCommercial.data.network.model.Oferta
import org.brirodor.finesNotCommercial.data.network.model.Question
import org.brirodor.finesNotCommercial.data.network.model.Variables

class SplashLoaderService(
    appContext: Context,
    workerParams: WorkerParameters
) : RxWorker(appContext, workerParams) {
    /**
     * The data fields are cast to the expected shapes; a payload that does not match fails inside
     * its try block and is recorded like a network failure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createWork(): Single<Result> =
        Single
            .create { emitter ->
                try {
                    OfertaData.addAll(
                        (Services.shtrafyService.getOferta().data as Array<Oferta>).toList()
                    )
                } catch (ex: Exception) {
                    Log.e("SPLASH", "", ex)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                try {
                    KoAPData.addAll(Services.shtrafyService.getKoAP().data as Map<String, KoAP>)
                } catch (ex: Exception) {
                    Log.e("SPLASH", "", ex)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                try {
                    QuestionData.clearAndAdd(
                        Services.shtrafyService.getFaq().data as Array<Question>
                    )
                } catch (ex: Exception) {
                    Log.e("SPLASH", "", ex)
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                // Variables are fetched only while the cached autopay_oferta_id is null; once a
                // loaded value sets it, later runs skip this request.
                if (BaseApplicationContext.variablesData.autopay_oferta_id == null) {
                    try {
                        VariablesData(
                            Services.shtrafyService.getVariables().data as Variables
                        ).run {
                            // The object is saved before it is assigned, so if save() throws, the
                            // in-memory variablesData keeps its previous value.
                            save()
                            BaseApplicationContext.variablesData = this
                        }
                    } catch (ex: Exception) {
                        Log.e("SPLASH", "", ex)
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                }
                // Success is reported even when every fetch failed, so WorkManager does not retry
                // this work.
                emitter.onSuccess(Result.success())
            }

    /**
     * RxWorker subscribes to createWork on this scheduler, which keeps the blocking service calls
     * off the main thread.
     */
    override fun getBackgroundScheduler(): Scheduler = Schedulers.io()
}
