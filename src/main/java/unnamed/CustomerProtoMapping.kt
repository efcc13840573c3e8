/*
 * Converts customer data between the protobuf messages (EncryptedCustomer and its nested messages)
 * and the Customer domain model in both directions. Email, first and last name, birth date and
 * every address part are decrypted with a CryptoManager when reading and encrypted with it when
 * writing; all other fields are copied as they are. Each nested message has a pair of mapping
 * functions, one for each direction, and the top-level Customer mappers call down through them. An
 * unset proto field becomes null, and a null model field leaves the proto field unset. Two further
 * helpers on Customer compare delivery settings and check the stored birth date against a given
 * day.
 */
package unnamed

import com.google.protobuf.ByteString
import com.lanlevio.chronodrive.model.user.Customer
import com.lanlevio.chronodrive.model.user.CustomerAddress
import com.lanlevio.chronodrive.model.user.CustomerDeliveryInformation
import com.lanlevio.chronodrive.model.user.CustomerGeolocation
import com.lanlevio.chronodrive.model.user.CustomerLastVisitedSite
import com.lanlevio.chronodrive.model.user.CustomerOrdersStats
import com.lanlevio.chronodrive.model.user.CustomerOrdersStatsCanceled
import com.lanlevio.chronodrive.model.user.CustomerOrdersStatsDelivered
import com.lanlevio.chronodrive.model.user.CustomerOrdersStatsInProgress
import com.lanlevio.chronodrive.model.user.loyalty.CustomerLoyaltyProgramInformation
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Each field is read only when its has-check is true, so an unset field becomes null rather than
 * the proto default such as 0, an empty string or false. Segments is a repeated field with no
 * has-check, so an empty list also becomes null. Encrypted fields hand their raw bytes to
 * cryptoManager.decrypt, and nested messages go through the matching to-model mapper below.
 */
fun EncryptedCustomer.toCustomer(cryptoManager: CryptoManager): Customer {
    return Customer(
        id = if (hasId()) id else null,
        email = if (hasEncryptedEmail()) cryptoManager.decrypt(encryptedEmail.toByteArray()) else null,
        gender = if (hasGender()) gender else null,
        firstName = if (hasEncryptedFirstName()) cryptoManager.decrypt(encryptedFirstName.toByteArray()) else null,
        lastName = if (hasEncryptedLastName()) cryptoManager.decrypt(encryptedLastName.toByteArray()) else null,
        birthDate = if (hasEncryptedBirthDate()) cryptoManager.decrypt(encryptedBirthDate.toByteArray()) else null,
        accountType = if (hasAccountType()) accountType else null,
        lastVisitedSite = if (hasLastVisitedSite()) lastVisitedSite.toLastVisitedSite() else null,
        isNewCustomer = if (hasIsNewCustomer()) isNewCustomer else null,
        isCustomerInfoCompleted = if (hasIsCustomerInfoCompleted()) isCustomerInfoCompleted else null,
        segments = segmentsList.ifEmpty { null },
        deliveryInformation = if (hasDeliveryInformation()) deliveryInformation.toDeliveryInformation(cryptoManager) else null,
        ordersStats = if (hasOrdersStats()) ordersStats.toOrdersStats() else null,
        loyaltyProgramInformation = if (hasLoyaltyProgramInformation()) loyaltyProgramInformation.toLoyaltyProgramInformation() else null
    )
}

/**
 * Only the address needs cryptoManager. Geolocation is mapped without decryption, and the six
 * scalar fields are copied with the same has-check-or-null rule.
 */
fun EligibilityProfile.toDeliveryInformation(cryptoManager: CryptoManager): CustomerDeliveryInformation {
    return CustomerDeliveryInformation(
        address = if (hasAddress()) address.toCustomerAddress(cryptoManager) else null,
        geolocation = if (hasGeolocation()) geolocation.toGeolocation() else null,
        specificities = if (hasSpecificities()) specificities else null,
        lastEligibilityCheckDate = if (hasLastEligibilityCheckDate()) lastEligibilityCheckDate else null,
        siteId = if (hasSiteId()) siteId else null,
        isEligible = if (hasIsEligible()) isEligible else null,
        type = if (hasType()) type else null,
        provider = if (hasProvider()) provider else null,
    )
}


/**
 * All six address parts are stored encrypted, and each one is decrypted independently. An unset
 * part is null, and decrypt is never called for it.
 */
