// Stand-in for the host's build number: product code and version.
package com.intellij.openapi.util;

public class BuildNumber {
  private final String productCode;
  private final String version;

  public BuildNumber(String productCode, String version) {
    this.productCode = productCode;
    this.version = version;
  }

  public String getProductCode() {
    return productCode;
  }

  public String asStringWithoutProductCodeAndSnapshot() {
    return version;
  }

  @Override
  public String toString() {
    return productCode + "-" + version;
  }
}
