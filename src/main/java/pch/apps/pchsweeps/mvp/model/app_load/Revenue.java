/*
 * Holds one revenue record that Gson parses, made of provider, format, platform and a cpm number.
 * The accessors read and replace the fields directly.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Revenue
{

    //region ~~Members

    @SerializedName("provider")
    public String _provider;

    @SerializedName("format")
    public String _format;

    /**
     * A double, unlike the string CPM values in Monetization. A missing key leaves it 0.0, which
     * looks the same as a real zero rate.
     */
    @SerializedName("cpm")
    public double _cpm;


    @SerializedName("platform")
    public String _platform;

    //endregion ~~Members

    //region ~~Propteries


    public double get_cpm()
    {
        return _cpm;
    }


    public String get_format()
    {
        return _format;
    }


    public String get_platform()
    {
        return _platform;
    }


    public String get_provider()
    {
        return _provider;
    }


    public void set_cpm(double value)
    {

        _cpm = value;
    }


    public void set_format(String value)
    {

        _format = value;
    }


    public void set_platform(String value)
    {

        _platform = value;
    }


    public void set_provider(String value)
    {

        _provider = value;
    }


    //endregion ~~Properties

}