fun AddressProto.toCustomerAddress(cryptoManager: CryptoManager): CustomerAddress {
    return CustomerAddress(
        zipCode = if (hasEncryptedZipCode()) cryptoManager.decrypt(encryptedZipCode.toByteArray()) else null,
        addressLine1 = if (hasEncryptedAddressLine1()) cryptoManager.decrypt(encryptedAddressLine1.toByteArray()) else null,
        addressLine2 = if (hasEncryptedAddressLine2()) cryptoManager.decrypt(encryptedAddressLine2.toByteArray()) else null,
        city = if (hasEncryptedCity()) cryptoManager.decrypt(encryptedCity.toByteArray()) else null,
        country = if (hasEncryptedCountry()) cryptoManager.decrypt(encryptedCountry.toByteArray()) else null,
        streetNumber = if (hasEncryptedStreetNumber()) cryptoManager.decrypt(encryptedStreetNumber.toByteArray()) else null
    )
}

/**
 * A missing coordinate becomes null, not 0.0, so an unset longitude stays distinct from a real
 * zero longitude.
 */
fun GeolocationProto.toGeolocation(): CustomerGeolocation {
    return CustomerGeolocation(
        longitude = if (hasLongitude()) longitude else null,
        latitude = if (hasLatitude()) latitude else null
    )
}

fun LastVisitedSite.toLastVisitedSite(): CustomerLastVisitedSite {
    return CustomerLastVisitedSite(
        id = if (hasId()) id else null,
        name = if (hasName()) name else null,
        type = if (hasType()) type else null,
        mode = if (hasMode()) mode else null
    )
}

/**
 * Holds a nullable overall total plus three optional sub-messages: delivered, in progress and
 * canceled. Each sub-message is converted by its own mapper below and is null when absent.
 */
fun TransferProgress.toOrdersStats(): CustomerOrdersStats {
    return CustomerOrdersStats(
        total = if (hasTotal()) total else null,
        delivered = if (hasDelivered()) delivered.toOrdersStatsDelivered() else null,
        inProgress = if (hasInProgress()) inProgress.toOrdersStatsInProgress() else null,
        canceled = if (hasCanceled()) canceled.toOrdersStatsCanceled() else null
    )

}

fun OrdersStatsDeliveredProto.toOrdersStatsDelivered(): CustomerOrdersStatsDelivered {
    return CustomerOrdersStatsDelivered(
        total = if (hasTotal()) total else null,
        lastDeliveryDate = if (hasLastDeliveryDate()) lastDeliveryDate else null
    )
}

fun OrdersStatsInProgressProto.toOrdersStatsInProgress(): CustomerOrdersStatsInProgress {
    return CustomerOrdersStatsInProgress(
        total = if (hasTotal()) total else null,
        lastOrderDate = if (hasLastOrderDate()) lastOrderDate else null
    )
}

fun OrdersStatsCanceledProto.toOrdersStatsCanceled(): CustomerOrdersStatsCanceled {
    // The canceled stats carry only a count, with no date.
    return CustomerOrdersStatsCanceled(total = if (hasTotal()) total else null)
}

/**
 * Both the level and the period id follow the has-check-or-null rule, so a message with neither
 * field set gives a model whose fields are both null.
 */
fun PeriodLevel.toLoyaltyProgramInformation(): CustomerLoyaltyProgramInformation {
    return CustomerLoyaltyProgramInformation(
        currentLevel = if (hasCurrentLevel()) currentLevel else null,
        periodId = if (hasPeriodId()) periodId else null
    )
}


