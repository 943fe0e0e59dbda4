/*
 * Describes one offer read by Gson from the JSON keys named in each SerializedName, with nested
 * offer types, payout time and thumbnail objects.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2.model

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so there is no no-arg constructor. Gson then builds the object without
 * running it, and any absent key stays null.
 */
data class FyberOffer(
    @SerializedName("title")val title:String,
    @SerializedName("offer_id")val offerId:Int,
    @SerializedName("dynamic_payout_enabled")val dynamicPayoutEnabled:Boolean,
    @SerializedName("teaser")val teaser:String,
    @SerializedName("required_actions")val requiredActions:String,
    @SerializedName("detailed_actions_text")val detailedActionsText:String,
    @SerializedName("link")val link:String,
    @SerializedName("offer_types")val offerTypes:List<FyberOfferType>,
    @SerializedName("payout")val payout:Int,
    @SerializedName("time_to_payout")val timeToPayout:FyberOfferPayout,
    @SerializedName("thumbnail")val thumbnail: FyberOfferThumbnail,
)
