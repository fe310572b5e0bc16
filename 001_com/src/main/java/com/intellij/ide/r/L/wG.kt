package com.intellij.ide.r.L

import com.intellij.ide.r.d
import com.intellij.ide.remote.session.RemoteSessionLoader
import com.intellij.ide.remote.session3.e
import com.intellij.openapi.project.Project
import com.intellij.ui.LicensingFacade
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.function.BiConsumer

/** A licensed session for a host whose product is one of its plug-ins: the remote session loader under its short name. */
class wG(
  descriptor: d, pluginHost: Boolean, version: String, plugins: List<e>, licenseServerUrl: String,
  defaultProject: CompletableFuture<Project>, onLicenseChecked: (Project, Boolean) -> Unit, key: Long,
  onLicensingFacadeChanged: (Project, LicensingFacade) -> Unit, configDir: File,
) : RemoteSessionLoader(
  descriptor, if (pluginHost) 1 else 0, version, plugins, licenseServerUrl, defaultProject,
  BiConsumer(onLicenseChecked), key, BiConsumer(onLicensingFacadeChanged), configDir,
)
