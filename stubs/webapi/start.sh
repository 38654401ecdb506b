#!/bin/bash
# Starts the replacement for the app's web API (stubs/webapi/WebApi.java, plain JDK) in the
# background: compiles it into target/webapi-classes, writes target/webapi.pid and
# target/webapi.log, and waits until the port answers. "start.sh stop" stops it, "restart" both.
# Env: WEBAPI_PORT (default 18080), WEBAPI_DATA (default <repo>/target/webapi-data),
# PROSODY_DATA (default <repo>/target/prosody-data, as stubs/prosody/start.sh), WEBAPI_XMPP_DOMAIN.
cd "$(dirname "$0")/../.." || exit 1
export WEBAPI_PORT="${WEBAPI_PORT:-18080}"
export WEBAPI_DATA="${WEBAPI_DATA:-$PWD/target/webapi-data}"
export PROSODY_DATA="${PROSODY_DATA:-$PWD/target/prosody-data}"
export PROSODY_CFG="$PWD/stubs/prosody/prosody.cfg.lua"
PIDFILE="$PWD/target/webapi.pid"
running() { [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; }

if [ "$1" = "stop" ] || [ "$1" = "restart" ]; then
  if running; then
    kill "$(cat "$PIDFILE")"
    while running; do sleep 0.1; done
  fi
  rm -f "$PIDFILE"
  [ "$1" = "stop" ] && exit 0
fi
if running; then echo "web API already running (pid $(cat "$PIDFILE"))"; exit 0; fi
mkdir -p target/webapi-classes "$WEBAPI_DATA" "$PROSODY_DATA"
javac -d target/webapi-classes stubs/webapi/WebApi.java || exit 1
setsid java -Djava.awt.headless=true -cp target/webapi-classes WebApi > target/webapi.log 2>&1 < /dev/null &
echo $! > "$PIDFILE"
for i in $(seq 1 100); do
  if (exec 3<>"/dev/tcp/127.0.0.1/$WEBAPI_PORT") 2>/dev/null; then
    echo "web API listening on http://127.0.0.1:$WEBAPI_PORT/ (pid $(cat "$PIDFILE"), log target/webapi.log)"
    exit 0
  fi
  running || break
  sleep 0.1
done
echo "web API did not start; see target/webapi.log" >&2
tail -20 target/webapi.log >&2
exit 1
