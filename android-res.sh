#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) with the build directory as $1.
# Input: $1/aar/*.aar (copied by maven-dependency-plugin). Puts every AAR's classes.jar and libs/*.jar into
# $1/classes, compiles src/main/res and every AAR's res with Debian's aapt into $1/resources.ap_ and R.java
# files (the app and each library package), and writes Robolectric's test_config.properties.
set -euo pipefail; shopt -s nullglob
cd "$(dirname "$0")"
T=${1:-$PWD/target}; GEN=$T/generated-sources/r; FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN" "$T/assets"
res=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d=${aar%.aar}
  [ -d "$d" ] && [ "$d" -nt "$aar" ] || { rm -rf "$d"; unzip -qo "$aar" -d "$d"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A "$T/assets" -I "$FW" \
  -J "$GEN" -F "$T/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
EOP
