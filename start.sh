#!/usr/bin/env bash
# Starts the app: the boarding server and printer stand-ins, MainActivity under Robolectric, and the
# Dart side playing the channel calls given as METHOD 'JSON' pairs, in order.
#   ./start.sh board '{"Token":"t1","FlightObject":"{...}","URL":"$SERVER"}' isPrinterConnected '{"IsBagTag":false}'
set -euo pipefail
cd "$(dirname "$0")"
mkdir -p target/start
calls=target/start/calls.txt
: > "$calls"
while [ $# -ge 2 ]; do
    printf '%s\t%s\n' "$1" "$2" >> "$calls"
    shift 2
done
mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.calls="$calls"
