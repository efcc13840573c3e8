/*
 * Holds four connectivity flags as an immutable value, with equality, hashing and text all built
 * from every flag, so two states are equal only when all four agree.
 */
package unnamed

class NetworkState(
	val isConnected: Boolean,
	val isValidated: Boolean,
	val isMetered: Boolean,
	val isNotRoaming: Boolean,
) {

	override fun equals(other: Any?): Boolean {
		if (other !is NetworkState) return false
		return this.isConnected == other.isConnected
				&& this.isValidated == other.isValidated
				&& this.isMetered == other.isMetered
				&& this.isNotRoaming == other.isNotRoaming
	}

	override fun hashCode(): Int {
		var result = isConnected.hashCode()
		// Each flag is folded in order with a factor of 31, keeping hashCode consistent with
		// equals.
		result = 31 * result + isValidated.hashCode()
		result = 31 * result + isMetered.hashCode()
		result = 31 * result + isNotRoaming.hashCode()
		return result
	}

	override fun toString() =
		"NetworkState(isConnected=$isConnected, isValidated=$isValidated, " +
				"isMetered=$isMetered, isNotRoaming=$isNotRoaming)"

}
