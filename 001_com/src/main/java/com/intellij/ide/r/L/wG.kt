package com.intellij.ide.r.L

import com.intellij.ide.r.d
import com.intellij.ide.remote.session3.e
import com.intellij.openapi.project.Project
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.CompletableFuture

/** A licensed session for a host whose product is one of its plug-ins. */
class wG(
  descriptor: d, val pluginHost: Boolean, val version: String, plugins: List<e>, licenseServerUrl: String,
  defaultProject: CompletableFuture<Project>, onLicenseChecked: (Project, Boolean) -> Unit, key: Long,
  onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit, configDir: File,
) : wn(descriptor, plugins, licenseServerUrl, defaultProject, onLicenseChecked, key, onLicensingFacadeChanged, configDir)
