/*
 * Joins the RequestExecutor and CoroutineScope contracts into one interface type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

interface CoroutineBoundSource : RequestExecutor, CoroutineScope
