#!/usr/bin/perl
# Turn hand-written partial R classes (files R$<type>.java with "public static final int name = 0x7f0a0000;"
# or decimal values) into aapt1 <public> declarations that pin those ids.
# usage: r-to-public.pl [-S resdir ...] path/R\$id.java path/R\$array.java ... > public_pinned.xml
# For type "id" it also declares the id (<item type="id">), since aapt1 rejects a <public> for an
# undefined resource. Any other type is pinned only where it is defined in one of the -S res dirs
# (aapt1 rejects a <public> for a resource nobody defines); without -S every entry is written.
use strict; use warnings;
my @res;
while (@ARGV && $ARGV[0] eq '-S') { shift; push @res, shift; }
my %defined;   # "type/name" -> 1
for my $dir (@res) {
    opendir my $dh, $dir or next;
    for my $sub (grep { !/^\./ } readdir $dh) {
        my ($type) = $sub =~ /^([a-z]+)/ or next;
        if ($type eq 'values') {
            for my $f (glob "$dir/$sub/*.xml") {
                open my $in, '<', $f or next;
                local $/; my $x = <$in>;
                while ($x =~ /<(\w[\w-]*)\b[^>]*\bname="([^"]+)"/g) {
                    my ($tag, $name) = ($1, $2);
                    my $kind = $tag =~ /^(string|integer)-array$/ ? 'array' : $tag;
                    if ($tag eq 'item') {
                        my $open = substr($x, $-[0], $+[0] - $-[0]);
                        ($kind) = $open =~ /\btype="([^"]+)"/ or next;
                    }
                    $defined{"$kind/$name"} = 1;
                }
            }
        } else {
            for my $f (glob "$dir/$sub/*") { my ($n) = $f =~ m{([^/.]+)(\.9)?\.\w+$} or next; $defined{"$type/$n"} = 1; }
        }
    }
}
print qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n};
for my $f (@ARGV) {
    my ($type) = $f =~ /R\$(\w+)\.java$/ or die "not an R\$<type>.java file: $f";
    open my $in, '<', $f or die "$f: $!";
    while (<$in>) {
        next unless /public\s+static\s+final\s+int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;/;
        my ($name, $raw) = ($1, $2);
        my $v = $raw =~ /^0x/i ? hex($raw) : $raw;
        if ($type eq 'id') { print qq{    <item type="id" name="$name" />\n}; }
        elsif (@res && !$defined{"$type/$name"}) { next; }
        printf qq{    <public type="%s" name="%s" id="0x%08x" />\n}, $type, $name, $v;
    }
}
print "</resources>\n";
