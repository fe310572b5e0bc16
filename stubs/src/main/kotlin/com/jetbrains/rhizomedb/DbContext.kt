// Stand-in for the kernel database context: the database bound to this thread, if any.
package com.jetbrains.rhizomedb

import fleet.kernel.DB

class DbContext(val db: DB) {
  companion object {
    private val bound = ThreadLocal<DbContext?>()

    fun current(): DbContext? = bound.get()

    fun isBound(): Boolean = current() != null
  }
}
