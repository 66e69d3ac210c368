#!/usr/bin/env bash
# Build step run by exec-maven-plugin in generate-sources: unpacks the AARs that
# copy-dependencies left in target/aars (and target/test-aars), generates R with Debian's aapt,
# and stages the sources that compile (all of src/main/java less the pom's exclusion list).
set -euo pipefail
base="$1"; excluded="$(echo "${2:-}" | tr -s "\n\t" "  ")"
t="$base/target"
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/generated-sources/r"
res_args=(); pkgs="com.lordator.rws_helper:com.chen.parsecolumnlibrary"
unpack() { # $1 aar dir, $2 classes dir
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="$t/aar/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$a" -d "$d"; fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2"; done
    if [ "$2" = "$t/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      res_args+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      pkgs="$pkgs:$p"
    fi
  done
}
unpack "$t/aars" "$t/classes"
unpack "$t/test-aars" "$t/test-classes"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/resources.ap_"
rm -rf "$t/staged-src"; mkdir -p "$t/staged-src"
(cd "$base/src/main/java" && find . -type f) | while read -r f; do
  f="${f#./}"
  skip=; set -f; for pat in $excluded; do [[ "$f" == $pat ]] && skip=1 && break; done
  set +f; [ -n "$skip" ] && continue
  mkdir -p "$t/staged-src/$(dirname "$f")"; cp "$base/src/main/java/$f" "$t/staged-src/$f"
done
