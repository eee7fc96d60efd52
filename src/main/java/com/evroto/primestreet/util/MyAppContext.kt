package com.evroto.primestreet.util

import android.content.Context

import com.evroto.primestreet.MyApp

// the application context as MyApp
inline val Context.myApp get() = applicationContext as MyApp

@JvmName("myAppOf")
fun Context.getMyApp() = myApp
