/*
 * Contract for a suspending device update that reports its outcome as a ViewState.
 */
package usecase.updatedevice

import app.common.result.ViewState

interface UpdateDeviceUseCase {
    suspend fun updateDevice(): ViewState
}
