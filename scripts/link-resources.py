#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt, as the Android build would.

Maven puts no AAR on a class path: the classes of the AARs that Maven copied into TARGET/aar go
into TARGET/classes (androidx.test:monitor's, which Robolectric needs, into TARGET/test-classes).
Links src/main/AndroidManifest.xml and src/main/res with every AAR's res into TARGET/resources.ap_,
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

res_dirs, packages = [], []
for name in sorted(os.listdir(aar_dir)):
    if not name.endswith('.aar'):
        continue
    out = os.path.join(aar_dir, name[:-4])
    shutil.rmtree(out, ignore_errors=True)
    with zipfile.ZipFile(os.path.join(aar_dir, name)) as aar:
        aar.extractall(out)
    with zipfile.ZipFile(os.path.join(out, 'classes.jar')) as jar:
        jar.extractall(os.path.join(target, 'test-classes' if name.startswith('monitor-') else 'classes'),
                       [entry for entry in jar.namelist() if entry.endswith('.class')])
    res = os.path.join(out, 'res')
    if os.path.isdir(res) and os.listdir(res):
        res_dirs.append(res)
        with open(os.path.join(out, 'AndroidManifest.xml')) as f:
            packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))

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
