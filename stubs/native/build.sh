#!/bin/sh
# Builds the native stand-ins in this folder (see the comment at the top of each .c):
# every NAME.c becomes libNAME.so in OUT_DIR, with the machine's gcc against the JDK's JNI headers.
# usage: build.sh JAVA_HOME OUT_DIR
set -e
JH="$1"
OUT="$2"
mkdir -p "$OUT"
for src in "$(dirname "$0")"/*.c; do
    name=$(basename "$src" .c)
    gcc -shared -fPIC -O2 -Wall -I"$JH/include" -I"$JH/include/linux" -o "$OUT/lib$name.so" "$src" -pthread
done
