#!/usr/bin/env python3
"""Regenerate android-deps.pom.xml: make Maven resolve Android (AAR) dependencies like Gradle.

Run it after changing dependencies in pom.xml (not part of the build: CI only runs mvn).
pom.xml names android-deps.pom.xml as its <parent> (relativePath), so the generated
<dependencyManagement> and <dependencies> below are inherited:

  1. Version pins: each groupId:artifactId requested in several versions gets the HIGHEST one
     (Gradle's rule; Maven would take the nearest, often a downgrade). Requests include the
     <dependencyManagement> of each resolved POM, which is how androidx publishes Gradle's
     same-release constraints. Pinning also ends Maven's "Could not resolve version conflict"
     on the exact ranges like [1.7.1,1.7.1] in Gradle-made POMs.
  2. Typeless AAR references: many POMs (material, activity, compose *-android, ...) name an
     AAR-only module without <type>aar</type>; Maven then wants a .jar that does not exist.
     Each such edge is cut with a managed <exclusion> on its parent, and the module is re-added
     as a <type>aar</type> dependency of the same scope (likewise <type>pom</type> for POM-only
     modules such as kotlin-stdlib-common 2.x).
  3. Pins that change nothing are dropped again, and the result is checked (versions, then
     that every artifact is served: Maven Central has only some AndroidX versions).

`python3 tools/android-deps.py --versions g:a [g:a ...]` lists the versions that are served.

Dependencies written in pom.xml itself always win. Needs only mvn (maven-dependency-plugin
tree -Dverbose collects the graph without downloading jars/aars) and the POMs that this puts
in the local repository ($M2_REPO, default ~/.m2/repository).
"""
import os
import re
import subprocess
import sys
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
POM = os.path.join(ROOT, "pom.xml")
TREE = os.path.join(ROOT, "target", "android-deps-tree.txt")
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
RANK = {"compile": 3, "provided": 2, "runtime": 2, "test": 1}


def vkey(v):
    """Rough Maven ComparableVersion: numbers numerically, alpha < beta < rc < release."""
    order = {"alpha": -5, "a": -5, "beta": -4, "b": -4, "milestone": -3, "m": -3,
             "rc": -2, "cr": -2, "snapshot": -1, "": 0, "ga": 0, "final": 0}
    out = []
    for part in re.split(r"[.\-]", v.lower()):
        if part.isdigit():
            out.append((1, int(part), ""))
        else:
            m = re.match(r"^([a-z]*)(\d*)$", part)
            q = m.group(1) if m else part
            n = int(m.group(2)) if m and m.group(2) else 0
            out.append((0, order.get(q, -6), str(n).zfill(6) if q in order else q))
    n = 0
    while n < len(out) and out[n][0] == 1:
        n += 1
    nums = out[:n]
    while nums and nums[-1] == (1, 0, ""):
        nums.pop()
    return nums + (out[n:] or [(0, 0, "")])  # a release ranks above its qualifiers (1.1.0 > 1.1.0-beta02)


def req_version(v):
    v = (v or "").strip()
    if v[:1] in "[(":
        return v.strip("[]()").split(",")[0] or None
    return v or None


def parent_coords():
    text = open(POM).read()
    m = re.search(r"<parent>(.*?)</parent>", text, re.S)
    if not m:
        sys.exit("pom.xml needs <parent> ... <relativePath>android-deps.pom.xml</relativePath></parent>")
    get = lambda tag: re.search(r"<%s>([^<]+)</%s>" % (tag, tag), m.group(1)).group(1).strip()
    return get("groupId"), get("artifactId"), get("version"), os.path.join(ROOT, get("relativePath"))


def manual_entries():
    """(g, a, type) of the dependencies and managed dependencies written by hand in pom.xml."""
    text = re.sub(r"<!--.*?-->", "", open(POM).read(), flags=re.S)
    out = set()
    for d in re.findall(r"<dependency>(.*?)</dependency>", text, re.S):
        g = re.search(r"<groupId>([^<]+)</groupId>", d).group(1).strip()
        a = re.search(r"<artifactId>([^<]+)</artifactId>", d).group(1).strip()
        t = re.search(r"<type>([^<]+)</type>", d)
        out.add((g, a, t.group(1).strip() if t else "jar"))
    return out


