// Stand-in for the host's pointer that survives changes: gives back its target, or null once it is gone.
package com.intellij.model

interface Pointer<out T : Any> {
  fun dereference(): T?
}
