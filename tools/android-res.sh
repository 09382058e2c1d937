#!/usr/bin/env bash
# Android build step for a Maven build without Gradle / Android SDK.
#  1. unpacks the AARs that maven-dependency-plugin:copy-dependencies put in target/aar-files/<scope>/
#  2. puts their classes.jar (+ libs/*.jar) on the class path by extracting them into
#     target/classes (compile/runtime/provided scope) or target/test-classes (test scope)
#  3. runs Debian's aapt (v1, Android 10 / API 29 framework-res) over app res + AAR res:
#     R.java for the app package AND for every AAR package (AAR classes.jar carry no R class),
#     and a resource APK (resources.arsc + binary XML) for Robolectric's binary resources mode
#  4. writes com/android/tools/test_config.properties (what AGP writes for Robolectric)
# Usage: tools/android-res.sh <basedir> <app-package>
# Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
BASE=$(cd "$1" && pwd); APP_PKG=$2
T=$BASE/target
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
OUT=$T/android
CFG=$T/test-classes/com/android/tools/test_config.properties

# Skip everything when no input changed (keeps R.java mtimes, so javac need not recompile them)
STAMP=$T/android/.inputs.md5
sig=$( { cat "$0"; find "$T/aar-files" "$BASE/src/main/res" "$BASE/src/main/assets" "$MANIFEST" -type f -printf '%p %T@ %s\n' 2>/dev/null | sort || true; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$sig" ] && [ -f "$OUT/resources.ap_" ] && [ -f "$CFG" ] \
   && [ -d "$T/classes/androidx" ]; then
  echo "android-res: up to date"; exit 0
fi
rm -rf "$GEN" "$OUT" "$T/aars"; mkdir -p "$GEN" "$OUT" "$T/aars" "$T/classes" "$T/test-classes"

res_args=(-S "$BASE/src/main/res")
pkgs=()
for scope in compile runtime provided system test; do
  [ -d "$T/aar-files/$scope" ] || continue
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    d=$T/aars/$scope/$name
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ "$scope" = test ]; then dest=$T/test-classes; else dest=$T/classes; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -d "$dest"
    done
    [ "$scope" = test ] && continue          # test AARs: classes only (their res are not merged)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
    if [ -d "$d/res" ]; then
      # aapt v1 does not know two aapt2-era forms found in newer AARs' values*.xml:
      #   <id name="x"/>                     -> <item type="id" name="x"/>
      #   <attr format="..." name="android:y"/> (re-declared framework attr) -> <attr name="android:y"/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      res_args+=(-S "$d/res")
    fi
  done
done
# library R classes that the app's files import (their libraries are stand-ins without res)
pkgs+=(io.rong.imkit io.rong.callkit io.rong.locationKit com.jaeger.library)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=(); [ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"

# Robolectric (binary resources mode) reads this from the test class path
mkdir -p "$(dirname "$CFG")"
{
  echo "android_merged_manifest=$MANIFEST"
  echo "android_resource_apk=$OUT/resources.ap_"
  echo "android_custom_package=$APP_PKG"
  [ -d "$BASE/src/main/assets" ] && echo "android_merged_assets=$BASE/src/main/assets"
} > "$CFG"
echo "$sig" > "$STAMP"
echo "android-res: R for $APP_PKG + ${#pkgs[@]} AAR packages, $(( ${#res_args[@]} / 2 )) res dirs"
