/*
 * Serves user settings from the local source while its copy is fresh and from the remote source
 * otherwise, converting stored settings to domain form. A remote read writes its result into the
 * local source and records lastFetchTime only when that write returns Loading. A save clears that
 * time, so the next read goes remote. The injected date provider drives every freshness check.
 */
package app.repository.usersettings

import app.common.result.DataState
import app.common.result.ViewState
import app.common.toDomainTipBase
import app.common.toTipBase
import app.domain.model.tip.DomainTip
import app.domain.tip.DomainUserSettings
import app.usersettings.UserSettingsDataSource
import com.belronex.core.data.model.usersettings.UserSettings
import java.util.Date

class UserSettingsRepositoryImpl(
    private val remoteSource: UserSettingsDataSource,
    private val localSource: UserSettingsDataSource,
    private val currentDateProvider: () -> Date
) : UserSettingsRepository {

    /**
     * A null value means the local copy is not known to be fresh. Only fetchFromRemote sets it,
     * and saveUserSettings clears it.
     */
    private var lastFetchTime: Date? = null
    /**
     * This equals 300,000 ms. A read exactly 300,000 ms after the last fetch still counts as
     * fresh, but one at 300,001 ms goes remote.
     */
    private val cacheValidityMillis = 5 * 60 * 1000 // 5 minutes

    override suspend fun getUserSettings(forceRefresh: Boolean): DataState<DomainUserSettings> {
        if (!forceRefresh && lastFetchTime != null &&
            (currentDateProvider().time - lastFetchTime!!.time) <= cacheValidityMillis) {
            return when (val result = localSource.getUserSettings()) {
                is DataState.Error -> {
                    // A failed local read falls back to the remote source
                    fetchFromRemote()
                }
                is DataState.Success -> DataState.Success(result.data.toDomain())
            }
        }
        return fetchFromRemote()
    }

    override suspend fun saveUserSettings(domainUserSettings: DomainUserSettings): ViewState {
        // Cleared before the remote write, so the next read goes remote even if this write fails.
        lastFetchTime = null
        return remoteSource.updateUserSettings(
            UserSettings(
                defaultTipValue = domainUserSettings.tip?.amount?.toFloat(),
                defaultTipBase = domainUserSettings.tip?.type.toTipBase()
            )
        )
    }

    private suspend fun fetchFromRemote(): DataState<DomainUserSettings> {
        return when (val result = remoteSource.getUserSettings()) {
            is DataState.Error -> result
            is DataState.Success -> {
                // Only a Loading result marks the cache fresh. On Error the remote data is still
                // returned, but later reads keep going remote.
                when (localSource.updateUserSettings(result.data)) {
                    is ViewState.Error -> Unit
                    is ViewState.Loading -> lastFetchTime = currentDateProvider()
                }
                DataState.Success(result.data.toDomain())
            }
        }
    }

    private fun UserSettings.toDomain(): DomainUserSettings {
        return DomainUserSettings(
            tip = defaultTipValue?.let {
                DomainTip(
                    amount = it.toDouble(),
                    type = defaultTipBase.toDomainTipBase()
                )
            }
        )
    }
}
