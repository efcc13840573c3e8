package unnamed

interface EmptyHolder {


    companion object {
        /**
         * One shared instance. The interface declares no members, so nothing has to be
         * implemented.
         */
        val EMPTY: EmptyHolder = object : EmptyHolder {
            // Implémentation vide sans aucune logique
        }
    }

}
