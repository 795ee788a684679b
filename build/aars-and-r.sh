#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes into target/classes
# (where javac, kotlinc and surefire see them) and makes R and target/resources.ap_ with aapt.
set -e
t=target; out=$t/classes; framework=/usr/share/android-framework-res/framework-res.apk
if [ ! -f $t/aar/.done ] || [ -n "$(find $t/aars -newer $t/aar/.done)" ]; then
    rm -rf $t/aar; mkdir -p $t/aar $out
    for a in $t/aars/*.aar; do
        n=$(basename "$a" .aar); mkdir -p $t/aar/$n; (cd $t/aar/$n && jar xf "../../../$a")
    done
    for j in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do
        if [ -f "$j" ]; then (cd $out && jar xf "../../$j"); fi
    done
    rm -rf $out/META-INF; touch $t/aar/.done
fi
res=; for d in $t/aar/*/res; do res="$res -S $d"; done
pkgs=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $t/aar/*/AndroidManifest.xml | sort -u | paste -sd:)
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I $framework -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$pkgs"
