#!/usr/bin/env bash
# Called by the pom's antrun step (generate-sources): unzips the AARs that maven-dependency-plugin copied,
# puts their classes (and libs/*.jar) on the class path, and makes R.java plus target/resources.ap_ with aapt.
set -euo pipefail
T=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" src/main/assets

unpack() { # $1 = folder of copied AARs, $2 = where their classes go
  for a in "$1"/*.aar; do
    [ -e "$a" ] || continue
    d="$T/aar/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$a" -d "$d"
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
    fi
  done
}
unpack "$T/aars" "$T/classes"
unpack "$T/test-aars" "$T/test-classes"

# Library packages whose classes read their own R, and the R packages the code names.
pkgs="com.gallerix.y_15_self_check:com.gallerix.y_19_exam_control:com.lxj.xpopup:com.baidu.ocr.ui:com.guoqi.actionsheet:com.jaeger.library:cn.jzvd"
res=(-S src/main/res)
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then pkgs="$pkgs:$p"; fi
done
aapt package -f -m --auto-add-overlay --min-sdk-version 19 -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res[@]}" -A src/main/assets --extra-packages "$pkgs" -J "$T/generated-sources/r" -F "$T/resources.ap_"
# com.bin.david.form.R is a first-commit file: never generate it.
rm -f "$T/generated-sources/r/com/bin/david/form/R.java"
# BuildConfig, as Android's build would make it; EVN (the regional variant) comes from the setting mellavan.evn.
mkdir -p "$T/generated-sources/r/cn/mellavan/scbiz/app/ui"
cat > "$T/generated-sources/r/cn/mellavan/scbiz/app/ui/BuildConfig.java" <<'JAVA'
package cn.mellavan.scbiz.app.ui;

/** Made by build/aapt.sh. EVN is the regional variant, read from the setting mellavan.evn (default 0). */
public final class BuildConfig {
    public static final Integer EVN = Integer.getInteger("mellavan.evn", 0);
}
JAVA
