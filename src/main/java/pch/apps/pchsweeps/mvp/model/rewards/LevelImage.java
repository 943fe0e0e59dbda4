/*
 * Holds one string per image size of a level, each read from a JSON key naming the size, such as
 * 64x64, plus a glow variant of the 192x192 image. It has no methods, so callers read the fields
 * directly.
 */
package pch.apps.pchsweeps.mvp.model.rewards;

import com.google.gson.annotations.SerializedName;

public class LevelImage {

    @SerializedName("35x35")
    public String res35x35;
    @SerializedName("53x53")
    public String res53x53;
    @SerializedName("64x64")
    public String res64x64;
    @SerializedName("107x107")
    public String res107x107;
    @SerializedName("162x162")
    public String res162x162;
    @SerializedName("192x192")
    public String res192x192;
    @SerializedName("192x192-glow")
    public String res192x192Glow;
}
