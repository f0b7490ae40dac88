#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar (and target/aar-test), puts their classes
# into target/classes (target/test-classes), and runs Debian's aapt once: it writes R.java for
# the app and every library package with resources, and the resource package Robolectric loads.
set -euo pipefail
framework_res="$1"
cd "$(dirname "$0")/.."
target="$PWD/target"
unpack() { # folder of copied AARs, classes folder
  local dir="$1" classes="$2" aar out
  mkdir -p "$classes"
  for aar in "$dir"/*/*.aar; do
    [ -e "$aar" ] || continue
    out="${aar%.aar}"
    rm -rf "$out" && mkdir -p "$out" && (cd "$out" && jar xf "$aar")
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -e "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
  done
  rm -rf "$classes/META-INF"
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"
res_args=() packages=()
for lib in "$target"/aar/*/*/; do
  [ -d "$lib/res" ] && res_args+=(-S "$lib/res")
  if [ -s "$lib/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
  fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework_res" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.welnetix.lockersgha
PROPS
