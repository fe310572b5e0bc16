#!/usr/bin/env bash
# Builds both parts and starts the host launcher with them: one line per registered entry.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q install -DskipTests
for m in 001_com 002_com; do mvn -B -q -pl "$m" dependency:build-classpath -Dmdep.outputFile=target/cp.txt; done
java -cp "001_com/target/classes:002_com/target/classes:$(cat 001_com/target/cp.txt):$(cat 002_com/target/cp.txt)" \
  com.intellij.ide.plugins.PluginLauncher
