#!/usr/bin/env bash
# Android part of the build, run by Maven in generate-sources:
#  1. unpacks each AAR's classes.jar (and libs/*.jar) into target/aar-classes and copies them
#     into target/classes (test AARs into
#     target/test-classes), since Maven puts no AAR on a class path;
#  2. runs Debian's aapt over src/main/AndroidManifest.xml and src/main/res, with the AARs'
#     res/ overlaid, to make R.java (for the app and each AAR package) and the resources apk;
#  3. writes the test_config.properties that Robolectric reads in binary resources mode.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "android.sh: $FW missing (apt-get install aapt android-framework-res)"; exit 1; }

unpack() {  # $1 folder of AARs, $2 class output folder
  local aar name
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$1" != $T/aars/main ] && [ -f "$T/aars/main/$name.aar" ] && continue
    local x=$T/aar-x/$name
    if [ ! -d "$x" ]; then
      mkdir -p "$x"
      unzip -q -o "$aar" -d "$x"
    fi
    if [ ! -f "$2/.unpacked-$name" ]; then
      for j in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -qq -o "$j" -d "$2" -x 'META-INF/*' >/dev/null || [ $? -eq 11 ]  # 11: an empty jar
      done
      touch "$2/.unpacked-$name"
    fi
  done
}
if [ -z "${R_OUT:-}" ]; then
  # the AAR classes alone (the class path of build/excludes.py and whole-tree.sh), then copied
  # under the app's own classes; -n keeps the stand-ins in stubs/src that replace an AAR class
  unpack $T/aars/main $T/aar-classes
  mkdir -p $T/classes && cp -a -n $T/aar-classes/. $T/classes/
  unpack $T/aars/test $T/test-classes
fi

res_args=(); pkgs=()
for aar in $T/aars/main/*.aar; do
  x=$T/aar-x/$(basename "$aar" .aar)
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    res_args+=(-S "$x/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

if [ -n "${R_OUT:-}" ]; then  # whole-tree.sh: R only, into a folder of its own
  mkdir -p "$R_OUT"
  exec aapt package -f -m --auto-add-overlay --no-version-vectors -J "$R_OUT" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" --extra-packages "$extra" -I "$FW"
fi
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools $T/tmp
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" --extra-packages "$extra" -I "$FW" -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=cn.fennoto.gancao.doctor
EOF
