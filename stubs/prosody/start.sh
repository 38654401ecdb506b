#!/bin/bash
# Starts the app's chat server (Debian's prosody, config stubs/prosody/prosody.cfg.lua) in the
# background and waits until its c2s port answers. "start.sh stop" stops it.
# Env: PROSODY_PORT (default 15222), PROSODY_DATA (default <repo>/target/prosody-data).
cd "$(dirname "$0")/../.." || exit 1
export PROSODY_PORT="${PROSODY_PORT:-15222}"
export PROSODY_DATA="${PROSODY_DATA:-$PWD/target/prosody-data}"
CFG="$PWD/stubs/prosody/prosody.cfg.lua"
PIDFILE="$PWD/target/prosody.pid"
running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }

if [ "$1" = "stop" ]; then
  if running; then kill "$(cat "$PIDFILE")"; fi
  rm -f "$PIDFILE"
  exit 0
fi
if running; then echo "prosody already running (pid $(cat "$PIDFILE"))"; exit 0; fi
mkdir -p "$PROSODY_DATA"
setsid prosody --config "$CFG" -F > target/prosody.log 2>&1 < /dev/null &
echo $! > "$PIDFILE"
for i in $(seq 1 100); do
  if (exec 3<>"/dev/tcp/127.0.0.1/$PROSODY_PORT") 2>/dev/null; then
    echo "prosody listening on 127.0.0.1:$PROSODY_PORT (pid $(cat "$PIDFILE"), log target/prosody.log)"
    exit 0
  fi
  running || break
  sleep 0.1
done
echo "prosody did not start; see target/prosody.log" >&2
tail -20 target/prosody.log >&2
exit 1
