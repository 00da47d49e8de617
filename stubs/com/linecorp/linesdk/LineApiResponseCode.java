// Stand-in for the LINE SDK (sign-in service, not rebuilt): only the members the program calls.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR
}
