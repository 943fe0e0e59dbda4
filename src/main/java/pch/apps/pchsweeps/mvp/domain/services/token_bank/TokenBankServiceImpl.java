/*
 * Fetches a user's token balance from the DAO and turns it into an RxJava 1 Observable. The DAO's
 * RxJava 2 Single is converted with RxJavaInterop. A missing balance becomes a zero balance
 * instead of an error.
 */
package pch.apps.pchsweeps.mvp.domain.services.token_bank;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance;
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAO;
import pch.apps.pchsweeps.persistence.token_bank.TokenBankDAOImpl;
import pch.apps.pchsweeps.persistence.token_bank.exception.RxMissingTokenBalanceException;

import rx.Observable;

public class TokenBankServiceImpl implements TokenBankService {
    public TokenBankDAO tokenBankDAO;

    /**
     * The DAO passed in must be a TokenBankDAOImpl, because getTokenBalance casts to that class
     * and would throw ClassCastException for any other implementation.
     */
    public TokenBankServiceImpl(TokenBankDAO tokenBankDAO) {
        this.tokenBankDAO = tokenBankDAO;
    }

    @Override
    public Observable<TokenBalance> getTokenBalance(UserCredentials userCredentials) {
        return RxJavaInterop.toV1Single(((TokenBankDAOImpl) this.tokenBankDAO).fetchTokenBalance(userCredentials)).toObservable().onErrorReturn(throwable -> {
            // Only RxMissingTokenBalanceException is recovered, as TokenBalance("0", "0"). Any
            // other error is rethrown wrapped in a RuntimeException, so the stream still fails.
            if (throwable instanceof RxMissingTokenBalanceException) {
                return new TokenBalance("0", "0");
            }
            throw new RuntimeException(throwable);
        });
    }
}
