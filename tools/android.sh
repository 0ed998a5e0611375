#!/bin/bash
# Puts the AARs' classes (classes.jar, libs/*.jar) into target/classes, then makes R (for the app package and every other package whose R the code imports) and the resource
# APK that Robolectric reads, with Debian's aapt over src/main/res and the AARs' res folders
# (rewritten by tools/aar-res.py so that aapt v1 and API 29's framework-res accept them).
# usage: tools/android.sh TARGET_DIR   (run by pom.xml in generate-sources)
set -e
T=$1
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
mkdir -p "$T/classes" "$T/aar"
for a in "$T"/aar-files/*.aar; do
  d=$T/aar/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" 'classes.jar' 'libs/*.jar' -d "$d" 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes" || true
    [ -f "$j" ] && unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; done
done
rm -rf "$GEN"; mkdir -p "$GEN"
aars=$(python3 tools/aar-res.py "$T/aar-res" "$T"/aar-files/*.aar)
pkgs=$(grep -v '^#' tools/r-packages | tr '\n' ':')
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $aars -I "$FW" \
  -J "$GEN" --extra-packages "${pkgs%:}" -A src/main/assets -F "$T/resources.ap_"
# the app's own Manifest class (src/main/java) holds its permission names: aapt's would be a second class of that name
rm -f "$GEN/com/evrirex/parentsmeeting/Manifest.java"
# the support library's R names its own copies of its layouts (sv7_*, see tools/aar-res.py)
python3 - "$GEN/android/support/v7/appcompat/R.java" <<'PY'
import re, sys
p = sys.argv[1]; s = open(p).read()
b = re.search(r'public static final class layout \{(.*?)\n\s*\}', s, re.S)
v = dict(re.findall(r'int (\w+)\s*=\s*(0x[0-9a-f]+);', b.group(1)))
body = re.sub(r'int (\w+)(\s*=\s*)(0x[0-9a-f]+);', lambda m: 'int %s%s%s;' % (m.group(1), m.group(2), v.get('sv7_' + m.group(1), m.group(3))), b.group(1))
open(p, 'w').write(s[:b.start(1)] + body + s[b.end(1):])
PY
# Robolectric reads the same manifest and resources.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.evrirex.parentsmeeting
PROPS
