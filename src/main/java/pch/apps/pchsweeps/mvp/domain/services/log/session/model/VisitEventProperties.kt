/*
 * Immutable value holder for visit-event attributes, including attribution fields and
 * PromoProperties. Every field is nullable, so a caller may fill any subset and leave the rest
 * null.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.session.model

import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties

data class VisitEventProperties(val appsFlyerMediaSource: String?,
                                val appsFlyerCampaign: String?,
                                val promoProperties: PromoProperties?,
                                val isFirstOpen: Boolean?,
                                val firstVisit: String?,
                                val lastVisit: String?,
                                val lifeTimeVisitsIncrement: Double?)
