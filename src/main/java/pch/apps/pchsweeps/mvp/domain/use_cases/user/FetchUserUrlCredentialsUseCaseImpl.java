/*
 * Keeps the UserDetailsService passed at construction in a public field; the class declares no
 * other behaviour.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.user;

import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService;

public class FetchUserUrlCredentialsUseCaseImpl implements FetchUserUrlCredentialsUseCase {


    public UserDetailsService userDetailsService;

    public FetchUserUrlCredentialsUseCaseImpl(UserDetailsService userDetailsService) {
        this.userDetailsService = userDetailsService;
    }


}
