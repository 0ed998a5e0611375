#!/bin/bash
# Starts the app under Robolectric and prints its screens (src/test/java/com/evrirex/parentsmeeting/start/StartApp.java):
# the manifest's application, then the launcher activity (or SCREEN), following the activities it starts and
# starting the manifest's own services it starts (onStartCommand; the same instance as a bind of the service).
# usage: tools/start.sh [SCREEN] [STEP...]
#   SCREEN  an activity class (com.x.FooActivity, or .Foo in the app package) or a router path (/group/path),
#           with extras as a query: ?key=value&key:i=1 (types: i int, l long, b boolean, f float, d double;
#           a route's own parameter types apply to untyped keys)
#   STEP    click:ID-NAME-OR-TEXT (a tap: the view or its nearest clickable parent; a row of a list with an item
#           click listener, the row not clickable itself: the list's item click; a view not clickable itself that
#           holds a clickable one: its first such, as a banner's picture; a view not shown yet is first scrolled to
#           in the screen's lists; the view the finger lands on is scrolled into the window by its scrolling parents,
#           and the step fails, naming the view and why, where it has no width, no height, or lies wholly outside
#           its window)
#           tap:ID-NAME-OR-TEXT (a finger's touch, down and up at the view's centre, as a video area takes it;
#           the clock then runs on 1 s only, so bars the tap brought up still show for the next step)
#           type:ID-NAME=TEXT   ime:ID-NAME (the keyboard's action key: search, done ...)
#           open:SCREEN (as SCREEN, over the screens open)   back
#           allow (the user allows the system's permission request the screens made)
# Each screen's views are printed and drawn to target/start/screen-N.png. The stand-in server stubs/local-server
# answers the app's own HTTP requests (a free port; START_MVN_ARGS="-Devrirex.host=http://127.0.0.1:8080" fixes it,
# -Drobolectric.logging=stdout prints the app's log).
set -e
cd "$(dirname "$0")/.."
screen=""
if [ $# -gt 0 ] && [[ "$1" != click:* && "$1" != tap:* && "$1" != type:* && "$1" != ime:* && "$1" != open:* && "$1" != back && "$1" != allow ]]; then
  screen=$1
  shift
fi
steps=""
for s in "$@"; do
  steps=${steps:+$steps|}$s
done
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  "-Dstart.screen=$screen" "-Dstart.steps=$steps" $START_MVN_ARGS
