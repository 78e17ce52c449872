"""Type ids of the resource table: Debian's aapt v1 insists that attr is type 0x01, while the ids the code holds
(AppResources, pinned in res/values/public.xml) put attr elsewhere. aapt is run with the two types' ids swapped
in its copy of public.xml, and the swap is then undone in what it wrote: the type string pool and chunk ids of
resources.arsc, every reference inside it and inside the compiled XML files, and the generated R classes."""
import re, struct, zipfile

REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def attr_swap(public_xml_text):
    """The type-id swap that puts attr first: {} when attr is already 0x01."""
    ids = {}
    for m in re.finditer(r'<public type="([a-z]+)" name="[^"]+" id="0x7f([0-9a-fA-F]{2})', public_xml_text):
        ids.setdefault(m.group(1), int(m.group(2), 16))
    attr = ids.get("attr")
    if attr is None or attr == 1:
        return {}
    return {1: attr, attr: 1}


def swap_public(text, swap):
    return re.sub(r'id="0x7f([0-9a-fA-F]{2})', lambda m: 'id="0x7f%02x' % swap.get(int(m.group(1), 16), int(m.group(1), 16)), text)


def swap_r_java(text, swap):
    return re.sub(r"0x7f([0-9a-f]{2})([0-9a-f]{4})\b",
                  lambda m: "0x7f%02x%s" % (swap.get(int(m.group(1), 16), int(m.group(1), 16)), m.group(2)), text)


class Rewriter:
    def __init__(self, data, swap):
        self.b, self.swap = bytearray(data), swap

    def u16(self, o): return struct.unpack_from("<H", self.b, o)[0]
    def u32(self, o): return struct.unpack_from("<I", self.b, o)[0]

    def ref(self, o):
        v = self.u32(o)
        if v >> 24 == 0x7f and (v >> 16) & 0xff in self.swap:
            struct.pack_into("<I", self.b, o, (v & 0xff00ffff) | (self.swap[(v >> 16) & 0xff] << 16))

    def value(self, o):  # Res_value: size u16, res0 u8, dataType u8, data u32
        if self.b[o + 3] in REF_TYPES:
            self.ref(o + 4)

    def chunks(self, start, end):
        o = start
        while o + 8 <= end:
            typ, hsize, size = self.u16(o), self.u16(o + 2), self.u32(o + 4)
            yield o, typ, hsize, size
            o += size

    def table(self):
        for o, typ, hsize, size in self.chunks(self.u16(2), len(self.b)):
            if typ == 0x0200:
                self.package(o, hsize, size)
        return bytes(self.b)

    def package(self, p, hsize, size):
        type_strings = p + self.u32(p + 8 + 4 + 256)
        count, offsets = self.u32(type_strings + 8), type_strings + self.u16(type_strings + 2)
        for a, b in self.swap.items():
            if a < b and b <= count:  # swap the names at indexes a-1 and b-1
                x, y = offsets + 4 * (a - 1), offsets + 4 * (b - 1)
                va, vb = self.u32(x), self.u32(y)
                struct.pack_into("<I", self.b, x, vb)
                struct.pack_into("<I", self.b, y, va)
        for o, typ, hs, sz in self.chunks(p + hsize, p + size):
            if typ in (0x0201, 0x0202) and self.b[o + 8] in self.swap:
                self.b[o + 8] = self.swap[self.b[o + 8]]
            if typ == 0x0201:
                self.entries(o, hs)

    def entries(self, o, hs):
        count, start = self.u32(o + 12), o + self.u32(o + 16)
        sparse = self.b[o + 9] & 0x01
        for i in range(count):
            if sparse:
                off = self.u16(o + hs + 4 * i + 2) * 4
            else:
                off = self.u32(o + hs + 4 * i)
                if off == 0xFFFFFFFF:
                    continue
            e = start + off
            esize, flags = self.u16(e), self.u16(e + 2)
            if flags & 0x0001:  # a bag: parent, count, then (name, value) pairs
                self.ref(e + 8)
                n = self.u32(e + 12)
                m = e + esize
                for _ in range(n):
                    self.ref(m)
                    self.value(m + 4)
                    m += 12
            else:
                self.value(e + esize)

    def xml(self):
        for o, typ, hsize, size in self.chunks(self.u16(2), len(self.b)):
            if typ == 0x0180:
                for k in range(o + hsize, o + size, 4):
                    self.ref(k)
            elif typ == 0x0102:
                ext = o + hsize
                astart, asize, acount = self.u16(ext + 8), self.u16(ext + 10), self.u16(ext + 12)
                for k in range(acount):
                    self.value(ext + astart + k * asize + 12)
        return bytes(self.b)


def swap_apk(path, swap):
    with zipfile.ZipFile(path) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(path, "w") as z:
        for info, data in items:
            if info.filename == "resources.arsc":
                data = Rewriter(data, swap).table()
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = Rewriter(data, swap).xml()
            z.writestr(info, data)
