package com.lanlevio.chronodrive.model.address

/**
 * Describes what happened after the switch action was executed.
 *
 * - [AddressUpdatedOnly] → only the address was updated.
 * - [FullSwitchSuccess] → the full switch succeeded.
 */
sealed class SwitchDeliveryAddressResult {
    /**
     * Only the address was updated.
     */
    object AddressUpdatedOnly : SwitchDeliveryAddressResult()

    /**
     * The full switch succeeded.
     */
    object FullSwitchSuccess : SwitchDeliveryAddressResult()
}
