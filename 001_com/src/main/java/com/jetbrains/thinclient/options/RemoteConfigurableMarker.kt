package com.jetbrains.thinclient.options

/** Marks a settings page that stands in for a backend page. */
interface RemoteConfigurableMarker
