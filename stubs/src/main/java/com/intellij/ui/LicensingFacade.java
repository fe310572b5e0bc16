// Stand-in for the host's licensing facade: the licence the host runs under; this stand-in holds none.
package com.intellij.ui;

public class LicensingFacade {
}
