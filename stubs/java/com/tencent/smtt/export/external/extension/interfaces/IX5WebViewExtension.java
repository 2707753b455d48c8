// Stand-in for the X5 web view SDK's IX5WebViewExtension (Tencent TBS, com.tencent.smtt): the SDK
// is not served by Maven Central. Extra settings of the web view.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
