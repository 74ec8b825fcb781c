/*
 * Declares resolving a navigation Destination, possibly null, wrapped in DataState.
 */
package deepLink

import app.common.result.DataState
import app.domain.model.Destination

interface DeepLinkSource {

    fun getDeepLink() : DataState<Destination?>
}
