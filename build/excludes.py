#!/usr/bin/env python3
"""Recomputes the pom's exclusion list: the files of src/main/java that do not compile yet.

Compiles the tree less the excluded files, adds each file that has an error to the list, and
repeats until the rest compiles cleanly (a file that needs an excluded one fails in turn).
Files already listed stay listed unless --retry is given, so the list only shrinks by choice:
    python3 build/excludes.py            # add what fails now
    python3 build/excludes.py --retry    # start from an empty list
Needs one `mvn -q generate-sources` first (AARs unpacked, R made).
"""
import os, re, subprocess, sys, tempfile

os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
POM = 'pom.xml'
START, END = '<!-- EXCLUDES', '</excludes>'
SRC = 'src/main/java/'


def read_excludes():
    pom = open(POM, encoding='utf-8').read()
    block = pom[pom.index(START):pom.index(END)]
    return {p.replace('?', '$') for p in re.findall(r'<exclude>([^<]+)</exclude>', block)}


def write_excludes(paths):
    pom = open(POM, encoding='utf-8').read()
    head = pom[:pom.index(START)]
    head_line = pom[pom.index(START):].split('\n', 1)[0]
    tail = pom[pom.index(END):]
    # '?' for '$': Maven's interpolation eats '$$' in the pom
    body = ''.join('            <exclude>%s</exclude>\n' % p.replace('$', '?') for p in sorted(paths))
    open(POM, 'w', encoding='utf-8').write(head + head_line + '\n' + body + '          ' + tail)


def sources():
    out = []
    for top in (SRC, 'stubs/src/', 'target/generated-sources/r/'):
        for d, _, files in os.walk(top):
            out += [os.path.join(d, f) for f in files if f.endswith('.java')]
    return out


def compile_errors(files):
    cp = open('target/cp.txt').read().strip() + ':target/aar-classes'
    pcp = open('target/processor-cp.txt').read().strip()
    with tempfile.TemporaryDirectory(dir='target') as tmp:
        listing = os.path.join(tmp, 'sources.txt')
        open(listing, 'w').write('\n'.join(files))
        os.makedirs(os.path.join(tmp, 'gen'))
        r = subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-processorpath', pcp,
                            '-s', os.path.join(tmp, 'gen'), '-source', '8', '-target', '8',
                            '-Xmaxerrs', '100000', '-XDshould-stop.ifError=FLOW', '-cp', cp,
                            '-d', os.path.join(tmp, 'classes'), '@' + listing],
                           capture_output=True, text=True)
    open('target/excludes-last.txt', 'a').write(r.stdout + r.stderr)
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = re.match(r'^(\S+\.java):\d+: error', line)
        if m:
            bad.add(m.group(1))
    if r.returncode != 0 and not bad:
        sys.exit('javac failed without file errors:\n' + (r.stdout + r.stderr)[-3000:])
    return bad


def main():
    subprocess.run(['bash', 'build/android.sh'], check=True, stdout=subprocess.DEVNULL)
    open('target/excludes-last.txt', 'w').close()  # javac's output of every round, for a look
    if not os.path.exists('target/cp.txt') or os.path.getmtime('target/cp.txt') < os.path.getmtime('pom.xml'):
        subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt',
                        '-Dmdep.includeScope=compile'], check=True, stdout=subprocess.DEVNULL)
    if not os.path.exists('target/processor-cp.txt'):
        subprocess.run(['mvn', '-q', '-B', '-f', 'build/processor-pom.xml', 'dependency:build-classpath',
                        '-Dmdep.outputFile=' + os.path.abspath('target/processor-cp.txt')],
                       check=True, stdout=subprocess.DEVNULL)
    excluded = set() if '--retry' in sys.argv else read_excludes()
    everything = sources()
    rounds = 0
    while True:
        rounds += 1
        files = [f for f in everything if not (f.startswith(SRC) and f[len(SRC):] in excluded)]
        bad = compile_errors(files)
        outside = [b for b in bad if not b.startswith(SRC)]
        if outside:
            sys.exit('errors outside src/main/java (fix them first): ' + ', '.join(sorted(outside)[:20]))
        print('round %d: %d files fail' % (rounds, len(bad)), flush=True)
        if not bad:
            break
        excluded |= {b[len(SRC):] for b in bad}
    write_excludes(excluded)
    total = sum(1 for f in everything if f.startswith(SRC) and f.endswith('.java'))
    print('excluded %d of %d Java files; %d in the build' % (len(excluded), total, total - len(excluded)))


main()
