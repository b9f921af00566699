#!/usr/bin/env bash
# Build step run by Maven in generate-sources. Unpacks the AARs that Maven copied (target/aars for
# the app, target/test-aars for Robolectric), puts their classes on the main or test class path,
# and runs Debian's aapt over the app's and the libraries' resources: R.java for the app and each
# library package, and one resource apk that Robolectric loads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
t=target
res=() pkgs=()
for dir in aars test-aars; do
  out=$t/classes
  [ $dir = test-aars ] && out=$t/test-classes
  mkdir -p $out
  for aar in $t/$dir/*.aar; do
    lib=$t/aar/$(basename "$aar" .aar)
    rm -rf "$lib" && mkdir -p "$lib"
    unzip -qo "$aar" -d "$lib"
    if [ -f "$lib/classes.jar" ]; then unzip -qo "$lib/classes.jar" -d $out; fi
    if [ $dir = aars ] && [ -d "$lib/res" ]; then
      res+=(-S "$lib/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
