package com.intellij.ide.remote.session;

import com.intellij.ide.r.L.wn;

/** The session base and flag holder under its short name; the session host hands its sessions out as these. */
public abstract class Flags extends FeatureFlags implements wn {
  protected Flags(ResultProvider results, long key) {
    super(results, key);
  }
}
