/*
 * Replaces any failed ticket fetch with an empty string, which UpgradeFirstNameMapper then treats
 * as a failed upgrade.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.Single
import rx.functions.Func1

object  UpgradeErrorFallback : Func1<Throwable, Single<String>>
{
    override fun call(t: Throwable) : Single<String>
    {
        return  Single.just("")
    }


}
