package unnamed

/** The account removal screen as its presenter sees it. */
interface RemoveAccountView {
    fun showNoInternetError()

    fun refresh()

    fun showSendError()

    fun expandAppBar()

    fun onAccountRemoved()
}
