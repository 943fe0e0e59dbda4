package pch.apps.pchsweeps.mvp.domain.services.authenticate

import com.robinhood.ticker.TickerUtils
import rx.Single
import rx.functions.Func1

internal class CloudUserDataCall(private val parent: AnalyticsUserDataCall) :
    Func1<UserCredentials, Single<HashMap<*, *>>> {

    /**
     * Second argument to fetchCloudVariables is always true on this path.
     */
    override fun call(credentials: UserCredentials): Single<HashMap<*, *>> {
        return TickerUtils.b(parent.impl.cloudVariablesDao.fetchCloudVariables(credentials, true))
    }
}
