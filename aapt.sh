#!/bin/sh
# Unpacks each AAR ($1: their paths, colon-separated) and links src/main/res with theirs by Debian's aapt:
# the R classes go into target/classes, the linked resources and assets into target/app.apk for Robolectric.
set -e
rm -rf target/classes target/test-classes target/aar target/r
mkdir -p target/classes target/r
res= packages=
for aar in $(echo "$1" | tr : ' '); do
  dir=target/aar$aar
  mkdir -p "$dir/res"
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
  res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
  -J target/r -F target/app.apk --extra-packages "${packages#:}"
javac -nowarn -d target/classes $(find target/r -name R.java)
