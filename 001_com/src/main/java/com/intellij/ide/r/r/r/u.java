package com.intellij.ide.r.r.r;

/** A licence page controller: the actions its dialog and list call. */
public interface u {
  void x(long key, char keyLow);

  void D(long key);

  void b(long key);

  void f(long key);

  void P(long key);
}