def declared_versions():
    """{(g, a): version} of the dependencies in pom.xml, properties resolved; {g: highest version} too."""
    text = re.sub(r"<!--.*?-->", "", open(POM).read(), flags=re.S)
    props = dict(re.findall(r"<([\w.\-]+)>([^<$]+)</\1>", re.search(r"<properties>(.*?)</properties>", text, re.S).group(1)))
    out = {}
    for d in re.findall(r"<dependency>(.*?)</dependency>", text, re.S):
        g = re.search(r"<groupId>([^<]+)</groupId>", d).group(1).strip()
        a = re.search(r"<artifactId>([^<]+)</artifactId>", d).group(1).strip()
        v = re.search(r"<version>([^<]+)</version>", d)
        if v:
            v = re.sub(r"\$\{([^}]+)\}", lambda mm: props.get(mm.group(1), mm.group(0)), v.group(1).strip())
            out[(g, a)] = v
            if vkey(v) > vkey(out.get(g, "0")):
                out[g] = v
    return out


def write_deps_pom(pins, excl, readds):
    g0, a0, v0, path = parent_coords()
    manual = manual_entries()
    mg = []
    for (g, a, t) in sorted(set(pins) | set(excl)):
        ex = "".join("<exclusion><groupId>%s</groupId><artifactId>%s</artifactId></exclusion>" % c
                     for c in sorted(excl.get((g, a, t), ())))
        mg.append("      <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s</dependency>"
                  % (g, a, pins[(g, a, t)], "" if t == "jar" else "<type>%s</type>" % t,
                     "<exclusions>%s</exclusions>" % ex if ex else ""))
    dp = []
    for (g, a) in sorted(readds):
        t, s = readds[(g, a)]
        if (g, a, t) not in manual:
            dp.append("    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><type>%s</type>%s</dependency>"
                      % (g, a, t, "" if s == "compile" else "<scope>%s</scope>" % s))
    with open(path, "w") as f:
        f.write("""<?xml version="1.0" encoding="UTF-8"?>
<!-- GENERATED by tools/android-deps.py from pom.xml (its <parent>). Do not edit: after changing
     dependencies in pom.xml, run `python3 tools/android-deps.py` and commit this file. -->
<project xmlns="http://maven.apache.org/POM/4.0.0" xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance"
         xsi:schemaLocation="http://maven.apache.org/POM/4.0.0 https://maven.apache.org/xsd/maven-4.0.0.xsd">
  <modelVersion>4.0.0</modelVersion>
  <groupId>%s</groupId>
  <artifactId>%s</artifactId>
  <version>%s</version>
  <packaging>pom</packaging>
  <!-- Gradle-like versions (highest requested) and exclusions of references that lack <type>aar</type> -->
  <dependencyManagement>
    <dependencies>
%s
    </dependencies>
  </dependencyManagement>
  <!-- modules that some POM names without <type>: re-added with their real type -->
  <dependencies>
%s
  </dependencies>
</project>
""" % (g0, a0, v0, "\n".join(mg), "\n".join(dp)))


NODE = re.compile(r"^(?P<indent>[| +\\-]*?)(?P<paren>\()?(?P<g>[\w.\-]+):(?P<a>[\w.\-]+):(?P<t>[\w\-]+):"
                  r"(?:(?P<c>[\w.\-]+):)?(?P<v>[^:\s]+):(?P<s>\w+)(?P<rest>.*)$")


def parse_tree():
    nodes, stack = [], []
    for line in open(TREE).read().splitlines()[1:]:
        m = NODE.match(line)
        if not m:
            continue
        rest = m.group("rest")
        pre = re.search(r"version managed from ([^;)\s]+)", rest)
        n = dict(depth=len(m.group("indent")) // 3, g=m.group("g"), a=m.group("a"), t=m.group("t"),
                 v=m.group("v"), s=m.group("s"), omitted=bool(m.group("paren")),
                 pre=pre.group(1) if pre else None, reqs={m.group("v")})
        if pre:
            n["reqs"].add(pre.group(1))
        for mm in re.finditer(r"omitted for conflict with ([^;)\s]+)", rest):
            n["reqs"].add(mm.group(1))
        del stack[n["depth"]:]
        n["parent"] = stack[-1] if stack else None
        stack.append(n)
        nodes.append(n)
    return nodes


