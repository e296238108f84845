#!/usr/bin/env bash
# Maven has no Android plugin: unpack the AAR dependencies (classes into target/classes, res for
# aapt) and link the app's resources with Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=()
PKGS=com.ixvera.buildingmaterialsmall.base:com.ixvera.buildingmaterialsmall.login:com.ixvera.dome.settings
for aar in "$T"/aar-files/*.aar; do
    d="$T/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    # support-library AARs bring classes only: their attributes clash with androidx.
    case "$(basename "$d")" in support-*) continue ;; esac
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt1 rejects the short <id name="x"/> form.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        RES+=(-S "$d/res")
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${RES[@]}" "${ASSETS[@]}" --extra-packages "$PKGS" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"
