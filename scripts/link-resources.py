#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt, as the Android build would.

Takes the AARs that Maven copied into TARGET/aar, merges their classes into
TARGET/aar/classes.jar (androidx.test:monitor's into TARGET/aar/monitor.jar, for the tests),
links src/main/AndroidManifest.xml and src/main/res with every AAR's res into TARGET/resources.ap_,
writes the libraries' R classes into TARGET/generated-sources/r and the Robolectric
test_config.properties. The checked-in R classes stay: the build fails when aapt gives one of their
names another id.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
aar_dir = os.path.join(target, 'aar')
gen = os.path.join(target, 'generated-sources', 'r')
checked_in = ['com/app/gtabusiness/R.java', 'androidx/cardview/R.java']

res_dirs, packages, jars = [], [], []
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith('.aar'):
        continue
    out = os.path.join(aar_dir, name[:-4])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        aar.extractall(out)
    if name.startswith('monitor-'):
        shutil.copy(os.path.join(out, 'classes.jar'), os.path.join(aar_dir, 'monitor.jar'))
        continue
    jars.append(os.path.join(out, 'classes.jar'))
    libs = os.path.join(out, 'libs')
    jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []
    if os.path.isdir(os.path.join(out, 'res')) and os.listdir(os.path.join(out, 'res')):
        res_dirs.append(os.path.join(out, 'res'))
        with open(os.path.join(out, 'AndroidManifest.xml')) as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

seen = set()
with zipfile.ZipFile(os.path.join(aar_dir, 'classes.jar'), 'w') as merged:
    for jar in jars:
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if entry.endswith('.class') and entry not in seen:
                    seen.add(entry)
                    merged.writestr(entry, z.read(entry))

shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
manifest = os.path.join(root, 'src/main/AndroidManifest.xml')
apk = os.path.join(target, 'resources.ap_')
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', os.path.join(root, 'src/main/res')]
for res in res_dirs:
    command += ['-S', res]
command += ['-J', gen, '--extra-packages', ':'.join(packages), '-F', apk]
subprocess.run(command, check=True)


def ids(path):
    """(class, name) -> id of every int field in an R.java."""
    found, kind = {}, None
    with open(path) as f:
        for line in f:
            m = re.search(r'class (\w+)', line)
            if m:
                kind = m.group(1)
            m = re.search(r'static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
            if m and kind != 'styleable':
                found[(kind, m.group(1))] = int(m.group(2), 0)
    return found


wrong = []
for path in checked_in:
    mine, linked = ids(os.path.join(root, 'src/main/java', path)), ids(os.path.join(gen, path))
    wrong += ['%s R.%s.%s: aapt gave 0x%x, R.java has 0x%x' % (path, k, n, linked[(k, n)], v)
              for (k, n), v in mine.items() if (k, n) in linked and linked[(k, n)] != v]
    os.remove(os.path.join(gen, path))
if wrong:
    sys.exit('Resource ids differ from the checked-in R classes (pin them in res/values/public.xml: python3 scripts/pin-resources.py):\n'
             + '\n'.join(wrong))

config = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, 'test_config.properties'), 'w') as f:
    f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.app.gtabusiness\n'
            % (manifest, apk))
