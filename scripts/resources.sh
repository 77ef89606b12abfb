#!/usr/bin/env bash
# Build step, run by pom.xml in generate-sources:
#  1. stages src/main/java into target/app-src, leaving out the files the pom lists (its arguments);
#  2. unpacks each AAR copied to target/aars: classes into target/classes, res for aapt; each apklib:
#     sources into target/app-src, res for aapt;
#  3. runs Debian's aapt for R (the app's and every AAR package's, same ids) and target/resources.ap_;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target

# 1. sources
rm -rf "$T/app-src"
mkdir -p "$T/app-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||') | while read -r f; do
  for pat in "$@"; do
    # shellcheck disable=SC2053
    [[ $f == $pat ]] && continue 2
  done
  mkdir -p "$T/app-src/$(dirname "$f")"
  cp "src/main/java/$f" "$T/app-src/$f"
done

# 2. AARs
mkdir -p "$T/aar" "$T/classes"
res_args=()
packages=()
while read -r aar; do
  name=${aar#"$T/aars/"}
  dir=$T/aar/${name//\//_}
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/classes"
    done
    # aapt v1 reads no aapt2-only <id name="x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$dir/.done"
  fi
  # the support library's res can't merge with androidx's: its classes only
  case "$aar" in
    */com/android/support/*|*/android/arch/*|*/androidx/test/*) continue ;;
  esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done < <(find "$T/aars" -name '*.aar' | sort)

# apklibs (PullToRefresh): sources join the staged app sources, res goes to aapt
while read -r apklib; do
  dir=$T/aar/$(basename "$apklib" .apklib)
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qq -o "$apklib" -d "$dir"
    touch "$dir/.done"
  fi
  cp -r "$dir/src/." "$T/app-src/"
  res_args+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done < <(find "$T/aars" -name '*.apklib' | sort)

# 3. aapt
rm -rf "$T/generated-sources/r"
mkdir -p "$T/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

# 4. Robolectric's view of the app
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_custom_package=data.micro.com.microdata
PROPS
