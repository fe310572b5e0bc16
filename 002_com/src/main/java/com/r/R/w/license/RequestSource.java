package com.r.R.w.license;

import java.util.concurrent.Callable;

/** Where a sign-in request goes: the key of the account it is for, and the request for a code the user gave. */
public interface RequestSource<T> {
  String getKey();

  boolean isAvailable();

  /** The request for the code; it gives the result when run. */
  Callable<ConsentResult<T>> createRequest(String code) throws TaskException;
}
