// Stand-in for the host's account-info service: the account, its licences and the sign-in configuration.
package com.intellij.ui;

import com.intellij.util.messages.Topic;

import java.time.Instant;
import java.util.List;

public interface JBAccountInfoService {
  JBAData getUserData();

  record JBAData(String id, String loginName, String email, String presentableName) {
  }

  enum LicenseKind { STANDARD, TRIAL, FREE }

  enum LicenseeType { INDIVIDUAL, COMPANY, STUDENT, CLASSROOM, UNKNOWN }

  enum LicensePack { NONE, ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT }

  record JbaLicense(String licenseId, String productCode, LicenseKind kind, LicenseeType licenseeType, LicensePack pack,
                    String licensedTo, Instant expiresOn) {
  }

  interface LicenseListResult {
    record LicenseList(List<JbaLicense> licenses) implements LicenseListResult {
    }
  }

  record JbaOAuthProvider(String id, String name, String iconUrl, String authUrl) {
  }

  record JbaServiceConfiguration(String accountUrl, String apiUrl, String clientId, List<JbaOAuthProvider> providers) {
  }

  interface AuthStateListener {
    Topic<AuthStateListener> TOPIC = new Topic<>("account auth state", AuthStateListener.class);

    void authStateChanged(JBAData data);
  }
}
