package unnamed

/** Encrypts the customer's personal fields before they are stored on the device. */
interface CryptoManager {
    /** Null for a null input or a failure. */
    fun encrypt(plainText: String?): ByteArray?

    /** Null for an empty input or a failure. */
    fun decrypt(cipherText: ByteArray?): String?
}
