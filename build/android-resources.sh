#!/usr/bin/env bash
# Unpacks the AARs Maven copied into $1/aars (classes onto the class path, res/ linked with the app's own)
# and runs Debian's aapt to make R, the resource package and Robolectric's test_config.properties.
set -euo pipefail
out=$(readlink -f "$1"); top=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/generated-sources/r" "$out/aar"
resdirs=(); packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar); dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/*'
  fi
  if [ -d "$dir/res" ]; then resdirs+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# The GPU renderer is not on these machines: GPUImage and GPUImageView come from stubs/ instead.
rm -f "$out"/classes/jp/co/cyberagent/android/gpuimage/GPUImage.class \
      "$out"/classes/jp/co/cyberagent/android/gpuimage/GPUImage\$*.class \
      "$out"/classes/jp/co/cyberagent/android/gpuimage/GPUImageView*.class
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -A src/main/assets -I "$framework" -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/app.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$out/app.ap_
android_custom_package=com.garlelio.removebackgroundfromimage
PROPS
