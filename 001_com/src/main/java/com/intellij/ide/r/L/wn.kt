package com.intellij.ide.r.L

/** A licensed session of a product on this client, as the session host hands it out (its Flags handlers). */
interface wn
