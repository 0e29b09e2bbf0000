package com.ralreto.jh.activity;

import com.jude.beam.bijection.Presenter;
import com.jude.beam.expansion.BeamBaseActivity;

/**
 * Beam MVP 页面的基类：由 @RequiresPresenter 指定的 Presenter 随页面创建，getPresenter() 取得。
 */
public class BaseBeamActivity<P extends Presenter> extends BeamBaseActivity<P> {
}
