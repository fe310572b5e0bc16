package com.intellij.remote.model;

/** A session's stored results. */
public class ResultData {
}
