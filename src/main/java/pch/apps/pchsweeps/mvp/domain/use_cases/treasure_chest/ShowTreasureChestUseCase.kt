/*
 * Defines the chest-check contract, whose result bundle is Parcelable so it can travel through
 * Android Parcels. writeToParcel and createFromParcel must keep the same field order: label, user
 * type name, level, case name, visit.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import android.os.Parcel
import android.os.Parcelable
import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

interface ShowTreasureChestUseCase {
  fun checkTreasureChestCase(): Single<TreasureChestBundle>

  data class TreasureChestBundle(
    val noChestLabel: String?,
    val userTypePermission: UserTypePermission,
    val userLevel: String,
    val treasureChestCase: TreasureChestCase,
    val visit: Int
  ): Parcelable{

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(noChestLabel)
      parcel.writeString(userTypePermission.name)
      parcel.writeString(userLevel)
      parcel.writeString(treasureChestCase.name)
      parcel.writeInt(visit)
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when unparceling.
    companion object CREATOR : Parcelable.Creator<TreasureChestBundle> {
      override fun createFromParcel(parcel: Parcel): TreasureChestBundle {
        val chestLabel = parcel.readString()
        val userPerms = parcel.readString()
        val level = parcel.readString()
        val chestCase = parcel.readString()
        val chestVisit = parcel.readInt()
        // Enums travel by name and come back through valueOf, so renaming a constant makes older
        // parcels throw. Only noChestLabel may be null; the other strings are forced non-null with
        // !!.
        return TreasureChestBundle(chestLabel,
          UserTypePermission.valueOf(userPerms!!),
          level!!,
          TreasureChestCase.valueOf(chestCase!!),
          chestVisit
          )
      }

      override fun newArray(size: Int): Array<TreasureChestBundle?> {
        return arrayOfNulls(size)
      }
    }
  }
}
