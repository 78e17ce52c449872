package org.brirodor.finesNotCommercial.push.yandex

/** The JSON payload a push carries under "yamp": [extra] marks a silent launch, [data] what to show. */
data class YandexPush(
    val extra: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val deeplink: String? = null,
        val title: String? = null,
        val message: String? = null,
    )
}
