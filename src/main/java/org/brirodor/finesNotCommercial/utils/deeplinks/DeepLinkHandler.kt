package org.brirodor.finesNotCommercial.utils.deeplinks

import android.content.Intent
import io.reactivex.disposables.Disposable

interface DeepLinkHandler {
    companion object {
        /**
         * A content provider URI constant.
         */
        const val NALOGI_FINES_URI = "content://ru.shtrafy_gibdd.nalogi.provider.fines"
        const val DEEPLINK_PARAM_NUM = "number"
        const val DEEPLINK_PARAM_LICENSE = "license"
        const val DEEPLINK_PARAM_DOC = "auto"
        const val DEEPLINK_PARAM_EMAIL = "email"
        /**
         * Because ReqsDeepLink is a data class, the comparison uses value equality, so any
         * instance whose four fields are all empty equals EMPTY_REQS.
         */
        val EMPTY_REQS = ReqsDeepLink("", "", "", "")
    }

    /**
     * Если intent содержит DeepLink, то из него извлекаются данные - номер и серия ВУ или СТС
     */
    fun handleFromIntent(intent: Intent, complete: (String) -> Unit): Disposable

    /**
     * Holds the values parsed from the link's query parameters, with absent values stored as empty
     * strings.
     */
    data class ReqsDeepLink(
        val num: String,
        val doc: String,
        val license: String,
        val email: String
    )
}
