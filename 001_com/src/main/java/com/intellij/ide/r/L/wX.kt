package com.intellij.ide.r.L

import com.intellij.ide.r.d
import com.intellij.ide.remote.session3.e
import com.intellij.openapi.project.Project
import com.intellij.platform.split.connection.r.K
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.CompletableFuture

/** A licensed session for a host product and the plug-ins it runs. */
class wX(
  val descriptor: d, val hostPlugins: List<K>, val pluginHost: Boolean, val version: String, val productCode: String,
  val plugins: List<e>, val licenseServerUrl: String, val defaultProject: CompletableFuture<Project>,
  val onLicenseChecked: (Project, Boolean) -> Unit, val key: Long,
  val onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit, val configDir: File,
) : wn
