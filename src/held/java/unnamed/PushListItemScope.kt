/*
 * Declares the item scope for hunting game push list items, adding nothing to BaseItemScope.
 */
package unnamed

interface HuntingGamePushListItemScope : BaseItemScope
