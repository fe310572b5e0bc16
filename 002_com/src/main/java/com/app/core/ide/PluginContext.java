package com.app.core.ide;

import com.intellij.openapi.project.Project;

/** The context of a licensing flow under the name the trial wizard uses. */
public final class PluginContext extends com.app.plugin.core.Session {
  public PluginContext(Project project) {
    super(project);
  }
}
