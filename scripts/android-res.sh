#!/usr/bin/env bash
# Builds everything Android that Maven cannot: unpacks the AARs, compiles all resources
# (app + libraries) with Debian's aapt (v1) into one resource APK, generates R.java for the
# app and for every library package, and writes Robolectric's test_config.properties.
#
# Called by exec-maven-plugin in generate-sources (see pom.xml):
#   android-res.sh BASEDIR BUILD_DIR
# Expects BUILD_DIR/android/aar-main.path and aar-test.path, written just before by
# maven-dependency-plugin:build-classpath (':'-separated AAR paths in Maven's class path order).
set -euo pipefail
trap 'echo "android-res.sh: failed at line $LINENO: $BASH_COMMAND" >&2' ERR

BASE=$(cd "$1" && pwd)
BUILD=$(mkdir -p "$2" && cd "$2" && pwd)
OUT="$BUILD/android"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

command -v "$AAPT" >/dev/null || { echo "aapt not found: run scripts/setup.sh (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_RES="$BASE/src/main/res"
APP_ASSETS="$BASE/src/main/assets"
GEN="$BUILD/generated-sources/r"
CFG="$BUILD/generated-test-config/com/android/tools"
APK="$OUT/resources.ap_"

rm -rf "$OUT/aars" "$OUT/res" "$GEN"
mkdir -p "$OUT/aars" "$OUT/res" "$GEN" "$CFG" "$BUILD/classes" "$BUILD/test-classes"

unzip_q() { unzip -qo "$1" -d "$2"; rm -f "$2/META-INF/MANIFEST.MF"; }

S_ARGS=()
A_ARGS=()
PKGS=()
# $1 = file with ':'-separated AAR paths, $2 = where the AAR's classes go
unpack_aars() {
  local list="$1" classes="$2" aar name dir pkg
  [ -s "$list" ] || return 0
  IFS=':' read -r -a aars < "$list" || true   # the file has no trailing newline
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$OUT/aars/$name"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # the library's Java classes go where javac and surefire see them
    [ -f "$dir/classes.jar" ] && unzip_q "$dir/classes.jar" "$classes"
    # Lottie: its classes only (the app shows no animation)
    case "$name" in lottie-*) continue;; esac
    # resources, rewritten from aapt2-only syntax to what aapt v1 accepts
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$OUT/res/$name"
      S_ARGS+=(-S "$OUT/res/$name")
    fi
    # an R class for every library whose code reads its own R (non-empty R.txt)
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && PKGS+=("$pkg")
    fi
  done
}

unpack_aars "$OUT/aar-main.path" "$BUILD/classes"
unpack_aars "$OUT/aar-test.path" "$BUILD/test-classes"

if [ -d "$OUT/res" ] && [ -n "$(ls -A "$OUT/res")" ]; then
  # 1. <id name="x"/> (aapt2) -> <item type="id" name="x"/> (aapt v1)
  # 2. format="..." on android:* attrs inside declare-styleable: aapt v1 takes it as a redefinition
  find "$OUT/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"#\1#g' \
    -e 's#(<attr) format="[^"]*"([^>]*name="android:)#\1\2#g' {} +
  # 3. forward references @id/x (aapt2 allows) -> @+id/x (aapt v1 needs the + to create the id)
  find "$OUT/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
fi

EXTRA=()
if [ ${#PKGS[@]} -gt 0 ]; then
  printf '%s\n' "${PKGS[@]}" | sort -u > "$OUT/extra-packages.txt"
  EXTRA=(--extra-packages "$(paste -sd: "$OUT/extra-packages.txt")")
fi
[ -d "$APP_ASSETS" ] && A_ARGS=(-A "$APP_ASSETS")

# App res first: with several -S, aapt v1 lets the leftmost win; libraries follow in Maven's
# class path order (a library before its own dependencies), as the Android Gradle plugin ranks them.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${S_ARGS[@]}" \
  "${A_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  "${EXTRA[@]}" \
  -F "$APK" \
  2> >(grep -vE '^ResourceType W |Package not found for resource #01' >&2 || true)

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$CFG/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "android-res: $APK, R for $APP_PKG + ${#PKGS[@]} library packages"
