// Stand-in for the rd framework's pretty printer of model values.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
