/*
 * Pairs an ApplicationInfoRepository with a SessionDataSource, here exposed as locationRepository.
 */
package app.flow

import core.domain.repository.application.ApplicationInfoRepository
import session.SessionDataSource

class ApplicationLocationHolder(
    val applicationInfoRepository: ApplicationInfoRepository,
    val locationRepository: SessionDataSource
)
