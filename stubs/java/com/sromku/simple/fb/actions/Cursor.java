// Stand-in for the social sign-in service (not rebuilt): paging cursor of a list reply. The
// stand-in's lists fit in one page, so it hands out none.
package com.sromku.simple.fb.actions;

public class Cursor<T> {
}
