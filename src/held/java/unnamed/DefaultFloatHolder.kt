package unnamed

// Shared local value whose default is 1F.
val defaultFloat: ProvidableLocal<Float> = Locals.localOf { 1F }
