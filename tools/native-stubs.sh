#!/bin/bash
# Builds the stand-in for the SDK's native service library (stubs/native/sdk_services.c) for this machine
# as <builddir>/native/libapp_services.so; surefire puts that folder on java.library.path, where
# LibConfig's system loader finds it. Also the Xamarin runtime's stand-in, libmonodroid.so.
# usage: native-stubs.sh <basedir> <builddir>
set -euo pipefail
BASE=$1; OUT=$2
SRC=$BASE/stubs/native/sdk_services.c; LIB=$OUT/native/libapp_services.so
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$OUT/native"
if [ ! -f "$LIB" ] || [ "$SRC" -nt "$LIB" ]; then
  gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" \
      -DSTUB_DATA_DIR="\"$BASE/stubs/native/data\"" -o "$LIB" "$SRC" -lpthread
fi
# The Xamarin runtime's stand-in (stubs/native/monodroid.c), loaded by mono.android.Runtime.
MONO=$BASE/stubs/native/monodroid.c; MLIB=$OUT/native/libmonodroid.so
if [ ! -f "$MLIB" ] || [ "$MONO" -nt "$MLIB" ]; then
  gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$MLIB" "$MONO"
fi
