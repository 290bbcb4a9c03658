#!/usr/bin/env bash
# Android "build" steps that Maven has no plugin for (run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin:copy-dependencies copied every AAR to target/aar-files/main (runtime
# scope) and target/aar-files/test (all scopes)).
#   1. classes.jar (+ libs/*.jar) of each main AAR  -> target/classes      (javac, kotlinc, surefire see them)
#      classes.jar of each test-only AAR             -> target/test-classes (surefire sees them)
#   2. aapt (Debian aapt1) over src/main/res + every AAR's res/ -> target/resources.ap_ (loaded by
#      Robolectric, binary resource mode) and R.java for the app package and every AAR package.
# usage: tools/aapt.sh /usr/share/android-framework-res/framework-res.apk   (cwd = project basedir)
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
APK=$T/resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# --- 1. AARs: unzip, and their classes onto the classpath --------------------------------------
# maven-dependency-plugin:copy-dependencies left them in target/aar-files/{main,test}/<groupId>.<artifactId>.aar
unzip_to() { # zipfile destdir   (unzip if installed - much faster - else the JDK's jar tool)
  mkdir -p "$2"
  if [ "$(stat -c %s "$1")" -le 22 ]; then :   # an empty zip (Bugly's classes.jar): nothing to unpack
  elif command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$OLDPWD/$1"); fi
  rm -f "$2/META-INF/MANIFEST.MF"
}
mkdir -p $T/classes $T/test-classes $T/aar
for f in $T/aar-files/test/*.aar; do
  n=$(basename "$f" .aar)
  if [ -f "$T/aar-files/main/$n.aar" ]; then dest=$T/classes; d=$T/aar/$n; else dest=$T/test-classes; d=$T/aar-test/$n; fi
  mark=$dest/.aar-extracted/$n      # marker lives in the destination: survives nothing but a rebuild
  [ -f "$mark" ] && [ "$mark" -nt "$f" ] && [ -d "$d" ] && continue
  rm -rf "$d"; unzip_to "$f" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" $dest; done
  mkdir -p "$(dirname "$mark")"; touch "$mark"
done

# aapt1 cannot read some things that newer AAR res (written for aapt2) contain; patch the unpacked copies:
#  a) <id name="x"/>                           -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  b) <attr format="float" name="android:alpha"/> inside declare-styleable: drop format on android: attrs
#     ("Attribute "android:alpha" has already been defined")
for f in $(grep -lE '<id |<attr [^>]*name="android:[^"]*"[^>]*format=|<attr [^>]*format="[^"]*"[^>]*name="android:' \
           $T/aar/*/res/values*/*.xml 2>/dev/null); do
  perl -pi -e 's{<id\s+name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
               s{<id\s+name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
               s{<attr\s+format="[^"]*"\s+name="(android:[^"]*)"}{<attr name="$1"}g;
               s{<attr\s+name="(android:[^"]*)"\s+format="[^"]*"}{<attr name="$1"}g' "$f"
done

#  c) forward references "@id/x" to ids that are declared (@+id/x) later in the file or in another file:
#     aapt1 fails ("No resource found that matches the given name"); aapt2 does not. "@+id/x" is equivalent.
for f in $(grep -l '"@id/' $T/aar/*/res/*/*.xml 2>/dev/null | grep -v '/res/values'); do
  perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"
done

# --- 2. aapt --------------------------------------------------------------------------------------
# Resource dirs: the app's first (highest priority), then each AAR's res/ (later -S = lower priority).
# Library order: AARs listed in tools/res-order.txt first (dependents before dependencies), then the rest.
#
# aapt1 does not know the res/navigation/ directory ("invalid resource directory name"), so the app's
# res is staged to target/res-app with navigation/X.xml moved to xml/X.xml plus a values alias
# <item type="navigation" name="X">@xml/X</item>: R.navigation.X exists and resolves to the graph.
APPRES=$T/res-app
rm -rf $APPRES; mkdir -p $APPRES/values; cp -r src/main/res/. $APPRES/
if [ -d $APPRES/navigation ]; then
  mkdir -p $APPRES/xml $APPRES/values
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for f in $APPRES/navigation/*.xml; do
      n=$(basename "$f" .xml)
      [ -e "$APPRES/xml/$n.xml" ] && { echo "res/xml/$n.xml and res/navigation/$n.xml clash" >&2; exit 1; }
      mv "$f" "$APPRES/xml/$n.xml"
      echo "    <item type=\"navigation\" name=\"$n\">@xml/$n</item>"
    done
    echo '</resources>'; } > $APPRES/values/zz_navigation_aliases.xml
  rmdir $APPRES/navigation
fi
for f in $(grep -l '"@id/' $APPRES/*/*.xml 2>/dev/null | grep -v '/values'); do perl -pi -e 's{"\@id/}{"\@+id/}g' "$f"; done
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -1)
RES_ARGS=(-S $APPRES)
PKGS=()
declare -A seen=()
order=()
[ -f tools/res-order.txt ] && while read -r n; do [ -n "$n" ] && [ -d "$T/aar/$n" ] && order+=("$n"); done < <(grep -v '^#' tools/res-order.txt)
for d in $T/aar/*/; do order+=("$(basename "$d")"); done
for n in "${order[@]}"; do
  [ -n "${seen[$n]:-}" ] && continue; seen[$n]=1
  d=$T/aar/$n
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  hasres=; [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && hasres=1
  [ -n "$hasres" ] && RES_ARGS+=(-S "$d/res")
  # the AAR's code can only use R.<type>.<name> listed in its R.txt: no R class for an empty R.txt
  if [ -s "$d/R.txt" ] || { [ ! -f "$d/R.txt" ] && [ -n "$hasres" ]; }; then PKGS+=("$pkg"); fi
done
# The ids the code was built with (src/main/pinned-r/R$<type>.java, moved out of src/main/java where they
# clashed with the generated R) become <public> entries, so aapt gives those names the same values.
# Not R$anim: aapt1 keeps type 0x01 for attr. Non-id names that no res dir defines are left out.
PINNED=(src/main/pinned-r/R\$id.java src/main/pinned-r/R\$animator.java src/main/pinned-r/R\$array.java src/main/pinned-r/R\$bool.java)
perl tools/r-to-public.pl "${RES_ARGS[@]}" "${PINNED[@]}" > $APPRES/values/zz_public_pinned.xml
ASSET_ARGS=(); [ -d src/main/assets ] && ASSET_ARGS=(-A src/main/assets)   # assets go into the .ap_ too
# Packages whose R the code names though they hold none of those resources (the names are the app's own):
# aapt writes their R from the app's table, trimmed below to the R.<type>.<name> that the sources use.
OWN_ALIASES=(com.just.agentweb com.just.agentweb.filechooser com.tencent.bugly com.kingja.loadsir com.yalantis.ucrop)
PKGS+=("${OWN_ALIASES[@]}")
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

# Skip aapt when nothing changed (inputs: app res, manifest, AAR dirs, this script)
newest=$(find src/main/res src/main/assets src/main/pinned-r $MANIFEST $T/aar tools -newer $T/aapt.done 2>/dev/null | head -1 || true)
if [ -f $T/aapt.done ] && [ -d $GEN ] && [ -z "$newest" ]; then
  echo "aapt: up to date"; exit 0
fi
rm -rf $GEN $T/aapt.done; mkdir -p $GEN
echo "aapt: ${#RES_ARGS[@]} res args, extra packages: $EXTRA"
aapt package -f -m \
  -M $MANIFEST \
  "${RES_ARGS[@]}" \
  --auto-add-overlay \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$EXTRA" \
  -J $GEN \
  -F $APK
# aapt writes the FULL R (every resource, with javadoc) for each extra package: ~2 MB each, 40+ of them.
# Trim each library R to the symbols in that AAR's R.txt (as AGP does); the app's R keeps everything.
for d in $T/aar/*/; do
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  r=$GEN/${pkg//.//}/R.java
  [ -f "$r" ] && [ "$pkg" != "$APP_PKG" ] && perl tools/r-filter.pl "$d/R.txt" "$r"
done
{ grep -rhoE '\bR\.[a-z]+\.[A-Za-z0-9_]+' src/main/java $(ls -d stubs 2>/dev/null) || true; } | sort -u | awk -F. '{print "int " $2 " " $3 " 0"}' > $T/r-used.txt
for pkg in "${OWN_ALIASES[@]}"; do perl tools/r-filter.pl $T/r-used.txt "$GEN/${pkg//.//}/R.java"; done
echo "aapt: R.java total $(du -sh $GEN | cut -f1)"
touch $T/aapt.done
