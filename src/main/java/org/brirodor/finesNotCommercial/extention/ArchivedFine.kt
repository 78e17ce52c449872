/*
 * Converts an archived fine into a new default Fine by copying each archived property onto it
 * inside also. The result is a separate object whose fields mirror the archive. The archived
 * photos and title are stored as rawPhotos and rawTitle. The archived list of request ids is
 * reduced to a single id, with the reqsId argument as the fallback.
 */
package org.brirodor.finesNotCommercial.extention

import org.brirodor.finesNotCommercial.data.network.model.ArchivedFine
import org.brirodor.finesNotCommercial.data.network.model.Fine

fun ArchivedFine.toFine(reqsId: String): Fine = Fine().also {
    it.fine_id = this.fine_id
    it.date = this.date
    it.payer_name = this.payer_name
    it.violation_date = this.violation_date
    it.date_paid = this.date_paid
    it.has_receipt = this.has_receipt
    it.obtained_by = this.obtained_by
    it.sum = this.sum
    it.sumd = this.sumd
    it.protocol = this.protocol
    it.article_id = this.article_id
    it.status = this.status
    it.reqs_id = this.reqs_id?.getOrNull(0) ?: it.reqs_id
    it.archived = this.archived
    it.soi_name = this.soi_name
    it.data = this.data
    it.archived_manually = this.archived_manually
    it.product = this.product
    it.location = this.location
    it.location_coordinates = this.location_coordinates
    it.location_zoom = location_zoom
    it.location_map_link = location_map_link
    it.recipient = this.recipient
    it.division_code = this.division_code
    it.division_address = this.division_address
    it.division_phone_number = this.division_phone_number
    it.inn = this.inn
    it.oktmo = this.oktmo
    it.discount_sum = this.discount_sum
    it.discount_date = this.discount_date
    it.expiry_date = this.expiry_date
    it.photos_status = this.photos_status
    it.title_payer_name = this.title_payer_name
    it.rawPhotos = this.photos
    it.rawTitle = this.title
    it.fssp = this.fssp
    it.fssp_ip_number = this.fssp_ip_number
    it.fssp_ip_uin = this.fssp_ip_uin
    it.fssp_ip_date = this.fssp_ip_date
    it.fssp_debt_sum = this.fssp_debt_sum
    it.fssp_fee_sum = this.fssp_fee_sum
    it.fssp_origin_uin = this.fssp_origin_uin
    it.fssp_origin_date = this.fssp_origin_date
    it.fssp_origin_sum = this.fssp_origin_sum
    it.fssp_fio = this.fssp_fio
    it.fssp_origin_status = this.fssp_origin_status
    it.fssp_dep_name = this.fssp_dep_name
    it.fssp_from_court = this.fssp_from_court
    it.wait_court = this.wait_court
    // This is the final value of reqs_id: the first archived request id, or the reqsId argument
    // when that list is null or empty. For example, a null list with reqsId "7" gives "7".
    it.reqs_id = this.reqs_id?.firstOrNull() ?: reqsId
}
