/*
 * Enumerates three environments as a plain enum, not Parcelable like the other model enums.
 */
package com.evroto.primestreet.model

enum class Environment { DEV, UAT, PROD }
