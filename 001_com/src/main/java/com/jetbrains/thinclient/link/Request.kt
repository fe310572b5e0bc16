package com.jetbrains.thinclient.link

/** A request on the link: connect to a URL, or disconnect. */
sealed interface Request
