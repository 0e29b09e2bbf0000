// Small working replacement for com.youth.banner (1.4 API) OnBannerListener.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
