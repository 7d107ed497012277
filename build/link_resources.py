#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (exec-maven-plugin).

1. Unpacks the classes of every AAR dependency (copied by maven-dependency-plugin into target/aar-main for the
   runtime ones and target/aar-all for all) into target/classes, or target/test-classes for test-only AARs.
2. Copies each runtime AAR's res/ and rewrites the aapt2-only forms that Debian's aapt 1 rejects.
3. Pins the ids of the committed R.java (com.cybezo.earthmap3d) onto the resources of the same name with a
   generated public.xml.
4. Links src/main/res, src/main/assets and the AARs' res with aapt into target/resources.ap_ and writes R.java for
   the project's own libraries and every AAR package (not for the app package: its R.java is committed).
5. Writes com/android/tools/test_config.properties, through which Robolectric loads the manifest and the apk.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.getcwd()
TARGET = os.path.join(ROOT, "target")
MAIN = os.path.join(ROOT, "src", "main")
APP_R = os.path.join(MAIN, "java", "com", "cybezo", "earthmap3d", "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
OWN_PACKAGES = ["com.cybezo.icondialog", "com.cybezo.libsenavigation", "com.cybezo.loadingdialog",
                "com.cybezo.permissiondialog"]
AAPT2_FORMS = [
    (re.compile(r'<id name="([^"]+)"\s*/>'), r'<item type="id" name="\1"/>'),
    (re.compile(r'<attr format="[^"]*" name="(android:[^"]+)"'), r'<attr name="\1"'),
    (re.compile(r'<attr name="(android:[^"]+)" format="[^"]*"'), r'<attr name="\1"'),
]


def unpack_aars():
    main = {os.path.basename(p) for p in glob.glob(os.path.join(TARGET, "aar-main", "*.aar"))}
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aar-all", "*.aar"))):
        name = os.path.basename(aar)
        dest = os.path.join(TARGET, "classes" if name in main else "test-classes")
        with zipfile.ZipFile(aar) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with z.open(entry) as jar, zipfile.ZipFile(jar) as classes:
                        for member in classes.namelist():
                            if not member.startswith("META-INF/") and not member.endswith("module-info.class"):
                                classes.extract(member, dest)
            if name not in main:
                continue
            package = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode("utf-8")).group(1)
            res = os.path.join(TARGET, "aar-res", name[:-4], "res")
            shutil.rmtree(res, ignore_errors=True)
            entries = [e for e in z.namelist() if e.startswith("res/") and not e.endswith("/")]
            for entry in entries:
                z.extract(entry, os.path.dirname(res))
            if entries:
                res_dirs.append(res)
                packages.append(package)
    for path in glob.glob(os.path.join(TARGET, "aar-res", "*", "res", "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for pattern, replacement in AAPT2_FORMS:
            text = pattern.sub(replacement, text)
        with open(path, "w", encoding="utf-8") as f:
            f.write(text)
    return res_dirs, packages


def defined_resources():
    """Names of the resources src/main/res defines, by type (styles keyed by their R field name)."""
    found = {}
    for path in glob.glob(os.path.join(MAIN, "res", "*", "*")):
        folder = os.path.basename(os.path.dirname(path)).split("-")[0]
        if folder != "values":
            name = os.path.basename(path).split(".")[0]
            found.setdefault(folder, {})[name] = name
            continue
        with open(path, encoding="utf-8") as f:
            text = f.read()
        for tag, name in re.findall(r'<(\w+(?:-array)?)\s[^>]*?name="([^"]+)"', text):
            if tag in ("item", "attr", "declare-styleable", "public"):
                continue
            kind = {"string-array": "array", "integer-array": "array"}.get(tag, tag)
            found.setdefault(kind, {})[name.replace(".", "_")] = name
    return found


def public_res():
    """A res folder that declares every id of R.java and pins every R.java entry whose resource exists."""
    with open(APP_R, encoding="utf-8") as f:
        source = f.read()
    found = defined_resources()
    ids, publics = [], []
    for kind, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", source, re.S):
        for field, value in re.findall(r"public static final int (\w+) = (\d+);", body):
            if kind == "id":
                ids.append('    <item type="id" name="%s"/>' % field)
                name = field
            else:
                name = found.get(kind, {}).get(field)
            if name:
                publics.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, int(value)))
    folder = os.path.join(TARGET, "public-res", "values")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n%s\n%s\n</resources>\n" % ("\n".join(ids), "\n".join(publics)))
    return os.path.dirname(folder)


def main():
    res_dirs, packages = unpack_aars()
    apk = os.path.join(TARGET, "resources.ap_")
    r_out = os.path.join(TARGET, "generated-sources", "r")
    os.makedirs(r_out, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(MAIN, "AndroidManifest.xml"), "-I", FRAMEWORK,
               "-S", os.path.join(MAIN, "res"), "-S", public_res()]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-A", os.path.join(MAIN, "assets"), "-J", r_out, "--custom-package", OWN_PACKAGES[0],
                "--extra-packages", ":".join(OWN_PACKAGES[1:] + sorted(set(packages))), "-F", apk]
    subprocess.run(command, check=True)

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.cybezo.earthmap3d\n"
                % (os.path.join(MAIN, "AndroidManifest.xml"), apk))


if __name__ == "__main__":
    main()
