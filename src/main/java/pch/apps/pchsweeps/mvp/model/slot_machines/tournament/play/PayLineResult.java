package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play;

import com.google.gson.annotations.SerializedName;

/**
 * A winning pay line of a spin: the id of its PayLineDefinition and the score it pays.
 */
public class PayLineResult {
    @SerializedName("PayLineId")
    public Integer payLineId;
    @SerializedName("PayoutTotal")
    public Integer payoutTotal;

    public Integer getPayLineId() {
        return payLineId;
    }

    public Integer getPayoutTotal() {
        return payoutTotal;
    }
}
