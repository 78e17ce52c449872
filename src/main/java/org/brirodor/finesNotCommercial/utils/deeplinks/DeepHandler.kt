/*
 * Turns a Firebase Dynamic Link carried by an incoming Intent into loaded documents and reports
 * the outcome through the complete callback. handleFromIntent asks FirebaseDynamicLinks for the
 * pending link and passes only non-null link data on to handleDynamicLink. Null data, cancellation
 * and errors are each sent to the analytics service and end with complete(""). handleDynamicLink
 * reads the query parameters into a ReqsDeepLink, then either loads through TaxesContentLoader's
 * content provider path or adds the documents the link names, working on the IO scheduler and
 * delivering on the main thread.
 */
package org.brirodor.finesNotCommercial.utils.deeplinks

import android.content.Context
import android.content.Intent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext

class DeepHandler(private val context: Context) : DeepLinkHandler {

    /**
     * The caller holds the returned Disposable; once it is disposed, later emitter calls from the
     * Firebase listeners are dropped.
     */
    override fun handleFromIntent(intent: Intent, complete: (String) -> Unit): Disposable =
        Observable.create<PendingDynamicLinkData> { emitter ->
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener { data ->

                    if (data != null) {
                        // onNext followed by onComplete means handleDynamicLink runs exactly once
                        // for the link.
                        emitter.onNext(data)
                        emitter.onComplete()
                    } else {
                        BaseApplicationContext.app.analyticsService.send("deeplink", "error", "Data is null")
                        // complete is called directly here because no item reaches
                        // flatMapCompletable, and the empty success handler does not call it a
                        // second time.
                        complete("")
                        emitter.onComplete()
                    }
                }
                .addOnFailureListener { exception -> emitter.onError(exception) }
                .addOnCanceledListener {
                    BaseApplicationContext.app.analyticsService.send("deeplink", "error", "cancel")
                    complete("")
                    emitter.onComplete()
                }
        }
            .flatMapCompletable { data: PendingDynamicLinkData ->
                handleDynamicLink(data, complete)
            }
            .subscribe({
                //do nothing. we just skip complete
            }, {
                // it.message can be null, for example for exceptions created without a message.
                BaseApplicationContext.app.analyticsService.send("deeplink", "error", it.message)
                FirebaseCrashlytics.getInstance().recordException(it)
                complete("")
            })


    private fun handleDynamicLink(data: PendingDynamicLinkData, complete: (String) -> Unit): Completable {
        return Single.create<DeepLinkHandler.ReqsDeepLink> { clear ->
            if (data.link != null) {
                val link = data.link

                // Missing parameters become empty strings, so the check after parsing treats them
                // as absent.
                val num = link!!.getQueryParameter(DeepLinkHandler.DEEPLINK_PARAM_NUM) ?: ""
                val doc = link.getQueryParameter(DeepLinkHandler.DEEPLINK_PARAM_DOC) ?: ""
                val license = link.getQueryParameter(DeepLinkHandler.DEEPLINK_PARAM_LICENSE) ?: ""

                val emailFromDeeplink = link.getQueryParameter(DeepLinkHandler.DEEPLINK_PARAM_EMAIL)
                val emailForFill = BaseApplicationContext.preferences.getLastEmail()

                // A saved email takes priority over the link's email. With no saved email and
                // email=a@b in the link, the result is a@b; with a saved x@y, the result is x@y.
                // If both are missing, "" is used.
                val email = if (emailForFill.isEmpty()) {
                    emailFromDeeplink
                } else {
                    emailForFill
                }
                clear.onSuccess(DeepLinkHandler.ReqsDeepLink(num, doc, license, email ?: ""))

            } else {
                clear.onSuccess(DeepLinkHandler.EMPTY_REQS)
            }
        }.flatMapCompletable { reqs: DeepLinkHandler.ReqsDeepLink ->
            if (reqs == DeepLinkHandler.EMPTY_REQS || (reqs.num.isEmpty() || reqs.doc.isEmpty()) && reqs.license.isEmpty()) {
                TaxesContentLoader.loadFromContentProvider(context, complete)
            } else {
                Completable.create { em ->
                    TaxesContentLoader.addDocs(reqs.num, reqs.doc, reqs.license, reqs.email) {
                        // The Completable finishes before complete receives the loader's string.
                        em.onComplete()
                        complete(it)
                    }
                }
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
