package unnamed

/** A site id the app can load a store with: present and not blank. */
fun isValidSiteId(siteId: String?): Boolean = !siteId.isNullOrBlank()
