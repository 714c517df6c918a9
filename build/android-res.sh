#!/bin/bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (the classes dir),
# then compiles the app's and the AARs' resources with Debian's aapt (aapt1) into a resource apk
# for Robolectric, and generates R.java (RGen.java) for the app package, the extra app packages
# given, and every AAR package that has resources. A second program in the build (its own
# manifest, the same resources) gets a resource apk of its own.
# usage: android-res.sh <aar files dir> <unpack dir> <classes dir> <manifest> <app res dir> \
#                       <out dir> <framework-res.apk> [extra R packages, colon-separated] \
#                       [regex of AAR dir names (groupId.artifactId-version) whose res get the lowest priority] \
#                       [second manifest] [its resource apk]
set -euo pipefail
aarfiles=$1 aars=$2 classes=$3 manifest=$4 appres=$5 out=$6 framework=$7 extra=${8:-} rlow=${9:-^$}
second=${10:-} secondapk=${11:-}
mkdir -p "$aars" "$classes" "$out/r" "$out/assets"

for f in "$aarfiles"/*.aar; do
  [ -e "$f" ] || continue
  d="$aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qqo "$f" -d "$d"
    rm -rf "$d/jni" "$d/aidl" "$d/lint.jar" "$d/proguard.txt" "$d/annotations.zip" "$d/public.txt"
    if [ -d "$d/res" ]; then
      # aapt1 knows <item type="id" name="x"/>, not aapt2's <id name="x"/>; and it rejects a
      # format on a framework attr (android:alpha) listed in a declare-styleable
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    fi
    # classes (and the Kotlin module files kotlinc needs for top-level functions) onto the class path
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qqo "$j" -d "$classes"; fi
    done
    rm -rf "$classes/module-info.class" "$classes/META-INF/MANIFEST.MF" "$classes/META-INF/versions"
  fi
done

# aapt1 priority: first -S wins. App res first, then the AARs, then the low-priority ones
# (the old support library, whose attrs and styles androidx redefines).
args=(-S "$appres")
low=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ]; then
    if [[ "$(basename "$d")" =~ $rlow ]]; then low+=(-S "$d/res"); else args+=(-S "$d/res"); fi
  fi
  if [ -d "$d/assets" ]; then args+=(-A "$d/assets"); fi
done
args+=("${low[@]}")
# aapt1 cannot overlay an attr defined in two dirs (support library vs androidx): keep the first
"${JAVA:-java}" "$(dirname "$0")/DedupeAttrs.java" \
  $(for ((i=1; i<${#args[@]}; i+=2)); do if [ "${args[$((i-1))]}" = -S ]; then echo "${args[$i]}"; fi; done)
# aapt1 wants every @id/x that a layout or xml file refers to declared somewhere (aapt2 doesn't):
# declare all of them in a generated values file with the lowest priority
mkdir -p "$out/gen-res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i=1; i<${#args[@]}; i+=2)); do if [ "${args[$((i-1))]}" = -S ]; then echo "${args[$i]}"; fi; done \
    | xargs -I{} find {} -name '*.xml' -not -path '*/values*' -print0 \
    | { xargs -0 grep -ohE '@\+?id/[A-Za-z0-9_.]+' || true; } | sed -E 's#@\+?id/##' | sort -u \
    | sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$out/gen-res/values/gen_ids.xml"
# the build id that Crashlytics' Gradle step writes into each build (Crashlytics' start asks for it)
printf '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n  <string name="com.google.firebase.crashlytics.mapping_file_id" translatable="false">%s</string>\n</resources>\n' \
  "$(od -An -N16 -tx1 /dev/urandom | tr -d ' \n')" > "$out/gen-res/values/crashlytics_build_id.xml"
args+=(-S "$out/gen-res")
app_pkg=$(tr '\n' ' ' < "$manifest" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
echo "aapt: ${#args[@]} -S/-A args"
rm -rf "$out/r" "$out/aapt-r" "$out/symbols"; mkdir -p "$out/r" "$out/aapt-r" "$out/symbols"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${args[@]}" -I "$framework" \
  -J "$out/aapt-r" --output-text-symbols "$out/symbols" \
  -F "$out/resources.ap_"
# the second program's apk: the same resources, so the same ids as the R classes made below
if [ -n "$second" ]; then
  rm -rf "$out/second-r"; mkdir -p "$out/second-r"
  aapt package -f --auto-add-overlay --no-version-vectors \
    -M "$second" "${args[@]}" -I "$framework" \
    -J "$out/second-r" --output-text-symbols "$out/second-r" -F "$secondapk"
  cmp "$out/symbols/R.txt" "$out/second-r/R.txt"
fi
# small R classes from the symbols (see RGen.java); R_SOURCES: source dirs to scan for R.type.name
"${JAVA:-java}" "$(dirname "$0")/RGen.java" "$out/symbols/R.txt" "$out/r" "$aars" \
  "$app_pkg${extra:+:$extra}" "${R_SOURCES:-}"
