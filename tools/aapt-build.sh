#!/usr/bin/env bash
# Runs from the Maven build (exec-maven-plugin, phase generate-sources).
# Input : target/aar-list.txt   (':'-separated AAR paths, written by dependency:build-classpath, Maven's order)
# Output: target/aars/<name>/    unpacked AARs
#         target/classes/        classes.jar (+ libs/*.jar) of every AAR, so javac and surefire see them
#         target/generated-sources/r/   R.java for the app package and every library package with res/
#         target/aapt/resources.ap_     resource APK (binary manifest + resources.arsc + compiled res)
#         target/generated-test-resources/aapt/com/android/tools/test_config.properties
set -euo pipefail

BASEDIR=$1          # ${project.basedir}
TARGET=$2           # ${project.build.directory}
FRAMEWORK=$3        # framework-res.apk given to aapt -I
APP_PACKAGE=$4      # the app's Java package (R class package)

AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST=${5:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${6:-$BASEDIR/src/main/res}
APP_ASSETS=${7:-$BASEDIR/src/main/assets}
AARS=$TARGET/aars
GEN=$TARGET/generated-sources/r
OUT=$TARGET/aapt
CLASSES=$TARGET/classes
TESTCFG=$TARGET/generated-test-resources/aapt/com/android/tools

rm -rf "$GEN" "$OUT" "$TESTCFG"
mkdir -p "$AARS" "$GEN" "$OUT" "$CLASSES" "$TESTCFG"

res_args=(-S "$APP_RES")
extra=()
IFS=":" read -r -a aar_files < "$TARGET/aar-list.txt" || true   # file has no trailing newline
for aar in "${aar_files[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$AARS/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    # aapt 1 vs. AARs built for aapt2: '<id name=..>' -> '<item type="id" ..>', and no format on android: attrs
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i \
        -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    fi
    touch "$dir/.unpacked"
  fi
  # library classes go where javac and surefire already look
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] && (cd "$CLASSES" && jar xf "$j")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    res_args+=(-S "$dir/res")
    extra+=("$pkg")
  fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"

# aapt 1 wants an id declared before a layout names it with @id/ (aapt2 does not): declare every @id/ named
mkdir -p "$OUT/ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    grep -rhoE '"@id/[A-Za-z0-9_.]+"' "${res_args[$i]}" --include='*.xml' 2>/dev/null || true
  done | sed 's/"@id\/\(.*\)"/\1/' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$OUT/ids/values/ids.xml"
res_args+=(-S "$OUT/ids")

extra_csv=$(IFS=':'; echo "${extra[*]}")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")

# -S: leftmost wins, so the app first, then libraries in Maven's order (dependents before their deps)
"$AAPT" package -f -m \
  --auto-add-overlay --no-version-vectors --max-res-version 29 \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --custom-package "$APP_PACKAGE" \
  --extra-packages "$extra_csv" \
  -J "$GEN" \
  -F "$OUT/resources.ap_"

ASSETS_DIR=$APP_ASSETS
[ -d "$ASSETS_DIR" ] || { ASSETS_DIR=$OUT/assets; mkdir -p "$ASSETS_DIR"; }
cat > "$TESTCFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$ASSETS_DIR
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "aapt: linked $(( ${#res_args[@]} / 2 )) res folders, R for $APP_PACKAGE + ${#extra[@]} library packages"
