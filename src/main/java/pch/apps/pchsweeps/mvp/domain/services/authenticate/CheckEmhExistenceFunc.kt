/*
 * Ensures an email hash credential exists. It takes the EMH value read earlier in the stream and
 * returns an RxJava 1 Completable that either stores a new credential or completes at once. When
 * the EMH is null or empty, the Twofish-encrypted email given at construction is decrypted, hashed
 * to SHA-256 hex and written through the authentication DAO as an EMAIL credential. A non-empty
 * EMH leaves storage untouched.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.text.TextUtils
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO
import pch.apps.pchsweeps.utils.EncryptionUtils
import rx.Completable
import rx.functions.Func1

internal class CheckEmhExistenceFunc(private val service: SessionServiceImpl, private val email: String) : Func1<Any?, Any> {
    override fun call(objectEmh: Any?): Any {
        val emh = objectEmh as String?


        var completable: Completable

        // TextUtils.isEmpty treats null and "" alike, so both lead to storing.
        if (TextUtils.isEmpty(emh)) {
            // No EMH stored yet: store the SHA-256 hash of the decrypted email
            val decryptedEmail = EncryptionUtils.decryptTwofish(email, "ENCRYPTION_KEY_PLACEHOLDER")
            // The DAO returns an RxJava 2 Completable, which is bridged to RxJava 1 so it fits
            // this v1 chain.
            completable = RxJavaInterop.toV1Completable(service.mAuthenticateDAO
                    .storeCredential(EncryptionUtils.sha256Hex(decryptedEmail), AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.SHA_256))
        } else {
            completable = Completable.complete()
        }

        return completable

    }

}
