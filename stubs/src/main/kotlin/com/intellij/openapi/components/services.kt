// Stand-in for the host's service lookup: one instance of each service class per application or project.
package com.intellij.openapi.components

import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

private val services = ConcurrentHashMap<Pair<Any, Class<*>>, Any>()

fun <T : Any> serviceOf(holder: Any, type: Class<T>): T =
  type.cast(services.computeIfAbsent(holder to type) { type.getDeclaredConstructor().newInstance() })

inline fun <reified T : Any> Application.service(): T = serviceOf(this, T::class.java)

inline fun <reified T : Any> Project.service(): T = serviceOf(this, T::class.java)
