package unnamed

/** The create-a-shopping-list screen: the name typed, and where the creation stands. */
data class CreateShoppingListUiState(
    val shoppingListName: String = "",
    val isBusy: Boolean = false,
    val isShoppingListAlreadyExistsError: Boolean = false,
    val isShoppingListCreated: Boolean = false,
)
