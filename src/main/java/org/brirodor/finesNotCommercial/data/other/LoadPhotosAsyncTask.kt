package org.brirodor.finesNotCommercial.data.other

import android.os.Handler
import android.os.Looper
import org.brirodor.finesNotCommercial.data.database.entities.FineData
import org.brirodor.finesNotCommercial.data.network.RequestManager
import org.brirodor.finesNotCommercial.data.network.ServiceWrapper
import org.brirodor.finesNotCommercial.utils.BaseApplicationContext
import java.util.concurrent.Executors

/**
 * Loads the photo links of a fine (by its protocol) from the backend's fine view, keeps them in the
 * preferences under the protocol and hands them to [onLoaded] on the main thread. [listener] hears
 * the "REQUEST_FINE_PHOTOS" request; [onError] gets the error message.
 */
class LoadPhotosAsyncTask(
    private val services: ServiceWrapper,
    private val listener: RequestManager.RequestListener?,
    private val onLoaded: (List<String>) -> Unit,
    private val onError: (String?) -> Unit
) {

    fun loadPhotos(protocol: String, fine: FineData) {
        val fineId = fine.fine_id ?: return onError(null)
        val requests = BaseApplicationContext.requestManager
        requests.addRequest(REQUEST_FINE_PHOTOS, fineId, listener)
        val executor = Executors.newSingleThreadExecutor()
        executor.execute {
            try {
                val photos = services.fineView(fineId).data?.photos?.toList().orEmpty()
                BaseApplicationContext.preferences.addFinePhotos(protocol, photos)
                requests.deleteRequest(REQUEST_FINE_PHOTOS, fineId)
                main { onLoaded(photos) }
            } catch (e: Exception) {
                requests.deleteRequest(REQUEST_FINE_PHOTOS, fineId, false)
                main { onError(e.message) }
            }
        }
        executor.shutdown()
    }

    private fun main(block: () -> Unit) = Handler(Looper.getMainLooper()).post(block)

    companion object {
        const val REQUEST_FINE_PHOTOS = "REQUEST_FINE_PHOTOS"
    }
}
