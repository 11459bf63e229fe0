#!/bin/sh
# Sign-in stand-in for the real issuers: runs mock-oauth2-server (a test dependency) as the issuer
# http://localhost:8081/rentalin. A client_credentials token for client_id alice has sub alice and
# roles [admin, user]; one for bob has sub bob and roles [user].
cd "$(dirname "$0")/.." || exit 1
SERVER_PORT=8081 JSON_CONFIG='{"interactiveLogin": false, "tokenCallbacks": [{"issuerId": "rentalin", "requestMappings": [
    {"requestParam": "client_id", "match": "alice", "claims": {"sub": "alice", "roles": ["admin", "user"]}},
    {"requestParam": "client_id", "match": "bob", "claims": {"sub": "bob", "roles": ["user"]}}]}]}' \
exec mvn -q test-compile exec:java -Dexec.classpathScope=test \
    -Dexec.mainClass=no.nav.security.mock.oauth2.StandaloneMockOAuth2ServerKt
