/*
 * Flow collector that turns each page index into an impression callback with that block; any index
 * at or beyond the list size is ignored.
 */
package unnamed

import com.lanlevio.chronodrive.model.api.cms.homepage.content.CmsHomepageBlock
import kotlinx.coroutines.flow.FlowCollector

class PagerBlockEmitter constructor(
    private val blocks: List<CmsHomepageBlock>,
    private val onimpression: (CmsHomepageBlock, Int) -> Unit
): FlowCollector<Int>{
    suspend fun emitBlock(i: Int){
        if(i>=blocks.size)return
        val currentBlock = blocks[i]
        onimpression(currentBlock, i)
    }
    override suspend fun emit(value: Int) {
        emitBlock(value)
    }
}