def collect(pins, excl, readds):
    """Write android-deps.pom.xml, collect the graph; None after pinning a range conflict."""
    write_deps_pom(pins, excl, readds)
    os.makedirs(os.path.dirname(TREE), exist_ok=True)
    r = subprocess.run(["mvn", "-B", "-q", DEP_PLUGIN + ":tree", "-Dverbose", "-DoutputFile=" + TREE],
                       cwd=ROOT, capture_output=True, text=True)
    out = r.stdout + r.stderr
    m = re.search(r"Could not resolve version conflict among \[(.*?)\] ->", out)
    if m:
        for chain in m.group(1).split(", "):
            g, a, t, v = chain.split(" -> ")[-1].split(":")
            v = req_version(v)
            for tt in ("jar", "aar"):
                if vkey(v) > vkey(pins.get((g, a, tt)) or "0"):
                    pins[(g, a, tt)] = v
        return None
    m = re.search(r"Failed to collect dependencies at (.*?): No versions available for ([\w.\-]+:[\w.\-]+:[\w\-]+:\S+) within", out)
    if m:
        # an exact range ([1.7.8]) below the release this build uses: pin every module of the chain to the
        # version that pom.xml declares for it, or for its group (Gradle's same-release constraints)
        decl = declared_versions()
        for link in m.group(1).split(" -> ") + [m.group(2)]:
            g, a, t, v = link.split(":")[:4]
            best = decl.get((g, a)) or decl.get((g, a + "-android")) or decl.get((g, re.sub(r"-(android|jvm)$", "", a))) or decl.get(g)
            if best and vkey(best) > vkey(req_version(v) or "0") and pins.get((g, a, t)) != best:
                pins[(g, a, t)] = best
        return None
    if r.returncode != 0:
        sys.exit(out[-4000:] + "\nmvn dependency:tree failed")
    return parse_tree()


def pom_text(g, a, v):
    p = os.path.join(M2, g.replace(".", "/"), a, v, "%s-%s.pom" % (a, v))
    return open(p, encoding="utf-8", errors="replace").read() if os.path.exists(p) else ""


def real_type(g, a, v):
    """'aar' or 'pom' when g:a:v has no .jar, so that a reference without <type> fails."""
    text = pom_text(g, a, v)
    try:
        pk = ET.fromstring(text).find(NS + "packaging") if text else None
    except ET.ParseError:
        return None
    pk = pk.text.strip() if pk is not None and pk.text else "jar"
    if pk not in ("aar", "pom"):
        return None
    # Kotlin-multiplatform root modules (androidx.compose.ui:ui, kotlinx-serialization-json, ...)
    # have packaging aar/pom but also a (metadata) .jar, and depend on the real <a>-android/-jvm.
    if re.search(r"<artifactId>%s-(android|jvm)</artifactId>" % re.escape(a), text):
        return None
    return pk  # 'pom': e.g. kotlin-stdlib-common 2.x, a POM that only points at kotlin-stdlib


def pom_constraints(g, a, v):
    """<dependencyManagement> of a module's own POM: androidx publishes Gradle constraints there."""
    m = re.search(r"<dependencyManagement>(.*?)</dependencyManagement>", pom_text(g, a, v), re.S)
    out = []
    for d in re.findall(r"<dependency>(.*?)</dependency>", m.group(1), re.S) if m else []:
        parts = [re.search(r"<%s>([^<$]+)</%s>" % (t, t), d) for t in ("groupId", "artifactId", "version")]
        if all(parts) and "<scope>import</scope>" not in d:
            out.append(tuple(p.group(1).strip() for p in parts))
    return out


def served_versions(coords):
    """`android-deps.py --versions g:a ...`: the versions that the repository lists (it serves only some)."""
    import tempfile
    for ga in coords:
        g, a = ga.split(":")[:2]
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, "pom.xml"), "w") as f:
                f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        '<groupId>x</groupId><artifactId>x</artifactId><version>0</version><dependencies><dependency>'
                        '<groupId>%s</groupId><artifactId>%s</artifactId><version>[0,)</version><type>pom</type>'
                        '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
                        '</dependency></dependencies></project>' % (g, a))
            subprocess.run(["mvn", "-B", "-q", "-U", DEP_PLUGIN + ":tree"], cwd=d, capture_output=True)
        meta = os.path.join(M2, g.replace(".", "/"), a, "maven-metadata-central.xml")
        vs = re.findall(r"<version>([^<]+)</version>", open(meta).read()) if os.path.exists(meta) else []
        print("%s: %s" % (ga, " ".join(vs) if vs else "(none listed)"))


