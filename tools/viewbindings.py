#!/usr/bin/env python3
"""Writes the ButterKnife view bindings (<Class>_ViewBinding) that the sources lack.

The app binds its views with ButterKnife (@BindView fields, @OnClick / @OnTouch methods); the bindings
are normally made by ButterKnife's annotation processor, and most of them stand in the tree as source
files. For every class (nested ones too) that has such annotations and no <BinaryName>_ViewBinding in
the tree, this writes the binding the processor would make into OUT_DIR, which the build compiles.
Usage: tools/viewbindings.py OUT_DIR [SOURCE_ROOT ...]   (default root: src/main/java)
"""
import os
import re
import sys


def strip(src):
    """The source with comments and string/char literals blanked (same length, same lines)."""
    out = []
    i, n = 0, len(src)
    while i < n:
        c = src[i]
        if src.startswith('//', i):
            j = src.find('\n', i)
            j = n if j < 0 else j
            out.append(' ' * (j - i))
            i = j
        elif src.startswith('/*', i):
            j = src.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append(re.sub(r'[^\n]', ' ', src[i:j]))
            i = j
        elif c in '"\'':
            j = i + 1
            while j < n and src[j] != c:
                j += 2 if src[j] == '\\' else 1
            out.append(c + ' ' * (j - i - 1) + (c if j < n else ''))
            i = j + 1
        else:
            out.append(c)
            i += 1
    return ''.join(out)


CLASS_RE = re.compile(r'\b(class|interface|enum)\s+([A-Za-z_$][\w$]*)')
ANN_RE = re.compile(r'@(BindView|OnClick|OnTouch)\s*\(([^)]*)\)')


def classes_with_annotations(src):
    """[(binary name parts, [(kind, ids, decl text)])] for each class holding annotations."""
    code = strip(src)
    stack = []          # (name or None, depth at open)
    pending = None
    depth = 0
    found = {}
    order = []
    i = 0
    n = len(code)
    anns = {m.start(): m for m in ANN_RE.finditer(code)}
    while i < n:
        m = CLASS_RE.match(code, i) if code[i].isalpha() and (i == 0 or not (code[i - 1].isalnum() or code[i - 1] in '_$')) else None
        if m:
            pending = m.group(2)
            i = m.end()
            continue
        c = code[i]
        if i in anns:
            a = anns[i]
            names = [s for s, _ in stack if s]
            key = tuple(names)
            # the declaration the annotation is on: up to ';' (field) or '{' (method)
            j = a.end()
            k = j
            while k < n and code[k] not in ';{':
                k += 1
            decl = code[j:k]
            ids = [x.strip() for x in src[a.start(2):a.end(2)].replace('{', '').replace('}', '').split(',') if x.strip()]
            if key not in found:
                found[key] = []
                order.append(key)
            found[key].append((a.group(1), ids, decl.strip()))
            i = a.end()
            continue
        if c == '{':
            stack.append((pending, depth))
            pending = None
            depth += 1
        elif c == '}':
            depth -= 1
            if stack:
                stack.pop()
        elif c == ';' and pending is not None and not stack:
            pending = None
        i += 1
    return [(k, found[k]) for k in order if k]


def field_of(decl):
    m = re.match(r'(?:(?:public|protected|private|static|final|transient|volatile)\s+)*([\w$.]+(?:<[^;=]*>)?(?:\[\])?)\s+(\w+)\s*$', decl.strip())
    return (m.group(1), m.group(2)) if m else None


def method_of(decl):
    m = re.search(r'(\w+)\s*\(([^)]*)\)\s*(?:throws [\w.,\s]+)?$', decl.strip())
    if not m:
        return None
    params = [p.strip() for p in m.group(2).split(',') if p.strip()]
    return m.group(1), len(params)


