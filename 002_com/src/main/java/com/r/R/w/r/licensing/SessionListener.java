package com.r.R.w.r.licensing;

/** Listens to a licensing session; also names the options a session may hold. */
public interface SessionListener {
  String PRIMARY = "primary";
  String SECONDARY = "secondary";
  String TERTIARY = "tertiary";
  String QUATERNARY = "quaternary";

  /** Adds the entry to the selection, or takes it out. */
  void addItem(long key, Entry entry, boolean selected, char keyPart);

  void notifyClosed(long key);
}
