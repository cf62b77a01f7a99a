#!/usr/bin/env bash
# Unpacks each AAR that maven-dependency-plugin copied into target/aar: its classes go into
# target/classes (javac and surefire read that folder), its resources into one aapt run with the
# app's, which writes the R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/classes" "$t/aar-x" "$t/generated-sources/r" "$t/assets"
cp -r src/main/assets/. "$t/assets/"
res=(-S src/main/res)
pkgs=()
for aar in "$t"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$t/aar-x/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then (cd "$t/classes" && unzip -q -o "../aar-x/$name/classes.jar" -x 'META-INF/*' 2>/dev/null || true); fi
    for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && (cd "$t/classes" && unzip -q -o "$(realpath "$jar")" -x 'META-INF/*' 2>/dev/null || true); done
  fi
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$t/assets/" || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
extra=()
if [ ${#pkgs[@]} -gt 0 ]; then extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")"); fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$t/assets" -J "$t/generated-sources/r" -F "$t/resources.ap_" "${extra[@]}"
