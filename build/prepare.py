#!/usr/bin/env python3
"""The build's generate-sources step (run by pom.xml through exec-maven-plugin).

prepare.py BASEDIR BUILD_DIR [API_URL]
1. unpacks each library AAR (copied by maven-dependency-plugin into BUILD_DIR/aar and BUILD_DIR/aar-test):
   classes.jar and libs/*.jar into BUILD_DIR/classes (test-only AARs into BUILD_DIR/test-classes), res/ into
   BUILD_DIR/libres/<aar>, rewritten where Debian's aapt v1 rejects it (see ../shared/BUILD-NOTES.md);
2. runs aapt over src/main/res and the libraries' res: R for the app, for the other R packages the code imports
   and for each library package, plus BUILD_DIR/resources.ap_ for Robolectric;
3. lays the compiled sources out in BUILD_DIR/src-app: src/main/java less the files in build/staged.txt,
   stubs/java, the generated R classes and BuildConfig; and the tests in BUILD_DIR/src-test: src/test/java less
   the tests staged as test/<path>.
"""
import os, re, shutil, subprocess, sys, zipfile, glob, hashlib
import restypes

base, out = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
api_url = sys.argv[3] if len(sys.argv) > 3 else "http://127.0.0.1:8765"
APP = "org.brirodor.finesNotCommercial"
# R classes the code imports besides the app's own (aapt writes the same table under each package).
EXTRA_R = ["org.brirodor.finesNotCommercial.ui_core", "org.brirodor.finesNotCommercial.core.coreui",
           "org.brirodor.finesNotCommercial.sbp", "org.belmedor.finesNotCommercial.sbp",
           "org.belmedor.finesNotCommercial.ui_core", "com.yandex.pay.token", "com.yandex.pay.feature.splitview",
           "ru.quasavia.sdk", "com.yandex.pay.base"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
LSTAR = "0x01010647"  # android.R.attr.lStar in android-all 35; absent from Debian's API 29 framework-res


def unpack_aars(src, classes):
    packages = []
    os.makedirs(classes, exist_ok=True)
    for aar in sorted(glob.glob(os.path.join(src, "*.aar"))):
        name = os.path.basename(aar)[:-4]
        stamp = os.path.join(out, "stamps", name)
        with zipfile.ZipFile(aar) as z:
            manifest = z.read("AndroidManifest.xml").decode("utf-8", "replace")
            pkg = re.search(r'package="([^"]+)"', manifest).group(1)
            has_res = any(n.startswith("res/") and not n.endswith("/") for n in z.namelist())
            if has_res:
                packages.append(pkg)
            if os.path.exists(stamp) and os.path.getsize(stamp):
                continue
            unpacked = []
            for n in z.namelist():
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    jar = os.path.join(out, "jars", name + "-" + os.path.basename(n))
                    os.makedirs(os.path.dirname(jar), exist_ok=True)
                    with open(jar, "wb") as f:
                        f.write(z.read(n))
                    with zipfile.ZipFile(jar) as j:
                        for m in j.namelist():
                            if not m.endswith("/") and not m.startswith("META-INF/versions/"):
                                j.extract(m, classes)
                                unpacked.append(m)
            if has_res:
                resdir = os.path.join(out, "libres", name)
                shutil.rmtree(resdir, ignore_errors=True)
                for n in z.namelist():
                    if n.startswith("res/") and not n.endswith("/"):
                        folder = n.split("/")[1]
                        if re.search(r"-v(3[0-9])\b", folder):
                            continue
                        z.extract(n, resdir)
                rewrite_res(os.path.join(resdir, "res"))
            os.makedirs(os.path.dirname(stamp), exist_ok=True)
            with open(stamp, "w") as f:
                f.write("\n".join(unpacked) + "\n")
    return packages


def drop_stale_classes(classes, aars):
    """The output folder holds the libraries' classes and what the last build compiled: the classes of a file
    staged since then are dropped, so that nothing compiles against them."""
    keep = {"com/android/tools/test_config.properties"}
    for aar in glob.glob(os.path.join(aars, "*.aar")):
        stamp = os.path.join(out, "stamps", os.path.basename(aar)[:-4])
        if os.path.exists(stamp):
            keep.update(l.strip() for l in open(stamp) if l.strip())
    for root, _, files in os.walk(classes):
        for f in files:
            p = os.path.join(root, f)
            if os.path.relpath(p, classes) not in keep:
                os.remove(p)


def rewrite_res(res):
    """Library res that aapt v1 rejects, rewritten in the build's copy."""
    macros = {}
    for path in glob.glob(os.path.join(res, "values*", "*.xml")):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
        new = re.sub(r"@macro/([A-Za-z0-9_]+)", lambda m: macros.get(m.group(1), m.group(0)), new)
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', new)
        new = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>',
                     r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        new = re.sub(r'<attr ([^>]*)name="(android:[^"]+)"([^>]*)>', lambda m: '<attr name="%s"%s>' % (
            m.group(2), re.sub(r'\s*format="[^"]*"', "", m.group(1) + m.group(3)).rstrip()), new)
        new = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", new)
        new = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", new)
        new = new.replace(' android:lStar="', ' app:lStar="') if "xmlns:app" in new else re.sub(r'\s*android:lStar="[^"]*"', "", new)
        if "/values" not in path.replace("\\", "/"):
            new = re.sub(r'"@id/', '"@+id/', new)
        new = dedupe_styleable_attrs(new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def strip_clashing_format(errors):
    """Two libraries declaring one attr with different formats: the library copy (not the app's res) keeps only
    a reference to the attr, so aapt v1 takes the other declaration. True when a file was rewritten."""
    m = re.search(r'^(\S+?):\d+: error: Attribute "([^"]+)" already defined with incompatible format\.\n'
                  r'(\S+?):\d+: Original attribute defined here\.', errors, re.M)
    if not m:
        return False
    path = next((p for p in (m.group(3), m.group(1)) if os.sep + "libres" + os.sep in p), None)
    if not path:
        return False
    text = open(path, encoding="utf-8").read()
    new = re.sub(r'<attr ([^>]*?)\s*format="[^"]*"([^>]*?name="%s")' % re.escape(m.group(2)), r"<attr \1\2", text)
    new = re.sub(r'(<attr [^>]*?name="%s"[^>]*?)\s*format="[^"]*"' % re.escape(m.group(2)), r"\1", new)
    if new == text:
        return False
    open(path, "w", encoding="utf-8").write(new)
    return True


def dedupe_styleable_attrs(text):
    def fix(block):
        seen, lines = set(), []
        for m in re.finditer(r'<attr [^>]*?name="([^"]+)"[^>]*?(/>|>.*?</attr>)|[^<]+|<[^>]+>', block.group(0), re.S):
            s = m.group(0)
            if m.group(1):
                if m.group(1) in seen:
                    continue
                seen.add(m.group(1))
            lines.append(s)
        return "".join(lines)
    return re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", fix, text, flags=re.S)


def put_lstar_back(rdir):
    """aapt v1 does not know android:lStar (API 31): put it back into ColorStateListItem as android-all has it."""
    for path in glob.glob(os.path.join(rdir, "**", "R.java"), recursive=True):
        text = open(path, encoding="utf-8").read()
        m = re.search(r"public static final int\[\] ColorStateListItem\s*=\s*\{\s*([^}]*)\};", text)
        if not m or LSTAR in m.group(1):
            continue
        ids = [x.strip() for x in m.group(1).split(",") if x.strip()]
        names = {}
        for f in re.finditer(r"public static final int ColorStateListItem_([A-Za-z0-9_]+)\s*=\s*(\d+);", text):
            names[int(f.group(2))] = f.group(1)
        entries = sorted([(int(i, 16), names.get(k)) for k, i in enumerate(ids)] + [(int(LSTAR, 16), "android_lStar")])
        arr = ", ".join("0x%08x" % i for i, _ in entries)
        text = text.replace(m.group(0), "public static final int[] ColorStateListItem={ %s };" % arr)
        m = re.search(r"public static final int\[\] ColorStateListItem=\{[^}]*\};", text)
        text = re.sub(r"\s*public static final int ColorStateListItem_[A-Za-z0-9_]+\s*=\s*\d+;", "", text)
        fields = "".join("\n    public static final int ColorStateListItem_%s=%d;" % (n, k)
                         for k, (_, n) in enumerate(entries) if n)
        text = text.replace(m.group(0), fields.lstrip() + "\n    " + m.group(0), 1)
        open(path, "w", encoding="utf-8").write(text)


def run_aapt(packages):
    rdir = os.path.join(out, "gen-r")
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    # Only the res of the libraries the app has now: a folder left from an earlier build is not taken.
    names = (os.path.basename(a)[:-4] for a in glob.glob(os.path.join(out, "aar", "*.aar")))
    res_dirs = [os.path.join(base, "src/main/res")] + sorted(
        d for d in (os.path.join(out, "libres", n, "res") for n in names) if os.path.isdir(d))
    key = hashlib.sha1()
    for d in [manifest] + res_dirs[:1]:
        for root, _, files in os.walk(d) if os.path.isdir(d) else [(os.path.dirname(d), [], [os.path.basename(d)])]:
            for f in sorted(files):
                p = os.path.join(root, f)
                key.update(p.encode() + str(os.path.getmtime(p)).encode() + str(os.path.getsize(p)).encode())
    key.update(" ".join(res_dirs + packages).encode())
    stamp = os.path.join(out, "stamps", "aapt-" + key.hexdigest())
    if os.path.exists(stamp) and os.path.isdir(rdir):
        return rdir
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    public = os.path.join(res_dirs[0], "values", "public.xml")
    swap = restypes.attr_swap(open(public, encoding="utf-8").read()) if os.path.exists(public) else {}
    if swap:  # aapt's copy of the app's res, with attr's type id swapped to 0x01
        appres = os.path.join(out, "appres")
        shutil.rmtree(appres, ignore_errors=True)
        shutil.copytree(res_dirs[0], appres, copy_function=os.link)
        os.remove(os.path.join(appres, "values", "public.xml"))
        with open(os.path.join(appres, "values", "public.xml"), "w", encoding="utf-8") as f:
            f.write(restypes.swap_public(open(public, encoding="utf-8").read(), swap))
        res_dirs[0] = appres
    extra = sorted(set(packages + EXTRA_R) - {APP})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", FRAMEWORK, "--min-sdk-version", "24", "--target-sdk-version", "35",
            "--extra-packages", ":".join(extra), "-J", rdir, "-F", os.path.join(out, "resources.ap_")]
    r = subprocess.run(cmd, capture_output=True, text=True)
    while r.returncode != 0 and strip_clashing_format(r.stderr):
        r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr[-20000:])
        sys.exit("aapt failed")
    if swap:
        restypes.swap_apk(os.path.join(out, "resources.ap_"), swap)
        for path in glob.glob(os.path.join(rdir, "**", "R.java"), recursive=True):
            text = open(path, encoding="utf-8").read()
            open(path, "w", encoding="utf-8").write(restypes.swap_r_java(text, swap))
    put_lstar_back(rdir)
    open(stamp, "w").close()
    return rdir


