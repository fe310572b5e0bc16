package com.r;

import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.ide.plugins.PluginEntry;
import java.net.URL;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginXmlTest {
  @Test
  void everyRegisteredClassLoadsWithoutInitialisationAsItsHostType() throws Exception {
    ClassLoader loader = getClass().getClassLoader();
    URL url = PluginDescriptors.INSTANCE.urls(loader).stream().filter(u -> u.getPath().contains("002_com")).findFirst().orElseThrow();
    for (PluginEntry entry : PluginDescriptors.INSTANCE.read(url)) {
      Class<?> type = Class.forName(entry.getClassName(), false, loader);
      assertTrue(Class.forName(entry.getHostType(), false, loader).isAssignableFrom(type), entry.toString());
    }
  }
}
