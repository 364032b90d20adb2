#!/usr/bin/env bash
# Does for the Maven build what Android's Gradle plugin does: unpacks the AAR libraries (classes into the class
# folders, resources and assets for aapt), merges their manifests into the app's, and runs Debian's aapt to make R and
# the resources apk that Robolectric loads. Reads the lists that maven-dependency-plugin wrote into target/.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
PKG=messenger.messages.social.video.chat.don
rm -rf "$T/aar" "$T/assets" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/assets" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
res=() libs=() pkgs=()
unpack() { # $1 = aar, $2 = class folder
  local d="$T/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' 2>/dev/null; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  [ -f "$d/AndroidManifest.xml" ] && libs+=("$d/AndroidManifest.xml")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || [ -s "$d/R.txt" ]; then
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
IFS=: read -ra main <<< "$(cat "$T/aars.txt")"
for a in "${main[@]}"; do [ -n "$a" ] && unpack "$a" "$T/classes"; done
IFS=: read -ra all <<< "$(cat "$T/test-aars.txt")"
for a in "${all[@]}"; do
  [ -n "$a" ] && [[ ":$(cat "$T/aars.txt"):" != *":$a:"* ]] && unpack "$a" "$T/test-classes"
done
java -cp "$(cat "$T/merger.txt")" com.android.manifmerger.Merger --main src/main/AndroidManifest.xml \
  --libs "$(IFS=:; echo "${libs[*]}")" --property PACKAGE=$PKG \
  --out "$T/AndroidManifest.xml" > "$T/merger.log" 2>&1 || { cat "$T/merger.log"; exit 1; }
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$T/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A "$T/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$T/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
CFG