def main():
    if sys.argv[1:2] == ["--versions"]:
        return served_versions(sys.argv[2:])
    if not os.path.exists(parent_coords()[3]):
        write_deps_pom({}, {}, {})
    manual = manual_entries()
    pins = {}
    # 1. pins only, until every g:a sits at its highest requested/constrained version
    for _ in range(40):
        nodes = collect(pins, {}, {})
        if nodes is None:
            continue
        present = {(n["g"], n["a"]) for n in nodes}
        reqs, types = {}, {}
        for n in nodes:
            key = (n["g"], n["a"])
            types.setdefault(key, set()).add(n["t"])
            reqs.setdefault(key, set()).update(filter(None, map(req_version, n["reqs"])))
            if not n["omitted"]:
                for cg, ca, cv in pom_constraints(n["g"], n["a"], n["v"]):
                    if (cg, ca) in present and req_version(cv):
                        reqs.setdefault((cg, ca), set()).add(req_version(cv))
        changed = False
        for key, vs in reqs.items():
            if len(vs) > 1 or any(k[:2] == key for k in pins):
                best = max(vs, key=vkey)
                for t in types[key] & {"jar", "aar"}:
                    if pins.get(key + (t,)) != best and key + (t,) not in manual:
                        pins[key + (t,)] = best
                        changed = True
        if not changed:
            break
    else:
        sys.exit("version pins did not converge")
    intended = {k[:2]: v for k, v in pins.items()}
    # 2. typeless references to modules without a jar: exclude where they occur, re-add typed
    excl, readds = {}, {}
    for _ in range(40):
        left = [n for n in nodes if n["t"] == "jar" and n["parent"] and real_type(n["g"], n["a"], n["v"])]
        if not left:
            break
        for n in left:
            p, ckey = n["parent"], (n["g"], n["a"])
            for pt in ("jar", "aar"):  # the parent may itself be re-added with another type
                excl.setdefault((p["g"], p["a"], pt), set()).add(ckey)
                pins.setdefault((p["g"], p["a"], pt), p["v"])
            rt = real_type(n["g"], n["a"], n["v"])
            if RANK.get(n["s"], 0) > RANK.get(readds.get(ckey, ("", ""))[1], 0):
                readds[ckey] = (rt, n["s"])
            pins[ckey + (rt,)] = intended.get(ckey, n["v"])
        nodes = collect(pins, excl, readds)
        if nodes is None:
            sys.exit("unexpected range conflict after adding exclusions; run again")
    else:
        sys.exit("references without <type> remain: " + ", ".join("%s:%s" % (n["g"], n["a"]) for n in left))
    # 3. drop pins that change nothing, then check that every module still gets its intended version
    needed = set(k for k in excl) | set(k + (readds[k][0],) for k in readds)
    for n in nodes:
        key = (n["g"], n["a"], n["t"])
        if not n["omitted"] and key in pins and n["pre"] is not None and (n["pre"] != pins[key] or n["pre"][:1] in "[("):
            needed.add(key)
    present = {(n["g"], n["a"], n["t"]) for n in nodes}
    excl = {k: v for k, v in excl.items() if k in present}          # entries for absent keys do nothing
    pins = {k: v for k, v in pins.items() if k in present or k[:2] in readds}
    for _ in range(20):
        nodes = collect(pins, excl, readds)
        if nodes is None:
            continue  # collect() re-pinned the conflicting modules
        wrong = [(n["g"], n["a"], n["t"]) for n in nodes if not n["omitted"]
                 and (n["g"], n["a"]) in intended and n["v"] != intended[(n["g"], n["a"])]]
        if not wrong:
            break
        for k in wrong:
            pins[k] = intended[k[:2]]
    else:
        sys.exit("could not verify the pruned pins: " + ", ".join("%s:%s:%s" % k for k in wrong))
    print("android-deps.pom.xml: %d version pins, %d parents with exclusions, %d modules re-added with their type"
          % (len(pins), len(excl), len(readds)), file=sys.stderr)
    # 4. every artifact must exist (Maven Central serves only some AndroidX versions)
    r = subprocess.run(["mvn", "-B", "-q", DEP_PLUGIN + ":resolve"], cwd=ROOT, capture_output=True, text=True)
    if r.returncode != 0:
        missing = re.findall(r"([\w.\-]+:[\w.\-]+:(?:jar|aar|pom):[\w.\-]+)(?: was not found|, |: Could not find)", r.stdout)
        sys.exit("some artifacts are not served; pick versions that are (see maven-metadata-central.xml in the "
                 "local repository after a range query): %s\n%s" % (sorted(set(missing)), r.stdout[-2000:]))


if __name__ == "__main__":
    main()
