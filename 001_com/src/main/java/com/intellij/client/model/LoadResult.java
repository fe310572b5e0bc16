package com.intellij.client.model;

import com.intellij.ide.remote.SourceEntry;
import com.intellij.remote.model.ResultData;

/** What loading a session's details gave: the source and its data. */
public class LoadResult {
  private final SourceEntry source;
  private final ResultData data;

  public LoadResult(SourceEntry source, ResultData data) {
    this.source = source;
    this.data = data;
  }
}
