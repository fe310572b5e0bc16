package com.app.plugin.core;

import com.intellij.openapi.project.Project;

/** The context a licensing flow runs in: the project it was opened for, if any. */
public class Session {
  private final Project project;

  public Session(Project project) {
    this.project = project;
  }

  public Project getProject() {
    return project;
  }
}
