#!/bin/sh
# Writes values/public.xml from committed R.java files, so aapt v1 gives every resource the id
# that the compiled R classes hold. Types that only the libraries have are pinned to free type
# ids, because aapt v1 aborts when a type other than attr takes type id 0x01.
# Usage: tools/gen-public-xml.sh R.java... > res/values/public.xml
awk '
BEGIN { print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" }
/static final class / { type = $5 }
type != "styleable" && /static final int [A-Za-z0-9_]+ = [0-9]+;/ {
  name = $5; id = $7; sub(/;/, "", id)
  if (type == "style") gsub(/_/, ".", name)
  if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
  printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id
}
END {
  split("anim:17 animator:02 bool:05 integer:0b interpolator:0c plurals:12", pins, " ")
  for (i in pins) {
    split(pins[i], p, ":")
    printf "  <item type=\"%s\" name=\"type_pin\">@null</item>\n", p[1]
    printf "  <public type=\"%s\" name=\"type_pin\" id=\"0x7f%s0000\"/>\n", p[1], p[2]
  }
  print "</resources>"
}' "$@"
