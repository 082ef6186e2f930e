#!/usr/bin/env bash
# Android resource step of the Maven build (called by pom.xml in generate-sources):
# unpacks each AAR into target/aar/NAME (classes into target/classes), patches the library
# resources for Debian's aapt1, runs aapt for R.java and target/resources.ap_, and writes
# Robolectric's test_config.properties.
# Arguments: the build directory, then the AAR files joined by ':'.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools"

IFS=: read -ra aars <<< "${2:-}"
for aar in "${aars[@]}"; do
    [[ $aar == *.aar ]] || continue
    dir=$target/aar/$(basename "$aar" .aar)
    [[ -f $dir/.done && $dir/.done -nt $aar ]] && continue
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # unzip exits 11 when a jar has no META-INF to leave out
        [[ -f $jar ]] && { unzip -q -o "$jar" -x 'META-INF/*' -d "$target/classes" || (($? == 11)); }
    done
    if [[ -d $dir/res ]]; then
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
            -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
done

resdirs=() packages=()
for dir in "$target"/aar/*/; do
    [[ -d $dir/res ]] && resdirs+=(-S "$dir/res")
    if [[ -s $dir/R.txt ]]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        [[ $pkg != androidx.cardview ]] && packages+=("$pkg")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

rtmp=$target/r-tmp
rm -rf "$rtmp" && mkdir -p "$rtmp"
rm -f "$target/resources.ap_"
if ! out=$(aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${resdirs[@]}" \
    --extra-packages "$extra" \
    -J "$rtmp" -F "$target/resources.ap_" 2>&1); then
    echo "$out" | grep -v -i 'warning' >&2
    exit 1
fi

# Only changed R.java files are copied, so a warm build does not recompile every R.
(cd "$rtmp" && find . -name R.java) | while read -r f; do
    out=$target/generated-sources/r/$f
    cmp -s "$rtmp/$f" "$out" || { mkdir -p "$(dirname "$out")"; cp "$rtmp/$f" "$out"; }
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.bf.astuteteacher
EOF
