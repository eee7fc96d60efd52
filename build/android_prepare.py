#!/usr/bin/env python3
"""Android half of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and libs/*.jar
   into target/classes (androidx.test:monitor, a test-only AAR, into target/test-classes).
2. Links src/main/res and every AAR's res with Debian's aapt2 against framework-res.apk into
   target/resources.ap_ and the R classes (app + the library packages whose code refers to its R),
   keeping the ids of the two committed library R.java files (--stable-ids).
3. Writes BuildConfig, the source tree that kotlinc/javac compile (build/excluded-sources.txt
   lists what stays out), and Robolectric's test_config.properties.
"""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
AARS = os.path.join(T, 'aars')
WORK = os.path.join(T, 'aar-work')
CLASSES = os.path.join(T, 'classes')
TEST_CLASSES = os.path.join(T, 'test-classes')
GEN = os.path.join(T, 'generated-sources', 'r')
APP_SRC = os.path.join(T, 'app-src')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.evroto.primestreet'
SOURCE_ROOTS = ['src/main/java', 'stubs/libs']
# Library R classes the first commit ships: kept as they are, their ids pinned.
COMMITTED_R = {'androidx.cardview': 'src/main/java/androidx/cardview/R.java',
               'com.example.ivbaranov.ma': 'src/main/java/com/example/ivbaranov/ma/R.java'}
TEST_ONLY_AARS = ('monitor-',)


def run(cmd):
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(' '.join(cmd[:6]) + ' ...\n' + r.stdout + r.stderr)
        sys.exit(r.returncode)


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('/') or (n.startswith('META-INF/') and not n.endswith('.kotlin_module')):
                continue
            z.extract(n, dest)


def manifest_package(path):
    m = re.search(r'package="([^"]+)"', open(path, encoding='utf-8').read())
    return m.group(1) if m else None


def unpack_aars():
    libs = []
    for f in sorted(os.listdir(AARS)):
        if not f.endswith('.aar'):
            continue
        name = f[:-4]
        d = os.path.join(WORK, name)
        stamp = os.path.join(d, '.unpacked')
        dest = TEST_CLASSES if f.startswith(TEST_ONLY_AARS) else CLASSES
        if not os.path.exists(stamp) or not os.path.exists(os.path.join(dest, '.aars-' + name)):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(AARS, f)) as z:
                z.extractall(d)
            os.makedirs(dest, exist_ok=True)
            jars = [os.path.join(d, 'classes.jar')]
            if os.path.isdir(os.path.join(d, 'libs')):
                jars += [os.path.join(d, 'libs', j) for j in os.listdir(os.path.join(d, 'libs')) if j.endswith('.jar')]
            for j in jars:
                if os.path.exists(j):
                    unzip_classes(j, dest)
            open(stamp, 'w').close()
            open(os.path.join(dest, '.aars-' + name), 'w').close()
        if not f.startswith(TEST_ONLY_AARS):
            libs.append((name, d))
    return libs


def referenced_r_packages(libs):
    """Manifest packages of the AARs whose classes refer to their own R."""
    pkgs = set()
    for name, d in libs:
        man = os.path.join(d, 'AndroidManifest.xml')
        jar = os.path.join(d, 'classes.jar')
        if not os.path.exists(man) or not os.path.exists(jar):
            continue
        pkg = manifest_package(man)
        needle = (pkg.replace('.', '/') + '/R$').encode()
        with zipfile.ZipFile(jar) as z:
            if any(needle in z.read(n) for n in z.namelist() if n.endswith('.class')):
                pkgs.add(pkg)
    return pkgs - set(COMMITTED_R)


def stable_ids():
    lines = []
    for path in COMMITTED_R.values():
        kind = None
        for line in open(os.path.join(ROOT, path), encoding='utf-8'):
            m = re.match(r'\s*public static final class (\w+)', line)
            if m:
                kind = m.group(1)
            m = re.match(r'\s*public static final int (\w+) = (0x7f[0-9a-f]{6});', line)
            if m and kind != 'styleable':
                lines.append(f'{APP_PACKAGE}:{kind}/{m.group(1)} = {m.group(2)}')
    f = os.path.join(T, 'stable-ids.txt')
    open(f, 'w').write('\n'.join(sorted(set(lines))) + '\n')
    return f


def link_resources(libs):
    comp = os.path.join(T, 'aapt2-compiled')
    os.makedirs(comp, exist_ok=True)
    zips = []
    assets = os.path.join(T, 'merged-assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for name, d in libs:
        if os.path.isdir(os.path.join(d, 'assets')):
            shutil.copytree(os.path.join(d, 'assets'), assets, dirs_exist_ok=True)
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not os.listdir(res):
            continue
        z = os.path.join(comp, name + '.zip')
        if not os.path.exists(z):
            run(['aapt2', 'compile', '--dir', res, '-o', z])
        zips.append(z)
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        shutil.copytree(os.path.join(ROOT, 'src/main/assets'), assets, dirs_exist_ok=True)
    app = os.path.join(comp, 'app.zip')
    if os.path.exists(app):
        os.remove(app)
    run(['aapt2', 'compile', '--dir', os.path.join(ROOT, 'src/main/res'), '-o', app])
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt2', 'link', '-o', os.path.join(T, 'resources.ap_'), '-I', FRAMEWORK,
           '--manifest', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '--auto-add-overlay',
           '--warn-manifest-validation',
           '--java', GEN, '--stable-ids', stable_ids(), '-A', assets,
           '--extra-packages', ':'.join(sorted(referenced_r_packages(libs)))]
    for z in zips:
        cmd += ['-R', z]
    run(cmd + [app])
    return assets


def build_config():
    d = os.path.join(GEN, *APP_PACKAGE.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'BuildConfig.java'), 'w').write(f'''package {APP_PACKAGE};

/** Generated by build/android_prepare.py. */
public final class BuildConfig {{
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "{APP_PACKAGE}";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "production";
  public static final int VERSION_CODE = 20920;
  public static final String VERSION_NAME = "2.9.20";
}}
''')


def source_tree():
    excluded, kept = [], []
    ex_file = os.path.join(ROOT, 'build', 'excluded-sources.txt')
    if os.path.exists(ex_file):
        excluded = [l.strip() for l in open(ex_file) if l.strip() and not l.startswith(('#', '!'))]
        kept = [l.strip()[1:] for l in open(ex_file) if l.startswith('!')]
    shutil.rmtree(APP_SRC, ignore_errors=True)
    roots = [os.path.join(ROOT, r) for r in SOURCE_ROOTS] + [GEN]
    for root in roots:
        for dirpath, _, files in os.walk(root):
            for f in files:
                if not f.endswith(('.kt', '.java')):
                    continue
                src = os.path.join(dirpath, f)
                rel_repo = os.path.relpath(src, ROOT)
                if any(fnmatch.fnmatch(rel_repo, p) for p in excluded) and rel_repo not in kept:
                    continue
                dst = os.path.join(APP_SRC, os.path.relpath(src, root))
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(src, dst)


def test_config(assets):
    d = os.path.join(TEST_CLASSES, 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={os.path.join(ROOT, "src/main/AndroidManifest.xml")}\n'
        f'android_merged_assets={assets}\n'
        f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
        f'android_custom_package={APP_PACKAGE}\n')


def main():
    libs = unpack_aars()
    assets = link_resources(libs)
    build_config()
    source_tree()
    test_config(assets)


if __name__ == '__main__':
    main()
