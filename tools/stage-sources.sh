#!/usr/bin/env bash
# Copies src/main/java to target/src-main, less the first-commit sources that tools/left-out.txt lists
# (one path a line, then the reason); kotlinc and javac compile target/src-main.  cwd = project basedir
set -euo pipefail
T=target/src-main; mkdir -p target
rm -rf $T; mkdir -p $T
(cd src/main/java && find . -type f | sed 's|^\./||' | sort) > target/sources-all.txt
{ grep -v '^\s*#' tools/left-out.txt || true; } | awk 'NF { sub("^src/main/java/", "", $1); print $1 }' | sort -u > target/sources-left-out.txt
missing=$(comm -13 target/sources-all.txt target/sources-left-out.txt)
[ -z "$missing" ] || { echo "tools/left-out.txt names files that are not in src/main/java:" >&2; echo "$missing" >&2; exit 1; }
comm -23 target/sources-all.txt target/sources-left-out.txt > target/sources-kept.txt
(cd src/main/java && tar cf - -T ../../../target/sources-kept.txt) | (cd $T && tar xf -)
echo "sources: $(wc -l < target/sources-kept.txt) compiled, $(wc -l < target/sources-left-out.txt) left out (tools/left-out.txt)"
