package app.flow

import core.domain.repository.application.ApplicationInfoRepository

/**
 * A plain holder that exposes the repository and adds no behaviour.
 */
class ApplicationInfoHolder(
    val applicationInfoRepository: ApplicationInfoRepository
)
