package unnamed

import android.os.Bundle

class ms3 : as3 {
    /**
     * The registration response in JSON format.
     */
    val registrationResponseJson: String

    /**
     * Constructs a [ms3].
     *
     * @param registrationResponseJson the registration response in JSON format
     * @throws NullPointerException if [registrationResponseJson] is null
     * @throws IllegalArgumentException if [registrationResponseJson] is empty or not having valid JSON format
     */
    constructor(
        registrationResponseJson: String
    ) : this(registrationResponseJson, toBundle(registrationResponseJson))

    /**
     * Shared by the public constructor, which builds a fresh bundle, and by fromBundle, which
     * passes the bundle it was given.
     */
    private constructor(
        registrationResponseJson: String,
        data: Bundle,
    ) : super(
        "androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL",
        data,
    ) {
        // Assigned before the check because the check reads this property.
        this.registrationResponseJson = registrationResponseJson
        if (
            !ContentKeyDispatcher.a.a(this.registrationResponseJson)
        ) {
            throw IllegalArgumentException(
                "registrationResponseJson must not be "
                        + "empty, and must be a valid JSON"
            )
        }
    }

    companion object {
        /**
         * Parses a [ms3] from a [Bundle].
         */
        @Throws(MalformedCredentialRequestException::class)
        fun fromBundle(data: Bundle): ms3 {
            // Every failure becomes MalformedCredentialRequestException, including a missing key
            // (the !! throws) and an empty or invalid JSON string.
            try {
                val registrationResponseJson =
                    data.getString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON")!!
                return ms3(registrationResponseJson, data)
            } catch (e: Exception) {
                throw MalformedCredentialRequestException()
            }
        }

        fun toBundle(registrationResponseJson: String): Bundle {
            val bundle = Bundle()
            // fromBundle reads this value back under the same key.
            bundle.putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON", registrationResponseJson)
            return bundle
        }
    }
}
