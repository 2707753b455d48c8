// Stand-in for the X5 web view SDK's WebResourceError (Tencent TBS, com.tencent.smtt): the SDK is
// not served by Maven Central. The error of a failed load, as handed to WebViewClient.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceError {
}
