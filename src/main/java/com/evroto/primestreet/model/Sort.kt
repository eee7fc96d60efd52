/*
 * Declares Sort, an empty class with no members or state.
 */
package com.evroto.primestreet.model

class Sort
