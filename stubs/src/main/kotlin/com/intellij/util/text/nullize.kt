// Stand-in for the host's string helper: null for an empty string (or a blank one, if asked).
package com.intellij.util.text

fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || nullizeSpaces && isBlank()) null else this
