package com.belnelia.sdk.youku;

/**
 * 占位类
 */
public class YoukuPlaceholder {
}
