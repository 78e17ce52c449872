package org.brirodor.finesNotCommercial.utils.deeplinks

import android.content.Context
import android.net.Uri
import io.reactivex.Completable
import kotlinx.coroutines.runBlocking
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewAutoUseCase
import org.brirodor.finesNotCommercial.domain.useCase.CreateNewDriverUseCase
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import org.koin.java.KoinJavaComponent

/**
 * Adds the documents a deep link (or the taxes app's content provider) hands over; [complete] gets the
 * new reqs id, or "" when nothing was added.
 */
object TaxesContentLoader {

    /** Reads the first row the taxes app shares at [DeepLinkHandler.NALOGI_FINES_URI], with the link's parameter names as columns. */
    fun loadFromContentProvider(context: Context, complete: (String) -> Unit): Completable = Completable.create { em ->
        val reqs = try {
            context.contentResolver.query(Uri.parse(DeepLinkHandler.NALOGI_FINES_URI), null, null, null, null)?.use { c ->
                fun column(name: String) = c.getColumnIndex(name).let { if (it >= 0) c.getString(it) ?: "" else "" }
                if (c.moveToFirst()) DeepLinkHandler.ReqsDeepLink(column(DeepLinkHandler.DEEPLINK_PARAM_NUM), column(DeepLinkHandler.DEEPLINK_PARAM_DOC),
                    column(DeepLinkHandler.DEEPLINK_PARAM_LICENSE), column(DeepLinkHandler.DEEPLINK_PARAM_EMAIL)) else null
            }
        } catch (e: Exception) {
            null
        }
        if (reqs == null || (reqs.num.isEmpty() || reqs.doc.isEmpty()) && reqs.license.isEmpty()) {
            em.onComplete()
            complete("")
        } else {
            addDocs(reqs.num, reqs.doc, reqs.license, reqs.email) {
                em.onComplete()
                complete(it)
            }
        }
    }

    /** A driver licence when [license] is given, else a car by number [num] and STS [doc]. Blocks: call it off the main thread. */
    fun addDocs(num: String, doc: String, license: String, email: String, complete: (String) -> Unit) {
        if (email.isNotEmpty() && BaseApplicationContext.preferences.getLastEmail().isEmpty()) {
            BaseApplicationContext.preferences.setLastEmail(email)
        }
        val reqsId = try {
            runBlocking {
                if (license.isNotEmpty()) {
                    KoinJavaComponent.get<CreateNewDriverUseCase>(CreateNewDriverUseCase::class.java)(license, "")
                } else {
                    KoinJavaComponent.get<CreateNewAutoUseCase>(CreateNewAutoUseCase::class.java)(num, doc, "")
                }
            }
        } catch (e: Exception) {
            null
        }
        complete(reqsId ?: "")
    }
}
