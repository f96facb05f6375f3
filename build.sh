#!/bin/bash
# Does what Android's Gradle plugin would, for Maven and Robolectric: unpacks the AARs, makes R with
# Debian's aapt, writes Robolectric's test config and builds the engine stand-in (stubs/engine) as a
# host JNI library. Maven runs it with its java.home.
set -euo pipefail
java_home=$1
t=$PWD/target
rm -rf "$t/aars" "$t/gen"
mkdir -p "$t/aars" "$t/gen" "$t/classes/com/android/tools" "$t/native"
res=() pkgs=()
for aar in "$t"/aar/*.aar; do
	d=$t/aars/$(basename "$aar" .aar)
	unzip -qo "$aar" -d "$d"
	[ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
	[ -d "$d/res" ] || continue
	# aapt 10 knows neither <id> in values nor the lStar attribute
	find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e '/<attr name="android:lStar"\/>/d' {} +
	res+=(-S "$d/res")
	pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
	-I /usr/share/android-framework-res/framework-res.apk -J "$t/gen" -F "$t/app.ap_" \
	--extra-packages "$(IFS=:; echo "${pkgs[*]}")"
sed -i "s/^\( *\)public static final int ColorStateListItem_lStar = \(.*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/" "$t/gen/androidx/core/R.java"
cat > "$t/classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.torlalin.freecell
END
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" -o "$t/native/libfreecell.so" stubs/engine/*.c
