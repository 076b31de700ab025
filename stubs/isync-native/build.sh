#!/usr/bin/env bash
# Builds the stand-ins for the sync engine's native libraries into stubs/isync-native/target,
# named as ISyncBundleActivator loads them on Linux (System.loadLibrary("libX") looks for liblibX.so).
set -euo pipefail
cd "$(dirname "$0")"
jdk="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
mkdir -p target
cc=(gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux")
"${cc[@]}" -o target/liblibisyncore.so isyncore.c
"${cc[@]}" -o target/liblibisyncconf.so isyncconf.c
for lib in imsaconfig imsadb2e imsafile isyncxpt wbxml; do
  "${cc[@]}" -o "target/liblib$lib.so" plain.c
done
