package com.intellij.ide.agreement;

import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;

/** Once the application has started, refreshes the host's end-user agreement for the running product. */
public class AgreementRefreshListener implements AppLifecycleListener {
  @Override
  public void appStarted() {
    new AgreementUpdater(ApplicationInfoImpl.getShadowInstance().getBuild().getProductCode(),
                         EndUserAgreement.getAgreementName()).checkAgreement();
  }
}
