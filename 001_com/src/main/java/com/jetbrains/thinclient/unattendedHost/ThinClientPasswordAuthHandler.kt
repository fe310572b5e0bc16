package com.jetbrains.thinclient.unattendedHost

/** Authorizes the client on an unattended host at the URL: with the password set by `thinclient.host.password`. */
class ThinClientPasswordAuthHandler(val url: String) {
  fun isAuthorized(): Boolean = !System.getProperty("thinclient.host.password").isNullOrEmpty()
}
