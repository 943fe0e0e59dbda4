/*
 * Maps user credentials to a Single of the token balance. It asks the controller's token bank
 * service, which must be a TokenBankServiceImpl or the cast throws, and converts the result with
 * toSingle.
 */
package pch.apps.pchsweeps.controllers

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankServiceImpl
import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance
import rx.Single
import rx.functions.Func1

class TokenBalanceFetcher(@JvmField val callback: ExecuteNormalRewardedVideoAdCallback) : Func1<UserCredentials, Single<TokenBalance>> {
    override fun call(credentials: UserCredentials?) =
            (AdServeController.getTokenBankService(callback.controller) as TokenBankServiceImpl).getTokenBalance(credentials).toSingle()
}
