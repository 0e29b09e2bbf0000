/*
 * Maps a tab position to a newly built page fragment, each constructed with the hosting Activity.
 */
package com.ralreto.jh.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

/**
 * 资讯页（NewMainFragment）里 ViewPager 各页的工厂。页序与 R.array.tab_home_names 的标题一一对应：
 * 资说、政策、协会动态、案例、同行交易、评估鉴定、网络学院。
 */
public class FragmentFactory {

    /**
     * Each call creates a new instance. Only positions 0 to 6 are valid, so the number of tabs
     * must stay in step with this switch.
     */
    public static Fragment create(int position, Activity activity) {
        switch (position) {
            case 0:
                return new PawnNewsFragment(activity);
            case 1:
                return new PoliciesFragment(activity);
            case 2:
                return new AssociationDynamicsFragment(activity);
            case 3:
                return new CaseFragment(activity);
            case 4:
                return new MallFragment(activity);
            case 5:
                return new NewAssessmentFragment(activity);
            case 6:
                return new NewCollgeFragment(activity);
            default:
                // Any other position, such as 7 or -1, throws.
                throw new IllegalArgumentException("no page at position " + position);
        }
    }
}
