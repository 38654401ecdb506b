// Stand-in for the social sign-in service (not rebuilt): the sign-in configuration, which the
// stand-in does not need.
package com.social.login.api;

public class LoginConfiguration {
}
