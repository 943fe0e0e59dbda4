/*
 * Records analytics for app sessions and account events; each public log method returns a
 * Completable whose work runs only when it is subscribed. Most methods build property maps from
 * the session models and log a named event, and several also write the maps to the user profile
 * and register super properties. The add helpers fill a map the caller passes in and return that
 * same map, so one map is built up step by step through several helpers. Within the
 * profile-updating methods the order is set properties, set-once properties, the "Lifetime Visit"
 * increment, super properties, then the event. Profile writes go through companion functions that
 * reach the Mixpanel People object directly, each call wrapped by a function that first checks
 * whether the Mixpanel SDK is enabled and times the call.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.session

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.util.MPLog
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Completable

import org.json.JSONException
import org.json.JSONObject

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.PersonalUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService.ModalSource
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService.ModalType
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService.SignInMethod
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.PCHUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.VisitEventProperties
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * The profile writers in the companion cast analyticsManager to AnalyticsManagerEngineImpl, so any
 * method that sets people properties throws ClassCastException whenever analyticsManager is a
 * different AnalyticsManagerEngine implementation.
 */
class SessionLogServiceImpl(appLoadManager: AppLoadManager,
                            analyticsManagerEngine: AnalyticsManagerEngine,
                            myTrueTime: MyTrueTime)
    : BaseLogService(appLoadManager, analyticsManagerEngine, myTrueTime), SessionLogService {

    /**
     * Writes into propertiesMap and returns that same map, so callers may ignore the result.
     * "UCity" and "UState" are put even when null, replacing any earlier value with null, while
     * the seven other fields are added only when non-null, so a null first name leaves an existing
     * "UFirstName" entry as it was.
     */
    fun addPersonalSessionProperties(properties: PersonalUserSessionProperties,
                                  propertiesMap: HashMap<String, Any?>): HashMap<String, Any?> {
        return propertiesMap.apply {
            put("UCity", properties.city)
            put("UState", properties.state)
            properties.firstName?.let { put("UFirstName", it) }
            properties.age?.let { put("UAge", it) }
            properties.gender?.let { put("UGender", it) }
            properties.birthDay?.let { put("UBirthday", it) }
            properties.birthMonth?.let { put("UBirthmonth", it) }
            properties.lastNameInitial?.let { put("ULastInitial", it) }
            properties.fullName?.let {
                // The dollar sign is escaped so Kotlin does not read it as a string template; the
                // key written is the literal "$name", which Mixpanel uses as the profile's display
                // name.
                put("\$name", it)
            }
        }
    }

    /**
     * Adds only the non-null fields, so the map may come back unchanged; every caller in this
     * class sends the result through setPeopleOnceProperties, where values already on the profile
     * are kept.
     */
    fun addVisitEventProperties(properties: VisitEventProperties,
                                propertiesMap: HashMap<String, Any?>): HashMap<String, Any?> {
        return propertiesMap.apply {
            properties.appsFlyerMediaSource?.let {
                put("OriginalSource", it)
            }
            properties.appsFlyerCampaign?.let {
                put("OriginalSourceCampaign", it)
            }
            properties.firstVisit?.let {
                put("First Visit", it)
            }
        }
    }

    /**
     * "SafeDK_ID" is added only when present, but all ten version keys are always put, so a
     * missing SDK version still shows up as a key with a null value instead of being left out.
     */
    fun addSdkProperties(properties: SdkProperties,
                         propertiesMap: HashMap<String, Any?>): HashMap<String, Any?> {

        return propertiesMap.apply {
            properties.safeDKId?.let {
                put("SafeDK_ID", it)
            }
            put("MopubVersion", properties.mopubVersion)
            put("AdColonyVersion", properties.adcolonyVersion)
            put("AppLovinVersion", properties.applovinVersion)
            put("FacebookVersion", properties.facebookVersion)
            put("TapjoyVersion", properties.tapjoyVersion)
            put("VungleVersion", properties.vungleVersion)
            put("AppNexusVersion", properties.appnexusVersion)
            put("AdMobVersion", properties.admobVersion)
            put("HyprMXVersion", properties.hyprmxVersion)
            put("IronSourceVersion", properties.ironSourceVersion)
        }
    }

    /**
     * The eight token, level and flag keys are always put, null or not, and overwrite earlier
     * entries with the same name; "UCurrentSegments" is added only when segments is non-null.
     */
    fun addPchUserSessionProperties(properties: PCHUserSessionProperties,
                                    propertiesMap: HashMap<String, Any?>): HashMap<String, Any?> {
        return propertiesMap.apply {
            put("UCurrentTokens", properties.currentTokens)
            put("UOAT", properties.oat)
            put("UGMT", properties.gmt)
            put("UCurrentPCHLevel", properties.pchLevel)
            put("URegLevel", properties.regLevel)
            put("UVIPLevel", properties.vipLevel)
            put("USubscriptions", properties.subscriptions)
            put("IsDoNotSell?", properties.doNotSell)
            properties.segments?.let {
                put("UCurrentSegments", it)
            }
        }
    }

    /**
     * Unlike the other helpers this one builds and returns a new map instead of filling one. A
     * null isFirstOpen is sent as false, so the visit events always carry the flag: for
     * isFirstOpen null the result is {"isFirstOpen?": false, "CBL": cbl.code}.
     */
    fun addVisitCblProperties(properties: VisitEventProperties,
                              cbl: CentralBusinessLocationType): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            put("isFirstOpen?", properties.isFirstOpen ?: false)
            put("CBL", cbl.code)
        }
    }

    /**
     * Nothing is logged until the Completable is subscribed, and each subscription logs the event
     * again. "PathName" is left out when pathName is null, while the other three keys are always
     * present.
     */
    override fun logRegistrationSignInModal(modalType: ModalType,
                                            pathName: String?,
                                            source: ModalSource,
                                            cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            hashMapOf<String, Any?>().apply {
                put("ScreenType", modalType.getLabel())
                pathName?.let {
                    put("PathName", it)
                }
                put("Source", source.getLabel())
                put("CBL", cbl.code)
            }.let { logEvent(EventTypes.REGISTRATION_SIGNIN_MODAL, it) }
        }
    }

    /**
     * Runs five steps in order: a profile set with SDK fields, "Last Visit" and PCH session
     * fields; a set-once with visit source data and non-empty registration dates; the lifetime
     * visit increment; super properties with SDK and PCH session fields; and finally the
     * Visit_Recognized event, whose own properties hold only the first-open flag and the CBL code.
     */
    override fun logVisitRecognized(visitEventProperties: VisitEventProperties,
                                    pchUserSessionProperties: PCHUserSessionProperties,
                                    sdkProperties: SdkProperties,
                                    cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val superProperties = hashMapOf<String, Any?>().apply {
                addSdkProperties(sdkProperties, this)
            }

            // superProperties is copied instead of filled directly because it is reused when
            // building the super property map below, which must not pick up "Last Visit".
            val updatedProperties : HashMap<String, Any?> = HashMap()
            updatedProperties.putAll(superProperties)

            // With no last visit the key is simply absent, so the profile's earlier "Last Visit"
            // value is not overwritten.
            visitEventProperties.lastVisit?.let {
                updatedProperties.put("Last Visit", it)
            }

            addPchUserSessionProperties(pchUserSessionProperties, updatedProperties)
            setPeopleProperties(this, updatedProperties)

            val onceProperties = hashMapOf<String, Any?>().apply {
                addVisitEventProperties(visitEventProperties, this)

                // Empty date strings are skipped here, so an empty string is never written as a
                // set-once date by this method; logRegisterAccount and logUpgradeAccount only test
                // for null.
                pchUserSessionProperties.miniRegPlusDate?.let {
                    if (it.isNotEmpty()) {
                        put("UMiniRegPlus_Date", it)
                    }
                }

                pchUserSessionProperties.fullRegDate?.let {
                    if (it.isNotEmpty()) {
                        put("UFullReg_Date", it)
                    }
                }
            }
            setPeopleOnceProperties(this, onceProperties)
            // When no increment is given, the counter grows by 1.0 per recognized visit.
            incrementPeopleProperty("Lifetime Visit", visitEventProperties.lifeTimeVisitsIncrement ?: 1.0)

            // The registered map holds the SDK and PCH session fields but not "Last Visit", which
            // goes only to the profile.
            hashMapOf<String, Any?>().apply {
                addSdkProperties(sdkProperties, this)
                putAll(superProperties)
                addPchUserSessionProperties(pchUserSessionProperties, this)
            }.let { this.registerSuperProperties(it) }
            val eventProperties = addVisitCblProperties(visitEventProperties, cbl)
            this.logEvent(EventTypes.VISIT_RECOGNIZED, eventProperties)
        }
    }

    /**
     * Writes no profile data: it only registers super properties and logs Visit_Unrecognized, and
     * visitEventProperties is read only for the event's first-open flag. regLevel "R" gives
     * {"UCurrentPCHLevel": "R", "URegLevel": "R"} alongside the SDK fields.
     */
    override fun logVisitUnrecognized(regLevel: String,
                                      visitEventProperties: VisitEventProperties,
                                      sdkProperties: SdkProperties,
                                      cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val superProperties = hashMapOf<String, Any?>().apply {
                addSdkProperties(sdkProperties, this)
            }
            val updatedProperties : HashMap<String, Any?> = HashMap()
            updatedProperties.putAll(superProperties)

            // The registration level is reported as the current PCH level as well.
            updatedProperties.put(
                "UCurrentPCHLevel",
                regLevel
            )
            updatedProperties.put("URegLevel", regLevel)

            this.registerSuperProperties(updatedProperties)
            val eventProperties = addVisitCblProperties(visitEventProperties, cbl)
            this.logEvent(EventTypes.VISIT_UNRECOGNIZED, eventProperties)
        }
    }

    /**
     * Follows the recognized-visit sequence with two differences: the profile set also carries the
     * personal fields, and the set-once step has only visit source data, without registration
     * dates. Only PCH session fields are registered as super properties, and the SignIn event
     * carries the method label and the CBL code.
     */
    override fun logSignIn(method: SignInMethod,
                           visitEventProperties: VisitEventProperties,
                           pchUserSessionProperties: PCHUserSessionProperties,
                           personalUserSessionProperties: PersonalUserSessionProperties,
                           sdkProperties: SdkProperties,
                           cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val superProperties = hashMapOf<String, Any?>().apply {
                addSdkProperties(sdkProperties, this)
            }

            val updatedProperties : HashMap<String, Any?> = HashMap()
            updatedProperties.putAll(superProperties)

            visitEventProperties.lastVisit?.let {
                updatedProperties.put("Last Visit", it)
            }

            addPchUserSessionProperties(pchUserSessionProperties, updatedProperties)
            addPersonalSessionProperties(personalUserSessionProperties, updatedProperties)

            setPeopleProperties(this, updatedProperties)

            hashMapOf<String, Any?>().apply {
                addVisitEventProperties(visitEventProperties, this)
                // Inside apply, this is the HashMap, so the service is passed with a labeled this;
                // the unlabeled increment call after it still reaches the service because HashMap
                // has no such member.
                setPeopleOnceProperties(this@SessionLogServiceImpl, this)

                incrementPeopleProperty("Lifetime Visit", visitEventProperties.lifeTimeVisitsIncrement ?: 1.0)
            }

            hashMapOf<String, Any?>().apply {
                addPchUserSessionProperties(pchUserSessionProperties, this)
            }.let { registerSuperProperties(it) }

            hashMapOf<String, Any?>().apply {
                put("Method", method.getLabel())
                put("CBL", cbl.code)
            }.let { logEvent(EventTypes.SIGNIN, it) }
        }
    }

    /**
     * Like logSignIn, but the set-once step adds "UMiniRegPlus_Date" whenever it is non-null, an
     * empty string included, and never the full registration date. SDK fields reach the profile
     * but are not registered as super properties, and the Register_Account event carries only the
     * CBL code; sdkProperties comes last here, after cbl.
     */
    override fun logRegisterAccount(visitEventProperties: VisitEventProperties,
                                    pchUserSessionProperties: PCHUserSessionProperties,
                                    personalUserSessionProperties: PersonalUserSessionProperties,
                                    cbl: CentralBusinessLocationType,
                                    sdkProperties: SdkProperties): Completable {
        return Completable.fromAction {
            val superProperties = hashMapOf<String, Any?>().apply {
                addSdkProperties(sdkProperties, this)
            }

            val updatedProperties : HashMap<String, Any?> = HashMap()
            updatedProperties.putAll(superProperties)

            visitEventProperties.lastVisit?.let {
                updatedProperties.put("Last Visit", it)
            }

            addPchUserSessionProperties(pchUserSessionProperties, updatedProperties)
            addPersonalSessionProperties(personalUserSessionProperties, updatedProperties)

            setPeopleProperties(this, updatedProperties)

            hashMapOf<String, Any?>().apply {
                addVisitEventProperties(visitEventProperties, this)
                pchUserSessionProperties.miniRegPlusDate?.let {
                    put("UMiniRegPlus_Date", it)
                }

                setPeopleOnceProperties(this@SessionLogServiceImpl, this)
                incrementPeopleProperty("Lifetime Visit", visitEventProperties.lifeTimeVisitsIncrement ?: 1.0)
            }

            hashMapOf<String, Any?>().apply {
                addPchUserSessionProperties(pchUserSessionProperties, this)
            }.let { this.registerSuperProperties(it) }

            hashMapOf<String, Any?>().apply {
                put("CBL", cbl.code)
            }.let { logEvent(EventTypes.REGISTER_ACCOUNT, it) }
        }
    }

    /**
     * Sends no SDK fields anywhere: the profile set holds "Last Visit", PCH session and personal
     * fields, set-once holds visit source data plus both registration dates when non-null, and
     * only PCH session fields are registered. The Upgrade_Account event carries the CBL code and
     * upgradeType under "RegType".
     */
    override fun logUpgradeAccount(upgradeType: String,
                                   visitEventProperties: VisitEventProperties,
                                   pchUserSessionProperties: PCHUserSessionProperties,
                                   personalUserSessionProperties: PersonalUserSessionProperties,
                                   extra: String?,
                                   cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            val updatedProperties = hashMapOf<String, Any?>().apply {
                visitEventProperties.lastVisit?.let {
                    put("Last Visit", it)
                }

                addPchUserSessionProperties(pchUserSessionProperties, this)
                addPersonalSessionProperties(personalUserSessionProperties, this)
            }
            setPeopleProperties(this@SessionLogServiceImpl, updatedProperties)

            hashMapOf<String, Any?>().apply {
                addVisitEventProperties(visitEventProperties, this)

                pchUserSessionProperties.miniRegPlusDate?.let {
                    put("UMiniRegPlus_Date", it)
                }

                pchUserSessionProperties.fullRegDate?.let {
                    put("UFullReg_Date", it)
                }

                setPeopleOnceProperties(this@SessionLogServiceImpl, this)

                incrementPeopleProperty("Lifetime Visit", visitEventProperties.lifeTimeVisitsIncrement ?: 1.0)
            }

            val superProperties = hashMapOf<String, Any?>().apply {
                addPchUserSessionProperties(pchUserSessionProperties, this)
            }

            this@SessionLogServiceImpl.registerSuperProperties(superProperties)

            hashMapOf<String, Any?>().apply {
                put("CBL", cbl.code)
                put("RegType", upgradeType)
            }.let { this@SessionLogServiceImpl.logEvent(EventTypes.UPGRADE_ACCOUNT, it) }
        }
    }

    /**
     * The error text is passed through unchanged as the "Error" property next to the CBL code.
     */
    override fun logRegistrationFail(error: String, cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            hashMapOf<String, Any?>().apply {
                put("CBL", cbl.code)
                put("Error", error)
            }.let { logEvent(EventTypes.REGISTRATION_FAIL, it) }
        }
    }

    /**
     * Same shape as logRegistrationFail with the sign-in method label added under "Method".
     */
    override fun logSignInFail(error: String,
                               method: SignInMethod,
                               cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            hashMapOf<String, Any?>().apply {
                put("Method", method.getLabel())
                put("CBL", cbl.code)
                put("Error", error)
            }.let { logEvent(EventTypes.SIGNIN_FAIL, it) }
        }
    }

    override fun logEmailVerifyShown(cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
            hashMapOf<String, Any?>().apply {
                put("CBL", cbl.code)
            }.let { logEvent(EventTypes.EMAIL_VERIFY_SHOWN, it) }
        }
    }

    /**
     * Touches neither the profile nor super properties. The two source keys appear only when
     * given, while "Date" and "CBL" are always present; installDate is sent as the caller's string
     * without parsing.
     */
    override fun logInstall(originalSource: String?,
                            originalSourceCampaign: String?,
                            installDate: String,
                            cbl: CentralBusinessLocationType): Completable {
        return Completable.fromAction {
           val properties = hashMapOf<String, Any?>().apply {
                originalSource?.let {
                    put("OriginalSource", it)
                }

                originalSourceCampaign?.let {
                    put("OriginalSourceCampaign", it)
                }

                put("Date", installDate)
                put("CBL", cbl.code)
            }

            logEvent(EventTypes.INSTALL, properties)
        }
    }

    /**
     * The argument, null included, is handed to trackPromo unchanged inside the deferred action.
     */
    override fun logPromo(promoProperties: PromoProperties?): Completable {
        return Completable.fromAction { trackPromo(promoProperties) }
    }

    /**
     * Resets the promo timestamp before anything else, then registers the guest label under both
     * level keys together with the SDK fields; no event is logged and the profile is not touched.
     * addSdkProperties writes neither level key, so the guest values survive it.
     */
    override fun logGuestSession(sdkProperties: SdkProperties): Completable {
        return Completable.fromAction {
            resetPromoTimestamp()
            val superProperties = hashMapOf<String, Any?>().apply {
                put("URegLevel", UserTypePermission.GUEST.label)
                put("UCurrentPCHLevel", UserTypePermission.GUEST.label)
                addSdkProperties(sdkProperties, this)
            }
            val updatedProperties : HashMap<String, Any?> = HashMap()
            updatedProperties.putAll(superProperties)
            registerSuperProperties(updatedProperties)
        }
    }


    /**
     * Each constant's label is what eventName returns, so changing a label changes the recorded
     * event name while renaming a constant does not; being private, only this class logs these
     * events.
     */
    private enum class EventTypes(val label: String) : EventTrackable {
        VISIT_RECOGNIZED("Visit_Recognized"),
        VISIT_UNRECOGNIZED("Visit_Unrecognized"),
        REGISTRATION_SIGNIN_MODAL("View_RegistrationSignIn_Modal"),
        SIGNIN("SignIn"),
        REGISTER_ACCOUNT("Register_Account"),
        UPGRADE_ACCOUNT("Upgrade_Account"),
        REGISTRATION_FAIL("Registration_Fail"),
        SIGNIN_FAIL("Signin_Fail"),
        EMAIL_VERIFY_SHOWN("EmailVerify_Shown"),
        INSTALL("Install");

        override val eventName: String
            get() = label
    }

    companion object {
        /**
         * Pushes the map as set-once profile properties: it reads the Mixpanel instance, fetches
         * its People object, returns early if tracking is opted out, converts the map to JSON,
         * checks the opt-out state again and then calls setOnce. JSONObject(Map) throws
         * NullPointerException for a null key, which the outer catch turns into an error log; any
         * other NullPointerException inside that try, including one from the wrappers, ends in the
         * same log.
         */
        @JvmStatic
        fun setPeopleOnceProperties(thiz: SessionLogServiceImpl, properties: Map<String, Any?>) {
            // The Mixpanel instance is read from the engine's helper on every call rather than
            // kept in a field.
            val mixpanelAPI = (thiz.analyticsManager as AnalyticsManagerEngineImpl).mixPanelHelper.mMixPanel
            // The People object is fetched before the opt-out check, so this getter runs even when
            // the method then returns without writing.
            val peopleExtended = safeDkGetPeopleImpl(mixpanelAPI)
            // Nothing is sent when this check is true. With the Mixpanel SDK disabled, each
            // wrapper returns null or false without touching its argument, so the
            // null people object passed along is never dereferenced.
            if (safeDkMixpanelApiE(mixpanelAPI)) {
                return
            }
            try {
                val jsonObject = JSONObject(properties)
                // The opt-out state is read a second time after the JSON conversion, and the write
                // is skipped if it is true at that point.
                if (safeDkMixpanelApiE(mixpanelAPI)) {
                    return
                }

                try {
                    safeDkPeopleImplC(peopleExtended, jsonObject)
                } catch (e: JSONException) {
                    safeDkMpLogB("MixpanelAPI.API", "Exception setting people properties")
                }

            } catch (e: NullPointerException) {
                safeDkMpLogE("MixpanelAPI.API", "Can't have null keys in the properties setOnceMap!")
            }
        }

        /**
         * Same flow as setPeopleOnceProperties but with a single opt-out check and a plain set, so
         * values already on the profile are replaced; it has no JSONException handler.
         */
        @JvmStatic
        fun setPeopleProperties(thiz: SessionLogServiceImpl, properties: Map<String, Any?>) {
            val mixpanelAPI = (thiz.analyticsManager as AnalyticsManagerEngineImpl).mixPanelHelper.mMixPanel
            val peopleExtended = safeDkGetPeopleImpl(mixpanelAPI)

            if (safeDkMixpanelApiE(mixpanelAPI)) {
                return
            }

            try {
                // The map becomes a JSONObject before the write; a null key makes that constructor
                // throw, which lands in the catch below.
                val message = JSONObject(properties)
                safeDkPeopleImplA(peopleExtended, message)
            } catch (e: NullPointerException) {
                safeDkMpLogE("MixpanelAPI.API", "Can't have null keys in the properties of setMap!")
            }
        }

        // SafeDK wrappers: each Mixpanel call runs only while the SDK is enabled and is timed by StartTimeStats.
        @JvmStatic
        fun safeDkMpLogB(tag: String?, message: String?) {
            // The debug line is written before the enabled check, so it appears even when the
            // Mixpanel SDK is disabled and nothing else happens; when enabled, the message is
            // logged through MPLog.
            Logger.d("Mixpanel|SafeDK: Call> Lcom/mixpanel/android/util/MPLog;->b(Ljava/lang/String;Ljava/lang/String;)V")
            if (!DexBridge.isSDKEnabled("com.mixpanel")) {
                return
            }
            // startMeasure and stopMeasure receive the same call key string, and startMeasure also
            // gets the SDK package.
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.mixpanel", "Lcom/mixpanel/android/util/MPLog;->b(Ljava/lang/String;Ljava/lang/String;)V")
            MPLog.e(tag, message)
            startTimeStats.stopMeasure("Lcom/mixpanel/android/util/MPLog;->b(Ljava/lang/String;Ljava/lang/String;)V")
        }

        @JvmStatic
        fun safeDkMpLogE(tag: String?, message: String?) {
            // Same pattern as safeDkMpLogB: the debug line first, then nothing more when the SDK
            // is disabled.
            Logger.d("Mixpanel|SafeDK: Call> Lcom/mixpanel/android/util/MPLog;->e(Ljava/lang/String;Ljava/lang/String;)V")
            if (!DexBridge.isSDKEnabled("com.mixpanel")) {
                return
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.mixpanel", "Lcom/mixpanel/android/util/MPLog;->e(Ljava/lang/String;Ljava/lang/String;)V")
            MPLog.e(tag, message)
            startTimeStats.stopMeasure("Lcom/mixpanel/android/util/MPLog;->e(Ljava/lang/String;Ljava/lang/String;)V")
        }

        /**
         * Writes the JSON through People.set only while the Mixpanel SDK is enabled; when disabled
         * it returns without reading either argument.
         */
        @JvmStatic
        fun safeDkPeopleImplA(peopleImpl: MixpanelAPI.People?, jsonObject: JSONObject?) {
            Logger.d("Mixpanel|SafeDK: Call> Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;->a(Lorg/json/JSONObject;)V")
            if (!DexBridge.isSDKEnabled("com.mixpanel")) {
                return
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.mixpanel", "Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;->a(Lorg/json/JSONObject;)V")
            // With the SDK enabled, a null peopleImpl throws NullPointerException here, before
            // stopMeasure runs; in setPeopleProperties that exception reaches the caller's
            // NullPointerException handler and is logged with its message.
            peopleImpl!!.set(jsonObject)
            startTimeStats.stopMeasure("Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;->a(Lorg/json/JSONObject;)V")
        }

        /**
         * Set-once counterpart of safeDkPeopleImplA, with the same enabled check and timing around
         * the call.
         */
        @JvmStatic
        fun safeDkPeopleImplC(peopleImpl: MixpanelAPI.People?, value: JSONObject?) {
            Logger.d("Mixpanel|SafeDK: Call> Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;->c(Ljava/lang/String;Ljava/lang/Object;)Lorg/json/JSONObject;")
            if (!DexBridge.isSDKEnabled("com.mixpanel")) {
                return
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.mixpanel", "Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;->c(Ljava/lang/String;Ljava/lang/Object;)Lorg/json/JSONObject;")
            // setOnce builds the $set_once message and records it.
            peopleImpl!!.setOnce(value)
            startTimeStats.stopMeasure("Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;->c(Ljava/lang/String;Ljava/lang/Object;)Lorg/json/JSONObject;")
        }

        /**
         * Returns hasOptedOutTracking() while the SDK is enabled and false otherwise, so a
         * disabled SDK reads as not opted out and callers go on to the write wrappers. A null
         * mixpanelAPI throws at the non-null assertion only when the SDK is enabled.
         */
        @JvmStatic
        fun safeDkMixpanelApiE(mixpanelAPI: MixpanelAPI?): Boolean {
            Logger.d("Mixpanel|SafeDK: Call> Lcom/mixpanel/android/mpmetrics/MixpanelAPI;->e()Z")
            if (!DexBridge.isSDKEnabled("com.mixpanel")) {
                return false
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.mixpanel", "Lcom/mixpanel/android/mpmetrics/MixpanelAPI;->e()Z")
            val result = mixpanelAPI!!.hasOptedOutTracking()
            startTimeStats.stopMeasure("Lcom/mixpanel/android/mpmetrics/MixpanelAPI;->e()Z")
            return result
        }

        /**
         * Returns null when the Mixpanel SDK is disabled; otherwise it reads the instance's people
         * property inside a timed measurement, throwing NullPointerException if mixpanelAPI is
         * null.
         */
        @JvmStatic
        fun safeDkGetPeopleImpl(mixpanelAPI: MixpanelAPI?): MixpanelAPI.People? {
            Logger.d("Mixpanel|SafeDK: Field> Lcom/mixpanel/android/mpmetrics/MixpanelAPI;->i:Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;")
            if (!DexBridge.isSDKEnabled("com.mixpanel")) {
                return null
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("com.mixpanel", "Lcom/mixpanel/android/mpmetrics/MixpanelAPI;->i:Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;")
            val peopleImpl = mixpanelAPI!!.people
            startTimeStats.stopMeasure("Lcom/mixpanel/android/mpmetrics/MixpanelAPI;->i:Lcom/mixpanel/android/mpmetrics/MixpanelAPI\$PeopleImpl;")
            return peopleImpl
        }

    }
}
