/*
 * Binds the same "static" and "ads" keys as PostrollBonusSweeps, with public fields and no
 * accessors. Here _static is a primitive, so it defaults to false.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Postroller
{

    //region ~~Members

    @SerializedName("static")
    public boolean _static;

    @SerializedName("ads")
    public List<Ads> _ads;

    //endregion ~~Members


}
