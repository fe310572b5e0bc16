package com.r.R.w.formatting;

/** The account that is signed in; the sign-in flow sets it, and it is null while no one is signed in. */
public final class AccountInfo {
  static volatile AccountInfo signedIn;
}
