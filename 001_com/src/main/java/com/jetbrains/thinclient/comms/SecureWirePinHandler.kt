package com.jetbrains.thinclient.comms

/** Accepts the pin a host shows when it is the one the user expects (any pin when none is expected). */
class SecureWirePinHandler(private val expectedPin: String? = System.getProperty("thinclient.pin")) {
  fun handlePin(pin: String): Boolean = expectedPin == null || expectedPin == pin
}
