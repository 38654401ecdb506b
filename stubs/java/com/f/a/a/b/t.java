// Stand-in for the social sign-in service (not rebuilt): the profile fields a request asks for. The
// stand-in always answers with every field, so it keeps none.
package com.f.a.a.b;

public class t {
}
