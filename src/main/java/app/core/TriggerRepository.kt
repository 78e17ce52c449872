/*
 * Keeps one lazily created shared instance that reads stored triggers and refreshes them from the
 * network. loadTriggers turns request errors into a false result rather than a stream error. On a
 * 200 reply it replaces the stored triggers with kind-7 entries, and it emits true only for status
 * 200.
 */
package app.core

import io.jaldafen.android.core.main.cqa
import io.jaldafen.android.data.db.triggers.TriggerDbEntity
import io.jaldafen.android.lib.network.responses.base.Meta
import io.jaldafen.android.lib.network.responses.triggers.TriggersResponse
import io.reactivex.Flowable
import io.reactivex.Observable

internal class TriggerRepository {

  companion object {

    private var instance: TriggerRepository? = null

    fun getInstance(): TriggerRepository {
      if (instance == null) {
        instance = TriggerRepository()
      }
      return instance!!
    }
  }


  fun getTriggers(): Flowable<List<TriggerDbEntity>> {
    return cqa.getLibComponent().sdkDataBase.triggerDao().all
  }


  fun loadTriggers(): Observable<Boolean> {
    return cqa.getService().carrotLib.triggers
      // A failed request is turned into a response with status 600
      .onErrorReturn { throwable ->
        val triggersResponse = TriggersResponse()
        val meta = Meta()
        meta.status = 600
        meta.error = throwable.toString()
        triggersResponse.meta = meta
        triggersResponse
      }
      .flatMap { triggersResponse ->
        if (triggersResponse.meta != null && triggersResponse.meta!!.status == 200) {
          if (triggersResponse.data != null) {
            val triggerDao: io.jaldafen.android.data.db.triggers.cqa =
              cqa.getLibComponent().sdkDataBase.triggerDao()
            // Existing rows are cleared before the insert, so the table holds only this reply's
            // kind-7 triggers. A 200 reply with null data leaves the table untouched and still
            // reports true.
            triggerDao.deleteAll()
            val triggerDbEntities =
              triggersResponse.data!!
                .filter { it.kind == 7 }
                .map { trigger ->

                  try {
                    // Missing fields default to empty strings or -1. If building an entity throws,
                    // a placeholder with empty fields and kind 0 is stored instead.
                    TriggerDbEntity(
                      id = trigger.id ?: "",
                      kind = trigger.kind ?: -1,
                      url = trigger.url ?: "",
                      comparison = trigger.comparison ?: "",
                    )
                  } catch (e: Throwable) {
                    TriggerDbEntity(
                      id = "",
                      kind = 0,
                      url = "",
                      comparison = "",
                    )
                  }
                }
              triggerDao.insert(triggerDbEntities)
          }
        }
        var isSuccess = false
        // Status 600 from the error path, any other non-200 status, or missing meta yields false.
        if (triggersResponse.meta != null && triggersResponse.meta!!.status == 200) {
          isSuccess = true
        }
        Observable.just(isSuccess)
      }
  }

}
