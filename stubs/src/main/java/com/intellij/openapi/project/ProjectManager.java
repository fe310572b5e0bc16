// Stand-in for the host's project manager: the open projects and the default project.
package com.intellij.openapi.project;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ProjectManager {
  private static final ProjectManager INSTANCE = new ProjectManager();
  final List<Project> open = new CopyOnWriteArrayList<>();

  public static ProjectManager getInstance() {
    return INSTANCE;
  }

  private Project defaultProject;

  public synchronized Project getDefaultProject() {
    if (defaultProject == null) defaultProject = new ProjectImpl("Default");
    return defaultProject;
  }

  public Project[] getOpenProjects() {
    return open.toArray(new Project[0]);
  }
}
