/*
 * Lists the five severities a LogEntry can carry, TRACE through ERROR.
 */
package com.evroto.primestreet.model.logging

enum class LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR
}
