package org.brirodor.finesNotCommercial.ui.onboarding

import android.os.Parcel
import android.os.Parcelable

/**
 * The fields typed during onboarding: the car number split into number and region, the STS
 * (doc) and the driver licence. It travels in fragment arguments and is kept in preferences.
 */
data class OnboardingParcel(
    val number: String,
    val region: String,
    val doc: String,
    val license: String
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(number)
        dest.writeString(region)
        dest.writeString(doc)
        dest.writeString(license)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OnboardingParcel> {
        override fun createFromParcel(parcel: Parcel) = OnboardingParcel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<OnboardingParcel>(size)
    }
}
