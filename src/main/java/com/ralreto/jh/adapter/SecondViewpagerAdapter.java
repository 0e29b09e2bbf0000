/*
 * Supplies the pages of a three-tab pager, one per Pages constant. The first two tabs each get a
 * new PlatformPriceFragment, and the third gets a GoodsParameterFragment. That fragment's
 * reference is kept so setGoodsParameter can forward data to it.
 */
package com.ralreto.jh.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralreto.jh.bean.ddqv3.GoodsParameter;
import com.ralreto.jh.fragment.GoodsParameterFragment;
import com.ralreto.jh.fragment.PlatformPriceFragment;

public class SecondViewpagerAdapter extends FragmentPagerAdapter {

    /**
     * Set only when getItem builds the third page. Until then, setGoodsParameter drops its data.
     */
    private GoodsParameterFragment mGoodsParameterFragment;

    public SecondViewpagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == Pages.PLATFORM.ordinal()) {
            return PlatformPriceFragment.newInstance();
        }else  if (position == Pages.DEAL.ordinal()) {
            return PlatformPriceFragment.newInstance();
        }
        else  if (position == Pages.PARAMETER.ordinal()) {
            mGoodsParameterFragment = GoodsParameterFragment.newInstance();
            return mGoodsParameterFragment;
        }

        return null;
    }

    @Override
    public int getCount() {
        // The page count follows the enum, so the pager only requests positions 0 to 2 and the
        // final null return in getItem is never reached.
        return Pages.values().length;
    }

    public void setGoodsParameter(GoodsParameter data) {
        if (mGoodsParameterFragment != null)
                mGoodsParameterFragment.setData(data);
    }


    public enum Pages {
        PLATFORM,  DEAL, PARAMETER
    }
}