def binding(pkg, imports, names, items):
    outer = '.'.join(names)
    bname = '$'.join(names) + '_ViewBinding'
    fields, clicks, touches = [], {}, {}
    for kind, ids, decl in items:
        if kind == 'BindView':
            f = field_of(decl)
            if f and ids:
                fields.append((ids[0], f[0], f[1]))
        else:
            mth = method_of(decl)
            if mth:
                for id_ in ids:
                    (clicks if kind == 'OnClick' else touches).setdefault(id_, mth)
    lines = ['package %s;' % pkg, '']
    lines += imports
    lines += ['import android.view.MotionEvent;', 'import android.view.View;', 'import butterknife.Unbinder;',
              'import butterknife.internal.DebouncingOnClickListener;', 'import butterknife.internal.Utils;', '',
              '/** Made by tools/viewbindings.py at build time, as ButterKnife\'s processor would make it. */',
              'public class %s implements Unbinder {' % bname,
              '  private %s target;' % outer]
    listened = list(dict.fromkeys(list(clicks) + list(touches)))
    var = {id_: 'view%d' % k for k, id_ in enumerate(listened)}
    lines += ['  private View %s;' % v for v in var.values()]
    lines += ['', '  public %s(final %s target, View source) {' % (bname, outer), '    this.target = target;', '    View view;']
    bound = set()
    for id_, typ, name in fields:
        raw = re.sub(r'<.*>', '', typ)
        if id_ in var:
            lines.append('    view = Utils.findRequiredView(source, %s, "field \'%s\'");' % (id_, name))
            lines.append('    target.%s = Utils.castView(view, %s, "field \'%s\'", %s.class);' % (name, id_, name, raw))
            bound.add(id_)
        else:
            lines.append('    target.%s = Utils.findRequiredViewAsType(source, %s, "field \'%s\'", %s.class);' % (name, id_, name, raw))
    for id_ in listened:
        if id_ not in bound:
            lines.append('    view = Utils.findRequiredView(source, %s, "method");' % id_)
        else:
            lines.append('    view = source.findViewById(%s);' % id_)
        lines.append('    %s = view;' % var[id_])
        if id_ in clicks:
            mname, argc = clicks[id_]
            lines += ['    view.setOnClickListener(new DebouncingOnClickListener() {', '      @Override',
                      '      public void doClick(View p0) {', '        target.%s(%s);' % (mname, 'p0' if argc else ''), '      }', '    });']
        if id_ in touches:
            mname, argc = touches[id_]
            args = {0: '', 1: 'p0', 2: 'p0, p1'}.get(argc, 'p0, p1')
            lines += ['    view.setOnTouchListener(new View.OnTouchListener() {', '      @Override',
                      '      public boolean onTouch(View p0, MotionEvent p1) {', '        return target.%s(%s);' % (mname, args), '      }', '    });']
    lines += ['  }', '', '  @Override', '  public void unbind() {', '    %s target = this.target;' % outer,
              '    if (target == null) throw new IllegalStateException("Bindings already cleared.");', '    this.target = null;']
    lines += ['    target.%s = null;' % name for _, _, name in fields]
    for id_ in listened:
        if id_ in clicks:
            lines.append('    %s.setOnClickListener(null);' % var[id_])
        if id_ in touches:
            lines.append('    %s.setOnTouchListener(null);' % var[id_])
        lines.append('    %s = null;' % var[id_])
    lines += ['  }', '}', '']
    return bname, '\n'.join(lines)


def main():
    out = sys.argv[1]
    roots = sys.argv[2:] or ['src/main/java']
    existing = set()
    files = []
    for root in roots:
        for d, _, fs in os.walk(root):
            for f in fs:
                if f.endswith('.java'):
                    files.append(os.path.join(d, f))
                    if f.endswith('_ViewBinding.java'):
                        existing.add(os.path.join(d, f[:-5]))
    made = 0
    for path in files:
        if path.endswith('_ViewBinding.java'):
            continue
        src = open(path, encoding='utf-8', errors='replace').read()
        if '@BindView' not in src and '@OnClick' not in src and '@OnTouch' not in src:
            continue
        pm = re.search(r'^\s*package\s+([\w.]+)\s*;', src, re.M)
        pkg = pm.group(1) if pm else ''
        imports = re.findall(r'^import\s+(?!static)[\w.]+(?:\.\*)?\s*;', src, re.M)
        for names, items in classes_with_annotations(src):
            bname = '$'.join(names) + '_ViewBinding'
            if os.path.join(os.path.dirname(path), bname) in existing:
                continue
            bname, text = binding(pkg, imports, list(names), items)
            target = os.path.join(out, pkg.replace('.', '/'))
            os.makedirs(target, exist_ok=True)
            open(os.path.join(target, bname + '.java'), 'w', encoding='utf-8').write(text)
            made += 1
    print('view bindings made: %d' % made)


main()
