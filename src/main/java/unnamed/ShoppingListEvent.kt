package unnamed

/** Sent on [ShoppingListManager.updates] when the customer's lists changed. */
class ShoppingListEvent
