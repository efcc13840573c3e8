package unnamed

/** The app's log under its other name (the first commit calls both): the same object as [Logger]. */
typealias Logger2 = Logger
