#!/bin/bash
# 1) unpacks each AAR that maven-dependency-plugin copied to target/aar-files (and target/test-aar-files),
#    puts its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes);
# 2) runs Debian's aapt (v1): R.java for the app package, the extra packages and every AAR package,
#    and target/resources.ap_ for Robolectric;
# 3) mirrors src/main/java into target/main-src, less the files listed in tools/not-compiling.txt.
# usage: android-prep.sh <basedir> <builddir> <extra packages, colon-separated, may be empty> [<AAR file globs whose res/ is left out, colon-separated>]
#   e.g. the old support library (com.android.support.*:android.arch.*): its attrs clash with material's; its R is still generated
set -euo pipefail
BASE=$1; OUT=$2; EXTRA=${3:-}; NORES=${4:-}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do command -v $t >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }; done
[ -f $FRAMEWORK ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() {  # <dir of .aar files> <classes dest>
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d=$OUT/aars/$(basename "$f" .aar)
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$j" ] && unzip -q -o "$j" -d "$2"
      done
      # aapt1 fix-ups of newer AAR resources: <id name=".."/> -> <item type="id" .../>;
      # no format= on redeclared framework attrs (<attr name="android:alpha" format="float"/>)
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        # aapt1 wants an id declared before it is used: forward @id/ references -> @+id/
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
      touch "$d/.done"
    fi
  done
}
unpack "$OUT/aar-files" "$OUT/classes"
unpack "$OUT/test-aar-files" "$OUT/test-classes"

GEN=$OUT/generated-sources/r; rm -rf "$GEN"; mkdir -p "$GEN"
resargs=(-S "$BASE/src/main/res"); aars=()
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$OUT/aars/$(basename "$f" .aar); aars+=("$d")
  skip=; IFS=: read -ra globs <<< "$NORES"
  for g in "${globs[@]}"; do case $(basename "$f") in $g) skip=1;; esac; done
  if [ -z "$skip" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
done
# assets: src/main/assets plus the databases built from src/main/sql/<name>.sql (plain SQL text kept in the repo)
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets/databases"; cp -a "$BASE/src/main/assets/." "$OUT/assets/"
for q in "$BASE"/src/main/sql/*.sql; do
  [ -e "$q" ] || continue
  python3 -c 'import sqlite3,sys;d=sqlite3.connect(sys.argv[1]);d.executescript(open(sys.argv[2]).read());d.commit()' \
    "$OUT/assets/databases/$(basename "$q" .sql).db" "$q"
done
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
# aapt1: -S order = priority (app first); --auto-add-overlay lets the later dirs add resources
aapt package -f -m --auto-add-overlay --no-version-vectors -0 zip \
  -M "$BASE/src/main/AndroidManifest.xml" "${resargs[@]}" -A "$OUT/assets" \
  -I "$FRAMEWORK" -J "$GEN" -F "$OUT/resources.ap_"
python3 "$(dirname "$0")/r-classes.py" "$GEN" "$APP_PKG" "$EXTRA" "${aars[@]}"
echo "aapt: $(( ${#resargs[@]} / 2 )) res dirs -> $OUT/resources.ap_, $(find "$GEN" -name R.java | wc -l) R.java ($(du -sh "$GEN" | cut -f1))"

# 3) the sources that compile: src/main/java less tools/not-compiling.txt (one path a line, relative to src/main/java)
rm -rf "$OUT/main-src"; mkdir -p "$OUT/main-src"; cp -a "$BASE/src/main/java/." "$OUT/main-src/"
if [ -f "$BASE/tools/not-compiling.txt" ]; then
  (cd "$OUT/main-src" && sed -e '/^#/d' -e '/^$/d' "$BASE/tools/not-compiling.txt" | xargs -r rm -f)
fi
echo "sources: $(find "$OUT/main-src" -name '*.java' -o -name '*.kt' | wc -l) compiled, $(sed -e '/^#/d' -e '/^$/d' "$BASE/tools/not-compiling.txt" | wc -l) left out"
