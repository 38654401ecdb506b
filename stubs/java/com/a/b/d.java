// Small replacement for an outside view/ajax/image helper library that can't be had, written from
// its callers: the status of one HTTP request, handed to the callback; the callers read nothing
// from it.
package com.a.b;

public class d {
}
