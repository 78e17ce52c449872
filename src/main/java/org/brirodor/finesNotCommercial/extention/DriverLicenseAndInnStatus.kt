/*
 * Four singleton states saying whether a driver license or an Inn is present, so a when over them
 * can be exhaustive.
 */
package org.brirodor.finesNotCommercial.extention

sealed class DriverLicenseAndInnStatus {
    object HasDriverLicense : DriverLicenseAndInnStatus()
    object NoDriverLicense : DriverLicenseAndInnStatus()
    object HasInn : DriverLicenseAndInnStatus()
    object NoInn : DriverLicenseAndInnStatus()
}
