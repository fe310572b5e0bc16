package com.app.plugin.core;

import com.intellij.openapi.project.Project;

/** The context a licensing flow runs in: the project it was opened for, if any. */
public record Session(Project project) {
}