def staged():
    names = set()
    path = os.environ.get("STAGED") or os.path.join(base, "build/staged.txt")
    if os.path.exists(path):
        for line in open(path, encoding="utf-8"):
            line = line.split("#", 1)[0].strip()
            if line:
                names.add(line)
    # UNSTAGE="dir/ file.kt ..." compiles those staged files too, to see what they still lack.
    trying = os.environ.get("UNSTAGE", "").split()
    return {n for n in names if not any(n.startswith(t) for t in trying)}


def link_tree(src, dst, skip=()):
    for root, _, files in os.walk(src):
        for f in files:
            p = os.path.join(root, f)
            rel = os.path.relpath(p, src)
            if rel in skip or not f.endswith((".kt", ".java")):
                continue
            q = os.path.join(dst, rel)
            os.makedirs(os.path.dirname(q), exist_ok=True)
            if os.path.exists(q):  # a generated class replaces a source file of the same name: never write through the link
                os.remove(q)
            try:
                os.link(p, q)
            except OSError:
                shutil.copy2(p, q)


def lay_out_sources(rdir):
    dst = os.path.join(out, "src-app")
    shutil.rmtree(dst, ignore_errors=True)
    skip = staged()
    link_tree(os.path.join(base, "src/main/java"), dst, skip)
    if os.path.isdir(os.path.join(base, "stubs/java")):
        link_tree(os.path.join(base, "stubs/java"), dst)
    link_tree(rdir, dst)
    tests = os.path.join(out, "src-test")  # src/test/java less the tests staged as test/<path>
    shutil.rmtree(tests, ignore_errors=True)
    link_tree(os.path.join(base, "src/test/java"), tests, {n[5:] for n in skip if n.startswith("test/")})
    cfg = os.path.join(dst, *APP.split("."), "BuildConfig.java")
    open(cfg, "w").write(f"""package {APP};

/** Generated by build/prepare.py. */
public final class BuildConfig {{
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "{APP}";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  /** The backend's base URL: the stand-in in stubs/backend on this machine (-Dapi.url=... when building). */
  public static final String API_URL = "{api_url}";
  public static final boolean NEED_INIT_GOOGLE_PAY = false;
  public static final boolean NEED_USE_CHAT = true;
  public static final boolean NEED_USE_INTERCOM_CHAT = false;
  public static final boolean DEEPLINK_LOGIN_SUPPORTED = true;
}}
""")


def robolectric_config():
    d = os.path.join(out, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(base, "src/main/AndroidManifest.xml"), os.path.join(out, "resources.ap_"), APP))


packages = unpack_aars(os.path.join(out, "aar"), os.path.join(out, "classes"))
unpack_aars(os.path.join(out, "aar-test"), os.path.join(out, "test-classes"))
drop_stale_classes(os.path.join(out, "classes"), os.path.join(out, "aar"))
drop_stale_classes(os.path.join(out, "test-classes"), os.path.join(out, "aar-test"))
lay_out_sources(run_aapt(packages))
robolectric_config()
