#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after
# maven-dependency-plugin has copied every AAR into target/aar/.
#  1. explodes each AAR into target/aar-exploded/<groupId.artifactId-version>/
#  2. merges its classes.jar (+ libs/*.jar) into target/classes (androidx.test* AARs -> target/test-classes)
#     so that kotlinc, javac and surefire all see them (the output dir is on every class path)
#  3. runs aapt (Debian's aapt 1) over src/main/res + every AAR's res/ -> R.java for the app and for
#     every library package that has resources, plus target/resources.ap_ (binary resources.arsc)
#  4. writes com/android/tools/test_config.properties so Robolectric finds the .ap_ and the manifest
set -euo pipefail
BASE=$(cd "$(dirname "$0")/.." && pwd)
T="${1:-$BASE/target}"
AAR_DIR="$T/aar"
EXP="$T/aar-exploded"
GEN="$T/generated-sources/aapt"
APP_PKG=com.cydetro.bookreader

command -v aapt >/dev/null || { echo "android-prepare: need Debian's aapt: apt-get install aapt android-framework-res" >&2; exit 1; }

# The android.jar-equivalent that aapt links against (-I): always Debian's android-framework-res (API 29).
# Resources of newer AARs that need API >= 30 framework symbols are rewritten by tools/aapt1-sanitize.pl.
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
[ -f "$FRAMEWORK" ] || { echo "android-prepare: no framework resources at $FRAMEWORK (apt-get install android-framework-res)" >&2; exit 1; }

rm -rf "$EXP" "$GEN" "$T/res-app"
# the app's res, with public.xml cut down to the pins whose resources exist (tools/public-filter.pl)
cp -r "$BASE/src/main/res" "$T/res-app"
perl "$BASE/tools/public-filter.pl" "$T/res-app"
mkdir -p "$EXP" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# every framework resource name ("type/name"), so the sanitizer can rewrite what API 29 lacks
FW_LIST="$T/framework-resources.txt"
aapt dump resources "$FRAMEWORK" | perl -ne 'print "$1/$2\n" if /spec resource 0x\w+ android:(\w+)\/([^:\s]+):/' | sort -u > "$FW_LIST"
[ -s "$FW_LIST" ] || { echo "android-prepare: could not list the resources of $FRAMEWORK" >&2; exit 1; }

sanitize_res() { perl "$BASE/tools/aapt1-sanitize.pl" "$1" "$FW_LIST"; }

res_args=()
pkgs=()
# sorted so the -S order is the same on every machine (first -S wins in aapt 1)
for aar in $(ls "$AAR_DIR"/*.aar | sort); do
  name=$(basename "$aar" .aar)
  d="$EXP/$name"
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  dest="$T/classes"
  case "$name" in androidx.test*) dest="$T/test-classes" ;; esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest"
  done
  case "$name" in androidx.test*) continue ;; esac   # test-only AARs: classes only
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    sanitize_res "$d/res"
    res_args+=(-S "$d/res")
  fi
  # a library needs its own R class if its R.txt lists anything (its code refers to it)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then
    pkgs+=("$pkg")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
# Robolectric's binary resources read the assets from the .ap_, so they go in with -A
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")
echo "android-prepare: aapt -I $FRAMEWORK; app res + $(( ${#res_args[@]} / 2 )) AAR res dirs; R classes for $APP_PKG + ${#pkgs[@]} library packages"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$T/res-app" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
