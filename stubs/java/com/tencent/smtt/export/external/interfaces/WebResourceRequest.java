// Stand-in for the X5 web view SDK's WebResourceRequest (Tencent TBS, com.tencent.smtt): the SDK is
// not served by Maven Central. The request of a failed load, as handed to WebViewClient.
package com.tencent.smtt.export.external.interfaces;

public interface WebResourceRequest {
}
