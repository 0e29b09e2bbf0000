// Plain stand-in for the old WeChat SDK: the app only declares a field of this type and never uses it.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
}
