/*
 * Exposes one mutable visibility flag for each of four tabs, numbered zero to three.
 */
package app.dialog

import androidx.lifecycle.MutableLiveData

interface TabVisibilitySource {
    fun getTabZeroVisible(): MutableLiveData<Boolean>
    fun getTabOneVisible(): MutableLiveData<Boolean>
    fun getTabTwoVisible(): MutableLiveData<Boolean>
    fun getTabThreeVisible(): MutableLiveData<Boolean>
}
