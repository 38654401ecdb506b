-- Config of the app's chat server: Debian's prosody on loopback, PLAIN login without TLS.
-- The web API replacement (stubs/webapi) creates each user's account with prosodyctl.
-- Start: bash stubs/prosody/start.sh. Settings (env): PROSODY_PORT (c2s port, default 15222),
-- PROSODY_DATA (data dir, default target/prosody-data, relative to the repo root).

-- CI runs as root; stay root instead of switching to the prosody user (no effect otherwise).
run_as_root = true
local data = ENV_PROSODY_DATA or "target/prosody-data"
data_path = data
pidfile = "prosody.pid" -- in the data dir
certificates = data -- no certificates: TLS is not offered
daemonize = false
log = { info = "*console" }

interfaces = { "127.0.0.1" }
c2s_ports = { tonumber(ENV_PROSODY_PORT) or 15222 }

modules_enabled = { "roster", "saslauth", "disco", "ping", "offline", "posix" }
modules_disabled = { "s2s", "s2s_auth_certs" }

authentication = "internal_plain"
storage = "internal"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
allow_registration = false

VirtualHost "127.0.0.1"
