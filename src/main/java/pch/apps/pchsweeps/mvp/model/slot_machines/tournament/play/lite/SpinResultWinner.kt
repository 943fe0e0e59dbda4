/*
 * Carries one winner's name, score and cash amount, and implements Parcelable so it can be passed
 * through Android Parcels. The Parcel constructor must read fields in the same order that
 * writeToParcel writes them, or values would shift into the wrong fields.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite

import android.os.Parcel
import android.os.Parcelable

class SpinResultWinner: Parcelable {
        var name: String = ""

        var score: Int = 0
        var cashAmount:Int = 0

        constructor()
        constructor(parcel: Parcel): this() {
                // Reads name, then score, then cashAmount, matching writeToParcel; a null string
                // is stored as empty.
                name = parcel.readString() ?: ""
                score = parcel.readInt()
                cashAmount = parcel.readInt()
        }

        /**
         * Use this form when there is no cash prize, since it leaves cashAmount at zero.
         */
        constructor(name: String, score: Int) {
                this.name = name
                this.score = score
                this.cashAmount = 0
        }
        constructor(name: String, score: Int, cashAmount:Int) {
                this.name = name
                this.score = score
                this.cashAmount = cashAmount
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeInt(score)
                parcel.writeInt(cashAmount)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<SpinResultWinner> {
                        override fun createFromParcel(parcel: Parcel): SpinResultWinner {
                                return SpinResultWinner(parcel)
                        }

                        override fun newArray(size: Int): Array<SpinResultWinner?> {
                                return arrayOfNulls(size)
                        }
                }
        }

}
