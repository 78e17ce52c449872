package org.brirodor.finesNotCommercial.data.database.entities.reqs

/** How far the backend got importing a reqs (car or driver licence); [type] is what is stored. */
enum class ImportStatus(val type: String) {
    NOT_IMPORTED("not_imported"),
    IMPORTED("imported"),
    DECLINED("declined"),
    CONFIRMED("confirmed"),
    NOT_FOUND("not_found"),
}
