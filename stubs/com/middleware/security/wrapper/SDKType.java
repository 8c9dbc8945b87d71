// Stand-in for the Kwai security SDK's SDKType int annotation.
package com.middleware.security.wrapper;

public @interface SDKType {
}
