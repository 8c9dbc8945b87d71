// Stands in for the Alipay SDK's obfuscated H5 web window (com.alipay.sdk.widget; no registry serves the SDK); its callers only hold it.
package com.alipay.sdk.widget;

public class e_2 {
}
