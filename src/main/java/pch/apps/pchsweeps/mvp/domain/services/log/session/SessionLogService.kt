/*
 * Declares the contract for session, registration, sign-in, install and promo analytics. Every
 * method returns a `Completable`, so an implementation can put off the logging until a caller
 * subscribes. Methods take bundles of properties (visit, user session, personal, SDK, promo), and
 * most also take a business location type. The nested enums supply the fixed string labels that
 * describe modals, upgrades, sign-in methods and modal sources.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.session

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.PersonalUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService.CentralBusinessLocationType
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.PCHUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.VisitEventProperties

interface SessionLogService {

    /**
     * `pathName` may be null, while `modalType` and `source` are required enum values.
     */
    fun logRegistrationSignInModal(modalType: ModalType, pathName: String?, source: ModalSource, cbl: CentralBusinessLocationType): Completable
    fun logVisitRecognized(visitEventProperties: VisitEventProperties, pchUserSessionProperties: PCHUserSessionProperties, sdkProperties: SdkProperties, cbl: CentralBusinessLocationType): Completable
    fun logVisitUnrecognized(regLevel: String, visitEventProperties: VisitEventProperties, sdkProperties: SdkProperties, cbl: CentralBusinessLocationType): Completable
    fun logSignIn(method: SignInMethod, visitEventProperties: VisitEventProperties, pchUserSessionProperties: PCHUserSessionProperties, personalUserSessionProperties: PersonalUserSessionProperties, sdkProperties: SdkProperties, cbl: CentralBusinessLocationType): Completable
    /**
     * Unlike `logSignIn`, `cbl` comes before `sdkProperties` here, so positional callers must keep
     * this order.
     */
    fun logRegisterAccount(visitEventProperties: VisitEventProperties, pchUserSessionProperties: PCHUserSessionProperties, personalUserSessionProperties: PersonalUserSessionProperties, cbl: CentralBusinessLocationType, sdkProperties: SdkProperties): Completable
    /**
     * `upgradeType` is a plain String rather than `RegTypeUpgrade`, so the type does not limit its
     * value. `extra` may be null.
     */
    fun logUpgradeAccount(upgradeType: String, visitEventProperties: VisitEventProperties, pchUserSessionProperties: PCHUserSessionProperties, personalUserSessionProperties: PersonalUserSessionProperties, extra: String?, cbl: CentralBusinessLocationType): Completable
    fun logRegistrationFail(error: String, cbl: CentralBusinessLocationType): Completable
    fun logSignInFail(error: String, method: SignInMethod, cbl: CentralBusinessLocationType): Completable
    fun logEmailVerifyShown(cbl: CentralBusinessLocationType): Completable
    /**
     * Both source values may be null, but `installDate` must be supplied.
     */
    fun logInstall(originalSource: String?, originalSourceCampaign: String?, installDate: String, cbl: CentralBusinessLocationType): Completable
    /**
     * `logPromo` and `logGuestSession` are the only methods with no `cbl`. `promoProperties` may
     * itself be null.
     */
    fun logPromo(promoProperties: PromoProperties?): Completable
    fun logGuestSession(sdkProperties: SdkProperties): Completable

    // region common nested classes

    enum class ModalType(private val label: String) {

        /**
         * `FULL_REG` and `MINIREG_PLUS` have the same labels as in `RegTypeUpgrade`, so a label
         * alone does not show which enum produced it.
         */
        FULL_REG("FullReg"),
        MINIREG_PLUS("MiniReg+"),
        COMPLETE_NAME("CompleteName"),
        SET_PASSWORD("SetPassword"),
        SIGN_IN("Sign-in");

        // region getters

        fun getLabel() = label

        // endregion
    }

    enum class RegTypeUpgrade(private val label: String) {

        FULL_REG("FullReg"),
        MINIREG_PLUS("MiniReg+"),
        ADD_PASSWORD("AddPassword");

        // region getters

        fun getLabel() = label

        // endregion
    }

    enum class SignInMethod(private val label: String) {

        /**
         * `AUTO_LOGIN_APPSTART` and `AUTO_LOGIN` both give "AutoLogin", so anything that records
         * only the label cannot tell the two apart.
         */
        AUTO_LOGIN_APPSTART("AutoLogin"),
        AUTO_LOGIN("AutoLogin"),
        MODAL("Modal");

        // region getters

        fun getLabel() = label

        // endregion
    }

    enum class ModalSource(private val label: String) {

        HAMBURGER("HB"),
        DROPDOWN("DROPDOWN"),
        CARD("Card"),
        TILE("Tile"),
        PROMO("Promo");

        // region getters

        fun getLabel() = label

        // endregion
    }

    // endregion
}
