/*
 * Returns true when the string has no characters or only whitespace.
 */
package com.evroto.primestreet.util

fun String.isEmptyOrBlank () : Boolean {
    if (this.isEmpty() || this.isBlank()) {
        return true
    }
    return false
}
