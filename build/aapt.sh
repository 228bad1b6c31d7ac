#!/usr/bin/env bash
# Generates R.java for the app and every AAR package, the resource apk, and the config by which
# Robolectric finds the app's manifest and resources. Run by the pom (generate-sources).
set -euo pipefail
target=$1
aars=$2
root=$(cd "$(dirname "$0")/.." && pwd)
res=(-S "$root/src/main/res")
pkgs=(com.jaychang.srv com.github.appintro)
for d in "$aars"/*/; do
  if [ -d "$d/res" ]; then
    # This aapt reads <item type="id"/> but not the <id/> tag of newer AARs
    sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' "$d"/res/values/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
mkdir -p "$target/generated-sources/r" "$target/generated-test-resources/com/android/tools"
aapt package -f -m -M "$root/src/main/AndroidManifest.xml" "${res[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=rentatra.co.qrscanner.free.innovation
CONF
