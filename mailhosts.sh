#!/usr/bin/env bash
# Installs and starts the mail hosts VelsaNex talks to on this machine:
# postfix (SMTP, port 25, "Local only") and popa3d (POP3, port 110),
# with the mail account velsanex / velsanex (address velsanex@localhost).
# Run it as root; running it again is safe.
set -eu
echo "postfix postfix/main_mailer_type select Local only" | debconf-set-selections
echo "postfix postfix/mailname string localhost" | debconf-set-selections
DEBIAN_FRONTEND=noninteractive apt-get install -y postfix popa3d
id velsanex >/dev/null 2>&1 || useradd -m velsanex
echo velsanex:velsanex | chpasswd
postfix status >/dev/null 2>&1 || postfix start
pgrep -x popa3d >/dev/null || popa3d -D
