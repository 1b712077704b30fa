#!/usr/bin/env bash
# Build step (pom.xml, generate-sources): unpacks the classes of the AAR dependencies into
# target/classes, links src/main/res with their resources through Debian's aapt into one resource
# APK and the R classes, and writes the test_config.properties by which Robolectric finds the app.
set -euo pipefail
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
rm -rf target/aar/x "$gen"
mkdir -p target/aar/x target/classes target/test-classes/com/android/tools "$gen"
res=()
packages=(com.normetix.common com.normetix.business)
for aar in target/aar/*.aar; do
    dir=target/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F target/jingchucourse.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > target/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/jingchucourse.apk
android_custom_package=com.ralnora.jingchucourse
END