// Receiver labels keep the builder's own getters from shadowing the model's properties.
fun Customer.toProtoCustomer(cryptoManager: CryptoManager): EncryptedCustomer {
    // The builder starts empty, so any field skipped because its model value is null stays unset.
    // That unset field then reads back as null through toCustomer.
    return EncryptedCustomer.newBuilder().apply {
        this@toProtoCustomer.id?.let { setId(it) }
        // encrypt receives the nullable model value directly. A null result leaves the proto field
        // unset; non-null bytes are copied into a ByteString and stored.
        cryptoManager.encrypt(email)?.let { setEncryptedEmail(ByteString.copyFrom(it)) }
        this@toProtoCustomer.gender?.let { setGender(it) }
        cryptoManager.encrypt(firstName)?.let { setEncryptedFirstName(ByteString.copyFrom(it)) }
        cryptoManager.encrypt(lastName)?.let { setEncryptedLastName(ByteString.copyFrom(it)) }
        cryptoManager.encrypt(birthDate)?.let { setEncryptedBirthDate(ByteString.copyFrom(it)) }
        this@toProtoCustomer.accountType?.let { setAccountType(it) }
        this@toProtoCustomer.lastVisitedSite?.let { setLastVisitedSite(it.toProtoLastVisitedSite()) }
        this@toProtoCustomer.isNewCustomer?.let { setIsNewCustomer(it) }
        this@toProtoCustomer.isCustomerInfoCompleted?.let { setIsCustomerInfoCompleted(it) }
        // addAllSegments appends to the fresh builder's empty list. An empty model list therefore
        // adds nothing, and toCustomer reads it back as null.
        segments?.let { addAllSegments(it) }
        // cryptoManager is passed down because the nested address is stored encrypted.
        this@toProtoCustomer.deliveryInformation?.let {
            setDeliveryInformation(it.toProtoDeliveryInformation(cryptoManager))
        }
        this@toProtoCustomer.ordersStats?.let { setOrdersStats(it.toProtoOrdersStats()) }
        this@toProtoCustomer.loyaltyProgramInformation?.let {
            setLoyaltyProgramInformation(it.toProtoLoyaltyProgramInformation())
        }
    }.build()
}

/**
 * Does the reverse of toDeliveryInformation. Only the address is encrypted; every other non-null
 * field is set as it is.
 */
fun CustomerDeliveryInformation.toProtoDeliveryInformation(cryptoManager: CryptoManager): EligibilityProfile {
    return EligibilityProfile.newBuilder().apply {
        this@toProtoDeliveryInformation.address?.let {
            setAddress(it.toProtoAddress(cryptoManager))
        }
        this@toProtoDeliveryInformation.geolocation?.let { setGeolocation(it.toProtoGeolocation()) }
        this@toProtoDeliveryInformation.specificities?.let { setSpecificities(it) }
        this@toProtoDeliveryInformation.lastEligibilityCheckDate?.let { setLastEligibilityCheckDate(it) }
        this@toProtoDeliveryInformation.siteId?.let { setSiteId(it) }
        this@toProtoDeliveryInformation.isEligible?.let { setIsEligible(it) }
        this@toProtoDeliveryInformation.type?.let { setType(it) }
        this@toProtoDeliveryInformation.provider?.let { setProvider(it) }
    }.build()
}

/**
 * Each address part is encrypted on its own. A part for which encrypt returns null is left unset,
 * and toCustomerAddress reads it back as null.
 */
fun CustomerAddress.toProtoAddress(cryptoManager: CryptoManager): AddressProto {
    return AddressProto.newBuilder().apply {
        cryptoManager.encrypt(zipCode)?.let {
            setEncryptedZipCode(ByteString.copyFrom(it)) }
        cryptoManager.encrypt(addressLine1)?.let {
            setEncryptedAddressLine1(ByteString.copyFrom(it)) }
        cryptoManager.encrypt(addressLine2)?.let {
            setEncryptedAddressLine2(ByteString.copyFrom(it)) }
        cryptoManager.encrypt(city)?.let {
            setEncryptedCity(ByteString.copyFrom(it)) }
        cryptoManager.encrypt(country)?.let {
            setEncryptedCountry(ByteString.copyFrom(it)) }
        cryptoManager.encrypt(streetNumber)?.let {
            setEncryptedStreetNumber(ByteString.copyFrom(it)) }
    }.build()
}

/**
 * Sets only the coordinates that are non-null, so a model with both coordinates null gives an
 * empty message.
 */
fun CustomerGeolocation.toProtoGeolocation(): GeolocationProto {
    return GeolocationProto.newBuilder().apply {
        this@toProtoGeolocation.longitude?.let { setLongitude(it) }
        this@toProtoGeolocation.latitude?.let { setLatitude(it) }
    }.build()
}

/**
 * Sets the id, name, type and mode only when each is non-null, matching the has-checks in
 * toLastVisitedSite.
 */
