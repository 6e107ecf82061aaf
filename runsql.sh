#!/bin/sh
# Development start: runs the launcher from this tree (build it first with mvn package),
# handing over to the application stand-in in stubs/.
root=$(cd "$(dirname "$0")" && pwd)
exec java -Drazorsql.dev=true -Drazorsql.class.loader=load.d -Drazorsql.load.class=app.Application \
	-cp "$root/:$root/target/classes:$root/target/test-classes:$root/target/razorsql/lib/*" load.RazorSQL "$@"
