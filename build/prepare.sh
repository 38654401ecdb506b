#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the Android libraries Maven fetched (AARs and
# the ViewPagerIndicator apklib) into the build directory, puts their classes on the class path,
# and links the app's and the libraries' resources with Debian's aapt2 into R.java (app and each
# library package) and the resource apk that Robolectric loads.
# Usage: bash build/prepare.sh <build directory>
set -euo pipefail
out=$(mkdir -p "$1" && cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
libs=$out/android-libs work=$out/android-unpacked gen=$out/generated-sources aapt=$out/aapt

# 1. libraries: once per set of fetched files
if [ ! -f "$work/.done" ] || [ -n "$(find "$libs" -newer "$work/.done" -type f)" ]; then
  rm -rf "$work" "$gen/apklib" "$aapt"
  mkdir -p "$work" "$gen/apklib" "$aapt" "$out/classes"
  for f in "$libs"/*; do
    name=$(basename "${f%.*}") dir=$work/$name
    unzip -qo "$f" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$out/classes"; fi
    if [ -d "$dir/src" ]; then   # apklib: only the indicator the app uses and its interface
      mkdir -p "$gen/apklib/com/viewpagerindicator"
      cp "$dir"/src/com/viewpagerindicator/{CirclePageIndicator,PageIndicator}.java "$gen/apklib/com/viewpagerindicator/"
    fi
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f)" ]; then
      aapt2 compile --dir "$dir/res" -o "$aapt/lib-$name.zip"
      sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1 > "$aapt/lib-$name.package"
    fi
  done
  touch "$work/.done"
fi

# 2. the app's resources, linked over the libraries'
rm -rf "$gen/r" "$aapt/app.zip"
mkdir -p "$gen/r"
aapt2 compile --dir "$root/src/main/res" -o "$aapt/app.zip"
overlays=() packages=()
for z in "$aapt"/lib-*.zip; do overlays+=(-R "$z"); packages+=("$(cat "${z%.zip}.package")"); done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" --auto-add-overlay \
  "${overlays[@]}" -R "$aapt/app.zip" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --java "$gen/r" -o "$out/resources.ap_"

# 3. where Robolectric finds them
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.drarevo.becool
EOF
