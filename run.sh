#!/usr/bin/env bash
# Starts the Eclipse runtime: Equinox with Debian's bundles (runtime/debian-bundles.txt) and the
# bundles that the build copied into runtime/target/bundles (Maven Central's few, the stand-ins,
# the project's plug-ins and the example).
#   ./run.sh                the Eclipse IDE (the plug-ins' host), for a person
#   ./run.sh JOB ARGS...   the example does the host's part for that job and prints what came out
# -pluginCustomization FILE may come first, with or without a job.
# XWT_DATA names the workspace folder (default runtime/target/workspace).
set -eu
# Without a display (CI, a terminal), the workbench runs under Xvfb (and GTK keeps its settings,
# such as the file dialog's, in memory: there is no desktop session to store them).
if [ -z "${DISPLAY:-}" ] && [ -z "${XWT_XVFB:-}" ] && command -v xvfb-run >/dev/null; then
  XWT_XVFB=1 GSETTINGS_BACKEND=memory exec xvfb-run -a -s "-screen 0 1280x1024x24" "$0" "$@"
fi
here=$(cd "$(dirname "$0")" && pwd)
target=$here/runtime/target
conf=$(mktemp -d)
trap 'rm -rf "$conf"' EXIT
data=${XWT_DATA:-$target/workspace}
bundles=
while read -r line; do
  case "$line" in ''|'#'*) continue ;; esac
  bundles="$bundles,reference:file:/usr/share/java/$line"
done < "$here/runtime/debian-bundles.txt"
for jar in "$target"/bundles/*.jar; do
  case "$(basename "$jar")" in
    org.eclipse.equinox.launcher-*) launcher=$jar ;;
    org.apache.felix.scr-*) bundles="$bundles,reference:file:$jar@2:start" ;;
    *) bundles="$bundles,reference:file:$jar" ;;
  esac
done
cat > "$conf/config.ini" <<INI
osgi.bundles=${bundles#,}
osgi.bundles.defaultStartLevel=4
osgi.configuration.cascaded=false
INI
app=org.eclipse.ui.ide.workbench
n=$#
[ "${1:-}" = -pluginCustomization ] && n=$((n - 2))
[ "$n" -gt 0 ] && app=com.ibm.xwt.example.app
java -Dosgi.framework=file:/usr/share/java/eclipse-osgi.jar -jar "$launcher" -install "$target" \
  -configuration "$conf" -data "$data" \
  -consoleLog -application $app "$@"
