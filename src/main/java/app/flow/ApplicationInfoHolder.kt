/*
 * Bundles an ApplicationInfoRepository so it can be passed around as one dependency.
 */
package app.flow

import app.domain.repository.ApplicationInfoRepository

class ApplicationInfoHolder(
    val applicationInfoRepository: ApplicationInfoRepository
)
