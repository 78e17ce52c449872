/*
 * Stores each incoming pop-up message as a database row, starts saving its images, and then
 * re-emits the message unchanged; the image save runs detached and is not awaited.
 */
package io.jaldafen.android.domain.use_cases.popup

import io.jaldafen.android.data.db.popup.PopUpDbEntity
import io.jaldafen.android.data.network.wss_responses.PopUpMessage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import repositories.PopUpRepository
import repositories.SdkSettingsHolder

/**
 * Reads the app id from the settings stream, saves the images on the io scheduler and delivers the
 * result on the main thread.
 */
private fun saveImages(popUpMessage: PopUpMessage): Observable<PopUpMessage> {
    return SdkSettingsHolder.getInstance().settings
        .flatMap { settings ->
            PopUpImageSaver.saveImages(Single.just(popUpMessage), settings.appId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
        }
}


fun Observable<PopUpMessage>.saveNewPopUp(): Observable<PopUpMessage> {
    val incomeObservable = this
    return Observable.defer {
        // take(1) keeps only the first result of the detached image save, and its disposable is
        // dropped, so disposing this stream cannot cancel the save.
        incomeObservable.flatMap { popUpMessage ->
            saveImages(popUpMessage)
                .take(1).subscribe()
            PopUpRepository.savePopUp(
                    PopUpDbEntity(
                            popUpMessage.id,
                            "PROCESS",
                            popUpMessage.sourceJson,
                            popUpMessage.expirationTime,
                            popUpMessage.backgroundColor
                    )
            )
            Observable.just(popUpMessage)
        }
    }
}
