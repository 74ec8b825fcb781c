/*
 * An Observer of Unit? whose onChanged ignores every update.
 */
package app.common

import androidx.lifecycle.Observer

class UnitObserver() : Observer<Unit?> {

  override fun onChanged(t: Unit?) {}
}
