#!/usr/bin/env perl
# Keeps in RES_DIR/values/public.xml only the pins whose resource RES_DIR defines, so that the
# ids of the first commit stay fixed while their resources are added job by job (aapt 1 refuses a
# pin without its resource). usage: public-filter.pl RES_DIR   (rewrites the copy in target/)
use strict; use warnings; use File::Find;
my $res = shift or die "usage: $0 RES_DIR\n";
my %def;
find(sub {
  return unless -f $_;
  my $dir = (split m{/}, $File::Find::dir)[-1];
  (my $type = $dir) =~ s/-.*//;
  my $s = do { local $/; open my $f, '<', $_ or die "$_: $!"; <$f> };
  $def{"id/$1"} ||= 2 while $s =~ m{"\@\+id/([\w.]+)"}g;   # 2: only an @+id, no values item
  if ($type eq 'values') {
    return if $_ eq 'public.xml';
    while ($s =~ m{<(string|color|dimen|style|attr|bool|integer|array|string-array|integer-array|plurals|drawable)\b[^>]*\bname="([\w.:]+)"}g) {
      my ($t, $n) = ($1, $2); $t = 'array' if $t =~ /array$/; $n =~ s/\./_/g if $t eq 'style';
      $def{"$t/$n"} = 1;
    }
    $def{"$2/$1"} = 1 while $s =~ m{<item\b[^>]*\bname="([\w.]+)"[^>]*\btype="(\w+)"}g;
    $def{"$1/$2"} = 1 while $s =~ m{<item\b[^>]*\btype="(\w+)"[^>]*\bname="([\w.]+)"}g;
  } elsif (/^([\w]+)\.\w+(\.png)?$/) {
    $def{"$type/$1"} = 1;
  }
}, $res);
my $pub = "$res/values/public.xml";
exit 0 unless -f $pub;
my ($kept, $dropped) = (0, 0);
my @out;
open my $f, '<', $pub or die "$pub: $!";
while (my $l = <$f>) {
  if ($l =~ m{<public\s+type="(\w+)"\s+name="([\w.]+)"}) {
    my $k = "$1/$2"; $k =~ s/\./_/g if $1 eq 'style';
    if ($def{$k}) { $kept++ } else { $dropped++; next }
    # aapt 1 aborts ("First type is not attr!") unless attr is type 0x01, where the R$ files have
    # anim; the code writes no attr or anim id as a number, so the two swap type ids, entries kept
    $l =~ s/"0x7f01/"0x7f03/ if $k =~ m{^anim/};
    $l =~ s/"0x7f03/"0x7f01/ if $k =~ m{^attr/};
  }
  push @out, $l;
}
close $f;
# aapt 1 refuses a pin of an id that only an @+id in a layout makes: declare those in values too
my @lid = sort map { m{^id/(.+)} ? $1 : () } grep { $def{$_} == 2 } keys %def;
open my $i, '>', "$res/values/ids-of-layouts.xml" or die "$!";
print $i "<resources>\n", (map { "    <item type=\"id\" name=\"$_\" />\n" } @lid), "</resources>\n"; close $i;
open my $o, '>', $pub or die "$pub: $!"; print $o @out; close $o;
print "public-filter: $kept pins kept, $dropped not yet defined\n";
