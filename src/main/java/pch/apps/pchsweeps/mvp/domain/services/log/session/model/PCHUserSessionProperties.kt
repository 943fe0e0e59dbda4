/*
 * Immutable value holder for per-user session attributes in the session logging model. Every field
 * is a string except the doNotSell flag, and only miniRegPlusDate, fullRegDate and segments may be
 * null.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.session.model

data class PCHUserSessionProperties(val oat: String,
                                    val gmt: String,
                                    val pchLevel: String,
                                    val regLevel: String,
                                    val currentTokens: String,
                                    val subscriptions: String,
                                    val vipLevel: String,
                                    val doNotSell: Boolean,
                                    val miniRegPlusDate: String?,
                                    val fullRegDate: String?,
                                    val segments: String?)
