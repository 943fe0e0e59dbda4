/*
 * Builds the one-shot bundle that fills the full registration upgrade form. Five independent
 * sources are zipped into a single emission: the plain-credential email, the first name, the last
 * name initial, the app load config and the stored form version. InitDataCombiner then turns them
 * into InitFullRegUpgradeData and adds fixed title and state lists and fixed site and sweeps group
 * ids. If any source fails, the whole result fails, because zip emits nothing until all five
 * values arrive.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.InitFullRegUpgradeData
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.SpinnerItem
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl
import pch.apps.pchsweeps.persistence.app_data.FullRegFormVersion
import rx.Observable
import rx.Single
import rx.functions.Func1
import rx.functions.Func5

/**
 * Needs appDataService to be an AppDataServiceImpl whose appDataDAO is an AppDataDAOImpl. With any
 * other implementation, the form-version read throws ClassCastException, and fromCallable delivers
 * it as the stream's error. fromCallable also delays that DAO read until the zip is subscribed.
 */
class InitFullRegUpgradeUseCaseImpl(
    val sessionService: SessionService,
    val appDataService: AppDataService
) : InitFullRegUpgradeUseCase {

    // The form shows the user's plain email and names, the config's links and the form version
    // the A/B flag picks.
    override fun getInitFullRegUpgradeData(): Observable<InitFullRegUpgradeData> =
        Single.zip(
            sessionService.getCredentials(SessionService.CredentialsType.PLAIN).map(EmailSelector),
            sessionService.getUserData().map { it.personalUserData.firstName ?: "" },
            sessionService.getUserData().map { it.personalUserData.lastNameInitial ?: "" },
            appDataService.loadAppLoadManager(false, false).toSingle(),
            Single.fromCallable { ((appDataService as AppDataServiceImpl).appDataDAO as AppDataDAOImpl).getFullRegFormVersion() },
            InitDataCombiner(this)
        ).map { it as InitFullRegUpgradeData }.toObservable()

    /**
     * Untyped Func1 used by the zip: it casts the credentials to UserCredentials and passes on
     * their email, which may be null. The combiner turns a null email into an empty string.
     */
    private object EmailSelector: Func1<Any, Any> {
        override fun call(t: Any?): Any? {
            return (t as UserCredentials).email
        }

    }

    /**
     * Receives the five values in the order they are passed to Single.zip and casts each one by
     * position, so reordering the zip arguments breaks these casts. It holds the outer instance
     * only to call getTitles and getStates.
     */
    private class InitDataCombiner(val impl: InitFullRegUpgradeUseCaseImpl): Func5<Any, Any, Any, Any, Any, Any> {
        override fun call(t1: Any?, t2: Any?, t3: Any?, t4: Any?, t5: Any?): Any {
            // A null email becomes empty. The name values were already set to empty before the zip
            // when missing, so they are cast without a null check.
            val emailAddress = t1 as String? ?: ""
            val fistName = t2 as String
            val lastName = t3 as String
            val appLoadManager = t4 as AppLoadManager
            val fullRegFormVersion = t5 as FullRegFormVersion

            // A missing v26Config or _general section gives empty links rather than an error.
            val tosURL = appLoadManager.v26Config?._general?.termsOfUseURL ?: ""
            val privacyPolicyURL = appLoadManager.v26Config?._general?.privacyURL ?: ""

            val titles = impl.getTitles()
            val states = impl.getStates()
            // Fixed values, not read from config or session.
            val siteId = "PCHCOM"
            val sweepsGroupType = "BLINGO"

            return InitFullRegUpgradeData(
                emailAddress,
                fistName,
                lastName,
                tosURL,
                privacyPolicyURL,
                titles,
                states,
                siteId,
                sweepsGroupType,
                fullRegFormVersion
            )
        }
    }

    /**
     * Built anew on each call. The first item, whose label and value are both Title, sits above
     * the three honorifics.
     */
    fun getTitles(): List<SpinnerItem> {
        val titlesList = listOf(
            SpinnerItem("Title", "Title"),
            SpinnerItem("Mr.", "Mr."),
            SpinnerItem("Mrs.", "Mrs."),
            SpinnerItem("Ms.", "Ms.")
        )
        return titlesList
    }

    /**
     * Each item pairs a display name with its two-letter code, which is the value. The list opens
     * with a State placeholder and, after the states, includes DC, Puerto Rico and the three
     * APO/FPO codes.
     */
    fun getStates(): List<SpinnerItem> {
        val statesList = listOf(
            SpinnerItem("State", "State"), SpinnerItem("Alabama", "AL"),
            SpinnerItem("Alaska", "AK"), SpinnerItem("Arizona", "AZ"),
            SpinnerItem("Arkansas", "AR"), SpinnerItem("California", "CA"),
            SpinnerItem("Colorado", "CO"), SpinnerItem("Connecticut", "CT"),
            SpinnerItem("Delaware", "DE"), SpinnerItem("District of Columbia", "DC"),
            SpinnerItem("Florida", "FL"), SpinnerItem("Georgia", "GA"),
            SpinnerItem("Hawaii", "HI"), SpinnerItem("Idaho", "ID"),
            SpinnerItem("Illinois", "IL"), SpinnerItem("Indiana", "IN"),
            SpinnerItem("Iowa", "IA"), SpinnerItem("Kansas", "KS"),
            SpinnerItem("Kentucky", "KY"), SpinnerItem("Louisiana", "LA"),
            SpinnerItem("Maine", "ME"), SpinnerItem("Maryland", "MD"),
            SpinnerItem("Massachusetts", "MA"), SpinnerItem("Michigan", "MI"),
            SpinnerItem("Minnesota", "MN"), SpinnerItem("Mississippi", "MS"),
            SpinnerItem("Missouri", "MO"), SpinnerItem("Montana", "MT"),
            SpinnerItem("Nebraska", "NE"), SpinnerItem("Nevada", "NV"),
            SpinnerItem("New Hampshire", "NH"), SpinnerItem("New Jersey", "NJ"),
            SpinnerItem("New Mexico", "NM"), SpinnerItem("New York", "NY"),
            SpinnerItem("North Carolina", "NC"), SpinnerItem("North Dakota", "ND"),
            SpinnerItem("Ohio", "OH"), SpinnerItem("Oklahoma", "OK"),
            SpinnerItem("Oregon", "OR"), SpinnerItem("Pennsylvania", "PA"),
            SpinnerItem("Puerto Rico", "PR"), SpinnerItem("Rhode Island", "RI"),
            SpinnerItem("South Carolina", "SC"), SpinnerItem("South Dakota", "SD"),
            SpinnerItem("Tennessee", "TN"), SpinnerItem("Texas", "TX"),
            SpinnerItem("Utah", "UT"), SpinnerItem("Vermont", "VT"),
            SpinnerItem("Virginia", "VA"), SpinnerItem("Washington", "WA"),
            SpinnerItem("West Virginia", "WV"), SpinnerItem("Wisconsin", "WI"),
            SpinnerItem("Wyoming", "WY"), SpinnerItem("APO/FPO AA", "AA"),
            SpinnerItem("APO/FPO AE", "AE"), SpinnerItem("APO/FPO AP", "AP")
        )

        return statesList
    }
}
