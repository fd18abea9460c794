#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that maven-dependency-plugin copied to
# target/aar/{main,test}, links all resources with aapt v1 and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target; X=$T/aar/x; R=$T/generated-sources/r; CFG=$T/test-classes/com/android/tools
mkdir -p "$X" "$T/classes" "$T/test-classes" "$R" "$CFG"
res=(-S src/main/res); pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    if [ ! -e "$d.done" ] || [ "$aar" -nt "$d.done" ]; then
      rm -rf "$d"; unzip -qo "$aar" -d "$d"
      for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -x META-INF/MANIFEST.MF -d "$out"
      done
      if [ -d "$d/res" ]; then  # what aapt v1 rejects in library resources
        find "$d/res" -name '*.xml' -exec sed -i -E \
          -e 's#<id name=#<item type="id" name=#g' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
        find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      fi
      touch "$d.done"
    fi
    if [ $scope = main ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
    fi
  done
done
# link only when the app's or a library's resources changed
if [ ! -e "$T/resources.ap_" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml "$T/aar/main" -newer "$T/resources.ap_" | head -1)" ]; then
  rm -rf "$R"; mkdir -p "$R"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --min-sdk-version 21 --target-sdk-version 34 \
    -J "$R" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$T/resources.ap_"
fi
cat > "$CFG/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.raltelor.safedayz
P
