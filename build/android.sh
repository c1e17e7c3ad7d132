#!/usr/bin/env bash
# Does the Android build's part that Maven has no plugin for: unpacks the classes of the AARs
# that maven-dependency-plugin copied to target/aar (the support library into target/classes,
# the test AARs that Robolectric brings into target/test-aar-classes), then has Debian's aapt
# make the R classes and the resource package that Robolectric reads.
set -eu
cd "$(dirname "$0")/.."
out=target/aar-unpacked
rm -rf "$out"
mkdir -p "$out" target/classes target/test-aar-classes target/generated-sources/r
for aar in target/aar/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$out/$name"
    case "$name" in
        androidx.test.*) classes=target/test-aar-classes ;;
        *) classes=target/classes ;;
    esac
    if [ -f "$out/$name/classes.jar" ]; then
        unzip -q -o "$out/$name/classes.jar" -d "$classes"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
    -S "$out"/com.android.support.support-compat-*/res \
    -S "$out"/com.android.support.recyclerview-v7-*/res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages com.libs.libs:android.support.compat:android.support.v7.recyclerview \
    -J target/generated-sources/r -F target/resources.ap_
