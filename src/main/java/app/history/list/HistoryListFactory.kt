/*
 * Subclasses TabViewModel, passing the application through, with no members of its own.
 */
package app.history.list

import android.app.Application
import app.dialog.TabViewModel

class HistoryListFactory(application: Application) : TabViewModel(application)
