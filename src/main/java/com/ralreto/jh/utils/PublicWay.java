/*
 * Shares process-wide static state: a mutable activity list and an integer num, initially 9.
 */
package com.ralreto.jh.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:公共类
 */
public class PublicWay {
    public static List<Activity> activityList = new ArrayList<Activity>();
    public static int num = 9;


}
