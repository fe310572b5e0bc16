// Stand-in for the host's extension that supplies settings pages.
package com.intellij.openapi.options;

import java.util.List;

public interface ConfigurableProvider {
  List<Configurable> createConfigurables();
}
