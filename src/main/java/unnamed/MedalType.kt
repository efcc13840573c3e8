package unnamed

/** A product's competition medal, told by how its label starts. */
enum class MedalType(val label: String) {
    GOLD("Médaille d'or"),
    SILVER("Médaille d'argent"),
    BRONZE("Médaille de bronze")
}
