#!/usr/bin/env python3
# Writes a plain placeholder PNG: one solid colour (optionally a filled circle on transparency).
#   python3 build/png.py OUT.png RRGGBB [size] [circle]
import struct, sys, zlib
out, colour = sys.argv[1], sys.argv[2]
size = int(sys.argv[3]) if len(sys.argv) > 3 else 48
circle = len(sys.argv) > 4
r, g, b = (int(colour[i:i + 2], 16) for i in (0, 2, 4))
rows = b''
for y in range(size):
    row = b'\0'
    for x in range(size):
        inside = not circle or (x - size / 2 + .5) ** 2 + (y - size / 2 + .5) ** 2 <= (size / 2) ** 2
        row += bytes((r, g, b, 255 if inside else 0))
    rows += row
def chunk(kind, data):
    return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
png = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0)) \
    + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b'')
open(out, 'wb').write(png)
