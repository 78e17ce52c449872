#!/usr/bin/env python3
"""Brings every staged file that now compiles into the build: compiles with all the files staged as 'does not compile
yet' included, stages again exactly those that fail (and those that fail because of them), until the build passes;
then rewrites build/staged.txt (tests are staged as test/<path under src/test/java>). Files staged for another
reason stay staged. Usage: python3 build/restage.py [BUILD_DIR]"""
import os, re, subprocess, sys, tempfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
out = sys.argv[1] if len(sys.argv) > 1 else os.path.join(base, "target")
listed = os.path.join(base, "build", "staged.txt")
PENDING = "does not compile yet"
# Reasons that only say a file waits for others: such a file is tried again too.
WAITING = re.compile(r"^(does not compile yet|compiles|waits|new\b|staged until)")


def read(path):
    entries = {}
    for line in open(path, encoding="utf-8"):
        if line.strip():
            name, _, why = line.partition("#")
            entries[name.strip()] = why.strip()
    return entries


def compile_with(staged):
    tmp = os.path.join(out, "staged-try.txt")
    os.makedirs(out, exist_ok=True)
    with open(tmp, "w", encoding="utf-8") as f:
        f.write("\n".join(staged) + "\n")
    r = subprocess.run(["mvn", "-o", "-q", "-B", "-Dbuild.dir=" + out, "test-compile"], cwd=base, text=True,
                       capture_output=True, env=dict(os.environ, STAGED=tmp))
    errors = {}
    pattern = r"^\[ERROR\] (?:file://)?" + re.escape(out) + r"/src-(app|test)/([^:\s]+\.(?:kt|java)):\[?\d+[,:]\d+\]?:? (?:error: )?(.*)$"
    for m in re.finditer(pattern, r.stdout + r.stderr, re.M):
        errors.setdefault(("test/" if m.group(1) == "test" else "") + m.group(2), m.group(3).strip()[:120])
    return r.returncode, errors, r.stdout + r.stderr


entries = read(listed)
kept = {n: w for n, w in entries.items() if not WAITING.match(w)}
failing = {}
while True:
    rc, errors, log = compile_with(list(kept) + list(failing))
    new = {p: e for p, e in errors.items() if p not in failing and p not in kept
           and os.path.exists(os.path.join(base, "src/test/java", p[5:]) if p.startswith("test/")
                              else os.path.join(base, "src/main/java", p))}
    print("compile rc=%d, %d files with errors, %d newly staged" % (rc, len(errors), len(new)), flush=True)
    if rc == 0:
        break
    if not new:
        sys.stderr.write(log[-5000:])
        sys.exit("errors outside src/main/java (stubs/ or generated code): mend them first")
    failing.update(new)
now = read(listed)  # lines other developers added meanwhile stay
for n, w in now.items():
    if not WAITING.match(w) and n not in kept:
        kept[n] = w
with open(listed, "w", encoding="utf-8") as f:
    for n in sorted(set(kept) | set(failing)):
        f.write("%s  # %s\n" % (n, kept.get(n) or PENDING + ": " + failing[n]))
print("staged: %d (was %d)" % (len(kept) + len(failing), len(entries)))
