package com.ralreto.jh.activity;

/**
 * 鉴定、拍功圈等较早界面的基类，功能与 BaseActivity1 相同（加载框、输入检查、特殊字符过滤）。
 */
public class BaseActivity extends BaseActivity1 {
}
