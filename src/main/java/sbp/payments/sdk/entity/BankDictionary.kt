/*
 * Holds one bank's name, logo address and link, and lets it pass between Android components as a
 * Parcelable by writing and reading the three strings in a fixed order.
 */
package sbp.payments.sdk.entity

import android.os.Parcel
import android.os.Parcelable

data class BankDictionary(
    val bankName: String,
    val logoURL: String,
    val dboLink: String,
): Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; a null string reads back as empty,
     * so the non-null properties are always set.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(logoURL)
        parcel.writeString(dboLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankDictionary> {
        override fun createFromParcel(parcel: Parcel): BankDictionary {
            return BankDictionary(parcel)
        }

        override fun newArray(size: Int): Array<BankDictionary?> {
            return arrayOfNulls(size)
        }
    }
}
