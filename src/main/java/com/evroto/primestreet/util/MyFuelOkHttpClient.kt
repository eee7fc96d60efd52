/*
 * Declares MyFuelOkHttpClient, a class with no members or behavior of its own.
 */
package com.evroto.primestreet.util

class MyFuelOkHttpClient
