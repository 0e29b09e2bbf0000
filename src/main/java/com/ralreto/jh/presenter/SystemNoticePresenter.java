package com.ralreto.jh.presenter;

import com.ralreto.jh.activity.SystemNoticActivity;
import com.jude.beam.bijection.Presenter;

/**
 * 拍品说明网页(SystemNoticActivity)的 Presenter：页面只加载固定网址，没有要取的数据。
 */
public class SystemNoticePresenter extends Presenter<SystemNoticActivity> {
}
