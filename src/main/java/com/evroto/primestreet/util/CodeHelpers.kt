/*
 * Runs a block on a Pair's first with its second as argument, and returns a TimeSpan list's first
 * item or null.
 */
package com.evroto.primestreet.util

import com.evroto.primestreet.model.TimeSpan

inline fun <F, S> Pair<F, S>.named(block: F.(S) -> Unit) =
   first.block(second)

fun List<TimeSpan>.firstOrNull(): TimeSpan? =
    if(isNotEmpty()) first()
    else null
