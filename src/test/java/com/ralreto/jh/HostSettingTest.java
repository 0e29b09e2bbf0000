package com.ralreto.jh;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Backend;

@RunWith(RobolectricTestRunner.class)
public class HostSettingTest {
    /** Both HOST constants follow the host setting, so no request goes to the fixed address. */
    @Test
    public void urlsPointAtTheHostSetting() {
        Backend backend = TestHost.backend();
        assertEquals(backend.baseUrl() + "user/login?",
                com.ralreto.jh.network.service.UrlHelper.generateUrl("user/login?"));
        assertEquals(backend.baseUrl(), com.ralreto.jh.utils.UrlHelper.HOST);
    }
}
