#!/usr/bin/env bash
# Android build steps that Maven lacks, run by pom.xml in generate-sources:
# unpacks the AARs that target/aars.txt lists (classes into target/classes, resources into target/aars),
# links src/main/res with Debian's aapt into the resources apk, makes the app's R, one R per AAR package,
# compiles them into target/classes, and tells Robolectric where the apk and manifest are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=lt.renbevan.pickerWHM
# packages of this project whose code uses R
EXTRA=lt.evtaro.commons:lt.evtaro.customerlib:lt.evtaro.datalib:lt.evtaro.imagelib:lt.evtaro.legacycorelib:lt.evtaro.loginlib:lt.evtaro.orderslib:lt.evtaro.presentationlib:lt.evtaro.productlib:lt.evtaro.mvslib:lt.evtaro.maplib
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/aars

# 1. AARs
if ! cmp -s $T/aars.txt $T/aars/list.txt; then
  rm -rf $T/aars $T/classes $T/res.stamp
  mkdir -p $T/aars $T/classes
  { tr ':' '\n' < $T/aars.txt; echo; } | while read -r aar; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/aars/$name
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd $T/classes && jar xf "../../$j")
    done
    rm -f $T/classes/META-INF/MANIFEST.MF
    # forms of aapt2 that the old aapt rejects
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)"\s*>\s*</id>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$dir/res" \( -path '*/layout*/*.xml' -o -path '*/menu*/*.xml' -o -path '*/xml*/*.xml' \) \
        -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  cp $T/aars.txt $T/aars/list.txt
fi

# 2. Resources and R, when the resources changed
if [ -z "$(find src/main/res src/main/AndroidManifest.xml build/prepare.sh -newer $T/res.stamp 2>/dev/null | head -1)" ] \
   && [ -f $T/res.stamp ] && [ -z "$(find src/main/res -newer $T/res.stamp 2>/dev/null)" ]; then
  exit 0
fi
rm -rf $T/r $T/rjava && mkdir -p $T/r $T/rjava
resdirs=(-S src/main/res)
for d in $T/aars/*/res; do [ -d "$d" ] && resdirs+=(-S "$d"); done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${resdirs[@]}" "${assets[@]}" -J $T/rjava --extra-packages $EXTRA --output-text-symbols $T/r -F $T/resources.ap_
# one R for each AAR package, with the final ids
for dir in $T/aars/*; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  out=$T/rjava/${pkg//.//}
  [ -f "$out/R.java" ] && continue
  mkdir -p "$out"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    { k = $2 " " $3; if (!(k in val)) next; if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] "    public static " ($1 == "int[]" ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
          print "}" }' $T/r/R.txt "$dir/R.txt" > "$out/R.java"
done
find $T/rjava -name R.java > $T/r/sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r/sources.txt
# where Robolectric finds the resources
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
touch $T/res.stamp
