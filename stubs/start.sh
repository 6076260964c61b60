#!/usr/bin/env bash
# Stand-in (stubs/): starts the stand-in Spigot server with the Oneline plug-in in the folder server/,
# building what is missing first. Reads console commands from standard input (see README.md).
set -euo pipefail
cd "$(dirname "$0")/.."
[ -f stubs/target/spigot-stand-in-1.8.8.jar ] || mvn -B -q -f stubs/pom.xml install
[ -f stubs/target/classpath.txt ] || mvn -B -q -f stubs/pom.xml dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
[ -f target/Oneline.jar ] || mvn -B -q package -DskipTests
mkdir -p server/plugins
cp target/Oneline.jar server/plugins/
cd server
exec java -cp "../stubs/target/spigot-stand-in-1.8.8.jar:$(cat ../stubs/target/classpath.txt):plugins/Oneline.jar" standin.Console
