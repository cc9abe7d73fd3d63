#!/usr/bin/env bash
# Unpacks the AARs (classes into the class folders, res for aapt), makes R and target/resources.ap_
# with aapt, tells Robolectric where they are, and makes the content host's self-signed certificate.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar/x"
res=()
for aar in "$T"/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dest=$T/test-classes
    [ -e "$T/aar/main/$name.aar" ] && dest=$T/classes
    x=$T/aar/x/$name
    [ -d "$x" ] || unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    [ "$dest" = "$T/classes" ] && [ -d "$x/res" ] && res+=(-S "$x/res")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.v7.recyclerview:android.support.coreui
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.zenvarel.myapps
PROPS
[ -e "$T/contenthost.p12" ] || keytool -genkeypair -keystore "$T/contenthost.p12" -storepass changeit \
    -alias contenthost -keyalg RSA -validity 3650 -dname CN=content-host.example \
    -ext SAN=dns:content-host.example,dns:wallpaper-json.example,dns:localhost 2>/dev/null
