/*
 * Holds two nullable strings, so either originalSource or originalCampaign may be absent.
 */
package pch.apps.pchsweeps.persistence.user_details.model

data class UserSource (val originalSource: String?, val originalCampaign: String?)
{
}
