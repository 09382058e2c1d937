#!/usr/bin/env python3
"""Writes the app's placeholder art: one small PNG per icon name, one solid shape each.

The first commit has no art. Each icon the code names gets a plain shape in a colour that tells it
apart (selected / unselected states differ in colour and fill). Run from the project root:
    python3 tools/placeholder-art.py
It (re)writes src/main/res/mipmap-xxhdpi/<name>.png for every entry of ICONS.
"""
import os, struct, zlib

SIZE = 48
OUT = 'src/main/res/mipmap-xxhdpi'

# name: (shape, colour RGB hex). Shapes: circle, ring, square, frame, triangle, bar.
ICONS = {
    'eye_open_icon': ('triangle', '2891F7'),
    'eye_close_icon': ('bar', '999999'),
    'dot_selected_icon': ('circle', '2891F7'),
    'dot_unselected_icon': ('ring', 'BBBBBB'),
    'ic_launcher': ('square', '2891F7'),
}


def inside(shape, x, y):
    c = (SIZE - 1) / 2.0
    r = ((x - c) ** 2 + (y - c) ** 2) ** 0.5
    if shape == 'circle':
        return r <= SIZE * 0.42
    if shape == 'ring':
        return SIZE * 0.30 <= r <= SIZE * 0.42
    if shape == 'square':
        return 6 <= x < SIZE - 6 and 6 <= y < SIZE - 6
    if shape == 'frame':
        return (6 <= x < SIZE - 6 and 6 <= y < SIZE - 6) and not (11 <= x < SIZE - 11 and 11 <= y < SIZE - 11)
    if shape == 'triangle':
        return y >= 8 and abs(x - c) <= (y - 8) * 0.6 and y < SIZE - 6
    if shape == 'bar':
        return 6 <= x < SIZE - 6 and SIZE * 0.42 <= y < SIZE * 0.58
    raise ValueError(shape)


def png(shape, colour):
    rgb = bytes.fromhex(colour)
    rows = b''
    for y in range(SIZE):
        rows += b'\0' + b''.join(rgb + b'\xff' if inside(shape, x, y) else b'\0\0\0\0' for x in range(SIZE))

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', SIZE, SIZE, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    for name, (shape, colour) in sorted(ICONS.items()):
        with open(os.path.join(OUT, name + '.png'), 'wb') as f:
            f.write(png(shape, colour))
    print('%d icons in %s' % (len(ICONS), OUT))
