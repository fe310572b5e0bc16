package com.r.R.w.r.licensing;

/** What a licence dialog's buttons and links do. */
public interface DialogActions {
  void cancel(long key, char keyPart);

  void showConsent(long key);

  void confirm();

  void openLink(long key, char keyPart);

  void openItemPage(long key);
}
