#!/usr/bin/env python3
"""Build step: puts the AARs' classes on the class path and links the resources with Debian's aapt.

Maven resolves the AARs (target/aar/main, target/aar/test) but puts none on a class path. This step
unpacks each one's classes.jar and libs/*.jar into target/classes (test AARs into target/test-classes),
rewrites the constructs in the libraries' res/ that aapt 10 cannot read (PLAN.md decision 1), then runs
aapt over src/main/res and the libraries' res/ to make and compile the R classes (com.talnelio.R, com.dranebex.ui.R
and each library's R) and the resource package that Robolectric loads.
"""
import glob, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.talnelio'
OWN_EXTRA_PACKAGES = ['com.dranebex.ui']
# resource folders for API levels above the framework's (29) name attributes aapt cannot see
# android:lStar (API 31) is unknown to the framework aapt links against, so it is dropped from the
# libraries' res/ and put back into their R styleables (androidx.core reads it at run time, and
# Robolectric's SDK 35 framework has it)
LSTAR = 0x0101063a
LSTAR_STYLEABLES = set()
NEWER_THAN_FRAMEWORK = re.compile(r'^res/[^/]*-v(3\d|[4-9]\d)(-[^/]*)?/')


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with z.open(name) as f, zipfile.ZipFile(f) as jar:
                    for entry in jar.namelist():
                        # META-INF keeps the Kotlin module files (kotlinc finds top-level functions
                        # through them) and the service registrations; the jar manifests are left out
                        if not entry.endswith('/') and entry != 'META-INF/MANIFEST.MF':
                            jar.extract(entry, dest)


def unpack_res(aar, dest):
    """Returns (package, res dir) of an AAR that has resources, else None."""
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith('res/') and not n.endswith('/')]
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        if not names:
            return None
        for n in names:
            if not NEWER_THAN_FRAMEWORK.search(n):
                z.extract(n, dest)
    return package, os.path.join(dest, 'res')


def expand_macros(text, macros):
    return re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)


def rewrite_res(res, macros):
    """Rewrites, in place, what aapt 10 cannot read: <id> tags, <macro>, android:lStar, repeated or
    re-typed android attrs, fractions in <dimen>, <font> aliases in values, and @id references to ids declared later."""
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        original = text
        if os.path.basename(os.path.dirname(path)).startswith('values'):
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'\s*<macro name="[^"]+">.*?</macro>', '', text, flags=re.S)
            for styleable in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, flags=re.S):
                if re.search(r'<attr name="android:lStar"\s*/>', styleable.group(2)):
                    LSTAR_STYLEABLES.add(styleable.group(1))
            text = re.sub(r'\s*<attr name="android:lStar"\s*/>', '', text)
            text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', '', text)
            text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item name="\1" type="dimen">\2</item>', text)
            text = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item name="\1" type="font">\2</item>', text)
            text = dedupe_styleable_attrs(text)
        else:
            text = re.sub(r'"@id/', '"@+id/', text)
        text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
        text = expand_macros(text, macros)
        if text != original:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(text)


def dedupe_styleable_attrs(text):
    def one(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr [^>]*name="([^"]+)"[^>]*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', one, text, flags=re.S)


def add_lstar(r_file, styleables):
    """Puts android:lStar back into the named styleables of one R.java: into the sorted attribute
    array, with its index constant, shifting the indexes after it."""
    with open(r_file, encoding='utf-8') as f:
        text = f.read()
    for name in styleables:
        m = re.search(r'(public static final int\[\] %s = \{)([^}]*)(\};)' % re.escape(name), text)
        if not m:
            continue
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', m.group(2))]
        pos = sum(1 for i in ids if i < LSTAR)
        ids.insert(pos, LSTAR)
        text = text[:m.start(2)] + '\n            ' + ', '.join('0x%08x' % i for i in ids) + '\n        ' + text[m.end(2):]
        def shift(c):
            index = int(c.group(2))
            return c.group(1) + str(index + 1 if index >= pos else index) + ';'
        text = re.sub(r'(public static final int %s_\w+ = )(\d+);' % re.escape(name), shift, text)
        text = text.replace(m.group(1), '%s_android_lStar = %d;\n        %s' % (
            'public static final int ' + name, pos, m.group(1)), 1)
    with open(r_file, 'w', encoding='utf-8') as f:
        f.write(text)


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
            with open(path, encoding='utf-8') as f:
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', f.read(), flags=re.S):
                    macros[m.group(1)] = m.group(2).strip()
    return macros


def main():
    target = os.path.abspath(sys.argv[1])
    base = os.path.dirname(target)
    classes, test_classes = os.path.join(target, 'classes'), os.path.join(target, 'test-classes')
    stamp = os.path.join(target, 'aar', '.unpacked')
    aars = sorted(glob.glob(os.path.join(target, 'aar', 'main', '*.aar')))
    main_names = {os.path.basename(a) for a in aars}
    test_aars = sorted(a for a in glob.glob(os.path.join(target, 'aar', 'test', '*.aar'))
                       if os.path.basename(a) not in main_names)
    libs = []
    if not os.path.exists(stamp):
        for aar in aars:
            unpack_classes(aar, classes)
        for aar in test_aars:
            unpack_classes(aar, test_classes)
    for aar in aars:
        dest = os.path.join(target, 'aar', 'res', os.path.basename(aar)[:-4])
        if not os.path.exists(stamp):
            shutil.rmtree(dest, ignore_errors=True)
            found = unpack_res(aar, dest)
        else:
            found = (open(os.path.join(dest, 'package')).read(), os.path.join(dest, 'res')) \
                if os.path.exists(os.path.join(dest, 'package')) else None
        if found:
            libs.append(found)
            with open(os.path.join(dest, 'package'), 'w') as f:
                f.write(found[0])
    if not os.path.exists(stamp):
        macros = collect_macros([r for _, r in libs])
        for _, res in libs:
            rewrite_res(res, macros)
        with open(os.path.join(target, 'aar', 'lstar-styleables.txt'), 'w') as f:
            f.write('\n'.join(sorted(LSTAR_STYLEABLES)))
        open(stamp, 'w').close()

    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    packages = OWN_EXTRA_PACKAGES + sorted({p for p, _ in libs if p != APP_PACKAGE})
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '--extra-packages', ':'.join(packages),
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for _, res in libs:
        cmd += ['-S', res]
    subprocess.run(cmd, check=True)
    # the R classes are compiled here, so that kotlinc reads them as classes rather than as 2M source lines
    r_files = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)
    with open(os.path.join(target, 'aar', 'lstar-styleables.txt')) as f:
        lstar = f.read().split()
    for r_file in r_files:
        add_lstar(r_file, lstar)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', classes] + r_files, check=True)

    config = os.path.join(test_classes, 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.join(base, 'src', 'main', 'AndroidManifest.xml'))
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % APP_PACKAGE)


if __name__ == '__main__':
    main()
