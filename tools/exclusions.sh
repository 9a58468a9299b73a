#!/bin/bash
# Recomputes tools/not-compiling.txt: drops the lines under the given path prefixes (relative to src/main/java;
# none given: all lines), then compiles and adds back each file that fails, until the build compiles.
# usage: tools/exclusions.sh [prefix ...]      (run with -o once the dependencies are downloaded: MVN_FLAGS=-o)
set -uo pipefail
cd "$(dirname "$0")/.."
LIST=tools/not-compiling.txt; LOG=${EXCLUSIONS_LOG:-/tmp/exclusions-$$.log}
if [ $# = 0 ]; then : > $LIST; else
  for p in "$@"; do grep -v "^${p//./\\.}" $LIST > $LIST.tmp; mv $LIST.tmp $LIST; done
fi
for i in $(seq 1 60); do
  mvn ${MVN_FLAGS:-} -q -B clean compile > $LOG 2>&1 && { echo "compiles; $(grep -c . $LIST) files left out"; exit 0; }
  grep -oE 'target/main-src/[^:[]+\.(java|kt)' $LOG | sed 's#target/main-src/##' | sort -u > $LIST.new
  [ -s $LIST.new ] || { echo "build fails outside the sources (see $LOG):"; grep -m5 ERROR $LOG; rm -f $LIST.new; exit 1; }
  echo "pass $i: $(wc -l < $LIST.new) more files left out"
  sort -u $LIST $LIST.new -o $LIST; rm -f $LIST.new
done
