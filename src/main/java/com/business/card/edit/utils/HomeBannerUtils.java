/*
 * Lists the three home banner image resources in a fixed order, in a new list on each call.
 */
package com.business.card.edit.utils;

import com.business.card.edit.R;

import java.util.ArrayList;

public class HomeBannerUtils {

    public static final ArrayList<Integer> getBannerImages() {
        ArrayList<Integer> resList = new ArrayList<>();
        resList.add(R.mipmap.home_banner1);
        resList.add(R.mipmap.home_banner2);
        resList.add(R.mipmap.home_banner3);
        return resList;
    }

}
