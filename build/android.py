#!/usr/bin/env python3
"""The Android part of the Maven build (run by exec-maven-plugin in generate-sources).

1. Copies src/main/java into target/src, less the paths listed in build/excluded.txt.
2. Unpacks each AAR's classes.jar and libs/*.jar onto the class path (target/classes, or
   target/test-classes for the test AARs), since Maven puts AARs on no class path.
3. Compiles src/main/res with the AARs' resources through Debian's aapt (aapt 1) into one
   resource table: R.java for the manifest's package, small R classes for every other R package
   the code or the libraries read, and target/resources.ap_, which Robolectric loads.
4. Writes com/android/tools/test_config.properties for Robolectric.
Usage: android.py <target dir> <local Maven repository>
"""
import os
import re
import shutil
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
APP_PACKAGE = "com.crossstreetcars.passengerapp"
# R packages that the code imports besides the manifest's own.
CODE_R_PACKAGES = ["com.crossstreetcars.passengerapp.booking", "com.crossstreetcars.passengerapp.login",
                   "app", "app.booking", "com.belronex.passengerapp"]


def copy_sources():
    excluded = set()
    with open(os.path.join(ROOT, "build/excluded.txt")) as f:
        for line in f:
            line = line.strip()
            if line and not line.startswith("#"):
                excluded.add(line)
    src = os.path.join(ROOT, "src/main/java")
    out = os.path.join(TARGET, "src")
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for name in files:
            path = os.path.join(d, name)
            rel = os.path.relpath(path, src)
            if rel in excluded:
                continue
            dest = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dest), exist_ok=True)
            shutil.copy2(path, dest)


def unpack_aars(kind, classes):
    """Returns [(name, exploded dir)] for the AARs of one kind (main or test)."""
    aars = os.path.join(TARGET, "aars", kind)
    result = []
    if not os.path.isdir(aars):
        return result
    for name in sorted(os.listdir(aars)):
        if not name.endswith(".aar"):
            continue
        exploded = os.path.join(TARGET, "aars", "exploded", name[:-4])
        stamp = os.path.join(exploded, ".done")
        if not os.path.exists(stamp):
            shutil.rmtree(exploded, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(exploded)
            open(stamp, "w").close()
        jars = [os.path.join(exploded, "classes.jar")]
        libs = os.path.join(exploded, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.endswith("/") or entry.upper().startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        z.extract(entry, classes)
        result.append((name[:-4], exploded))
    return result


def aapt1_values(text):
    """aapt2-only forms in library values that aapt 1 refuses."""
    text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
    text = re.sub(r"<id\s+name=(\"[^\"]+\")\s*>\s*</id>", r'<item type="id" name=\1/>', text)

    def dedupe(match):
        seen = set()
        lines = []
        for line in match.group(0).split("\n"):
            m = re.search(r"<attr\s+name=\"([^\"]+)\"", line)
            if m and line.strip().endswith("/>"):
                if m.group(1) in seen:
                    continue
                seen.add(m.group(1))
            lines.append(line)
        return "\n".join(lines)

    text = re.sub(r"<attr\s+format=\"[^\"]+\"\s+name=(\"android:[^\"]+\")\s*/>", r"<attr name=\1/>", text)
    return re.sub(r"<declare-styleable[\s\S]*?</declare-styleable>", dedupe, text)


def library_resources(aars):
    """Copies each AAR's res into a folder aapt 1 reads; returns (res dirs, packages, asset dirs)."""
    dirs, packages, assets = [], [], []
    for name, exploded in aars:
        manifest = os.path.join(exploded, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r"package=\"([^\"]+)\"", open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
        if os.path.isdir(os.path.join(exploded, "assets")):
            assets.append(os.path.join(exploded, "assets"))
        res = os.path.join(exploded, "res")
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        fixed = os.path.join(TARGET, "aars", "res", name)
        stamp = fixed + ".done"
        if not os.path.exists(stamp):
            shutil.rmtree(fixed, ignore_errors=True)
            shutil.copytree(res, fixed)
            for d, _, files in os.walk(fixed):
                for f in files:
                    if not f.endswith(".xml"):
                        continue
                    p = os.path.join(d, f)
                    text = open(p, encoding="utf-8").read()
                    new = aapt1_values(text) if os.path.basename(d).startswith("values") else text
                    new = re.sub(r"\"@id/", "\"@+id/", new)
                    if new != text:
                        open(p, "w", encoding="utf-8").write(new)
            open(stamp, "w").close()
        dirs.append(fixed)
    return dirs, packages, assets


def run_aapt(res_dirs, assets):
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    merged_assets = os.path.join(TARGET, "assets")
    shutil.rmtree(merged_assets, ignore_errors=True)
    os.makedirs(merged_assets)
    for a in assets + [os.path.join(ROOT, "src/main/assets")]:
        if os.path.isdir(a):
            shutil.copytree(a, merged_assets, dirs_exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST,
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", merged_assets, "-I", FRAMEWORK, "-J", gen, "-F", os.path.join(TARGET, "resources.ap_")]
    rc = os.spawnvp(os.P_WAIT, cmd[0], cmd)
    if rc != 0:
        sys.exit("aapt failed")
    return gen


def extra_r_classes(gen, packages):
    """R classes for the other packages, whose inner classes extend the app R's."""
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    text = open(app_r, encoding="utf-8").read()
    text = text.replace("public static final class", "public static class")
    open(app_r, "w", encoding="utf-8").write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in sorted(set(packages + CODE_R_PACKAGES) - {APP_PACKAGE}):
        body = "".join(f"    public static final class {k} extends {APP_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w", encoding="utf-8").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def robolectric_config():
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n")
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n")
        f.write(f"android_custom_package={APP_PACKAGE}\n")


def main():
    copy_sources()
    # Classes of files since left out must not stay on the class path.
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)
    main_aars = unpack_aars("main", os.path.join(TARGET, "classes"))
    unpack_aars("test", os.path.join(TARGET, "test-classes"))
    res_dirs, packages, assets = library_resources(main_aars)
    gen = run_aapt(res_dirs, assets)
    extra_r_classes(gen, packages)
    robolectric_config()


if __name__ == "__main__":
    main()
