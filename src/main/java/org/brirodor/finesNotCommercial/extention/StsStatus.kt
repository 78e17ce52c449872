package org.brirodor.finesNotCommercial.extention

import android.text.SpannableString
import org.brirodor.finesNotCommercial.data.database.entities.ReqsData
import org.brirodor.finesNotCommercial.data.database.entities.reqs.ImportStatus

/**
 * State of a car's STS (registration certificate) check, read from the stored reqs: the import
 * status the backend gave, the "not found" flag and the expiry date ([Expired.date] is -1 when
 * the backend gave no date).
 */
sealed class StsStatus {
    object Valid : StsStatus()
    object NotChecked : StsStatus()
    object NotFound : StsStatus()
    object Imported : StsStatus()
    object Declined : StsStatus()
    object Confirmed : StsStatus()
    data class Expired(val date: Long) : StsStatus()
}

fun ReqsData.getStsStatus(): StsStatus = when {
    isNotFoundError || imported == ImportStatus.NOT_FOUND.type -> StsStatus.NotFound
    imported == ImportStatus.IMPORTED.type -> StsStatus.Imported
    imported == ImportStatus.DECLINED.type -> StsStatus.Declined
    imported == ImportStatus.CONFIRMED.type -> StsStatus.Confirmed
    expiredDate.let { it != null && (it == -1L || it < System.currentTimeMillis()) } -> StsStatus.Expired(expiredDate!!)
    !isChecked -> StsStatus.NotChecked
    else -> StsStatus.Valid
}

@get:JvmName("stsStatusOf")
val ReqsData.stsStatus: StsStatus get() = getStsStatus()

@JvmName("stsStatusOfReqs")
fun getStsStatus(reqs: ReqsData): StsStatus = reqs.getStsStatus()

/** The STS was not found or has expired: the documents screens mark the car. */
fun ReqsData.hasStsError(): Boolean = getStsStatus().let { it is StsStatus.NotFound || it is StsStatus.Expired }

@JvmName("hasStsErrorOfReqs")
fun hasStsError(reqs: ReqsData): Boolean = reqs.hasStsError()

/** The status as the analytics events name it ("valid", "not_found", "expired"...). */
fun ReqsData.getStsStatusString(): String = when (getStsStatus()) {
    StsStatus.Valid -> "valid"
    StsStatus.NotChecked -> "not_checked"
    StsStatus.NotFound -> "not_found"
    StsStatus.Imported -> "imported"
    StsStatus.Declined -> "declined"
    StsStatus.Confirmed -> "confirmed"
    is StsStatus.Expired -> "expired"
}

@get:JvmName("stsStatusStringOf")
val ReqsData.stsStatusString: String get() = getStsStatusString()

/** The document number: "plate region" for a car, the licence number for a driver. */
@get:JvmName("numberSpannableOf")
val ReqsData.numberSpannable: SpannableString
    get() = SpannableString(if (isAuto()) listOfNotNull(autoNumber, region).joinToString(" ") else driverLicense ?: "")

fun getNumberSpannable(reqs: ReqsData): SpannableString = reqs.numberSpannable

/** The name the user gave the document, trimmed; empty when none. */
@get:JvmName("clearNameOf")
val ReqsData.clearName: String get() = name?.trim() ?: ""

fun getClearName(reqs: ReqsData): String = reqs.clearName
