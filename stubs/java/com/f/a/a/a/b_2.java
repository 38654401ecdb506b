// Stand-in for the social sign-in service (not rebuilt): paging cursor of a list reply. The
// stand-in's lists fit in one page, so it hands out none.
package com.f.a.a.a;

public class b_2<T> {
}
