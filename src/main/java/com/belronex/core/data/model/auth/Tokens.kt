package com.belronex.core.data.model.auth

import app.domain.auth.DomainTokens

/**
 * The stored form of the tokens has the domain's shape: one class under both names.
 */
typealias Tokens = DomainTokens
