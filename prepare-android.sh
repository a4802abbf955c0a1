#!/bin/sh
# Usage: prepare-android.sh <target dir> <framework-res.apk>
# - unpacks every AAR copied by maven-dependency-plugin
# - puts compile-scope AAR classes into target/classes (javac + test class path),
#   test-scope AAR classes (androidx.test:monitor...) into target/test-classes
# - runs aapt (v1) over app res + all library res, generating R classes for the
#   library packages only (the app's R.java is hand-written and kept)
# - writes com/android/tools/test_config.properties for Robolectric binary resources
set -e
T="$1"; FW="$2"; BASE=$(cd "$T/.." && pwd)
MAIN="$BASE/src/main"
rm -rf "$T/aar" "$T/generated-sources/lib-r" "$T/aapt-gen"
mkdir -p "$T/tmp" "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/lib-r" "$T/aapt-gen" "$T/merged-assets"
S=""; PK=""
for scope in main test; do
  for f in "$T/aars/$scope"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d="$T/aar/$n"
    mkdir -p "$d"; unzip -q -o "$f" -d "$d"
    if [ $scope = main ]; then out="$T/classes"; else out="$T/test-classes"; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$out" -x 'META-INF/*'
    done
    if [ $scope = main ]; then
      [ -d "$d/res" ] && S="$S -S $d/res"
      if [ -s "$d/R.txt" ]; then
        p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        PK="$PK:$p"
      fi
      [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/merged-assets/"
    fi
  done
done
PK=${PK#:}
[ -d "$MAIN/assets" ] && cp -r "$MAIN/assets/." "$T/merged-assets/"
APPPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MAIN/AndroidManifest.xml" | head -1)
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$MAIN/AndroidManifest.xml" -S "$MAIN/res" $S \
  -I "$FW" -J "$T/aapt-gen" -F "$T/resources.ap_" \
  ${PK:+--extra-packages $PK}
# keep only library R classes; the app's R.java is hand-written
APPDIR=$(echo "$APPPKG" | tr . /)
cp -r "$T/aapt-gen/." "$T/generated-sources/lib-r/"
rm -f "$T/generated-sources/lib-r/$APPDIR/R.java"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$MAIN/AndroidManifest.xml
android_merged_assets=$T/merged-assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APPPKG
P
echo "prepare-android: $(echo $S | wc -w | awk '{print $1/2}') res dirs, R for: $PK"
