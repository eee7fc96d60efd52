/*
 * Declares a ViewModel subclass with no state or methods of its own.
 */
package com.evroto.primestreet.viewmodel

import androidx.lifecycle.ViewModel

class AppVersionViewModel : ViewModel()