fun CustomerLastVisitedSite.toProtoLastVisitedSite(): LastVisitedSite {
    return LastVisitedSite.newBuilder().apply {
        this@toProtoLastVisitedSite.id?.let { setId(it) }
        this@toProtoLastVisitedSite.name?.let { setName(it) }
        this@toProtoLastVisitedSite.type?.let { setType(it) }
        this@toProtoLastVisitedSite.mode?.let { setMode(it) }
    }.build()
}

/**
 * Each non-null sub-stat is built by its own mapper before it is set. A null sub-stat leaves that
 * sub-message unset, and toOrdersStats reads it back as null.
 */
fun CustomerOrdersStats.toProtoOrdersStats(): TransferProgress {
    return TransferProgress.newBuilder().apply {
        this@toProtoOrdersStats.total?.let { setTotal(it) }
        this@toProtoOrdersStats.delivered?.let { setDelivered(it.toProtoOrdersStatsDelivered()) }
        this@toProtoOrdersStats.inProgress?.let { setInProgress(it.toProtoOrdersStatsInProgress()) }
        this@toProtoOrdersStats.canceled?.let { setCanceled(it.toProtoOrdersStatsCanceled()) }
    }.build()
}

/**
 * The delivered count and the last delivery date are set independently, so either one can be
 * present without the other.
 */
fun CustomerOrdersStatsDelivered.toProtoOrdersStatsDelivered(): OrdersStatsDeliveredProto {
    return OrdersStatsDeliveredProto.newBuilder().apply {
        this@toProtoOrdersStatsDelivered.total?.let { setTotal(it) }
        this@toProtoOrdersStatsDelivered.lastDeliveryDate?.let { setLastDeliveryDate(it) }
    }.build()
}

fun CustomerOrdersStatsInProgress.toProtoOrdersStatsInProgress(): OrdersStatsInProgressProto {
    return OrdersStatsInProgressProto.newBuilder().apply {
        this@toProtoOrdersStatsInProgress.total?.let { setTotal(it) }
        this@toProtoOrdersStatsInProgress.lastOrderDate?.let { setLastOrderDate(it) }
    }.build()
}

/**
 * With a null total the result is an empty message. toOrdersStatsCanceled reads that back as a
 * model whose total is null.
 */
fun CustomerOrdersStatsCanceled.toProtoOrdersStatsCanceled(): OrdersStatsCanceledProto {
    return OrdersStatsCanceledProto.newBuilder().apply {
        this@toProtoOrdersStatsCanceled.total?.let { setTotal(it) }
    }.build()
}

/**
 * Mirrors toLoyaltyProgramInformation: the level and the period id are set only when they are
 * non-null.
 */
fun CustomerLoyaltyProgramInformation.toProtoLoyaltyProgramInformation(): PeriodLevel {
    return PeriodLevel.newBuilder().apply {
        this@toProtoLoyaltyProgramInformation.currentLevel?.let { setCurrentLevel(it) }
        this@toProtoLoyaltyProgramInformation.periodId?.let { setPeriodId(it) }
    }.build()
}

/**
 * Compares three values with Kotlin's null-aware !=. The || chain stops at the first value that
 * differs, so the later accessors are then not called for either customer.
 */
fun Customer.hasDeliveryChanged(other: Customer): Boolean {
    return this.deliveryMode() != other.deliveryMode() ||
        this.getStoreIdHomeDelivery() != other.getStoreIdHomeDelivery() ||
        this.getStoreIdDrive() != other.getStoreIdDrive()
}

/**
 * Only the month and the day are compared; the year is ignored. For example, a birth date of
 * 1990-03-15 and a today of any year's March 15 give true. A February 29 birth date matches only
 * on February 29.
 */
fun Customer.isBirthdayToday(today: LocalDate): Boolean {
    val rawBirthDate = birthDate()
    // A blank birth date returns false without trying to parse it, so nothing is logged for it.
    if (rawBirthDate.isBlank()) return false
    return try {
        // ISO_LOCAL_DATE accepts only the yyyy-MM-dd form, such as 1990-03-15. Any other text
        // throws, and the catch below handles it.
        val birthday = LocalDate.parse(rawBirthDate, DateTimeFormatter.ISO_LOCAL_DATE)
        birthday?.month == today.month && birthday.dayOfMonth == today.dayOfMonth
    } catch (e: Exception) {
        // Any exception here, not only a parse error, is logged together with the raw birth date
        // text, and the check then counts as not a birthday.
        Logger.logException(e, "Failed to parse birthDate for birthday check: $rawBirthDate")
        false
    }
}
