#!/usr/bin/env bash
# Build step for the Android parts that Maven does not know: puts the classes of each AAR
# dependency on the class path ("$build/classes"), and runs aapt over src/main/res and the AARs'
# res/ to make the R classes and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
build=${1:-target}
out=$build/android
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
app_package=net.ralrivel.project.volcano
own_packages=(net.ralrivel.project.corelib net.ralrivel.project.corelib.widget net.ralrivel.project.exam com.zbar.lib)

rm -rf "$out/unpacked" "$out/r"
mkdir -p "$out/unpacked" "$out/r" "$build/classes/com/android/tools"

res_dirs=(-S src/main/res)
packages=("${own_packages[@]}")
for aar in "$out"/aars/*.aar; do
    dir="$out/unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$build/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ] # 11: nothing but META-INF
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_dirs[@]}" -I "$framework" \
    --custom-package "$app_package" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/r" -F "$out/resources.ap_"

cat > "$build/classes/com/android/tools"/test_config.properties <<PROPS
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_package
PROPS
