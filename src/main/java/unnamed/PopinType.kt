package unnamed

/** Kind of a homepage popin, as stored with the customer's popin preferences: the popin mode under the name the main screen gives it. */
typealias PopinType = PopinMode
