#!/usr/bin/env bash
# Android side of the Maven build (generate-sources): unpacks the AARs that
# maven-dependency-plugin copied to target/aars, runs Debian's aapt over the
# app's and the AARs' resources to make the R classes and resources.ap_, copies
# the compiling sources (src/main/java less out-of-build.txt) to target/build-src
# and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=${1:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$t/classes" "$t/aar-res" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# 1. AARs: classes and libs into target/classes, res next to them.
pkgs=()
resdirs=()
for d in "$t"/aars/*/; do
  name=$(basename "$d")
  aar=$(ls "$d"*.aar 2>/dev/null | head -1) || true
  [ -n "$aar" ] || continue
  out=$t/aar-res/$name
  if [ ! -f "$out/.done" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    [ -f "$out/classes.jar" ] && unzip -q -o "$out/classes.jar" -d "$t/classes"
    for j in "$out"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"; done
    if [ -d "$out/res" ]; then
      # aapt v1 fixes
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
        -e 's#<id name=("[^"]*")>[[:space:]]*</id>#<item type="id" name=\1/>#g' \
        -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$out/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    touch "$out/.done"
  fi
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    resdirs+=(-S "$out/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done

# 2. Sources that compile.
rm -rf "$t/build-src"; cp -a src/main/java "$t/build-src"
grep -v -e '^#' -e '^[[:space:]]*$' out-of-build.txt | sed 's#^src/main/java/##' | (cd "$t/build-src" && xargs -r rm -f)

# 3. R classes and resources.ap_
extra=$(printf '%s\n' "${pkgs[@]}" com.tg.base com.tg.kid com.tg.livertmpclient com.app.ui zalveren.com.zm \
  | sort -u | grep -v '^com.zalveren.miaolive$' | paste -sd: -)
mkdir -p src/main/assets
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
  -I "$fw" -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"

# 4. Robolectric reads the packaged resources and the manifest from here.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.zalveren.miaolive
PROPS
