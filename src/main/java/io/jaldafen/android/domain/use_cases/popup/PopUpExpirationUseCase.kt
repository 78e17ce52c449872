/*
 * Each upstream emission is flat-mapped onto the repository's expiration stream; nothing runs
 * before subscription.
 */
package io.jaldafen.android.domain.use_cases.popup

import io.reactivex.Observable
import repositories.PopUpRepository

fun <T> Observable<T>.expirationSubscribe(): Observable<String> {
    val incomeObservable = this
    return Observable.defer { incomeObservable.flatMap { PopUpRepository.expirationObservable() } }
}
