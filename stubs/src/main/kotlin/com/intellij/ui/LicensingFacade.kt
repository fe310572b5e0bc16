// Stand-in for the host's licensing facade: what the licence in force says; its members are reached by id only.
package com.intellij.ui

class LicensingFacade
