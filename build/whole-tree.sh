#!/usr/bin/env bash
# Compiles the whole tree (every file, the exclusion list ignored) and prints the errors per
# package and per file, so that files can be watched while they are out of the build.
#   bash build/whole-tree.sh [package-or-path-filter]     full log: target/whole-tree/errors.txt
# Needs one `mvn -q generate-sources` first (AARs unpacked); R is made afresh from src/main/res.
set -uo pipefail
cd "$(dirname "$0")/.."
W=target/whole-tree; mkdir -p $W
out=$(mktemp -d "$W/run.XXXX")
[ target/cp.txt -nt pom.xml ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=compile >/dev/null
[ -f target/processor-cp.txt ] || mvn -q -B -f build/processor-pom.xml dependency:build-classpath -Dmdep.outputFile=$PWD/target/processor-cp.txt >/dev/null
R_OUT=$out/r bash build/android.sh >/dev/null || { echo "aapt failed"; R_OUT=$out/r bash build/android.sh; exit 1; }
mkdir -p $out/gen
find src/main/java stubs/src $out/r -name '*.java' 2>/dev/null > $out/sources.txt
javac -nowarn -encoding UTF-8 -processorpath "$(cat target/processor-cp.txt)" -s $out/gen -source 8 -target 8 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -cp "$(cat target/cp.txt):target/aar-classes" -d $out/classes @$out/sources.txt > $out/errors.txt 2>&1
cp $out/errors.txt $W/errors.txt
grep -E '^[^ ].*\.java:[0-9]+: error' $W/errors.txt | sed 's/:[0-9]*: error.*//' > $out/files.txt
echo "errors: $(wc -l < $out/files.txt) in $(sort -u $out/files.txt | wc -l) files"
echo "-- per package"
sed 's|^src/main/java/||; s|/[^/]*$||; s|/|.|g' $out/files.txt | sort | uniq -c | sort -rn
if [ $# -gt 0 ]; then echo "-- files matching $1"; grep "$1" $out/files.txt | sort | uniq -c | sort -rn; fi
rm -rf $out
