#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (classes onto the class path, res for aapt) and makes am.mube.R
# and the resource APK with Debian's aapt. Called by the pom at generate-sources with the target folder.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
unpack() { # aar folder, classes folder
  mkdir -p "$2"
  for aar in "$target/$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$jar" ]; then unzip -qo "$jar" -d "$2" -x "META-INF/*"; fi
      done
    fi
  done
}
unpack aars "$target/classes"
unpack test-aars "$target/test-classes"
args=() packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/mube.apk"
