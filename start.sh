#!/usr/bin/env bash
# Starts the program: the chat server (prosody) and the web API replacement from stubs/, then the
# app from its launcher activity under Robolectric, through to the first screen a new user sees.
# Each screen reached is printed and saved as a screenshot under target/screens/.
set -euo pipefail
cd "$(dirname "$0")"
bash stubs/prosody/start.sh
bash stubs/webapi/start.sh
mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
