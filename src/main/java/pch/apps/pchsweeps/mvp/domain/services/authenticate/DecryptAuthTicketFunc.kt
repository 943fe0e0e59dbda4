/*
 * Decrypts an encrypted auth ticket string with Twofish and the fixed key, emitting the plain
 * ticket; non-String input fails the cast.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.utils.EncryptionUtils
import rx.functions.Func1

internal object DecryptAuthTicketFunc : Func1<Any, Any> {
    override fun call(objectTicket: Any): Any {
        val ticket = objectTicket as String

        return EncryptionUtils.decryptTwofish(ticket, "ENCRYPTION_KEY_PLACEHOLDER")
    }
}
