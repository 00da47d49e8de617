#!/usr/bin/env bash
# Quick compile check for one part while others work in the same tree:
#   build/check.sh NAME [PATH-FILTER...]
#   INCLUDE=list build/check.sh NAME ...   also compiles the out-of-build files named in list
# Prepares sources and R into /tmp/check-NAME, compiles Kotlin (errors shown, not fatal),
# then all Java with javac, and prints the errors whose path matches a filter (all if none).
set -uo pipefail
cd "$(dirname "$0")/.."
name=${1:?name}; shift
d=/tmp/check-$name
mkdir -p "$d"
if [ ! -f /tmp/check-classpath.txt ] || [ pom.xml -nt /tmp/check-classpath.txt ]; then
  mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=/tmp/check-classpath.txt -Dmdep.includeScope=test >/dev/null
fi
mvn -B -q -o generate-sources -Dbuild.dir="$d" > "$d/prepare.log" 2>&1 || { cat "$d/prepare.log" | grep -v '^\s*at ' | head -40; exit 1; }
# INCLUDE=file: also compile the out-of-build files listed there (a group that can only come in together).
if [ -n "${INCLUDE:-}" ]; then
  grep -v -e '^#' -e '^[[:space:]]*$' "$INCLUDE" | while read -r f; do
    [ -f "$f" ] && mkdir -p "$d/build-src/$(dirname "${f#src/main/java/}")" && cp "$f" "$d/build-src/${f#src/main/java/}"
  done
fi
cp_="$d/classes:$(cat /tmp/check-classpath.txt)"
find "$d/build-src" stubs "$d/generated-sources/r" -name '*.kt' > "$d/kt.txt" 2>/dev/null
find "$d/build-src" stubs "$d/generated-sources/r" -name '*.java' > "$d/java.txt" 2>/dev/null
: > "$d/kotlin.log"
if [ -s "$d/kt.txt" ]; then
  # Kotlin errors are not fatal here: files that fail are set aside (up to 10 rounds) so that the
  # other Kotlin classes still reach javac.
  for round in 1 2 3 4 5 6 7 8 9 10; do
    if mvn -B -q -o build-helper:add-source@add-sources kotlin:compile@compile -Dbuild.dir="$d" > "$d/kotlin-$round.log" 2>&1; then break; fi
    cat "$d/kotlin-$round.log" >> "$d/kotlin.log"
    bad=$(grep -oE "$d/build-src/[^:]+\.kt" "$d/kotlin-$round.log" | sort -u)
    [ -n "$bad" ] || break
    echo "$bad" | xargs rm -f
  done
fi
javac -d "$d/classes" -cp "$cp_" -Xmaxerrs 100000 -nowarn -encoding UTF-8 -proc:none --release 17 @"$d/java.txt" > "$d/javac.log" 2>&1
rc=$?
filter() { if [ $# -eq 0 ]; then cat; else local pat; pat=$(printf '%s|' "$@"); grep -E -A3 "${pat%|}"; fi; }
grep -E '^e: |ERROR.*\.kt' "$d/kotlin.log" | sed "s#$d/build-src/#src/main/java/#" | sort -u | filter "$@" | head -200
grep -E '\.java:[0-9]+: error' "$d/javac.log" | sed "s#$d/build-src/#src/main/java/#" | filter "$@" | grep -E 'error' | head -300
echo "javac exit $rc; java errors total: $(grep -c ': error' "$d/javac.log"); kotlin errors: $(grep -c '^e: \|ERROR.*\.kt:' "$d/kotlin.log")"
