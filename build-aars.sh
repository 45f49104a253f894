#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R with Debian's aapt (called by Maven in generate-sources).
set -euo pipefail
basedir=$1; build=$2; fw=/usr/share/android-framework-res/framework-res.apk
for scope in main test; do
  dest=$build/classes; [ $scope = test ] && dest=$build/test-classes
  mkdir -p "$dest"; find "$build/aars/$scope" -mindepth 1 -maxdepth 1 -type d -exec rm -rf {} + 2>/dev/null || true
  for aar in "$build/aars/$scope"/*.aar; do [ -e "$aar" ] || continue
    d=${aar%.aar}; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest"; done
  done; rm -f "$dest/META-INF/MANIFEST.MF"
done
args=(-S "$basedir/src/main/res"); pkgs=()
for d in "$build/aars/main"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -f "$d/AndroidManifest.xml" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done
[ -d "$basedir/src/main/assets" ] && args+=(-A "$basedir/src/main/assets")
out=$build/generated-sources/aapt; rm -rf "$out"; mkdir -p "$out"
aapt package -f -m --auto-add-overlay -M "$basedir/src/main/AndroidManifest.xml" -I "$fw" "${args[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | grep . | sort -u | paste -sd: -)" -J "$out" -F "$build/resources.ap_"
