#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after dependency:copy-dependencies has put
# every AAR into target/aars. For each AAR, classes.jar (+ libs/*.jar) is unzipped into target/classes
# and res/ is rewritten into syntax aapt v1 accepts; then ONE aapt v1 run over the app's res plus every
# library's res produces
#   target/android/resources.apk          binary resources that Robolectric loads
#   target/generated-sources/r/**/R.java  R for the app and for every library package
# and target/test-classes/com/android/tools/test_config.properties tells Robolectric where they are.
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
T=$BASE/target
AAPT=${AAPT:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
WORK=$T/android; GEN=$T/generated-sources/r
rm -rf "$WORK" "$GEN"; mkdir -p "$WORK/aar" "$WORK/extra-res/values" "$WORK/fwx/res/values" "$GEN" "$T/classes"

# 1. Framework attributes newer than API 29 that AndroidX declares/uses, as a second package "android"
#    (id 0x01) with the real public ids (android.R.attr.lStar = 0x01010647, API 31).
cat > "$WORK/fwx/AndroidManifest.xml" <<'X'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
X
cat > "$WORK/fwx/res/values/public.xml" <<'X'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
X
"$AAPT" package -f -x -M "$WORK/fwx/AndroidManifest.xml" -S "$WORK/fwx/res" -F "$WORK/fwx/fwx.apk"

# 2. Unpack AARs.
RES=(); PKGS=()
for f in "$T"/aars/*.aar; do
  d=$WORK/aar/$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  # Qualified dirs for API 31+ reference framework resources missing from the API 29 framework-res.apk.
  find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[1-9]\|[4-9][0-9]\)' -exec rm -rf {} +
  # aapt2-only syntax, rewritten for aapt v1.
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
    -e 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<dimen name="\([^"]*\)">\([^<]*%\)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
  # <macro> (material >= 1.9): substitute @macro/x by its value, then drop the definitions.
  if grep -rqs '<macro ' "$d"/res/values*; then
    cat "$d"/res/values*/*.xml \
      | sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' > "$d/macros.sed"
    grep -rlE '@macro/' "$d/res" | xargs -r sed -i -f "$d/macros.sed"
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i '/<macro name=/d' {} +
  fi
  RES+=(-S "$d/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

# 3. aapt v1 rejects @id/x used before @+id/x in the same file: declare every such id up front.
{ echo '<resources>'
  for r in "${RES[@]}"; do [ "$r" = -S ] || grep -rhoE '@\+id/[A-Za-z0-9_]+' "$r" || true; done \
    | sed 's#@+id/##' | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$WORK/extra-res/values/aar_ids.xml"

# 4. One aapt v1 run: app res first (wins), then every library; R.java for every package.
EXTRA=$(IFS=:; echo "${PKGS[*]}")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" -S "$WORK/extra-res" "${RES[@]}" -A "$BASE/src/main/assets" \
  -I "$FW" -I "$WORK/fwx/fwx.apk" -J "$GEN" -F "$WORK/resources.apk" --extra-packages "$EXTRA" \
  > "$WORK/aapt.log" 2>&1 || { grep -v 'ResourceType W' "$WORK/aapt.log"; exit 1; }
grep -v 'ResourceType W' "$WORK/aapt.log" || true   # the lStar lookups log harmless warnings

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$WORK/resources.apk
android_custom_package=com.vellelix.compass
P
# 5. The native stand-in library "axmt" (stubs/native), built for this machine.
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$T/native"
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libaxmt.so" "$BASE"/stubs/native/*.c -lm

echo "build-android-res: resources of $(( ${#RES[@]} / 2 )) AARs -> $WORK/resources.apk"
