/*
 * Question with optional id, text and answer that can be passed as either Serializable or
 * Parcelable; the parcel constructor and writeToParcel handle the three strings in the same order.
 */
package org.brirodor.finesNotCommercial.data.network.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Question (
    var question_id : String? = null,
    var question : String? = null,
    var answer : String? = null
): Serializable, Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them; changing one order without the
     * other would swap the values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question_id)
        parcel.writeString(question)
        parcel.writeString(answer)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Question> {
        override fun createFromParcel(parcel: Parcel): Question {
            return Question(parcel)
        }

        override fun newArray(size: Int): Array<Question?> {
            return arrayOfNulls(size)
        }
    }
}
