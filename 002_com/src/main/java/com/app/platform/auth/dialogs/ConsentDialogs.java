package com.app.platform.auth.dialogs;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.util.Pair;

import java.util.List;

/**
 * Opens the data-sharing consent page over a dialog: the page under the base address the setting
 * {@code r.licensing.url} gives; without it nothing opens.
 */
public final class ConsentDialogs {
  private ConsentDialogs() {
  }

  public static void open(DialogHost host, long key, boolean modal, Runnable onClose) {
    String base = System.getProperty("r.licensing.url");
    if (base != null) BrowserUtil.browse(base + "consent");
    if (onClose != null) onClose.run();
  }

  /** The data-sharing consent a sign-in asks for, if the user has one to give. */
  public static Consent findConsent(long key, char keyPart) {
    Pair<List<String>, Boolean> consents = ConsentOptions.getInstance().getConsents(id -> true);
    if (consents.first.isEmpty()) return null;
    String id = consents.first.get(0);
    return new Consent(id, id, consents.second);
  }
}
