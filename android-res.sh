#!/usr/bin/env bash
# Android resources for a plain-Maven build, with Debian's aapt2 (apt package `aapt`).
#   bash android-res.sh TARGET_DIR AAR_LIST
# AAR_LIST: the AARs in Maven's class-path order, ':'-separated (maven-dependency-plugin
# build-classpath with includeTypes=aar). Produces:
#   TARGET_DIR/ready-src/         the sources the build compiles
#   TARGET_DIR/classes/           every AAR's classes.jar (and libs/*.jar) unpacked
#   TARGET_DIR/android-res/r/     R.java of the app + one small R.java per library package
#   TARGET_DIR/app.ap_            resources.arsc + compiled res + manifest (read by Robolectric)
set -euo pipefail
target=$1; aar_list=$2
framework=/usr/share/android-framework-res/framework-res.apk   # API 29, apt package android-framework-res
manifest=src/main/AndroidManifest.xml
work=$target/android-res
rm -rf "$work"; mkdir -p "$work/aars" "$work/flat" "$work/r" "$target/classes"

# 0. The sources: src/main/java and the library stand-ins in stubs/ (their source roots, not the native library
#    or the server).
rm -rf "$target/ready-src"; cp -r src/main/java "$target/ready-src"
for stub in stubs/*/; do
  case $stub in stubs/kraken_data/|stubs/server/) ;; *) cp -r "$stub". "$target/ready-src/";; esac
done

# 1. Framework resources newer than API 29 that the libraries use (android:lStar, @android:color/system_*),
#    as an extra package with id 0x01 and the real API-35 ids (see android-stub/generate.sh).
aapt2 compile --dir android-stub/res -o "$work/stub.zip"
aapt2 link -x --allow-reserved-package-id --manifest android-stub/AndroidManifest.xml \
  -o "$work/android-stub.apk" "$work/stub.zip"

# 2. The AARs, dependencies first (reverse class-path order), so that a dependent's resource wins.
overlays=(); packages=()
IFS=: read -r -a aars < "$aar_list" || true   # no trailing newline
for ((i = ${#aars[@]} - 1; i >= 0; i--)); do
  aar=${aars[i]}; [[ $aar == *.aar ]] || continue
  name=$(basename "$aar" .aar); dir=$work/aars/$name
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
  # aapt2 of Android 10 knows no <macro> (material >= 1.6 uses them): inline every @macro/x.
  if grep -qs '<macro ' "$dir"/res/values/*.xml; then
    sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro> *$#s|@macro/\1\\([<"]\\)|\2\\1|g#p' \
      "$dir"/res/values/*.xml > "$dir/macros.sed"
    users=$(grep -rl '@macro/' "$dir/res" || true)
    [ -z "$users" ] || sed -i -f "$dir/macros.sed" $users
    sed -i '/<macro name=/d' "$dir"/res/values/*.xml
  fi
  aapt2 compile --dir "$dir/res" -o "$work/flat/$name.zip"
  overlays+=(-R "$work/flat/$name.zip")
done

# 3. Link: app resources last, so they override the libraries'. Ids pinned by src/main/res/values/public.xml.
aapt2 compile --dir src/main/res -o "$work/flat/app.zip"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o "$target/app.ap_" --manifest "$manifest" \
  -I "$framework" -I "$work/android-stub.apk" --auto-add-overlay \
  "${overlays[@]}" -R "$work/flat/app.zip" "${assets[@]}" \
  --java "$work/r" --output-text-symbols "$work/R.txt"

# 4. Library R classes (androidx.appcompat.R, com.google.android.material.R, ...): instead of
#    aapt2 --extra-packages (a full 2 MB copy of R.java per library, ~140 MB), each nested class
#    extends the app's, and the JVM resolves the libraries' getstatic through the superclass.
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
appR=$work/r/${app//.//}/R.java
sed -i 's/public static final class /public static class /' "$appR"
kinds=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$appR")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  [ -f "src/main/java/${p//.//}/R.java" ] && continue   # kept in the sources, its ids pinned by public.xml
  mkdir -p "$work/r/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends $app.R.$k {}"; done
    echo "}"; } > "$work/r/${p//.//}/R.java"
done
