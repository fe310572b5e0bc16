package com.intellij.ide.remote;

/** The answer to a report. */
public class ReportResult {
}
