/*
 * An Exception subtype that callers can throw with or without a message.
 */
package com.belronex.core.exception

class UnavailableFlowException: Exception {

    constructor() : super("")

    constructor(message: String?) : super(message)
}
