/*
 * Extensions that color a SwipeRefreshLayout's spinner from app resources and change its
 * refreshing state only when it differs from the current one.
 */
package com.evroto.primestreet.util

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.evroto.primestreet.R

fun SwipeRefreshLayout.appTheme() {
    setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark)
    setProgressBackgroundColorSchemeResource(R.color.grayAccent)
}

fun SwipeRefreshLayout.start() {
    if (!isRefreshing) {
        isRefreshing = true
    }
}

fun SwipeRefreshLayout.stop() {
    if (isRefreshing) {
        isRefreshing = false
    }
}
