package com.jetbrains.r.w.r.r.R;

/** A message digest. */
public interface Y {
}
