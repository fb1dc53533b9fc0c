#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR in target/aar on the class
# output, then lets Debian's aapt make R (the app's and each AAR's package) and the resource package
# that Robolectric reads, named in com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar-res"
res_args=(-S src/main/res)
packages=()
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-res/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$T/classes" 2>/dev/null
    # Kotlin finds top-level functions (viewModelScope, ...) through the module files
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true
    # this aapt knows ids only as <item type="id">
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g' {} +
    # nor the framework attribute android:lStar (API 31) that androidx.core's styleables name
    find "$dir" -path '*/res/values*' -name '*.xml' -exec sed -i -E '/<attr name="android:lStar"\/>/d' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$FRAMEWORK" -F "$T/resources.ap_" "${extra[@]}"
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=app.main
PROPS
