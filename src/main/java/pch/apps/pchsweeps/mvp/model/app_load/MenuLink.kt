/*
 * Describes one menu entry: an Action that Gson fills from JSON and that can be flattened into an
 * Android Parcel. Its own fields hold the menu action, title, permission and menu URL. Id, icons,
 * credentials, controller, name and app URL go through the inherited setters and getters.
 * writeToParcel and the Parcel constructor handle the same eleven values in the same order.
 */
package pch.apps.pchsweeps.mvp.model.app_load

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class MenuLink : Action {

    /**
     * The JSON key "actionUrl" fills this menu URL, not the inherited URL that set_actionUrl
     * writes.
     */
    @SerializedName("actionUrl")
    var _menuActionUrl: String? = null

    @SerializedName("action")
    var _action: String? = null

    var title: String? = null

    @SerializedName("user_type_permission")
    var _userTypePermission: String? = null

    constructor(
        id: Int,
        _featureIcon: String,
        _tileIcon: String,
        _action: String,
        _actionUrl: String,
        title: String,
        credentials: String,
        actionController: String,
        actionName: String,
        pchAppUrl: String,
        _userTypePermission: String
    ) {
        // The _actionUrl argument becomes the menu URL, while pchAppUrl further down goes to the
        // inherited URL, so the two must not be swapped.
        this._menuActionUrl = _actionUrl
        this._action = _action
        this.title = title
        set_id(id)
        set_featureIcon(_featureIcon)
        set_tileIcon(_tileIcon)
        set_credentials(credentials)
        set_actionController(actionController)
        set_actionName(actionName)
        set_actionUrl(pchAppUrl)
        this._userTypePermission = _userTypePermission
    }


    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Parcel constructor reads the values back in exactly this order, so a new field must sit
     * at the same position in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(get_id())
        dest.writeString(get_featureIcon())
        dest.writeString(get_tileIcon())
        dest.writeString(get_credentials())
        dest.writeString(get_actionController())
        dest.writeString(get_actionName())
        dest.writeString(get_actionUrl())
        dest.writeString(_action)
        dest.writeString(_userTypePermission)
        dest.writeString(title)
        dest.writeString(_menuActionUrl)
    }

    constructor(`in`: Parcel) {
        set_id(`in`.readInt())
        set_featureIcon(`in`.readString())
        set_tileIcon(`in`.readString())
        set_credentials(`in`.readString())
        set_actionController(`in`.readString())
        set_actionName(`in`.readString())
        set_actionUrl(`in`.readString())
        _action = `in`.readString()
        _userTypePermission = `in`.readString()
        title = `in`.readString()
        _menuActionUrl = `in`.readString()


    }

    companion object {
        /**
         * JvmField makes CREATOR a static Java field, which is where Android looks up a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MenuLink> {
            override fun createFromParcel(source: Parcel): MenuLink {
                return MenuLink(source)
            }

            override fun newArray(size: Int): Array<MenuLink?> {
                return arrayOfNulls(size)
            }
        }
    }

}
