package unnamed

/** A key-value pair wherein the key is name of the flag and the value represents whether or not it is enabled.*/
interface KeyedFlagSource {
    /** An identifier for a given flag.*/
    val name: String
    /** The boolean state of the flag.*/
    val isEnabled: Boolean
}
