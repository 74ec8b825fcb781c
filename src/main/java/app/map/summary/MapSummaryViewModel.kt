/*
 * Holds the event stream that the summary fragment observes and feeds to redraw its map.
 */
package app.map.summary

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.common.Event
import app.dialog.TabViewModel
import map.MapViewModel

class MapSummaryViewModel(application: Application) : TabViewModel(application) {
    val events = MutableLiveData<Event<MapViewModel>>()
}
