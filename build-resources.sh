#!/bin/bash
# Joins the AARs into the build: their classes go to target/classes, and Debian's aapt makes R for the
# app and the libraries from src/main/res and the AARs' res; Robolectric reads the resulting apk.
set -e
cd "$(dirname "$0")"
T="${1:-$PWD/target}"
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/classes/com/android/tools
RES_ARGS=()
PKGS=()
for a in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  mkdir -p "$d"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -qqo "$d/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES_ARGS[@]}" ${EXTRA:+--extra-packages $EXTRA} \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
P
