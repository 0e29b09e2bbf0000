/*
 * Maps a brand id string to a Brand holding a logo drawable and a name. The map is filled once for
 * ten brands in the static initializer and only read afterwards.
 */
package com.ralreto.jh.improve.cache;

import com.ralreto.jh.R;

import java.util.HashMap;

public class BrandCache {

    private final static HashMap<String, Brand> mCache = new HashMap<>();

    static {
        mCache.put("9", new Brand("9", R.drawable.ic_s_home_bj, "伯爵"));
        mCache.put("19", new Brand("19", R.drawable.ic_s_home_lls, "劳力士"));
        mCache.put("8", new Brand("8", R.drawable.ic_s_home_kdy, "卡地亚"));
        mCache.put("5", new Brand("5", R.drawable.ic_s_home_bji, "宝玑"));
        mCache.put("3", new Brand("3", R.drawable.ic_s_home_bb, "宝珀"));
        mCache.put("4", new Brand("4", R.drawable.ic_s_home_jsdd, "江诗丹顿"));
        mCache.put("2032", new Brand("2032", R.drawable.ic_s_home_ab, "爱彼"));
        mCache.put("1", new Brand("1", R.drawable.ic_s_home_bdfl, "百达翡丽"));
        mCache.put("6", new Brand("6", R.drawable.ic_s_home_jj, "积家"));
        mCache.put("12", new Brand("12", R.drawable.ic_s_home_zb, "芝柏"));
    }

    /**
     * Plain map lookup on the exact string, so an id outside the ten, or "09" instead of "9",
     * returns null.
     */
    public static Brand findById(String id) {
        return mCache.get(id);
    }

    /**
     * Immutable holder; its constructor is package-private, so entries come only from this
     * package.
     */
    public static class Brand {
        public final String mBrandId;
        public final int mLogoRes;
        public final String mName;

        Brand(String brandId, int logoRes, String name) {
            this.mBrandId = brandId;
            this.mLogoRes = logoRes;
            this.mName = name;
        }
    }
}
