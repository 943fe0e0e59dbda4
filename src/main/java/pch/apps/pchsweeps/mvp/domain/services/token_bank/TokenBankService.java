/*
 * Contract for getting a user's token balance as an RxJava 1 Observable, given that user's
 * credentials.
 */
package pch.apps.pchsweeps.mvp.domain.services.token_bank;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance;
import rx.Observable;

public interface TokenBankService {

    Observable<TokenBalance> getTokenBalance(UserCredentials userCredentials);
}
