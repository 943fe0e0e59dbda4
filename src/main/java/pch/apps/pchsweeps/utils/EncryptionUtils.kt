/*
 * Encrypts, decrypts, hashes and parses cookie text with JCA ciphers, after registering
 * SpongyCastle as the first security provider. The Blowfish and Twofish routines wrap cipher bytes
 * in two layers of Base64. The decoders (parseSsoCookie for Blowfish, decryptTwofish for Twofish)
 * remove both layers before decrypting. Twofish keys come from the hex text of an MD5 digest of
 * the given key, and both Twofish methods must derive it the same way. Errors are caught inside
 * the methods, so callers see an empty string, or a holder with empty fields, instead of an
 * exception.
 */
package pch.apps.pchsweeps.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.util.Random
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.spongycastle.jce.provider.BouncyCastleProvider
import org.spongycastle.util.encoders.HexEncoder
import timber.log.Timber

object EncryptionUtils {

    init {
        // Runs once, when the object is first used, before any getInstance call below, so
        // SpongyCastle is asked first for the Twofish and ZeroBytePadding transformations. The JCA
        // does not add a provider whose name is already installed, so a repeat call does nothing.
        Security.insertProviderAt(BouncyCastleProvider(), 1)
    }

    /**
     * Decodes the SSO cookie (Base64 twice, then Blowfish) and reads the "&"-separated
     * email, email hash and GMT entries from it.
     */
    @JvmStatic
    fun parseSsoCookie(ssoCookie: String): UserCredentialsHolder {
        val cryptKey = "SSO_COOKIE_CRYPT_KEY_PLACEHOLDER"
        val ssoCookieResult = EncryptionUtils.UserCredentialsHolder()
        var result = ""

        try {
            val cryptKeyBytesArray = cryptKey.toByteArray()
            val ssoCookieBytesArray = ssoCookie.toByteArray()
            val secretKeySpec = SecretKeySpec(cryptKeyBytesArray, "Blowfish")
            val cipher: Cipher = Cipher.getInstance("BLOWFISH/ECB/ZeroBytePadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
            // The outer Base64 layer decodes to the inner Base64 text as bytes, which the next
            // line decodes again into raw cipher bytes, undoing the double encoding that
            // encryptBlowfish applies.
            val secondToDecode = Base64.decode(ssoCookieBytesArray, Base64.NO_WRAP)
            val decryptionResult: ByteArray = cipher.doFinal(Base64.decode(secondToDecode, Base64.NO_WRAP))
            result = String(decryptionResult)
        } catch (e: Exception) {
            // On any failure, such as bad Base64 or a wrong block length, result stays empty, the
            // split below yields no elements, and the holder is returned with empty fields.
            e.printStackTrace()
        }

        val ssoCookieStringElementsArray = result.split("&".toRegex()).dropLastWhile { it.isEmpty() }

        for (element in ssoCookieStringElementsArray) {
            if (element.isNotEmpty()) {
                when {
                    // An "emh=" entry does not contain "em=", so the branch order does not confuse
                    // the two keys. The replace below removes every "em=" in the element, not only
                    // a leading one.
                    element.contains("em=") -> {
                        val email = element.replace("em=".toRegex(), "")
                        // The email itself is not kept; only its SHA-256 hex is stored. Since both
                        // email branches write emailHash, whichever entry comes later in the
                        // cookie wins.
                        if (email.isNotEmpty()) ssoCookieResult.emailHash = sha256Hex(email)
                    }
                    element.contains("emh=") -> {
                        val emailHash = element.replace("emh=".toRegex(), "")
                        if (emailHash.isNotEmpty()) ssoCookieResult.emailHash = emailHash
                    }
                    element.contains("gmt=") -> {
                        val gmtTime = element.replace("gmt=".toRegex(), "")
                        // Unlike the email branches, an empty gmt value is still assigned.
                        ssoCookieResult.gmtTime = gmtTime
                    }
                }
            }
        }

        return ssoCookieResult
    }

    @JvmStatic
    fun encryptBlowfish(clearText: String, cryptKey: String): String {
        var result = ""
        try {
            val cryptKeyBytesArray = cryptKey.toByteArray()
            val clearTextBytesArray = clearText.toByteArray()
            val secretKeySpec = SecretKeySpec(cryptKeyBytesArray, "Blowfish")
            val cipher: Cipher = Cipher.getInstance("BLOWFISH/ECB/ZeroBytePadding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
            val encryptionResult = cipher.doFinal(clearTextBytesArray)
            // The first encoding gives Base64 text as bytes, and the second encodes that text
            // again. For example, 8 cipher bytes become 12 characters and then 16. An exception
            // leaves the empty result.
            val base64EncryptionResult = Base64.encode(encryptionResult, Base64.NO_WRAP)
            result = Base64.encodeToString(base64EncryptionResult, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    @JvmStatic
    fun sha256Hex(clearText: String): String {

        val sha256: MessageDigest
        var hashedText = ""

        try {
            sha256 = MessageDigest.getInstance("SHA-256")
            sha256.update(clearText.toByteArray())
            // BigInteger(1, …) reads the digest as a positive number, and %064x pads with leading
            // zeros, so the output is always 64 lowercase hex characters, even when the digest
            // starts with zero bytes.
            hashedText =  String.format("%064x", BigInteger(1, sha256.digest()))
        } catch (e: NoSuchAlgorithmException) {
            // This is the only failure path, and it returns the empty string.
            Timber.e(e, "SHA-256 encoding failed! Algorithm is missing, check dependencies")
        }

        return hashedText
    }

    @JvmStatic
    fun sha1Hex(clearText: String): String {

        val sha1: MessageDigest
        var hashedText = ""

        try {
            sha1 = MessageDigest.getInstance("SHA-1")
            sha1.update(clearText.toByteArray())
            // Same as sha256Hex, but a 20-byte digest gives 40 hex characters.
            hashedText =  String.format("%040x", BigInteger(1, sha1.digest()))
        } catch (e: NoSuchAlgorithmException) {
            Timber.e(e, "SHA-1 encoding failed! Algorithm is missing, check dependencies")
        }

        return hashedText
    }

    /**
     * Twofish/CBC with the hex MD5 of the key; the result is the IV followed by the
     * cipher text, Base64-encoded twice.
     */
    @JvmStatic
    fun encryptTwofish(clearText: String, cryptKey: String): String {
        Timber.d("Encryption | Text to encrypt: $clearText")
        var result = ""
        val hexEncoder = HexEncoder()
        // One stream serves as a scratch buffer for every step, so each use is preceded by
        // reset(); otherwise hex dumps and the IV-plus-text output would run together.
        val byteArrayOutputStream = ByteArrayOutputStream()

        try {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(cryptKey.toByteArray())
            val md5Hashcode = md5.digest()
            byteArrayOutputStream.reset()
            hexEncoder.encode(md5Hashcode, 0, md5Hashcode.size, byteArrayOutputStream)
            // The key is the 32-character hex text of the 16-byte MD5, so its 32 ASCII bytes form
            // a 256-bit Twofish key. decryptTwofish must derive it the same way.
            val md5HashcodeHex = byteArrayOutputStream.toString("UTF-8")

            // 16 bytes matches the Twofish block size, which CBC requires for the IV.
            val iv = ByteArray(16)
            val random = Random()
            // A new IV on each call means the same clear text and key give different output each
            // time.
            random.nextBytes(iv)
            byteArrayOutputStream.reset()
            hexEncoder.encode(iv, 0, iv.size, byteArrayOutputStream)
            Timber.d("Encryption | Initialize Vector (IV): " + byteArrayOutputStream.toString("UTF-8") + " (HEX)")

            Timber.d("Encryption | Cipher creation (Twofish Algorithm) ...")
            val key = SecretKeySpec(md5HashcodeHex.toByteArray(), "Twofish")
            val cipher: Cipher = Cipher.getInstance("TWOFISH/CBC/ZeroBytePadding")

                cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(iv))
            Timber.d("Encryption | Cipher creation completed!!!")

            Timber.d("Encryption | Encrypting plain text...")
            // Zero padding fills the clear text up to a multiple of 16 bytes. For example, 20
            // bytes of text give 32 bytes of cipher text.
            val encryptedTextWithIV = cipher.doFinal(clearText.toByteArray())
            byteArrayOutputStream.reset()
            hexEncoder.encode(encryptedTextWithIV, 0, encryptedTextWithIV.size, byteArrayOutputStream)
            Timber.d("Encryption | Text encrypted: " + byteArrayOutputStream.toString("UTF-8") + " (HEX)")

            byteArrayOutputStream.reset()
            // The IV is written first and the cipher text after it. This is the layout
            // decryptTwofish splits at offset 16.
            byteArrayOutputStream.write(iv)
            byteArrayOutputStream.write(encryptedTextWithIV)
            val ivPlusEncryptedText = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.reset()
            hexEncoder.encode(ivPlusEncryptedText, 0, ivPlusEncryptedText.size, byteArrayOutputStream)
            Timber.d("Encryption | [IV, Text encrypted]: " + byteArrayOutputStream.toString("UTF-8") + " (HEX)")

            val encryptedText = Base64.encode(ivPlusEncryptedText, Base64.NO_WRAP)
            Timber.d("Encryption | Result after FIRST (base 64) encoding: " + String(encryptedText))

            // A second Base64 pass over the first pass's text, mirroring encryptBlowfish.
            result = Base64.encodeToString(encryptedText, Base64.NO_WRAP)
            Timber.d("Encryption | Result after SECOND (base 64) encoding: $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }

    @JvmStatic
    fun decryptTwofish(encryptedText: String, cryptKey: String): String {
        Timber.d("Decryption | Text to decrypt: $encryptedText")
        var cipherText: ByteArray
        var result = ""
        val byteArrayOutputStream = ByteArrayOutputStream()
        val hexEncoder = HexEncoder()

        try {
            val cipherTextInputByteArray = encryptedText.toByteArray()
            // The first decode gives the inner Base64 text, not the cipher bytes yet.
            cipherText = Base64.decode(cipherTextInputByteArray, Base64.NO_WRAP)
            Timber.d("Decryption | Result after FIRST (base 64) decoding: " + String(cipherText))

            cipherText = Base64.decode(cipherText, Base64.NO_WRAP)
            byteArrayOutputStream.reset()
            hexEncoder.encode(cipherText, 0, cipherText.size, byteArrayOutputStream)
            Timber.d("Decryption | Result after SECOND (base 64) decoding: " + byteArrayOutputStream.toString("UTF-8") + " (HEX)")

            // The first 16 bytes are the IV, the rest is the cipher text
            byteArrayOutputStream.reset()
            // If the decoded input is shorter than 16 bytes, write throws
            // IndexOutOfBoundsException. The catch below handles it, and the method returns the
            // empty string.
            byteArrayOutputStream.write(cipherText, 0, 16)
            val iv = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.reset()
            hexEncoder.encode(iv, 0, iv.size, byteArrayOutputStream)
            Timber.d("Decryption | Initialize Vector (IV): " + byteArrayOutputStream.toString("UTF-8") + " (HEX)")

            byteArrayOutputStream.reset()
            byteArrayOutputStream.write(cipherText, 16, cipherText.size - 16)
            val encryptedTextNoIV = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.reset()
            hexEncoder.encode(encryptedTextNoIV, 0, encryptedTextNoIV.size, byteArrayOutputStream)
            Timber.d("Decryption | Text encrypted: " + byteArrayOutputStream.toString("UTF-8") + " (HEX)")

            // This must match the key derivation in encryptTwofish step for step. Any change there
            // has to be made here too, or decryption fails.
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(cryptKey.toByteArray())
            val md5Hashcode = md5.digest()
            byteArrayOutputStream.reset()
            hexEncoder.encode(md5Hashcode, 0, md5Hashcode.size, byteArrayOutputStream)
            val md5HashcodeHex = byteArrayOutputStream.toString("UTF-8")

            Timber.d("Decryption | Cipher creation (Twofish Algorithm) ...")
            val key = SecretKeySpec(md5HashcodeHex.toByteArray(), "Twofish")
            val cipher: Cipher = Cipher.getInstance("TWOFISH/CBC/ZeroBytePadding")
                cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(iv))
            Timber.d("Decryption | Cipher creation completed!!!")

            cipherText = cipher.doFinal(encryptedTextNoIV)
            // ZeroBytePadding removes the trailing zero bytes added during encryption, and the
            // remaining bytes are read as a string in the default charset.
            result = String(cipherText)
            Timber.d("Decryption | Result of decryption: $result")
        } catch (e: Exception) {
            // Any failure in decoding, splitting or decrypting leaves result empty.
            e.printStackTrace()
        }

        return result
    }


    /**
     * A mutable holder whose fields default to the empty string. A field stays empty when the
     * cookie has no matching entry or decryption fails.
     */
    class UserCredentialsHolder {
        var emailHash = ""
        var gmtTime = ""
    }

}
