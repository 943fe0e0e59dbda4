/*
 * Decrypts a credential string with Twofish for an RxJava 1 chain; null or empty input skips
 * decryption and yields an empty string.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import android.text.TextUtils

import pch.apps.pchsweeps.utils.EncryptionUtils

import rx.functions.Func1

object GetCredentials3:Func1<String?, String> {
    override fun call(response: String?): String {
        return if (!TextUtils.isEmpty(response))
            EncryptionUtils.decryptTwofish(response!!, "YOUR_ENCRYPTION_KEY")
        else
            ""
    }
}
