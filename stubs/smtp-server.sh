#!/bin/sh
# SMTP server stand-in for PelveTra: GreenMail (com.icegreen:greenmail-standalone 1.6.15),
# fetched through Maven and started with SMTP on a loopback port, so that the invitations
# the program e-mails can be received on this machine.
# Usage: stubs/smtp-server.sh [port]   (default port 3025)
# Then start PelveTra with -Dmail.smtp.host=127.0.0.1 -Dmail.smtp.port=<port>.
# Each received message is shown in this window (verbose mode).
set -e
PORT=${1:-3025}
DIR=${GREENMAIL_DIR:-${TMPDIR:-/tmp}/pelvetra-greenmail}
JAR=$DIR/greenmail-standalone-1.6.15.jar
if [ ! -f "$JAR" ]; then
	mkdir -p "$DIR"
	# run in a folder without a pom.xml, so Maven fetches the jar outside any project
	(cd "$DIR" && mvn -q -B dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory="$DIR")
fi
echo "SMTP server stand-in listening on 127.0.0.1:$PORT"
exec java -Dgreenmail.smtp.hostname=127.0.0.1 -Dgreenmail.smtp.port="$PORT" -Dgreenmail.verbose -jar "$JAR"
