/*
 * Declares email verification as an RxJava 1 stream whose value may be null.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email

interface VerifyEmailUseCase {
    fun verify(gmtPlain: String, accessCode: String): rx.Observable<String?>
}
