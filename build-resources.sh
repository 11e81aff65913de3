#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class paths, and compiles and links all resources with aapt2 into
# target/resources.ap_, keeping the ids of the committed R.java (stable ids). Library packages get
# their R classes in target/generated-sources/r; the app's own R.java is the committed one.
set -euo pipefail
FRAMEWORK_RES="$1"
T=target
APP=com.rendaza.dhnrajmatka
rm -rf "$T/aars/unpacked" "$T/res-zips" "$T/generated-sources/r"
mkdir -p "$T/aars/unpacked" "$T/res-zips" "$T/generated-sources/r" "$T/classes" "$T/test-classes"

extra=()
libzips=()
for scope in main test; do
  dest="$T/classes"; [ "$scope" = test ] && dest="$T/test-classes"
  for aar in "$T/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -e "$T/aars/main/$name.aar" ] && continue
    dir="$T/aars/unpacked/$name"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$T/res-zips/$name.zip"
      libzips+=(-R "$T/res-zips/$name.zip")
    fi
    if [ -s "$dir/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
done

# Stable ids from the committed R.java (styleables are arrays, not resources).
python3 - "src/main/java/${APP//.//}/R.java" "$T/stable-ids.txt" "$APP" <<'EOF'
import re, sys
src, out, pkg = sys.argv[1:]
kind, lines = None, []
for line in open(src):
    m = re.match(r'\s*public static final class (\w+)', line)
    if m:
        kind = m.group(1)
        continue
    m = re.match(r'\s*public static final int (\w+) = (\d+);', line)
    if m and kind and kind != 'styleable':
        name = m.group(1).replace('_', '.') if kind == 'style' else m.group(1)
        lines.append('%s:%s/%s = 0x%08x' % (pkg, kind, name, int(m.group(2))))
open(out, 'w').write('\n'.join(lines) + '\n')
EOF

aapt2 compile --dir src/main/res -o "$T/res-zips/app.zip"
packages=$(IFS=:; echo "${extra[*]}")
# --warn-manifest-validation: this aapt2 predates the manifest's <queries> element.
aapt2 link -o "$T/resources.ap_" --manifest src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" \
  --auto-add-overlay --warn-manifest-validation --non-final-ids --stable-ids "$T/stable-ids.txt" \
  --java "$T/generated-sources/r" --extra-packages "$packages" \
  "${libzips[@]}" -R "$T/res-zips/app.zip"
# The committed R.java is compiled; aapt2's copy goes, after a check that every id in it is kept.
python3 - "src/main/java/${APP//.//}/R.java" "$T/generated-sources/r/${APP//.//}/R.java" <<'EOF'
import re, sys
def ids(path):
    found, kind = {}, None
    for line in open(path):
        m = re.search(r'class (\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'int (\w+) ?= ?(0x[0-9a-f]+|\d+);', line)
        if m and kind != 'styleable':
            found[kind + '/' + m.group(1)] = int(m.group(2), 0)
    return found
committed, made = ids(sys.argv[1]), ids(sys.argv[2])
wrong = sorted(n for n, v in committed.items() if n in made and made[n] != v)
if wrong:
    sys.exit('resources whose ids differ from R.java: %s' % wrong)
EOF
rm "$T/generated-sources/r/${APP//.//}/R.java"
