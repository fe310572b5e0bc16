package com.intellij.ide.r.L

import com.intellij.ide.r.d
import com.intellij.ide.remote.session3.e
import com.intellij.openapi.project.Project
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.CompletableFuture

/** A licensed session of a product on this client: what it licenses, where it asks, and whom it tells of the result. */
abstract class wn(
  val descriptor: d,
  val plugins: List<e>,
  val licenseServerUrl: String,
  val defaultProject: CompletableFuture<Project>,
  val onLicenseChecked: (Project, Boolean) -> Unit,
  val key: Long,
  val onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit,
  val configDir: File,
)
