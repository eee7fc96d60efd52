package com.evroto.primestreet.viewmodel

open class SingleEvent<out T>(private val content: T) {

    var handled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun get(): T? {
        // If T is nullable, a null from get() may be the content itself. Read handled to tell the
        // two cases apart.
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peek(): T = content
}
