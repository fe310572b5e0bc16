// Stand-in for the rd framework's serializer registry: the types registered by name.
package com.jetbrains.rd.framework

class Serializers(val marshallersProvider: Any? = null) {
  val registered = java.util.concurrent.ConcurrentHashMap<String, Class<*>>()

  fun register(type: Class<*>) {
    registered[type.name] = type
  }
}
