/*
 * Collects components and separators in insertion order, then builds a ComponentList that keeps
 * only components passing every added filter and tidies the separators. Filters run only inside
 * buildFilteredComponents, so filters added after the components still apply.
 */
package unnamed

class ComponentCollector {
    private val components = mutableListOf<KeyedValue>()
    private val filters = mutableListOf<(KeyedValue) -> Boolean>()

    fun addComponent(component: KeyedValue) {
        components.add(component)
    }

    fun addFilter(filter: (KeyedValue) -> Boolean) {
        filters.add(filter)
    }

    fun buildFilteredComponents(): ComponentList {
        val filteredComponents = mutableListOf<KeyedValue>()
        // For example, [sep, A, sep, sep, B] yields [A, sep, B]: the leading default separator is
        // skipped and the repeated one collapses.
        var atStart = true
        var previousValue: KeyedValue? = null

        components.forEach { value ->
            // Leading default separators are skipped
            if (!atStart || value !== DefaultBlockHolder) {
                // Consecutive separators collapse; other components must pass every filter
                val shouldAdd = (!value.isSeparator() || !previousValue.isSeparator()) &&
                        (value.isSeparator() || filters.all { it(value) })

                if (shouldAdd) {
                    filteredComponents.add(value)
                    previousValue = value
                }
                atStart = false
            }
        }

        // At most one trailing separator can remain, because consecutive ones were already
        // collapsed, so removing a single element is enough.
        if (filteredComponents.lastOrNull().isSeparator()) {
            filteredComponents.removeAt(filteredComponents.size - 1)
        }

        return ComponentList(filteredComponents)
    }

    fun addSeparator() {
        components.add(DefaultBlockHolder)
    }
}
