package org.brirodor.finesNotCommercial.data.network.model

/**
 * Результат простого распознавания документа
 *
 * @param reqsId идентификатор распознанной записи
 * @param userId пользователь, инициировавший распознавание
 * @param type Тип документа
 * @param json данные из посланного распознавания
 * @param base64JPEG изображение документа
 */
data class RecognizeStore(
        val reqsId: Int,
        val userId: Int,
        val type: String,
        val json: String,
        val base64JPEG: String
) {

    /**
     * param holds the short type code, which for LICENSE differs from the constant name, so the
     * name cannot replace it.
     */
    enum class DocType(val param: String) {
        STS("sts"),
        LICENSE("vud")
    }
}
