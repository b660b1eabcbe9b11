#!/usr/bin/env bash
# Unpacks the support-library AARs onto the class path and makes R and the resource apk with aapt.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf $t/aar-res $t/generated-sources/r
mkdir -p $t/classes $t/test-classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools
res=() packages=()
unpack() { # aar, classes folder
  local d=$t/aar-res/$(basename "$1" .aar)
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for a in $t/aars/main/*.aar; do unpack "$a" $t/classes; done
for a in $t/aars/test/*.aar; do [ -e "$a" ] && unpack "$a" $t/test-classes; done
extra=com.valbeto
for p in "${packages[@]}"; do extra="$extra:$p"; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --custom-package com.selbenex.multiuninstallernew --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.selbenex.multiuninstallernew
PROPS
